/*
 * Builds popup windows from inflated layouts and shows them: two full-screen overlays, a drop-down
 * with send and look checkboxes, a drop-down with topic and vote choices, and a bottom week
 * picker. Each popup is focusable, has a transparent background and is returned already showing,
 * so the caller can dismiss it. Small listener classes handle interaction and forward it to the
 * caller's callback. The option and confirm listeners also dismiss the popup.
 */
package com.dorralor.kittygirl.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.brarelix.mmbeauty.R;

import fast.library.util.AppUtil;
import fast.library.util.PrefsUtil;

import java.util.List;

public class PopupWindows {

    /**
     * Full-screen overlay of the welcome layout, placed at the window origin; the caller closes it
     * through the returned popup.
     */
    public static PopupWindow showWelcomePopup(View parent) {
        View view = AppUtil.inflateLayout(R.layout.item_lady_welcome);
        PopupWindow popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        return popup;
    }

    public static PopupWindow showDiaryMorePopup(View parent, final DiaryMoreCallback callback) {
        View view = AppUtil.inflateLayout(R.layout.item_diary_more);
        final CheckBox cb_send = (CheckBox) view.findViewById(R.id.public_send);
        final CheckBox cb_look = (CheckBox) view.findViewById(R.id.public_look);
        // Initial states come from the KEY_SENDABLE and KEY_LOOKABLE preferences; this method only
        // reads them, and changes go to the callback.
        cb_send.setChecked(PrefsUtil.getBoolean("KEY_SENDABLE"));
        cb_look.setChecked(PrefsUtil.getBoolean("KEY_LOOKABLE"));
        // Each listener holds the other box, so every toggle reports the full (send, look) pair.
        // The listeners are attached after setChecked, so the initial values do not fire the
        // callback.
        cb_send.setOnCheckedChangeListener(new SendCheckListener(callback, cb_look));
        cb_look.setOnCheckedChangeListener(new LookCheckListener(callback, cb_send));
        // Width is fixed at 160 dp, and the height wraps the content.
        PopupWindow popup = new PopupWindow(view, AppUtil.dpToPx(160), LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAsDropDown(parent, 0, 0);
        return popup;
    }

    public static PopupWindow showTopicPopup(View parent, final TopicOptionCallback listener) {
        View view = AppUtil.inflateLayout(R.layout.item_topic_options);
        PopupWindow popup = new PopupWindow(view, AppUtil.dpToPx(150), LayoutParams.WRAP_CONTENT, true);

        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Topic reports option 0 and vote reports 1; both dismiss the popup before calling back.
        view.findViewById(R.id.topic).setOnClickListener(new TopicOptionClickListener(popup, listener));
        view.findViewById(R.id.vote).setOnClickListener(new VoteOptionClickListener(popup, listener));

        popup.showAsDropDown(parent, 0, 0);
        return popup;
    }

    public static PopupWindow showWeekPicker(View parent,
                                             final List<Integer> mWeekLists, final WeekSelectCallback listener) {
        View view = AppUtil.inflateLayout(R.layout.popub_week);
        PopupWindow popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(R.style.popup_window_style);

        ListView listView = (ListView) view.findViewById(R.id.listView);
        // Rows come from the weekCycle string array. A row's list position is the index used by
        // setItemChecked below and the key reported on confirm.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppUtil.getContext(), R.layout.item_week, AppUtil.getStringArray(R.array.weekCycle));
        listView.setAdapter(adapter);
        // The confirm listener reads this listView's checked positions and refuses to close when
        // none is set.
        view.findViewById(R.id.ok).setOnClickListener(new WeekPickerConfirmListener(listView, listener, popup));

        // The item listener does nothing; the choice is read from the checked positions only when
        // OK is pressed.
        listView.setOnItemClickListener(new EmptyItemClickListener());
        // Day values 2..7 map to rows 0..5, value 1 maps to the last row
        for (int i = 0; i < mWeekLists.size(); i++) {
            int index = mWeekLists.get(i) - 2;
            if (index == -1) {
                index = 6;
            }
            // Rows are checked before the popup is shown, so it opens with the caller's days
            // already selected.
            listView.setItemChecked(index, true);
        }
        // Shown at the bottom of the parent's window, using the popup_window_style animation set
        // above.
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popup;
    }

    /**
     * The same full-screen transparent overlay as the welcome popup, using the forbid layout.
     */
    public static PopupWindow showForbidPopup(View parent) {
        View view = AppUtil.inflateLayout(R.layout.item_man_forbid);
        PopupWindow popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        return popup;
    }


}
