/*
 * Confirm handler for the week picker. It accepts the choice only if at least one list row is
 * checked, then passes the ListView's checked positions to the callback and dismisses the popup.
 */
package com.dorralor.kittygirl.helper;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import fast.library.util.AppUtil;
import fast.library.util.Logger;

final class WeekPickerConfirmListener implements View.OnClickListener {
    final ListView listView;
    final WeekSelectCallback callback;
    final PopupWindow popup;

    WeekPickerConfirmListener(ListView listView, WeekSelectCallback callback, PopupWindow popup) {
        this.listView = listView;
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        boolean select = false;
        Logger.info("getWeek", "getCheckedItemPositions  " + listView.getCheckedItemPositions());
        // The sparse array can hold positions mapped to false after a row is unchecked, so a true
        // value has to be found; a nonzero size is not enough.
        for (int i = 0; i < listView.getCheckedItemPositions().size(); i++) {
            if (listView.getCheckedItemPositions().valueAt(i)) {
                select = true;
                break;
            }
        }
        // With nothing checked, a toast is shown and the popup stays open.
        if (!select) {
            AppUtil.showToast("至少选择一天");
            return;
        }
        // Keys are row positions, the same indices that showWeekPicker checks.
        callback.onWeekSelected(listView.getCheckedItemPositions());
        popup.dismiss();

    }
}
