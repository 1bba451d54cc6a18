/*
 * An ImageView that also carries an absolute path string and a Bitmap as attached data. The
 * setters only store these values; nothing here draws the stored Bitmap or loads the path, so
 * callers must set the displayed image separately.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DataImageView extends ImageView {

  private String mAbsolutePath;

  private Bitmap mBitmap;

  public DataImageView(Context context) {
    this(context, null);
  }

  public DataImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DataImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public String getAbsolutePath() {
    return mAbsolutePath;
  }

  public Bitmap getBitmap() {
    return mBitmap;
  }

  public void setAbsolutePath(String absolutePath) {
    mAbsolutePath = absolutePath;
  }

  public void setBitmap(Bitmap bitmap) {
    mBitmap = bitmap;
  }
}
