/*
 * Reads the first object returned by a config query. When its qq_wexin_share string is not blank,
 * it is stored in the static ShareUtils.downloadUrl, where later sharing code can read it.
 * Otherwise the existing value is kept.
 */
package com.dorralor.kittygirl.api;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.dorralor.kittygirl.helper.ShareUtils;
import fast.library.util.Logger;
import fast.library.util.StringUtil;

import java.util.List;

final class ConfigFetchCallback extends FindCallback<AVObject> {
    @Override
    public void done(List<AVObject> list, AVException e) {
        if (e == null) {
            Logger.error("AvosApi", "updateConfig  " + list);
            // A null or empty list leaves the URL untouched. When several objects match, only the
            // first one is consulted.
            if (list != null && list.size() > 0) {
                AVObject object = list.get(0);
                if (object != null) {
                    String share_post = object.getString("qq_wexin_share");
                    if (!StringUtil.isBlank(share_post)) {
                        ShareUtils.downloadUrl = share_post;
                    }
                }
            }
        } else {
            // Fetch errors are only logged; nothing is retried and no value changes.
            Logger.errorWithThrowable("AvosApi", "开关 获取失败 " + e.getMessage(), e);
        }

    }
}
