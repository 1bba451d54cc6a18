/*
 * Turns a date picked in a DatePickerDialog into one integer and publishes the fragment's
 * pagerTemp with it through CloudApi.publishPager, after showing a toast and writing a log line.
 */
package com.dorralor.kittygirl.view.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dorralor.kittygirl.api.CloudApi;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

class PhotoDiaryDateListener implements DatePickerDialog.OnDateSetListener {

    final PhotoDiaryMangerFragment fragment;

    PhotoDiaryDateListener(PhotoDiaryMangerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1; the sum packs year, month and day as yyyymmdd,
        // with two digits each for month and day.
        int date = year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
        AppUtil.showToast("pickdate:" + date);
        Logger.info(fragment.tag, "pick:" + year + monthOfYear + dayOfMonth + ":::::::: " + date);
        CloudApi.publishPager(fragment.pagerTemp, date);
    }
}
