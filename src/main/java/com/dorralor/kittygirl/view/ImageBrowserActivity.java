/*
 * Full-screen pager over a list of Image parcelables passed in the images extra, opened at the
 * page given by the position extra. A missing or empty list ends the activity with a toast.
 * Otherwise the views are bound, the counter starts at 1/N, and an ImagePageChangeListener and an
 * ImagePagerAdapter, both built with this activity, are attached.
 */
package com.dorralor.kittygirl.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Image;

import fast.library.util.AppUtil;

import java.util.ArrayList;

public class ImageBrowserActivity extends BaseActivity {
	private ViewPager pager;
    ArrayList<Image> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_browser);

        images = getIntent().getParcelableArrayListExtra("images");
        if(images == null || images.size() == 0) {
            AppUtil.showToast("请传入图片");
            finish();
            return;
        }

        bindViews();
        initPager();
    }

    TextView progressText;
    private void bindViews() {
        pager = (ViewPager) findViewById(R.id.viewpager);
        progressText = (TextView)findViewById(R.id.progress);
        // The label is set for the first page, for example 1/5 for five images; later updates come
        // through the page-change listener.
        progressText.setText("1/" + images.size());

        pager.addOnPageChangeListener(new ImagePageChangeListener(this));
    }

    private void initPager() {
        int index = getIntent().getIntExtra("position", 0);
        pager.setAdapter(new ImagePagerAdapter(this));
        // Jumps to the page without animation; the position defaults to 0.
        pager.setCurrentItem(index, false);
    }

}
