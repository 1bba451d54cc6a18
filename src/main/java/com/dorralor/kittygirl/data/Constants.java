/*
 * Holds app-wide constant values: integer request and result codes, string keys, integer flags, a
 * line separator and one shared mutable list of selected image strings. Every member is static, so
 * any class reads the same values without creating an instance.
 */
package com.dorralor.kittygirl.data;

import java.util.LinkedList;
import java.util.List;

public class Constants {
    /**
     * Windows-style line break: a carriage return followed by a line feed.
     */
    public static final String LINE = "\r\n";
    /**
     * Integer REQUESTCODE_* values; some are written in hexadecimal and some in decimal, so refer
     * to them by name rather than by reading the digits.
     */
    public static final int REQUESTCODE_OPEN_SELECTPIC = 126;
    public static final int REQUESTCODE_OPEN_CAMERA = 124;
    public static final int REQUESTCODE_OPEN_TOPIC_DETAIL = 123;
    public static final int REQUESTCODE_OPEN_TOPIC_GROUP_DETAIL = 122;
    public static final int REQUESTCODE_OPEN_WRITE = 0x80;
    public static final int REQUESTCODE_SEND_TOPIC = 0x7d;
    public static final int REQUESTCODE_SPACE = 160;
    public static final int REQUESTCODE_EDIT_USER = 170;
    public static final int REQUESTCODE_EDIT = 0xb4;
    public static final int REQUESTCODE_EDIT_TAG = 0xb5;
    public static final int REQUESTCODE_POST_PHOTO = 190;
    public static final int REQUESTCODE_OPEN_SELECT_TOPIC_GROUP = 0x7f;
    public static final int REQUESTCODE_OPEN_DIARY_DETAIL = 129;
    public static final int REQUESTCODE_OPEN_ADD_TODO = 0x82;
    public static final int REQUESTCODE_OPEN_CROPIMAGE = 0x83;
    public static final int REQUESTCODE_TODO_UPDATE = 0x89;
    public static final int REQUESTCODE_NEW_TOPIC_GROUP = 0x8b;
    public static final int REQUESTCODE_OPEN_TODO_TOPIC = 150;
    public static final int RESULTCODE_SELECT_TOPICGROUP_SUCCESS = 727;
    /**
     * String keys; in this run each value is the constant's own name, except KEY_OBJECTID, which
     * holds "objectId".
     */
    public static final String KEY_USER_OBJECTID = "KEY_USER_OBJECTID";
    public static final String KEY_INDICATOR = "KEY_INDICATOR";
    public static final String KEY_SELECTPIC_LIMIT = "KEY_SELECTPIC_LIMIT";
    public static final String KEY_PARCERBLE_TOPIC = "KEY_PARCERBLE_TOPIC";
    public static final String KEY_PARCERBLE_TOPIC_GROUP = "KEY_PARCERBLE_TOPIC_GROUP";
    public static final String KEY_OBJECTID = "objectId";
    public static final String KEY_CROP_IMAGE = "KEY_CROP_IMAGE";
    public static final String KEY_OPEN_SELECTPIC = "KEY_OPEN_SELECTPIC";
    public static final String KEY_PARCERBLE_CURRENT_TOPIC_GROUP = "KEY_PARCERBLE_CURRENT_TOPIC_GROUP";
    public static final String KEY_TODOLIST = "KEY_TODOLIST";
    public static final String KEY_PARCERBLE_TODOLIST = "KEY_PARCERBLE_TODOLIST";
    public static final String KEY_LOOKABLE = "KEY_LOOKABLE";
    public static final String KEY_SENDABLE = "KEY_SENDABLE";
    public static final String KEY_TODO_PROGRESS = "KEY_TODO_PROGRESS";
    public static final String KEY_TODO_NOTIFY = "KEY_TODO_NOTIFY";
    public static final String KEY_NEWS_NOTIFY = "KEY_NEWS_NOTIFY";
    /**
     * Integer FLAG_* values, with two string constants, KEY_FLAG and FLAG_FROM, placed among them
     * whose values are their own names.
     */
    public static final int FLAG_NORMAL = 1234;
    public static final int FLAG_VOTE = 1250;
    public static final String KEY_FLAG = "KEY_FLAG";
    public static final String FLAG_FROM = "FLAG_FROM";
    public static final int FLAG_FROM_NEWTOPIC = 1529;
    public static final int FLAG_HOME_APPLY = 1560;
    public static final int FLAG_NOTIFY = 150;
    public static final int FLAG_MY_FOLLOWEE = 121;
    public static final int FLAG_MY_FOLLOWER = 123;
    public static final int FLAG_DIARY_LIST = 111;
    public static final int FLAG_MY_DIARY = 127;
    public static final int FLAG_DIARY_DETAIL = 113;
    public static final int FLAG_EDIT_NICKNAME = 140;
    public static final int FLAG_EDIT_SIGN = 150;
    public static final int FLAG_MY_TODOLIST = 137;
    /**
     * One list shared by the whole process; it is not final, so it can be reassigned as well as
     * edited, and entries stay until some code removes them or replaces the list.
     */
    public static List<String> mSelectedImage = new LinkedList<String>();

}
