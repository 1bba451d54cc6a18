package com.dorralor.kittygirl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;

import java.util.List;

import fast.library.util.Logger;

@AVClassName("TodoProgress")
public class TodoProgress extends AVObject implements Colum {
    public final static String TODOLIST= "todoList";
    public final static String START_TIME = "startTime";
    public final static String END_TIME = "endTime";
    public final static String FINISH = "finish";
    public final static String PROGRESS = "progress";
    public final static String CONTENT = "content";
    public final static String ELAPSEDMINUTES = "elapsedMinutes";

    /**
     * Parcelable unmarshalling entry point; delegates to the Parcel constructor so AVObject
     * restores the fields.
     */
    public final static Parcelable.Creator<TodoProgress> CREATOR = new Parcelable.Creator<TodoProgress>() {
        @Override
        public TodoProgress createFromParcel(Parcel parcel) {
            return new TodoProgress(parcel);
        }

        @Override
        public TodoProgress[] newArray(int size) {
            return new TodoProgress[size];
        }
    };

    public TodoProgress() {
    }

    public TodoProgress(Parcel parcel) {
        super(parcel);
    }


    public boolean getFinish() {
        return getBoolean(FINISH);
    }

    public String getContent() {
        return getString(CONTENT);
    }

    public long getElapsedMinutes() {
        return getLong(ELAPSEDMINUTES);
    }

    public long getStartTime() {
        return getLong(START_TIME);
    }

    public long getEndTime() {
        return getLong(END_TIME);
    }

    /**
     * Returns null both when the parent pointer is absent and when getAVObject throws.
     */
    public TodoList getTodoList() {
        TodoList todoList = null;
        try {
            todoList = getAVObject(TODOLIST, TodoList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todoList;
    }

    public MyUser getPubUser() {
        return super.getAVUser(Pager.PUBUSER, MyUser.class);
    }

    public int getProgress() {
        return getInt(PROGRESS);
    }

    public List<String> getPhotos() {
        return getList("photos");
    }

    /**
     * Takes an AVUser while addLiker takes a MyUser; both act on the same "liker" relation.
     */
    public void removeLiker(AVUser user) {
        getRelation("liker").remove(user);
        saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                Logger.error(getClassName(), " removeLiker result -->" + e);
            }
        });
    }

    /**
     * Records the user in the "browser" relation and saves at once; no view counter is kept beside
     * it.
     */
    public void addBrowser(AVUser user) {
        findBrowser().add(user);
        saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                Logger.error(getClassName(), " addBrowser -->" + e);
            }
        });
    }

    public void addLiker(MyUser user) {
        findLiker().add(user);
        saveInBackground(new SaveCallback() {
            public void done(AVException e) {
                Logger.error(getClassName(), " addLiker result -->" + e);
            }
        });
    }

    /**
     * The relation addBrowser fills; its query lists the users who viewed this entry.
     */
    public AVRelation findBrowser() {
        return getRelation("browser");
    }

    public AVRelation<MyUser> findLiker() {
        return getRelation("liker");
    }

    public void setPubUser(MyUser pubUser) {
        super.put(Pager.PUBUSER, pubUser);
    }

    public void setTodoList(TodoList todolist) {
        put(TODOLIST, todolist);
    }

    public void setProgress(int progress) {
        put(PROGRESS, progress);
    }

    public void setPhotos(List<String> photos) {
        put("photos", photos);
    }

    public void setFinish(boolean finish) {
        put(FINISH, finish);
    }

    public void setContent(String content) {
        put("content", content);
    }

    public void setElapsedMinutes(long elapsedMinutes) {
        put(ELAPSEDMINUTES, elapsedMinutes);
    }

    public void setEndTime(long endtime) {
        put(END_TIME, endtime);
    }

    public void setStartTime(long starttime) {
        put(START_TIME, starttime);
    }
}
