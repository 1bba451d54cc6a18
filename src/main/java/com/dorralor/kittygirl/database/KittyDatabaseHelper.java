package com.dorralor.kittygirl.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import fast.library.util.Logger;

public class KittyDatabaseHelper extends SQLiteOpenHelper {

    //todo表， 用于存储备忘事件。
    // 表1 ‘todo’
    private static final String sql_todo = "CREATE TABLE IF NOT EXISTS todo ("
            + "_id INTEGER PRIMARY KEY," +
            "objectid CHAR(300)," + //外部对象id
            "target CHAR(500)," + //目标的名称
            "content CHAR(500)," +
            "notifyMonday int," +
            "notifyTuesday int," +
            "notifyWednesday int," +
            "notifyThursday int," +
            "notifyFriday int," +
            "notifySaturday int," +
            "notifySunday int," +
            "updateNotifyHour int," +
            "updateNotifyMinites int," +
            "updateNotifyWords CHAR(500)" +

            ")";

    //message表， 以JSON字符串存储消息记录。
    // 表2 ‘message’
    private static final String sql_message = "CREATE TABLE IF NOT EXISTS message ("
            + "_id INTEGER PRIMARY KEY," +
            "objectid CHAR(300)," + //外部对象id
            "json_data LONGTEXT(50000)"  // 序列化JSON字符串
            + ")";

    /**
     * Private so that getInstance is the only way in. Version 1 is passed below, so onUpgrade runs
     * only once this number is raised above what an installed database already has.
     */
    private KittyDatabaseHelper(Context context) {
        super(context, "kitty.db", null, 1);

    }

    /**
     * Synchronized lazy creation, so two threads calling at once still get the same helper. Only
     * the context from the first call is kept, and contexts passed later are ignored.
     */
    public static synchronized KittyDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new KittyDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sql_todo);
        db.execSQL(sql_message);
        Logger.info("DaoHelper", "table is created ");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Logger.info("DaoHelper", "db is open");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every row in both tables instead of migrating them. onCreate then
        // recreates the empty tables, which works because its statements use IF NOT EXISTS.
        if (newVersion > oldVersion) {
            Logger.info("DaoHelper", "upgrade the db and add table contract");
            db.execSQL("DROP TABLE IF EXISTS todo");
            db.execSQL("DROP TABLE IF EXISTS message");
            onCreate(db);
        }
    }

    /**
     * The single shared helper, set on the first getInstance call and never cleared.
     */
    private static KittyDatabaseHelper instance;

}
