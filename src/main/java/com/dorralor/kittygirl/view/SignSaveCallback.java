package com.dorralor.kittygirl.view;

import android.app.Activity;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

import fast.library.util.AppUtil;

class SignSaveCallback extends SaveCallback {
    final EditeTextActivity activity;

    SignSaveCallback(EditeTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            AppUtil.showMessage("保存成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();

        } else {
            AppUtil.showNotice("保存失败");
        }
    }
}
