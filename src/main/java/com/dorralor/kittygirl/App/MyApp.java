/*
 * Application entry point that runs the base class setup first. It then initialises the cloud API,
 * the upload keys and analytics in initLibraries, and finally registers the default share
 * platforms.
 */
package com.dorralor.kittygirl.App;

import com.dorralor.kittygirl.api.CloudApi;
import com.dorralor.kittygirl.api.QiniuUploader;
import com.share.library.UmengShareHelper;

import fast.library.analytics.AnalyticsUtil;
import fast.library.manager.BaseApplication;

public class MyApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        initLibraries();

        UmengShareHelper.initDefaultPlatforms(null);
    }


    private void initLibraries() {
        CloudApi.initCloud(this);

        QiniuUploader.getInstance().setKeys(null, null);

        AnalyticsUtil.init(this);
    }


}
