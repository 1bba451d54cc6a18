package com.dorralor.kittygirl.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.dorralor.kittygirl.data.Article;
import com.dorralor.kittygirl.data.Colum;
import com.dorralor.kittygirl.data.ContentType;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.Dynamic;
import com.dorralor.kittygirl.data.Image;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Pager;
import com.dorralor.kittygirl.data.PagerTemp;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.TodoProgress;
import com.dorralor.kittygirl.data.Topic;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.data.Vistor;
import com.dorralor.kittygirl.data.VoteItem;

import fast.library.manager.ThreadPoolHolder;
import fast.library.util.AppUtil;
import fast.library.util.CollectionUtil;
import fast.library.util.DateUtil;
import fast.library.util.Logger;
import fast.library.util.PrefsUtil;
import fast.library.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudApi implements Colum {

    /**
     * Shared by getTodoLists. A state of -1 or lower means no state filter, which is why
     * getAllTodoLists passes -1. Page is zero based: page 3 with limit 10 skips 30 rows and
     * returns rows 31 to 40, newest first.
     */
    static AVQuery<TodoList> buildTodoListQuery(MyUser user, int page, int limit,
                                                int state) {
        AVQuery<TodoList> query = AVQuery.getQuery(TodoList.class);
        query.whereEqualTo("pubUser", user);
        if (state > -1) {
            query.whereEqualTo("state", state);
        }
        query.skip(limit * page);
        query.limit(limit);
        query.orderByDescending("createdAt");
        return query;

    }

    /**
     * Base query for the topic lookups here: it pulls in the publisher, group, voters and vote
     * options in the same round trip, so callers can read them without further fetches. Callers
     * add their own filters, paging and ordering.
     */
    public static AVQuery<Topic> getTopicQuery() {
        AVQuery<Topic> query = AVQuery.getQuery(Topic.class);
        query.include("pubUser");
        query.include("topicGroup");
        query.include("voteUsers");
        query.include("voteList");

        return query;
    }

    /**
     * Returns up to seven pagers, newest first, with publisher and diary included, or null if the
     * query throws.
     */
    public static List<Pager> getRecommendedPagers() {
        List<Pager> recommendedPagers = null;
        try {
            AVQuery<Pager> query = Pager.getQuery(Pager.class);
            query.include("pubUser");
            query.include("diary");


            int todayDateInt = DateUtil.getTodayDateInt();
            Logger.info("AvosApi", "getDate: " + todayDateInt);
            final String PUB_DATE = "pub_date";
            // The cutoff is the int stored in prefs under pub_date, falling back to today's date
            // int when nothing is stored; only pagers whose pub_date is at or before that cutoff
            // are returned.
            query.whereLessThanOrEqualTo(PUB_DATE, PrefsUtil.getInt(PUB_DATE, todayDateInt));

            query.limit(7);
            query.orderByDescending("createdAt");
            recommendedPagers = query.find();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return recommendedPagers;
    }

    /**
     * skipNum is a page index, not a row count: skipNum 2 with limit 20 skips 40 groups. Groups
     * come most recently updated first.
     */
    public static List<TopicGroup> getTopicGroups(int skipNum, int limit) {
        AVQuery<TopicGroup> groupQuery = AVQuery.getQuery(TopicGroup.class);

        List<TopicGroup> results = null;
        try {
            groupQuery.limit(limit);
            groupQuery.include("pubUser");
            groupQuery.include("groupIcon");
            groupQuery.skip(skipNum * limit);
            groupQuery.orderByDescending("updatedAt");
            results = groupQuery.find();


        } catch (AVException e) {
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Returns one publisher's diaries, newest first, with their comments included; null on query
     * failure.
     */
    public static List<Diary> getDiaries(MyUser pubUser, int skipNum, int limit) {
        AVQuery<Diary> query = AVQuery.getQuery(Diary.class);

        List<Diary> results = null;
        try {
            query.include("comments");
            query.skip(skipNum * limit);
            query.limit(limit);
            query.whereEqualTo("pubUser", pubUser);
            query.orderByDescending("createdAt");
            results = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Null on failure, like the other getters; the query itself is shaped by buildTodoListQuery.
     */
    public static List<TodoList> getTodoLists(MyUser pubUser, int skipNum, int limit, int state) {
        List<TodoList> lists = null;
        try {
            AVQuery<TodoList> query = buildTodoListQuery(pubUser, skipNum, limit, state);
            lists = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return lists;
    }

    public static List<TodoList> getAllTodoLists(MyUser pubUser, int skipNum, int limit) {
        return getTodoLists(pubUser, skipNum, limit, -1);
    }

    public static List<Topic> getTopicsByClass(MyUser user, Topic.TopicClass type, int skipNum, int limit) {
        List<Topic> results = null;
        try {
            AVQuery<Topic> query = getTopicQuery();

            query.whereEqualTo("topicClass", type.getValue());

            if (user != null) {
                query.whereEqualTo("pubUser", user);
            }

            if (type == Topic.TopicClass.ToDoProgress) {
                query.include("todoProgress");
            }

            query.skip(skipNum * limit);
            query.limit(limit);
            query.orderByDescending("updatedAt");
            results = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Topics of one group, most recently updated first, with the same includes as every topic
     * query.
     */
    public static List<Topic> getGroupTopics(TopicGroup group, int skipNum, int limit) {
        List<Topic> results = null;
        try {
            AVQuery<Topic> query = getTopicQuery();
            query.limit(limit);
            query.whereEqualTo("topicGroup", group);
            query.skip(skipNum * limit);
            query.orderByDescending("updatedAt");
            results = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Catches any Exception, not only AVException, and returns null in that case.
     */
    public static List<TodoProgress> getTodoProgresses(TodoList todoList, int skipNum, int limit) {
        List<TodoProgress> results = null;
        try {
            AVQuery<TodoProgress> progressAVQuery = AVQuery.getQuery(TodoProgress.class);
            progressAVQuery.whereEqualTo("todoList", todoList);
            progressAVQuery.skip(skipNum * limit);
            progressAVQuery.limit(limit);
            progressAVQuery.orderByDescending("createdAt");
            results = progressAVQuery.find();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }


    /**
     * Returns one page of a topic's comments oldest first, leaving out those flagged feedBack. For
     * each attached reply that has a publisher, the publisher is reloaded by objectId with a
     * blocking getFirst and swapped in, so a page of 10 comments with 3 replies each costs 30
     * extra queries. If one of those lookups throws, the list is still returned, with only the
     * replies handled so far updated.
     */
    public static List<TopicComment> getTopicComments(Topic topic, int skipNum, int limit) {
        List<TopicComment> comments = null;
        try {
            AVQuery<TopicComment> query = TopicComment.getQuery(TopicComment.class);
            query.include("commentedComment");
            query.include("comments");
            query.include("pubUser");

            query.limit(limit);
            query.skip(skipNum * limit);
            query.orderByAscending("createdAt");
            query.whereEqualTo("topic", topic);
            query.whereEqualTo("feedBack", false);

            comments = query.find();

            Logger.info("AvosApi", "page:" + skipNum + " getTopicComments comments>>> " + comments);

            if (!CollectionUtil.isEmpty(comments)) {
                for (TopicComment comment : comments) {
                    List<TopicComment> attachments = comment.getComments();
                    if (!CollectionUtil.isEmpty(attachments)) {
                        for (TopicComment attach : attachments) {
                            if (attach != null && attach.getPubUser() != null) {
                                AVQuery<MyUser> userQuery = MyUser.getQuery(MyUser.class);
                                userQuery.whereEqualTo("objectId", attach.getPubUser().getObjectId());
                                MyUser loginUser = userQuery.getFirst();
                                attach.setPubUser(loginUser);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * userId becomes a pointer through createWithoutData, so no user fetch is made. Passing
     * Dynamic.TYPE_ALL drops the type filter.
     */
    public static List<Dynamic> getDynamics(String userId, int dynamicType, int skipNum,
                                            int limit) {
        AVQuery<Dynamic> avQuery = AVQuery.getQuery(Dynamic.class);

        List<Dynamic> results = null;

        try {
            if (dynamicType != Dynamic.TYPE_ALL) {
                avQuery.whereEqualTo("type", dynamicType);
            }
            avQuery.limit(limit);
            avQuery.whereEqualTo("pubUser", MyUser.createWithoutData(MyUser.class, userId));
            avQuery.skip(skipNum * limit);
            avQuery.orderByDescending("createdAt");
            results = avQuery.find();

        } catch (AVException e) {
            e.printStackTrace();
        }

        return results;
    }

    /**
     * Only hands the work to a DynamicLoadTask on the shared pool; this method never calls the
     * listener itself.
     */
    public static void findDynamicsAsync(final String userId, final int dynamicType, final int skipNum,
                                         final int limit, final ResultCallback<List<Dynamic>> listener) {
        ThreadPoolHolder.getPool().execute(new DynamicLoadTask(userId, dynamicType, skipNum, limit, listener));
    }

    public static void findTopicCommentsAsync(final Topic topic, final int skipNum,
                                              final int limit, final ResultCallback<List<TopicComment>> listener) {
        ThreadPoolHolder.getPool().execute(new CommentLoadTask(topic, skipNum, limit, listener));
    }

    /**
     * Looks the topic up by objectId with find rather than getFirst, so TopicFirstCallback
     * receives a list. Errors while building the query are printed and the listener is not told.
     */
    public static void findTopicAsync(String topicId, final ResultCallback<Topic> listener) {
        try {
            AVQuery<Topic> query = getTopicQuery();
            query.whereEqualTo("objectId", topicId);
            query.findInBackground(new TopicFirstCallback(listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void findDiaryAsync(String diaryId, final ResultCallback<Diary> listener) {
        AVQuery<Diary> diaryQuery = AVQuery.getQuery(Diary.class);
        try {
            diaryQuery.include("comments");
            diaryQuery.whereEqualTo("objectId", diaryId);

            diaryQuery.findInBackground(new DiaryFirstCallback(listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other finders this takes the SDK's GetCallback directly. The dotted includes load
     * the comment's topic, that topic's publisher and group, and the group's publisher in one
     * query.
     */
    public static void findCommentAsync(String commentId, GetCallback<TopicComment> listener) {
        try {
            AVQuery<TopicComment> commentQuery = TopicComment
                    .getQuery(TopicComment.class);
            commentQuery.whereEqualTo("objectId", commentId);
            commentQuery.include("commentedComment");
            commentQuery.include("pubUser");
            commentQuery.include("topic");
            commentQuery.include("topic.pubUser");
            commentQuery.include("topic.topicGroup");
            commentQuery.include("topic.topicGroup.pubUser");
            commentQuery.getFirstInBackground(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The one async finder that reports a setup failure to its listener, with code 500.
     */
    public static void findTodoProgressesAsync(TodoList todoList, final int skipNum, final int limit,
                                               final ResultCallback<List<TodoProgress>> listener) {

        try {
            AVQuery<TodoProgress> progressAVQuery = AVQuery.getQuery(TodoProgress.class);
            progressAVQuery.whereEqualTo("todoList", todoList);
            progressAVQuery.skip(skipNum * limit);
            progressAVQuery.limit(limit);
            progressAVQuery.orderByDescending("createdAt");
            progressAVQuery.findInBackground(new TodoProgressFindCallback(listener));
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure(e, 500);
        }
    }

    /**
     * Any setup exception here propagates to the caller instead of being caught.
     */
    public static void findTodoListAsync(String todoListId, final ResultCallback<TodoList> listener) {
        AVQuery<TodoList> query = AVQuery.getQuery(TodoList.class);
        query.whereEqualTo("objectId", todoListId);
        query.getFirstInBackground(new TodoListGetCallback(listener));
    }

    /**
     * Reads every row of the Config class in the background; ConfigFetchCallback handles the rows.
     */
    public static void fetchConfig() {
        new AVQuery<>("Config").findInBackground(new ConfigFetchCallback());
    }

    /**
     * Subclasses are registered before initialize so that queries built from these classes come
     * back as typed objects. The network timeout is 90000 ms, that is 90 seconds, and the China
     * region endpoint is selected.
     */
    public static void initCloud(Context context) {
        AVObject.registerSubclass(Topic.class);
        AVObject.registerSubclass(VoteItem.class);
        AVObject.registerSubclass(Image.class);
        AVObject.registerSubclass(TopicGroup.class);
        AVObject.registerSubclass(TopicComment.class);
        AVObject.registerSubclass(Article.class);
        AVObject.registerSubclass(Diary.class);
        AVObject.registerSubclass(TodoList.class);
        AVObject.registerSubclass(TodoProgress.class);
        AVObject.registerSubclass(Dynamic.class);
        AVObject.registerSubclass(Vistor.class);
        AVObject.registerSubclass(Pager.class);
        AVObject.registerSubclass(PagerTemp.class);

        AVOSCloud.setNetworkTimeout(90000);
        AVOSCloud.useAVCloudCN();
        AVOSCloud.initialize(context, "YOUR_APP_ID", "YOUR_APP_KEY");
    }

    public static List<Topic> getRecommendedTopics(int skipNum, int limit) {
        List<Topic> recommendedTopics = null;
        try {
            AVQuery<Topic> query = getTopicQuery();

            // getPhotoShowTopics and getAnonymousTopics repeat this recom 1 filter with their own
            // topic class.
            query.whereEqualTo("topicClass", Topic.TopicClass.NORMAL.getValue());
            query.whereEqualTo("recom", 1);
            query.skip(skipNum * limit);
            query.limit(limit);
            query.orderByDescending("updatedAt");
            recommendedTopics = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return recommendedTopics;
    }

    public static List<Topic> getTodoTopics(int skipNum, int limit) {
        return getTopicsByClass(null, Topic.TopicClass.ToDoProgress, skipNum, limit);
    }

    public static List<Topic> getPhotoShowTopics(int skipNum, int limit) {
        List<Topic> topics = null;
        AVQuery<Topic> query = getTopicQuery();
        try {
            query.whereEqualTo("topicClass", Topic.TopicClass.PHOTOSHOW.getValue());
            query.whereEqualTo("recom", 1);
            query.skip(skipNum * limit);
            query.limit(limit);
            query.orderByDescending("updatedAt");
            topics = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return topics;
    }

    public static List<Topic> getAnonymousTopics(int skipNum, int limit) {
        List<Topic> topics = null;
        AVQuery<Topic> query = getTopicQuery();
        try {
            query.whereEqualTo("topicClass", Topic.TopicClass.ANONYMOUS.getValue());
            query.whereEqualTo("recom", 1);
            query.skip(skipNum * limit);
            query.limit(limit);
            query.orderByDescending("updatedAt");
            topics = query.find();
        } catch (AVException e) {
            e.printStackTrace();
        }
        return topics;
    }

    /**
     * A null user returns null at once instead of reaching getTopicsByClass, where null would mean
     * every publisher.
     */
    public static List<Topic> getUserTopics(MyUser user, int skipNum, int limit) {
        Logger.info("AvosApi", "获取指定user的话题 user>>" + user);
        if (user == null) {
            return null;
        }
        return getTopicsByClass(user, Topic.TopicClass.NORMAL, skipNum, limit);
    }

    /**
     * Nothing is pushed when the target is the current user, so a comment on one's own topic sends
     * no notification. Exceptions are only printed.
     */
    public static void pushComment(MyUser toUser, String commentObjectId) {

        try {
            if (toUser != null && !toUser.getObjectId().equals(UserApi.getObjectId())) {
                //推送给被评论的人
                pushMessage(toUser.getClientId(), commentObjectId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only enqueues a CommentTask; the synchronized lock covers that enqueue, not the save, which
     * runs later on a pool thread.
     */
    public static synchronized void saveTopicComment(final MyUser user, final Topic topic, final String content
            , final boolean feedBack, final TopicComment repliedTopicComment, final List<ImageBean> urls,
                                        final long dynamicTime, final ResultCallback<TopicComment> callback) {


        ThreadPoolHolder.getPool().execute(new CommentTask(urls, topic, user,
                dynamicTime, feedBack, repliedTopicComment, content, callback));

    }

    /**
     * Null input gives null and an empty list gives an empty list; each ImageBean adds its url in
     * input order.
     */
    public static List<String> collectUrls(List<ImageBean> urls) throws AVException {
        List<String> paths = null;
        if (urls != null) {
            paths = new ArrayList<>();

            for (ImageBean imageBean : urls) {
                paths.add(imageBean.url);
            }
        }
        return paths;
    }

    public static synchronized void saveTopicGroup(MyUser user, String groupName, String url, String des,
                                      ResultCallback<TopicGroup> listener) {
        ThreadPoolHolder.getPool().execute(new GroupCreateTask(url, groupName, user,
                des, listener));
    }

    /**
     * Enqueues a ProgressTask and returns at once; the result reaches callback from that task.
     */
    public static synchronized void saveTodoProgress(final int state,
                                        final ResultCallback<TodoProgress> callback, String content, long elapsedMinutes,
                                        int progress, TodoList list, List<ImageBean> images) {
        ThreadPoolHolder.getPool().execute(new ProgressTask(images, list, content, progress, elapsedMinutes, state, callback));
    }

    public static synchronized void saveTodoList(final ResultCallback<TodoList> listener,
                                    String title, String description, int totalCount, long endTime,
                                    long startTime, long elapsedTime, List<Integer> days, int timerHour,
                                    int timerMinutes, int autoRemind, String customTime, boolean switcher) {
        TodoList todoList = new TodoList();
        todoList.setPubUser(UserApi.getCurrentUser());
        todoList.setContent(description);
        todoList.setMaxpro(totalCount);
        todoList.setEndTime(endTime);
        todoList.setStartTime(startTime);
        todoList.setNotifyElapsedMinutes(elapsedTime);
        todoList.setNotifySwitcher(switcher);
        // days holds Calendar day constants: [2, 4] sets Monday (Calendar.MONDAY is 2) and
        // Wednesday (4) and clears the other five flags.
        todoList.setNotifyMonday(days.contains(Calendar.MONDAY));
        todoList.setNotifyTuesday(days.contains(Calendar.TUESDAY));
        todoList.setNotifyWednesday(days.contains(Calendar.WEDNESDAY));
        todoList.setNotifyThursday(days.contains(Calendar.THURSDAY));
        todoList.setNotifyFriday(days.contains(Calendar.FRIDAY));
        todoList.setNotifySaturday(days.contains(Calendar.SATURDAY));
        todoList.setNotifySunday(days.contains(Calendar.SUNDAY));
        todoList.setTarget(title);
        todoList.setUpdateNotifyHour(timerHour);
        todoList.setUpdateNotifyMinites(timerMinutes);
        todoList.setUpdateNotifyWords(customTime);
        todoList.setProgress(0);
        todoList.setOpenType(autoRemind);
        todoList.setState(TodoList.STATE_NEW);
        todoList.setElapsedMinutes(0L);
        // Makes the save copy server-side values back into this object before the callback runs.
        todoList.setFetchWhenSave(true);
        todoList.saveInBackground(new TodoSaveCallback(listener, todoList, description));
    }

    /**
     * Saves each option with a blocking save, so it blocks the calling thread once per option. If
     * one save throws, the exception propagates and the options already saved stay on the server.
     * Null input returns null.
     */
    public static List<VoteItem> saveVotes(List<String> voteOptions) throws AVException {
        List<VoteItem> votesList = null;
        if (voteOptions != null) {
            votesList = new ArrayList<>();
            for (String option : voteOptions) {
                VoteItem voteItem = new VoteItem();
                voteItem.setContent(option);
                voteItem.setTimes(0);
                voteItem.setFetchWhenSave(true);
                voteItem.save();
                Logger.info("AvosApi", " putVotes save done");
                votesList.add(voteItem);
            }
        }

        return votesList;
    }

    /**
     * With no logged-in user the listener gets onSuccess with null and code 0, not onFailure.
     * Without image paths the topic is published at once with no images and no tags; otherwise the
     * paths are uploaded under the user's id as a string, and GroupTopicUploadTask carries the
     * topic fields on to the next step.
     */
    public static synchronized void publishTopicWithImages(TopicGroup group, List<String> topicImagePaths,
                                              String title,

                                              final String content, int topicClass, TodoProgress todoProgress, List<String> voteOptions, ResultCallback<Topic> listener) {

        final MyUser user = UserApi.getCurrentUser();

        if (user == null) {
            AppUtil.showToast("登录已失效,请重新登录");
            if (listener != null) {
                listener.onSuccess(null, 0);
            }
        } else {
            if (topicImagePaths == null || topicImagePaths.isEmpty()) {
                publishTopic(group, title, content, null, topicClass, todoProgress, null, voteOptions, listener);
            } else {
                QiniuUploader uploader = QiniuUploader.getInstance();
                GroupTopicUploadTask uploadTask = new GroupTopicUploadTask(group, title, content,
                        topicClass, todoProgress, voteOptions, listener);
                uploader.uploadPhotos(topicImagePaths, user.getUserId() + "", uploadTask);
            }
        }
    }

    /**
     * Unlike publishTopicWithImages, a missing user only shows a toast and the listener is never
     * called.
     */
    public static synchronized void publishTopic(TopicGroup group, String title, String content, List<ImageBean> imageBeens,
                                    int topicClass, TodoProgress todoProgress, List<String> tags, List<String> voteOptions, ResultCallback<Topic> listener) {


        MyUser user = UserApi.getCurrentUser();

        if (user == null) {
            AppUtil.showToast("登录已失效,请重新登录");
        } else {
            ThreadPoolHolder.getPool().execute(new TopicPublishTask(imageBeens, content, title, voteOptions, group, tags, user, topicClass, todoProgress, listener));

        }
    }

    /**
     * A missing user fails with code 377; otherwise the comment is saved with a dynamic time of 0.
     */
    public static synchronized void publishComment(Topic topic, String content, boolean feedBackComment, TopicComment repliedComment, List<ImageBean> imagePaths, ResultCallback<TopicComment> listener) {


        MyUser user = UserApi.getCurrentUser();

        if (user == null) {
            listener.onFailure(new Exception("未登录"), 377);
        } else {
            saveTopicComment(user, topic, content, feedBackComment, repliedComment, imagePaths, 0, listener);
        }
    }

    /**
     * 发布日记
     */
    public static synchronized void saveDiary(int type, boolean sendable, boolean lookable,
                                              ContentType contentType,
                                              String content, List<ImageBean> photoPaths, ResultCallback<Diary> callback) {
        ThreadPoolHolder.getPool().execute(new DiaryTask(callback, photoPaths, content, contentType, type, sendable, lookable));
    }

    // Joins the two parts with '#', leaving out the second one when it is blank.
    static String buildTitle(String action, String name) {
        // Example: ("liked", "cat") gives "liked#cat", while ("liked", " ") gives "liked".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(action);
        if (!StringUtil.isBlank(name)) {
            stringBuilder.append("#").append(name);
        }
        return stringBuilder.toString();
    }

    /**
     * Saves a draft pager for the current user with the default pub type. Only the first matching
     * type of data is linked, and exceptions are only printed.
     */
    public static synchronized void savePagerTemp(String title, String content, int type
            , String imgUrl, Object data) {
        try {
            PagerTemp pager = new PagerTemp();

            pager.setPubUser(UserApi.getCurrentUser());
            pager.setTitle(title);
            pager.setContent(content);
            pager.setType(type);
            pager.setPubType(PagerTemp.PubType_DEFAULT);
            if (imgUrl != null) {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(imgUrl);
                pager.setPhotos(strings);
            }

            if (data != null) {
                if (data instanceof TodoList) {
                    pager.setTodolist((TodoList) data);
                } else if (data instanceof Topic) {
                    pager.setTopic((Topic) data);
                } else if (data instanceof Diary) {
                    // A diary's own photos replace the single imgUrl photo set above.
                    pager.setDiary((Diary) data);
                    pager.setPhotos(((Diary) data).getPhotos());
                }
            }

            pager.saveInBackground(new PublishRequestCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void publishAnonymousTopic(String content, String audioPath, int length, ResultCallback listener) {
        try {
            Logger.info("AvosApi", " suputAnonymousTopicInbackgroundd  》》audioUrl》》" + audioPath + ", time =" + length);

            MyUser user = UserApi.getCurrentUser();

            if (user == null) {
                AppUtil.showToast("登录已失效,请重新登录");
                listener.onFailure(new RuntimeException("登录失效"), 0);
            } else {

                Topic topic = new Topic();
                topic.setContent(content);
                topic.setPubUser(user);
                topic.setAudioTime(length);
                topic.setAudioUrl(audioPath);

                topic.setTopicClass(Topic.TopicClass.ANONYMOUS.getValue());

                topic.saveInBackground(new AnonymousTopicSaveCallback(listener, topic));
            }


        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e, 500);
            }
        }
    }

    /**
     * Blank client ids are skipped. The signature is computed from the map before the sign entry
     * is added, so it covers action, appkey, appid, data and clientid.
     */
    public static void pushMessage(String clientId, String commentObjectId) {

        if (!StringUtil.isBlank(clientId)) {

            Map<String, Object> params = new HashMap<>();
            params.put("action", "pushmessage");
            params.put("appkey", ApiKeys.appKey);
            params.put("appid", ApiKeys.appId);
            JSONObject object = new JSONObject();
            // The comment id is wrapped in a JSON object and sent as that object's string form.
            object.put("commentObjectId", commentObjectId);
            params.put("data", object.toJSONString());
            params.put("clientid", clientId);
            params.put("sign", SignUtil.sign(ApiKeys.masterSecret, params));
            SignUtil.sendPush(params);
        }
    }

    /**
     * Enqueues a PagerTask and returns at once; callback is reached only through that task.
     */
    public static synchronized void savePagerTempAsync(String title, String content, int type, ImageBean cover, Object data, ResultCallback callback) {
        ThreadPoolHolder.getPool().execute(new PagerTask(title, content, type, cover, data, callback));
    }

    /**
     * Copies each field of the draft into a new Pager with the given publish date; the draft is
     * handed to PagerSaveCallback.
     */
    public static synchronized void publishPager(PagerTemp pagerTemp, int pagerDate) {


        try {
            Pager pager = new Pager();
            pager.setPubUser(pagerTemp.getPubUser());

            pager.setTitle(pagerTemp.getTitle());
            pager.setContent(pagerTemp.getContent());
            pager.setType(pagerTemp.getType());
            pager.setPhotos(pagerTemp.getPhotos());

            pager.setTodolist(pagerTemp.getTodolist());
            pager.setTopic(pagerTemp.getTopic());
            pager.setDiary(pagerTemp.getDiary());

            pager.setPublishDate(pagerDate);

            pager.saveInBackground(new PagerSaveCallback(pagerTemp));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns drafts with pubtype 0, newest first, with linked entities and publisher included;
     * page is a zero-based page index.
     */
    public static List<PagerTemp> getPagerTemps(int page, int limit) {

        List<PagerTemp> pagerTemps = null;
        try {
            AVQuery<PagerTemp> query = PagerTemp.getQuery(PagerTemp.class);
            query.include("diary");
            query.include("todolist");
            query.include("topic");
            query.include("article");
            query.include("images");
            query.include("pubUser");
            query.limit(limit);
            query.skip(limit * page);
            query.whereEqualTo("pubtype", 0);
            query.orderByDescending("createdAt");
            pagerTemps = query.find();


        } catch (AVException e) {
            e.printStackTrace();
        }
        return pagerTemps;
    }


    /**
     * Records an activity entry with its photos and time; only the first matching entity type is
     * linked. For a TopicComment both the comment and the topic it belongs to are set.
     */
    public static synchronized void saveDynamic(final long dynamicUpdateTime,
                                                final MyUser user, final String dynamicTitle, final String dynamicContent
            , final int dynamicType, List<String> urls, Object targetEntity) {
        try {
            Dynamic dynamic = new Dynamic();
            dynamic.setPubUser(user);
            dynamic.setContent(dynamicContent);
            dynamic.setType(dynamicType);
            dynamic.setPhotos(urls);
            dynamic.setPubtime(dynamicUpdateTime);
            dynamic.setTitle(dynamicTitle);

            if (targetEntity != null) {
                if (targetEntity instanceof TodoList) {
                    dynamic.setTodoList((TodoList) targetEntity);
                } else if (targetEntity instanceof Topic) {
                    dynamic.setTopic((Topic) targetEntity);
                } else if (targetEntity instanceof Diary) {
                    dynamic.setDiary((Diary) targetEntity);
                } else if (targetEntity instanceof Article) {
                    dynamic.setArticle((Article) targetEntity);
                } else if (targetEntity instanceof TopicComment) {

                    final TopicComment topicComment = (TopicComment) targetEntity;
                    dynamic.setTopicComment(topicComment);
                    Topic topic = topicComment.getTopic();
                    dynamic.setTopic(topic);

                }
            }
            dynamic.saveInBackground(new DynamicSaveCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
