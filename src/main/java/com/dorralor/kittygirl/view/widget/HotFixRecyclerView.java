/*
 * A RecyclerView that catches NullPointerException thrown by its own touch handling and scroll
 * stopping, logs it, and keeps going.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import fast.library.util.Logger;

public class HotFixRecyclerView extends RecyclerView {

  public HotFixRecyclerView(Context context) {
    super(context);
  }

  public HotFixRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HotFixRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    try {
      return super.onInterceptTouchEvent(event);
    } catch (NullPointerException e) {
      Logger.errorWithThrowable("HotFixRecyclerView", "NullPointerException", e);
      return true;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    try {
      return super.onTouchEvent(event);
    } catch (NullPointerException e) {
      // Reporting the event as handled after a failure keeps the rest of the gesture coming to
      // this view.
      Logger.errorWithThrowable("HotFixRecyclerView", "NullPointerException", e);
      return true;
    }
  }

  @Override public void stopScroll() {
    try {
      super.stopScroll();
    }catch (NullPointerException e){
      Logger.errorWithThrowable("HotFixRecyclerView", "NullPointerException", e);
    }
  }
}
