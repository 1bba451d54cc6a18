package com.dorralor.kittygirl.view;

import android.app.Activity;
import android.content.Intent;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.os.Bundle;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.widget.NavigationBar;
import com.kyleduo.switchbutton.SwitchButton;

import fast.library.util.AppUtil;
import fast.library.util.PrefsUtil;

public class SetActivity extends BaseActivity {
    public static void start(Activity activity) {
        // The intent is built on the application context but started from the given activity, so
        // it joins that activity's task.
        activity.startActivity(new Intent(AppUtil.getContext(), SetActivity.class));
    }

    private SwitchButton newsSwitch;
    private SwitchButton todoSwitch;

    private void initGestures() {
        GestureOverlayView gestureOverlayView = (GestureOverlayView) findViewById(R.id.gestures_overlay);
        final GestureLibrary gestureLibrary = GestureLibraries.fromRawResource(getApplicationContext(),
                R.raw.x);
        // The library must be loaded before gestures can be matched against it. The boolean
        // returned by load() is not checked.
        gestureLibrary.load();

        // In single-stroke mode each stroke counts as one complete gesture.
        gestureOverlayView.setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_SINGLE);
        gestureOverlayView.setGestureColor(AppUtil.getColorById(R.color.color_ebebeb));
        // The stroke width is 6 pixels.
        gestureOverlayView.setGestureStrokeWidth(6.0f);
        gestureOverlayView.addOnGesturePerformedListener(new GestureListener(this, gestureLibrary));
    }

    public void onClickAbout(View v) {
    }

    public void onClickFeedback(View v) {
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ((NavigationBar) findViewById(R.id.navigation)).setDefaultBackListener(this);
        newsSwitch = (SwitchButton) findViewById(R.id.news_swicher);
        todoSwitch = (SwitchButton) findViewById(R.id.todo_swicher);

        // A preference that has never been stored shows as on.
        newsSwitch.setChecked(PrefsUtil.getBooleanOrDefault("KEY_NEWS_NOTIFY", true));
        todoSwitch.setChecked(PrefsUtil.getBooleanOrDefault("KEY_TODO_NOTIFY", true));

        newsSwitch.setOnCheckedChangeListener(new NewsNotifySwitchListener(this));
        todoSwitch.setOnCheckedChangeListener(new TodoNotifySwitchListener(this));

        initGestures();
    }
}
