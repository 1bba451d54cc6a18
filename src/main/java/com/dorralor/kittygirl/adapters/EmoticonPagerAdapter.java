/*
 * Pager adapter with one page per emoticon group. Each page is a fresh 7-column GridView, filled
 * by an EmoticonAdapter for its group and given an EmoticonItemClickListener tied to the page
 * index. The grid itself is added to the container and returned as the page key, which is why
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.dorralor.kittygirl.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import fast.library.util.AppUtil;

import java.util.ArrayList;

public class EmoticonPagerAdapter extends PagerAdapter {

    private Context context;

    /**
     * Read by EmoticonItemClickListener to map a tap index back to a key.
     */
    ArrayList<ArrayList<String>> emoticonGroups;

    /**
     * May be null; EmoticonItemClickListener then drops taps.
     */
    EmoticonClickListener listener;

    public EmoticonPagerAdapter(Context context,ArrayList<ArrayList<String>> emoticonGroups, EmoticonClickListener listener) {
        this.context = context;
        this.emoticonGroups = emoticonGroups;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null group list gives an empty pager.
        return emoticonGroups != null ? emoticonGroups.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int index) {

        GridView grid = new GridView(context);

        grid.setSelector(new ColorDrawable(Color.TRANSPARENT));  //选择框颜色
        grid.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
        grid.setNumColumns(7);  //每行显示表情的个数
        // Padding is converted from dp: 16 at the sides, 20 at the top, none at the bottom.
        grid.setPadding(AppUtil.dpToPx(16), AppUtil.dpToPx(20), AppUtil.dpToPx(16), 0);
        grid.setVerticalSpacing(AppUtil.dpToPx(40));//表情间垂直间隔距离
        grid.setBackgroundColor(Color.TRANSPARENT);

        grid.setOnItemClickListener(new EmoticonItemClickListener(this, index));

        grid.setAdapter(new EmoticonAdapter(context, emoticonGroups.get(index)));

        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
