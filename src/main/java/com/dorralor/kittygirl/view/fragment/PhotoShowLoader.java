package com.dorralor.kittygirl.view.fragment;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.data.Topic;

import fast.library.util.AppUtil;

import java.util.List;

class PhotoShowLoader implements Runnable {
    final PhotoShowFragment fragment;

    PhotoShowLoader(PhotoShowFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Refetches the first page and passes it to PhotoShowUpdater through AppUtil.post. The page
     * index is reset there.
     */
    @Override
    public void run() {
        List<Topic> datas = CloudApi.getPhotoShowTopics(0, PhotoShowAdapter.PAGE_SIZE);
        AppUtil.post(new PhotoShowUpdater(this, datas));
    }
}
