/*
 * A test screen that loads a RoundProgressBar from its layout and sets its progress to 30 and its
 * speed to the string "111".
 */
package com.dorralor.kittygirl.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.view.widget.RoundProgressBar;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        RoundProgressBar bar= (RoundProgressBar) findViewById(R.id.bar);
        bar.setProgress(30);
        bar.setSpeed("111");
    }
}
