/*
 * Maps the cloud class "Topic" onto typed accessors. Some columns are named by constants from
 * Colum, such as PUBUSER, PHOTOS and LIKE_NUM, and others by literals. Setters only change the
 * local object until it is saved. The like and vote helpers change the object and start a
 * background save themselves, while addCommnetWithSave saves with a blocking call.
 */
package com.dorralor.kittygirl.data;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题: a post of one of the TopicClass kinds, in a group or not.
 */
@AVClassName("Topic")
public class Topic extends AVObject implements Colum {

    public enum TopicClass {
        NORMAL, PHOTOSHOW, ANONYMOUS, ToDoProgress;

        /** The number stored in the topicClass column. */
        public int getValue() {
            // The stored number is the constant's position, for example ANONYMOUS is 2. Reordering
            // or inserting constants changes what existing rows mean, so new kinds go at the end.
            return ordinal();
        }
    }

    /**
     * Column names, public so that queries elsewhere can sort or filter on them.
     */
    public static final String COMMENT_NUM = "commentNum";
    public static final String VOTE_USERS = "voteUsers";

    /** Local play state of a voice post; never saved. */
    public boolean playing;

    public String getTitle() {
        return getString("title");
    }

    public void setTitle(String title) {
        put("title", title);
    }

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        put("content", content);
    }

    public String getContentType() {
        return getString("contentType");
    }

    public String getContentUrl() {
        return getString("contentUrl");
    }

    public MyUser getPubUser() {
        return getAVUser(PUBUSER, MyUser.class);
    }

    public void setPubUser(MyUser user) {
        put(PUBUSER, user);
    }

    public TopicGroup getTopicGroup() {
        // Returns whatever the column holds, cast to TopicGroup.
        return (TopicGroup) get("topicGroup");
    }

    public void setTopicGroup(TopicGroup group) {
        put("topicGroup", group);
    }

    public String getTopicGroupName() {
        return getString("topicGroupName");
    }

    public void setTopicGroupName(String name) {
        put("topicGroupName", name);
    }

    public int getTopicClass() {
        return getInt("topicClass");
    }

    public void setTopicClass(int topicClass) {
        put("topicClass", topicClass);
    }

    public List<String> getPhotos() {
        return getList(PHOTOS);
    }

    public void setPhotos(List<String> photos) {
        put(PHOTOS, photos);
    }

    public List<String> getTags() {
        return getList(TAGS);
    }

    /**
     * Takes a raw List, so anything put here is stored under TAGS.
     */
    public void seTags(List tags) {
        put(TAGS, tags);
    }

    public String getAudioUrl() {
        return getString(AUDIO_URL);
    }

    public void setAudioUrl(String url) {
        put(AUDIO_URL, url);
    }

    public int getAudioTime() {
        return getInt(AUDIO_TIME);
    }

    public void setAudioTime(int seconds) {
        put(AUDIO_TIME, seconds);
    }

    /** pub_time when set, otherwise the creation time. */
    public long getPubtime() {
        // Example: with no pub_time set, getLong gives 0 and the creation time in milliseconds is
        // used. An unsaved object without pub_time returns 0.
        long time = getLong(PUB_TIME);
        if (time <= 0 && getCreatedAt() != null) {
            time = getCreatedAt().getTime();
        }
        return time;
    }

    public void setPubtime(long time) {
        put(PUB_TIME, time);
    }

    public int getLikeNum() {
        return getInt(LIKE_NUM);
    }

    public int getCommentNum() {
        return getInt(COMMENT_NUM);
    }

    public List<MyUser> getLiker() {
        return getList(LIKER, MyUser.class);
    }

    public void addLikeInbackground(MyUser user) {
        // addUnique leaves the user in the list at most once.
        addUnique(LIKER, user);
        // increment sends a relative change, so likes saved from other devices add up instead of
        // overwriting each other.
        increment(LIKE_NUM);
        saveInBackground();
    }

    public void delLikeInbackground(MyUser user) {
        // A missing list is treated as empty. put then replaces the whole column with this local
        // copy, unlike the relative addUnique above.
        List<MyUser> likers = getLiker() == null ? new ArrayList<MyUser>() : getLiker();
        likers.remove(user);
        put(LIKER, likers);
        increment(LIKE_NUM, -1);
        saveInBackground();
    }

    public boolean isVote() {
        return getBoolean("vote");
    }

    public void setVote(boolean vote) {
        put("vote", vote);
    }

    public List<VoteItem> getVoteList() {
        return getList("voteList", VoteItem.class);
    }

    public void setVoteList(List<VoteItem> items) {
        put("voteList", items);
    }

    public boolean isVoted(MyUser user) {
        List<MyUser> voters = getList(VOTE_USERS, MyUser.class);
        // A missing column means that nobody has voted yet.
        return voters != null && voters.contains(user);
    }

    public void addVoteUsersInbackground(MyUser user) {
        addUnique(VOTE_USERS, user);
        saveInBackground();
    }

    /** Counts a saved comment on this topic; blocking. */
    public void addCommnetWithSave(TopicComment comment) throws AVException {
        // save() blocks and throws AVException on failure, so callers must run this off the main
        // thread.
        increment(COMMENT_NUM);
        save();
    }

    public void setTodoProgress(TodoProgress progress) {
        put("todoProgress", progress);
    }

    public TodoList getTodolist() {
        return (TodoList) get(TODOLIST);
    }

    public void setTodolist(TodoList list) {
        put(TODOLIST, list);
    }

    public void setTodoState(int state) {
        put("todoState", state);
    }
}
