/*
 * A panel that pages the shared emoticon names from EmotionHandler into grids in a ViewPager, with
 * a row of dots marking the current page. Construction inflates the layout, splits the names into
 * pages of PAGE_SIZE in initData, then builds the adapter and one dot per page in addGridView;
 * that order matters because both steps read listGrid. Page changes move the highlighted dot, and
 * taps or delete presses from the adapter are forwarded to the EmoticonListener if one is set.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.adapters.EmoticonClickListener;
import com.dorralor.kittygirl.adapters.EmoticonPagerAdapter;

import fast.library.util.Logger;

import java.util.ArrayList;

public class Emoticon extends RelativeLayout implements ViewPager.OnPageChangeListener, EmoticonClickListener {

  private static final String TAG = Emoticon.class.getSimpleName();

  final int PAGE_SIZE = 20;
  private ViewPager mViewPager;

  private LinearLayout mPointLayout;
  private ArrayList<ImageView> pointList;
  // gridview的集合
  private ArrayList<ArrayList<String>> listGrid;

  private EmoticonListener mListener;

  public Emoticon(Context context) {
    super(context);
    initView(context);
  }

  public Emoticon(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void addGridView(Context context) {

    // The adapter receives this view as its click listener, so item taps come back through
    // onClickEmoticonItem and onDeleteEmoticon.
    mViewPager.setAdapter(new EmoticonPagerAdapter(context, listGrid, this));
    mViewPager.setOnPageChangeListener(this);
    mViewPager.setCurrentItem(0);

    // One dot is made per page, so a dot's index matches the page position passed to
    // setPointEffect.
    for (int i = 0; i < listGrid.size(); i++) {
      View pointView = LayoutInflater.from(context).inflate(R.layout.point_layout, null);
      ImageView pointImage = (ImageView) pointView.findViewById(R.id.point_layout_image);
      mPointLayout.addView(pointView);
      pointList.add(pointImage);
    }
    setPointEffect(0);
  }

  private void initData() {
    for (int i = 0; i < EmotionHandler.mEmojiNames.size(); i++) {
      //每个GridView放PAGE_SIZE个表情图
      if (i % PAGE_SIZE == 0) {
        ArrayList<String> list = new ArrayList<>();
        listGrid.add(list);
      }

      // Integer division picks the page: with PAGE_SIZE 20, index 45 goes to page 2, which the
      // check above created when index 40 was reached.
      listGrid.get(i / PAGE_SIZE).add(EmotionHandler.mEmojiNames.get(i));
    }
    Logger.info(TAG, "listGrid PAGE size is " + listGrid.size());
  }

  private void initView(Context context) {
    LayoutInflater mInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mInflater.inflate(R.layout.chat_input_emoticon_layout, this);

    mViewPager = (ViewPager) findViewById(R.id.chat_input_emoticon_vp);
    mPointLayout = (LinearLayout) findViewById(R.id.chat_input_emoticon_point);
    pointList = new ArrayList<>();
    listGrid = new ArrayList<>();

    initData();
    addGridView(context);
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int position) {
    setPointEffect(position);
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  /**
   * Resets every dot to the normal drawable, then marks only the one at index; index must be a
   * valid page position.
   */
  private void setPointEffect(int index) {
    for (int i = 0; i < pointList.size(); i++) {
      pointList.get(i).setBackgroundResource(R.drawable.point_nor);
    }
    pointList.get(index).setBackgroundResource(R.drawable.point_foc);
  }

  public void setEmoticonListener(EmoticonListener listener) {
    mListener = listener;
  }

  /**
   * Taps are dropped silently while no listener is set.
   */
  @Override public void onClickEmoticonItem(String emotion) {
    if (mListener != null) {
      mListener.emoticonCallBack(emotion);
    }
  }

  @Override public void onDeleteEmoticon() {
    if (mListener != null) {
      mListener.deleteEmoticon();
    }
  }

  public interface EmoticonListener {
    void emoticonCallBack(String name);

    void deleteEmoticon();
  }
}
