/*
 * Saves a diary or note for the signed-in user as a blocking cloud write and reports the result
 * through posted runnables. Without a current user it posts a failure with code 377 and stops
 * before collecting any photos. After the diary is saved and success is posted, a lookable entry
 * also creates a dynamic and a sendable one queues a pager draft linked to the diary. Exceptions
 * from any of these steps are printed and posted as a DiaryErrorRunnable.
 */
package com.dorralor.kittygirl.api;

import com.dorralor.kittygirl.data.ContentType;
import com.dorralor.kittygirl.data.Diary;
import com.dorralor.kittygirl.data.Dynamic;
import com.dorralor.kittygirl.data.MyUser;
import com.dorralor.kittygirl.data.Pager;
import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.List;

final class DiaryTask implements Runnable {
    final ResultCallback callback;
    final List photos;
    final String content;
    final ContentType contentType;
    /**
     * Compared with Diary.TYPE_NOTE; any other value is treated as a diary when the dynamic is
     * built.
     */
    final int type;
    final boolean sendable;
    /**
     * lookable decides whether a dynamic is published, and sendable decides whether a pager draft
     * is queued. Both values are also stored on the diary itself.
     */
    final boolean lookable;

    DiaryTask(ResultCallback callback,List photos,String content,ContentType contentType,int type,boolean sendable,boolean lookable) {
        this.callback = callback;
        this.photos = photos;
        this.content = content;
        this.contentType = contentType;
        this.type = type;
        this.sendable = sendable;
        this.lookable = lookable;
    }

    @Override
    public void run() {

        try {
            MyUser currentUser = UserApi.getCurrentUser();
            if(currentUser == null){
                AppUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(new Exception("未登录"),377);
                        }
                    }
                });
                return;
            }
            // If collecting the URLs throws, the diary is never saved and the failure is posted.
            List<String> urls = CloudApi.collectUrls(photos);
            Diary diary = new Diary();
            diary.setContent(content);
            diary.setPubUser(currentUser);
            // A null contentType throws here and reaches the caller as a failure.
            diary.setContentType(contentType.toString());
            diary.setPhotos(urls);
            diary.setType(type);
            diary.setSendable(sendable);
            diary.setLookable(lookable);
            diary.save();
            Logger.info("AvosApi", " 笔记  successfully. 》》》》");
            AppUtil.post(new DiarySuccessRunnable(this,diary));

            if(lookable){
                int dynamicType;
                String title;
                if(type == Diary.TYPE_NOTE){
                    dynamicType = Dynamic.TYPE_WRITENOTE;
                    title = "随笔";
                }else{
                    dynamicType = Dynamic.TYPE_WRITEDIARY;
                    title = "日记";
                }
                // The dynamic reuses the same URL list and links back to the saved diary. Its time
                // argument is 0.
                CloudApi.saveDynamic(0,currentUser,title,content,dynamicType,urls,diary);
            }

            if(sendable){
                // The draft gets a null title and photo, with the saved diary as its target.
                CloudApi.savePagerTemp(null,content, Pager.TYPE_DIARY,null,diary);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.post(new DiaryErrorRunnable(this,e));
        }
    }
}
