/*
 * An EditText whose input connection turns a soft keyboard's single-character backward delete into
 * a DEL key press and release. onCreateInputConnection wraps the framework connection in
 * DeleteInputConnection, which then intercepts deleteSurroundingText calls from the input method.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class DeletableEditText extends EditText {

  public DeletableEditText(Context context) {
    super(context);
  }

  public DeletableEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    final InputConnection ic = super.onCreateInputConnection(outAttrs);
    return new DeleteInputConnection(ic, true);
  }

  class DeleteInputConnection extends InputConnectionWrapper {

    public DeleteInputConnection(InputConnection target, boolean mutable) {
      super(target, mutable);
    }

    @Override public boolean deleteSurroundingText(int beforeLength, int afterLength) {
      boolean result;
      // Only a delete of one character before the cursor and none after becomes DEL key events, so
      // key listeners see it; wider deletes pass through. Because of &&, the release is not sent
      // if the press is rejected.
      if (beforeLength == 1 && afterLength == 0) {// 单字符回删时直接发送删除按键的按下和抬起事件
        result = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
            new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
      } else {
        result = super.deleteSurroundingText(beforeLength, afterLength);
      }
      return result;
    }

    @Override public boolean sendKeyEvent(KeyEvent event) {
      return super.sendKeyEvent(event);
    }
  }
}
