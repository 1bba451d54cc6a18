package com.dorralor.kittygirl.api;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.List;

final class DynamicLoadTask implements Runnable {
    final String tag;
    final int page;
    final int pageSize;
    final int sort;
    final ResultCallback callback;

    DynamicLoadTask(String tag, int page, int pageSize, int sort, ResultCallback callback) {
        this.tag = tag;
        this.page = page;
        this.pageSize = pageSize;
        this.sort = sort;
        this.callback = callback;
    }

    @Override
    public void run() {
        List objects = CloudApi.getDynamics(tag, page, pageSize, sort);
        Logger.info("AvosApi", "加载动态 ：" + objects);
        AppUtil.post2(new DynamicLoadSuccessRunnable(this,objects));

    }
}
