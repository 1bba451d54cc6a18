package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.PagerTemp;
import com.dorralor.kittygirl.data.TodoList;
import com.dorralor.kittygirl.data.Topic;
import fast.library.util.Logger;

import java.util.ArrayList;

final class PagerTask implements Runnable {
    final String title;
    final String content;
    final int type;
    final ImageBean photo;
    final Object target;
    final ResultCallback callback;

    PagerTask(String title, String content, int type, ImageBean photo, Object target, ResultCallback callback) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.photo = photo;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            PagerTemp pagerTemp = new PagerTemp();
            pagerTemp.setPubUser(UserApi.getCurrentUser());
            pagerTemp.setTitle(title);
            pagerTemp.setContent(content);
            pagerTemp.setType(type);
            pagerTemp.setPubType(PagerTemp.PubType_DEFAULT);
            if (photo != null) {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(photo.url);
                pagerTemp.setPhotos(urls);
            }
            if (target != null) {
                if (target instanceof TodoList) {
                    pagerTemp.setTodolist((TodoList) target);
                } else if (target instanceof Topic) {
                    pagerTemp.setTopic((Topic) target);
                } else if (target instanceof Diary) {
                    pagerTemp.setDiary((Diary) target);
                    // A diary target replaces the single-photo list set above with the diary's own
                    // photos.
                    pagerTemp.setPhotos(((Diary) target).getPhotos());
                }
            }
            pagerTemp.save();
            if (callback != null) {
                // Unlike the other tasks in this package, the result is not passed through
                // AppUtil.post. The callback therefore runs on whichever thread ran this task.
                callback.onSuccess(pagerTemp, 0);
            }
            Logger.info("AvosApi", "申请发表  successfully.");
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e, 0);
            }
        }
    }
}
