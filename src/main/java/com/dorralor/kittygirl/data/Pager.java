package com.dorralor.kittygirl.data;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.SaveCallback;

import java.util.List;

import fast.library.util.Logger;

@AVClassName("Pager")
public class Pager extends AVObject implements Colum {

    /**
     * Same key as the literal "pub_date" used by getPublishDate and setPublishDate, so a change
     * here must be made there too.
     */
    public final static String PUBLISH_DATE = "pub_date";
    public final static String PUBUSER = "pubUser";

    /**
     * Codes stored under "type"; they are not contiguous, and only TYPE_DIARY gets extra handling
     * in the liker methods.
     */
    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_PHOTO = 1;
    public final static int TYPE_DIARY = 2;
    public final static int TYPE_TODO = 5;
    public final static int TYPE_TOPIC = 7;
    public final static int TYPE_ARTICLE = 10;

    public int getLikeNum() {
        return getInt("like_num");
    }

    /**
     * Removes the user from the relation and lowers like_num by one in the same background save,
     * so the count and the relation change together.
     */
    public void removeLiker(final MyUser user) {
        getRelation("liker").remove(user);
        increment("like_num", -1);
        // The callback only logs e, which is null on success; a failed save is neither retried nor
        // reported to the caller.
        saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                Logger.error(getClassName(), " removeLiker result -->" + e);
            }
        });

        // For a diary post the same user is also removed from the linked Diary, so both liker
        // lists agree; a missing diary pointer skips this step.
        switch (getType()) {
            case TYPE_DIARY:
                if (null != getDiary()) {
                    getDiary().removeLiker(user);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Mirror of removeLiker: adds to the relation, raises like_num by one, saves, then repeats on
     * the Diary for diary posts.
     */
    public void addLiker(final MyUser user) {
        getRelation("liker").add(user);
        increment("like_num");
        saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                Logger.error(getClassName(), " addLiker result -->" + e);
            }
        });

        switch (getType()) {
            case TYPE_DIARY:
                if (null != getDiary()) {
                    getDiary().addLiker(user);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The same relation that addLiker and removeLiker edit; its query lists the users who liked
     * this post.
     */
    public AVRelation<MyUser> findLiker() {
        return getRelation("liker");
    }

    public int getCollectNum() {
        return getInt("collect_num");
    }

    public String getContent() {
        return getString("content");
    }

    public TodoList getTodolist() {
        TodoList todolist = null;
        try {
            todolist = getAVObject("todolist", TodoList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todolist;
    }

    /**
     * Reads the publisher pointer as the MyUser subclass rather than a plain AVUser.
     */
    public MyUser getPubUser() {
        return super.getAVUser(PUBUSER, MyUser.class);
    }

    public int getType() {
        return getInt("type");
    }

    /**
     * Same null-on-failure pattern as getTodolist; addLiker and removeLiker rely on it to skip the
     * Diary cascade.
     */
    public Diary getDiary() {
        Diary diary = null;
        try {
            diary = getAVObject("diary", Diary.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diary;
    }

    public int getViewNum() {
        return getInt("view_num");
    }

    public List<String> getPhotos() {
        return getList("photos");
    }

    /**
     * The publish date is kept as an int, not as a Date, under PUBLISH_DATE's key.
     */
    public int getPublishDate() {
        return getInt("pub_date");
    }

    public String getTitle() {
        return getString("title");
    }

    public int getShareNum() {
        return getInt("share_num");
    }

    public Topic getTopic() {
        Topic topic = null;
        try {
            topic = getAVObject("topic", Topic.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topic;
    }

    public void setTodolist(TodoList todolist) {
        put("todolist", todolist);
    }

    public void setCollectNum(int collectNum) {
        put("collect_num", collectNum);
    }

    public void setContent(String content) {
        put("content", content);
    }

    public void setType(int type) {
        put("type", type);
    }

    public void setDiary(Diary diary) {
        put("diary", diary);
    }

    public void setViewNum(int view_num) {
        put("view_num", view_num);
    }

    public void setPhotos(List<String> photos) {
        put("photos", photos);
    }

    public void setPublishDate(int pub_date) {
        put("pub_date", pub_date);
    }

    public void setTitle(String title) {
        put("title", title);
    }

    public void setShareNum(int share_num) {
        put("share_num", share_num);
    }

    public void setTopic(Topic topic) {
        put("topic", topic);
    }

    public void setLikeNum(int like_num) {
        put("like_num", like_num);
    }

    public void setPubUser(MyUser pubUser) {
        super.put(PUBUSER, pubUser);
    }


}
