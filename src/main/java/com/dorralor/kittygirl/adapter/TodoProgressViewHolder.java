/*
 * Binds one progress entry of a to-do to a timeline row, with its content and the month and day it
 * was created, in its own layout without an icon. As in the diary rows, each end of the timeline
 * hides its outer line, using the adapter's list size.
 */
package com.dorralor.kittygirl.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.TodoProgress;

import fast.library.util.AppUtil;
import fast.library.util.DateUtil;

import java.util.List;

public class TodoProgressViewHolder extends BaseViewHolder<TodoProgress> {
    private final TextView dateText;
    private final TextView contentText;
    private final View topLine;
    private final View bottomLine;
    /**
     * The adapter's list, read only for its size so that bind can spot the last row.
     */
    List<TodoProgress> items;

    private TodoProgressViewHolder(List<TodoProgress> adapteritems, View itemView) {
        super(itemView);
        items = adapteritems;
        dateText = (TextView) itemView.findViewById(R.id.item_mydiary_date);
        contentText = (TextView) itemView.findViewById(R.id.item_mydiary_content);
        topLine = itemView.findViewById(R.id.item_mydiary_line_top);
        bottomLine = itemView.findViewById(R.id.item_mydiary_line_bottom);
    }

    public static TodoProgressViewHolder create(List<TodoProgress> adapteritems, ViewGroup parent) {
        return new TodoProgressViewHolder(adapteritems, AppUtil.inflateView(R.layout.item_mytodolist_detaily, parent));
    }

    @Override
    public void bind(TodoProgress data, int position) {
        contentText.setText(data.getContent());
        dateText.setText(DateUtil.formatMonthDay(data.getCreatedAt()));

        //显示线的位置
        if (position == 0) {
            topLine.setVisibility(View.INVISIBLE);
        } else {
            topLine.setVisibility(View.VISIBLE);
        }

        if (position == items.size() - 1) {
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

    }
}
