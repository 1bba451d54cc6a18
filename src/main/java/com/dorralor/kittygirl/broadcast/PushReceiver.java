package com.dorralor.kittygirl.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.GetCallback;
import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.TopicComment;
import com.dorralor.kittygirl.database.MessageDao;

import java.nio.charset.StandardCharsets;

/**
 * Told of a delivered push (CloudApi.pushMessage): loads the comment it names and stores it for the
 * Messages tab, numbered by arrival so that the newest comes first.
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String data = new String(intent.getByteArrayExtra("payload"), StandardCharsets.UTF_8);
        CloudApi.findCommentAsync(JSON.parseObject(data).getString("commentObjectId"), new GetCallback<TopicComment>() {
            @Override
            public void done(TopicComment comment, AVException e) {
                if (comment != null) {
                    comment.setId(System.currentTimeMillis());
                    MessageDao.insert(comment);
                }
            }
        });
    }
}
