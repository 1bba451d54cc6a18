/*
 * Loads one page of dynamics for a user and dynamic type by calling CloudApi.getDynamics directly.
 * It then posts the list, or null, to a DynamicLoadSuccessRunnable.
 */
package com.dorralor.kittygirl.api;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

import java.util.List;

final class DynamicLoadTask implements Runnable {
    final String userId;
    final int dynamicType;
    /**
     * page and limit are passed unchanged to getDynamics.
     */
    final int page;
    final int limit;
    final ResultCallback callback;

    DynamicLoadTask(String userId, int dynamicType, int page, int limit, ResultCallback callback) {
        this.userId = userId;
        this.dynamicType = dynamicType;
        this.page = page;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public void run() {
        // There is no try block here. A null return is the only failure signal the callback
        // receives.
        List objects = CloudApi.getDynamics(userId, dynamicType, page, limit);
        Logger.info("AvosApi", "加载动态 ：" + objects);
        AppUtil.post(new DynamicLoadSuccessRunnable(this,objects));

    }
}
