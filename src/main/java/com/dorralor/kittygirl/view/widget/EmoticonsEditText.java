/*
 * An EditText that renders emoticon tags as images whenever text is set. Non-empty text goes
 * through EmotionHandler.replace before reaching EditText; null or empty text is passed on
 * unchanged. The private replace method builds a similar set of spans on its own, looking each
 * drawable up by resource name.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;

public class EmoticonsEditText extends EditText {

  public EmoticonsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmoticonsEditText(Context context) {
    super(context);
  }

  public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void setText(CharSequence text, BufferType type) {
    if (!TextUtils.isEmpty(text)) {
      super.setText(EmotionHandler.replace(getContext(), text), type);
    } else {
      super.setText(text, type);
    }
  }

  /**
   * Spans each tag with a bitmap found by resource name, taking the name from after the opening
   * bracket to the end of the match; any exception returns the text unspanned.
   */
  private CharSequence replace(final String text) {
    CharSequence result = text;
    try {
      SpannableString ss = new SpannableString(text);
      Matcher matcher = EmotionHandler.buildPattern().matcher(text);
      int lastIndex = 0;
      while (matcher.find()) {
        String matched = matcher.group();

        String drawableNameStr = matched.substring(1);

        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), getContext()
            .getResources()
            .getIdentifier(drawableNameStr, "drawable", getContext().getPackageName()), options);

        ImageSpan imageSpan = new ImageSpan(getContext(), bmp);
        int start = text.indexOf(matched, lastIndex);
        int end = start + matched.length();
        if (start >= 0) ss.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastIndex = end - 1;
      }
      result = ss;
    } catch (final Exception e) {
    }
    return result;
  }
}
