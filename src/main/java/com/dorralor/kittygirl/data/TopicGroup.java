/*
 * Describes a group as a cloud object of class "TopicGroup": name, description, photo, tags,
 * publisher and an administrator list, all read and written by key. Members are held two ways. The
 * MEMBERS relation lives on the server and must be queried. The members list is a plain in-memory
 * field that callers fill and read back, and it is never put into the stored data. The all and
 * recent flags are likewise plain fields that saving does not send.
 */
package com.dorralor.kittygirl.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVRelation;

import java.util.List;

/**
 * 组织
 */
@AVClassName("TopicGroup")
public class TopicGroup extends AVObject implements Colum {

    public static final String NAME = "name";
    public static final String DES = "des";
    public static final String TAGS = "tags";
    public static final String MEMBERS = "members";
    public static final String ADMINISTRATORS = "administrators";
    public static final String GROUP_ICON = "groupIcon";
    public static final String TOPICNUM = "topicNum";
    public static final String COMMENTNUM = "commentNum";

    /**
     * Plain flags, not stored with put, so they exist only on this instance.
     */
    public boolean all;
    public boolean recent;

    public TopicGroup() {
    }

    public TopicGroup(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<TopicGroup> CREATOR = new Parcelable.Creator<TopicGroup>() {
        @Override
        public TopicGroup createFromParcel(Parcel in) {
            return new TopicGroup(in);
        }

        @Override
        public TopicGroup[] newArray(int size) {
            return new TopicGroup[size];
        }
    };

    public long getId() {
        return getLong("aid");
    }

    public MyUser getPubUser() {
        return getAVUser("pubUser", MyUser.class);
    }

    public String getName() {
        return getString(NAME);
    }

    public String getPhoto() {
        return getString("photo");
    }

    public String getDes() {
        return getString(DES);
    }

    public List<String> getTags() {
        return getList(TAGS);
    }

    /**
     * Returns the relation, not the users; fetching them needs a query on it.
     */
    public AVRelation<MyUser> getMembersRelation() {
        return getRelation(MEMBERS);
    }


    /**
     * Null until setMembers is called; callers fill it, for instance from a relation query.
     */
    private List<MyUser> members;

    public void setMembers(List<MyUser> members) {
        this.members = members;
    }

    public List<MyUser> getMembers() {
        return members;
    }

    public List<MyUser> getAdministrators() {
        // Entries are returned typed as MyUser through the class-aware getList.
        return getList(ADMINISTRATORS, MyUser.class);
    }

    public void setName(String name) {
        put(NAME, name);
    }

    public void setDes(String des) {
        put(DES, des);
    }

    public void setPhoto(String photo) {
        put("photo", photo);
    }

    public void setId(long lid) {
        put("aid", lid);
    }

    public void setTags(List<String> tags) {
        put(TAGS, tags);
    }

    public void setPubUser(MyUser user) {
        put("pubUser", user);
    }

    public void setAdministrators(List<MyUser> administrators) {
        put(ADMINISTRATORS, administrators);
    }

}
