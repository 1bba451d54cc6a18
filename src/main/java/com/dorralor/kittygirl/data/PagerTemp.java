/*
 * Maps the server class "PagerTemp", a temporarily published post, to typed accessors over fixed
 * keys. It holds much the same content as Pager, but its counters use different keys (likeNums,
 * readNums, shareNums, collectNums), its likers sit in a "likes" relation, and it adds a pubtype
 * status code. Its liker methods change only the relation and save in the background; no counter
 * is touched and no linked object is updated. Setters stage values until the next save.
 */
package com.dorralor.kittygirl.data;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;

import java.util.List;

import fast.library.util.Logger;

/**
 * 临时发布的信息
 */
@AVClassName("PagerTemp")
public class PagerTemp extends AVObject implements Colum {
    /**
     * Key of the status code read by getPubType and written by setPubType; the three constants
     * below are its named values.
     */
    public static final String PUBTYPE = "pubtype";
    public static final int PubType_DEFAULT = 0;
    public static final int PubType_FAIL = 500;
    public static final int PubType_SUCCESS = 200;

    /**
     * Same string as Pager.PUBUSER, so both classes store the publisher under one column name.
     */
    public final static String PUBUSER = "pubUser";

    //共用
    public static final String IMAGES = "images";
    public static final String TOPIC = "topic";
    /**
     * Same string as Pager.PUBLISH_DATE.
     */
    public static final String PUBLISH_DATE = "pub_date";

    //Diary
    public static final String DIARY = "diary";

    //Article
    public static final String ARTICLE = "article";

    //TodoList
    public static final String TODOLIST = "todolist";

    public int getLikeNums() {
        return getInt("likeNums");
    }

    /**
     * Unlike Pager.removeLiker, this leaves likeNums alone; keep the count in step with
     * setLikeNums if it must match the relation.
     */
    public void removeLiker(AVUser user) {
        getRelation("likes").remove(user);
        saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                Logger.error(getClassName(), " removeLiker result -->" + e);
            }
        });
    }

    /**
     * Goes through findLiker, so both liker methods use the "likes" relation, not Pager's "liker".
     */
    public void addLiker(AVUser user) {
        findLiker().add(user);
        saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                Logger.error(getClassName(), " addLiker result -->" + e);
            }
        });
    }

    /**
     * Returned untyped, unlike Pager.findLiker, so callers get raw elements from its query.
     */
    public AVRelation findLiker() {
        return getRelation("likes");
    }

    public int getCollectNums() {
        return getInt("collectNums");
    }

    public String getContent() {
        return getString("content");
    }

    /**
     * Returns null both when the pointer is absent and when getAVObject throws.
     */
    public TodoList getTodolist() {
        TodoList todolist = null;
        try {
            todolist = getAVObject(TODOLIST, TodoList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todolist;
    }

    public MyUser getPubUser() {
        return super.getAVUser(PUBUSER, MyUser.class);
    }

    public int getType() {
        return getInt("type");
    }

    public Diary getDiary() {
        Diary diary = null;
        try {
            diary = getAVObject(DIARY, Diary.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diary;
    }

    /**
     * Counter read from "readNums"; Pager keeps its matching count under "view_num".
     */
    public int getReadNums() {
        return getInt("readNums");
    }

    public List<String> getPhotos() {
        return getList("photos");
    }


    public String getTitle() {
        return getString("title");
    }

    public int getShareNums() {
        return getInt("shareNums");
    }

    /**
     * Null on a missing or unreadable pointer, as in getTodolist and getDiary.
     */
    public Topic getTopic() {
        Topic topic = null;
        try {
            topic = getAVObject(TOPIC, Topic.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topic;
    }

    /**
     * Returns one of the PubType codes; nothing here checks that a stored value is among them.
     */
    public int getPubType() {
        return getInt(PUBTYPE);
    }


    public void setTodolist(TodoList todolist) {
        put(TODOLIST, todolist);
    }

    public void setCollectNums(int collectNums) {
        put("collectNums", collectNums);
    }

    public void setContent(String content) {
        put("content", content);
    }

    public void setType(int type) {
        put("type", type);
    }

    public void setDiary(Diary diary) {
        put(DIARY, diary);
    }

    public void setReadNums(int readNums) {
        put("readNums", readNums);
    }

    public void setPhotos(List<String> photos) {
        put("photos", photos);
    }


    public void setTitle(String title) {
        put("title", title);
    }

    public void setShareNums(int shareNums) {
        put("shareNums", shareNums);
    }

    public void setTopic(Topic topic) {
        put(TOPIC, topic);
    }

    public void setLikeNums(int likeNums) {
        put("likeNums", likeNums);
    }

    public void setPubUser(MyUser pubUser) {
        super.put(PUBUSER, pubUser);
    }

    public void setPubType(int type) {
        put(PUBTYPE, type);
    }

}
