/*
 * A TextView that passes any non-empty text through EmotionHandler.replace so emoticon tags show
 * as images; null or empty text is set unchanged, skipping the pattern match.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmoticonsTextView extends TextView {

  public EmoticonsTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmoticonsTextView(Context context) {
    super(context);
  }

  public EmoticonsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void setText(CharSequence text, BufferType type) {
    if (!TextUtils.isEmpty(text)) {
      super.setText(EmotionHandler.replace(getContext(), text), type);
    } else {
      super.setText(text, type);
    }
  }
}
