/*
 * Stores TopicComment records in the message table of the shared KittyDatabaseHelper database and
 * reads them back. insert writes the comment's id as the primary key, its object id, and its JSON
 * form. loadAll reads every row, newest id first, parses each JSON string back into a TopicComment
 * and calls rebuildInstanceData on it before listing it. The URI constants are built by appending
 * path segments to one base content URI.
 */
package com.dorralor.kittygirl.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.dorralor.kittygirl.data.TopicComment;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是通知消息记录的操作类
 */
public class MessageDao {
    public final static Uri CONTENT_URI = Uri.parse("content://message.MessageProvider");
    public static final Uri INSERT_URI = Uri.withAppendedPath(CONTENT_URI, "message/insert");
    public static final Uri UPDATE_URI = Uri.withAppendedPath(CONTENT_URI, "message/update");

    /**
     * Returns the row id that replace reports, which is -1 if the replace fails without throwing,
     * or 0 if any exception is thrown along the way, including while building the values.
     */
    public static long insert(TopicComment comment) {
        long rowId = 0;
        try {
            SQLiteDatabase db = KittyDatabaseHelper.getInstance(AppUtil.getContext()).getWritableDatabase();
            ContentValues values = new ContentValues();

            long id = comment.getId(); //数据库的主键
            values.put("_id", id);
            values.put("objectid", comment.getObjectId());
            values.put("json_data", comment.toJSONObject().toString());

            // replace is keyed on _id taken from comment.getId(), so saving a comment whose id is
            // already stored overwrites that row instead of adding a second one.
            rowId = db.replace("message", null, values);
            Logger.info("MessageContract", " insert rowId=" + rowId + ",t=" + comment);
        } catch (Exception e) {
            e.printStackTrace();
            rowId = 0;
        }
        return rowId;
    }

    /**
     * Returns null only if the query gives no cursor, otherwise a list that may be empty. A row
     * whose JSON fails to parse or rebuild is logged and skipped, so the list can be shorter than
     * the table.
     */
    public static List<TopicComment> loadAll() {
        SQLiteDatabase db = KittyDatabaseHelper.getInstance(AppUtil.getContext()).getReadableDatabase();
        // Descending _id order means stored ids 3, 7, 5 come back as 7, 5, 3.
        Cursor cursor = db.rawQuery("SELECT * FROM " + "message" + " ORDER BY _id DESC", null);
        List<TopicComment> list = null;
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                try {
                    String json = cursor.getString(cursor.getColumnIndex("json_data"));
                    TopicComment data =JSON.parseObject(json, TopicComment.class);
                    // Each object is rebuilt right after parsing and before it is added, so every
                    // listed item has gone through this step.
                    data.rebuildInstanceData();
                    list.add(data);

                    Logger.info("MessageContract", "序列化后 " + data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            cursor.close();
        }
        return list;
    }

}
