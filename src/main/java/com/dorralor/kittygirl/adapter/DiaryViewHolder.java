/*
 * Binds one diary or note entry to a timeline row: an icon chosen by type, the cleaned content,
 * and the month and day of creation. The holder keeps the adapter's list so it can tell whether a
 * row is last, and it hides the connecting line at each end of the timeline.
 */
package com.dorralor.kittygirl.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Diary;

import fast.library.util.AppUtil;
import fast.library.util.DateUtil;

import java.util.List;

public class DiaryViewHolder extends BaseViewHolder<Diary> {
    /**
     * The adapter's own list, held by reference, so its size is the current count at bind time.
     */
    List<Diary> diaries;
    private final TextView dateText;
    private final TextView contentText;
    private final View topLine;
    private final View bottomLine;
    private final ImageView iconView;

    private DiaryViewHolder(List<Diary> adapteritems, View itemView) {
        super(itemView);
        diaries = adapteritems;
        dateText = (TextView) itemView.findViewById(R.id.item_mydiary_date);
        contentText = (TextView) itemView.findViewById(R.id.item_mydiary_content);
        iconView = (ImageView) itemView.findViewById(R.id.item_mydiary_icon);
        topLine = itemView.findViewById(R.id.item_mydiary_line_top);
        bottomLine = itemView.findViewById(R.id.item_mydiary_line_bottom);
    }

    public static DiaryViewHolder create(List<Diary> adapteritems, ViewGroup parent) {
        return new DiaryViewHolder(adapteritems, AppUtil.inflateView(R.layout.item_mydiary, parent));
    }

    @Override
    public void bind(Diary data, int position) {
        // Any type other than TYPE_DIARY gets the note icon.
        if (data.getType() == Diary.TYPE_DIARY) {
            iconView.setImageResource(R.drawable.my_diary);
        } else {
            iconView.setImageResource(R.drawable.my_notes);
        }
        contentText.setText(data.getClearContent());
        dateText.setText(DateUtil.formatMonthDay(data.getCreatedAt()));

        //显示线的位置
        if (position == 0) {
            topLine.setVisibility(View.INVISIBLE);
        } else {
            topLine.setVisibility(View.VISIBLE);
        }

        if (position == diaries.size() - 1) {
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

    }
}
