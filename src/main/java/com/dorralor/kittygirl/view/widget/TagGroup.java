/*
 * Keeps its children as tag views followed by one input field, which stays the last child: the
 * constructor adds the field and appendTag inserts each tag just before it. getTags relies on that
 * order to read every child but the last. onMeasure and onLayout walk the children with the same
 * wrapping rule, so the laid-out rows match the measured height. Listeners are called after the
 * view has changed, so a listener reading getTags sees the new state.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Tags laid out in wrapping rows, followed by a field for a new tag. The editor's action (or
 * Enter) appends the typed text as a tag; tapping a tag deletes it.
 */
public class TagGroup extends ViewGroup {

    public interface OnTagChangeListener {
        void onAppend(TagGroup tagGroup, String tag);

        void onDelete(TagGroup tagGroup, String tag);
    }

    private final int spacing;
    private final EditText input;
    private OnTagChangeListener onTagChangeListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One spacing value serves both as the gap between tags in a row and as the gap between
        // rows.
        spacing = dp(8);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input.setMinWidth(dp(80));
        input.setHint("添加标签");
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A soft-keyboard action arrives with a null event, while a hardware Enter sends a
                // down and an up. Only a null event or a down is handled, and the up is consumed
                // so the tag is not added twice.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                String tag = v.getText().toString().trim();
                // Text that is empty after trimming is ignored, but the action is still consumed.
                if (tag.length() > 0) {
                    v.setText("");
                    appendTag(tag);
                    if (onTagChangeListener != null) {
                        onTagChangeListener.onAppend(TagGroup.this, tag);
                    }
                }
                return true;
            }
        });
        addView(input);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTagChangeListener(OnTagChangeListener listener) {
        this.onTagChangeListener = listener;
    }

    /**
     * The tags in order, without the text still being typed.
     */
    public String[] getTags() {
        // With three tags the group has four children, so the array has three slots.
        String[] tags = new String[getChildCount() - 1];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = ((TextView) getChildAt(i)).getText().toString();
        }
        return tags;
    }

    private void appendTag(final String tag) {
        TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tagView.setTextColor(Color.parseColor("#E52270"));
        tagView.setPadding(dp(12), dp(4), dp(12), dp(4));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setStroke(dp(1), Color.parseColor("#E52270"));
        tagView.setBackgroundDrawable(bg);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the text captured when the tag was created.
                removeView(v);
                if (onTagChangeListener != null) {
                    onTagChangeListener.onDelete(TagGroup.this, tag);
                }
            }
        });
        addView(tagView, getChildCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the line never wraps; otherwise the line width is the offered width
        // minus the horizontal padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int lineWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child may be as tall as it wants but no wider than a line.
            child.measure(MeasureSpec.makeMeasureSpec(lineWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int cw = child.getMeasuredWidth();
            // Wrapping only when the row already holds something puts a child wider than the line
            // on a row of its own.
            if (x > 0 && x + cw > lineWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += cw + spacing;
            // x carries a trailing spacing after each child, which is removed here. For example,
            // with a 200-pixel line, spacing 8 and widths 90, 90 and 50, the first row ends at
            // 188, and the 50 wraps because 196 + 50 > 200.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        widest += getPaddingLeft() + getPaddingRight();
        // resolveSize caps the content size at an AT_MOST limit and uses the spec size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same wrap test as onMeasure, but against the width actually assigned.
        int lineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (x > 0 && x + cw > lineWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + cw, y + ch);
            x += cw + spacing;
            rowHeight = Math.max(rowHeight, ch);
        }
    }
}
