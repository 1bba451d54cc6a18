package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The dialogs' wheel picker: the platform NumberPicker with the dialogs' listener type, a switch
 * for typing into its field, and a setValue that can notify the listener.
 */
public class PickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(PickerView picker, int oldVal, int newVal);
    }

    private OnValueChangeListener onValueChangeListener;

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        onValueChangeListener = listener;
        super.setOnValueChangedListener(listener == null ? null : new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onValueChangeListener.onValueChange(PickerView.this, oldVal, newVal);
            }
        });
    }

    /**
     * Like setValue; with notify, a change is also reported to the listener.
     */
    public void setValueInternal(int value, boolean notify) {
        int old = getValue();
        setValue(value);
        if (notify && onValueChangeListener != null && getValue() != old) {
            onValueChangeListener.onValueChange(this, old, getValue());
        }
    }

    /**
     * false keeps the field from taking focus, so values can only be scrolled, not typed.
     */
    public void setEditTextInput(boolean editable) {
        setDescendantFocusability(editable ? FOCUS_AFTER_DESCENDANTS : FOCUS_BLOCK_DESCENDANTS);
    }
}
