/*
 * Binds one to-do item to a timeline row that uses the diary row layout: a done or not-done icon,
 * the content, and the month and day of creation. The adapter's list is kept so the first and last
 * rows can hide the line beyond them.
 */
package com.dorralor.kittygirl.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.TodoList;

import fast.library.util.AppUtil;
import fast.library.util.DateUtil;

import java.util.List;

public class TodoListViewHolder extends BaseViewHolder<TodoList> {
    private final TextView dateText;
    private final TextView contentText;
    private final View topLine;
    private final View bottomLine;
    private final ImageView iconView;
    /**
     * The adapter's list, held by reference; only its size is read, in bind.
     */
    List<TodoList> items;

    private TodoListViewHolder(List<TodoList> adapteritems, View itemView) {
        super(itemView);
        items = adapteritems;
        dateText = (TextView) itemView.findViewById(R.id.item_mydiary_date);
        contentText = (TextView) itemView.findViewById(R.id.item_mydiary_content);
        iconView = (ImageView) itemView.findViewById(R.id.item_mydiary_icon);
        topLine = itemView.findViewById(R.id.item_mydiary_line_top);
        bottomLine = itemView.findViewById(R.id.item_mydiary_line_bottom);
    }

    public static TodoListViewHolder create(List<TodoList> adapteritems, ViewGroup parent) {
        return new TodoListViewHolder(adapteritems, AppUtil.inflateView(R.layout.item_mydiary, parent));
    }

    @Override
    public void bind(TodoList data, int position) {
        // The icon comes from getFinish alone: a finished item shows target_yes, an unfinished one
        // target_no.
        if (data.getFinish()) {
            iconView.setImageResource(R.drawable.target_yes);
        } else {
            iconView.setImageResource(R.drawable.target_no);
        }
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
