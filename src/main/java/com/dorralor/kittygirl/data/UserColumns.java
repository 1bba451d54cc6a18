package com.dorralor.kittygirl.data;

/**
 * Gathers the key and column names used for user records, with "users" as the table name, so code
 * that reads or writes users can share one spelling of each key. It holds only string constants
 * and no behavior, and nothing here ties any key to a type or a value range; each value is the
 * literal stored name.
 */
public class UserColumns {

    public static final String TABLE_NAME = "users";

    public static final String OBJECTID = "objectId";

    public static final String USER_ID = "userId";

    public static final String USERNAME = "username";

    public static final String PASSWORD = "psw";

    public static final String PORTRAITSMALL = "portraitsmall";

    public static final String PORTRAITBIG = "portraitbig";

    public static final String MALE = "male";

    public static final String BIRTHDAY = "birthday";

    public static final String BH = "bh";

    public static final String HEIGHT = "height";

    public static final String CITY = "city";

    public static final String LOCK = "lock";

    public static final String EMAIL = "email";

    public static final String LONGITUDE = "longitude";

    public static final String LATITUDE = "latitude";

    public static final String LOCATION = "location";

    public static final String PICS = "pics";

    public static final String LOCK_PICS = "lock_pics";

    public static final String SIGNNAME = "signname";

    public static final String HONESY = "honesy";

    public static final String UP = "up";

    public static final String DOWN = "down";

    public static final String CREATEDAT = "createdAt";

    public static final String UPDATEDAT = "updatedAt";

    public static final String FOLLOWER = "follower";

    public static final String FOLLOWEE = "followee";

}
