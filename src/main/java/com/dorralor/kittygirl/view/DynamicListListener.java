/*
 * Callback for the space screen's feed load: on success it replaces the adapter's data with the
 * result and redraws the whole list; on failure it only shows a toast.
 */
package com.dorralor.kittygirl.view;

import com.dorralor.kittygirl.api.ResultCallback;
import com.dorralor.kittygirl.data.Dynamic;

import fast.library.util.AppUtil;

import java.util.List;

class DynamicListListener implements ResultCallback<List<Dynamic>> {

    final SpaceActivity activity;

    DynamicListListener(SpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, int code) {
        AppUtil.showToast("加载数据失败");
    }

    @Override
    public void onSuccess(List<Dynamic> result, int code) {
        activity.adapter.setDatas(result);
        activity.adapter.notifyDataSetChanged();
    }
}
