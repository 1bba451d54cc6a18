/*
 * Shows one topic group in a selection list: name, description, icon, and an optional section
 * header above the row. The header reads "recent" when the recent flag is set, otherwise "all"
 * when the all flag is set, and is hidden for other rows. Any exception while binding is only
 * printed, leaving the row partly filled.
 */
package com.dorralor.kittygirl.view.topicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.TopicGroup;
import com.dorralor.kittygirl.helper.ImageLoader;

import fast.library.holder.BaseHolder;
import fast.library.util.AppUtil;

/**
 * 主题组适配器
 *
 */
public class TopicGroupAdapter extends BaseHolder<TopicGroup> {


	private TextView hintView;
	private TextView nameView;
	private TextView descView;
	private ImageView iconView;


	@Override
	protected View createView() {
		View view = AppUtil.inflateLayout(R.layout.item_select_topicgroud);
		hintView = (TextView) view.findViewById(R.id.item_select_group_hint);
		nameView = (TextView) view.findViewById(R.id.item_select_groupname);
		descView = (TextView) view.findViewById(R.id.item_select_group_des);
		iconView = (ImageView) view.findViewById(R.id.item_select_groupicon);
		return view;
	}


	@Override
	public void updateView() {
		try {
			TopicGroup topicGroup = getData();
			// recent is checked first, so a group with both flags shows only the recent header.
			if(topicGroup.recent){
				hintView.setVisibility(View.VISIBLE);
				hintView.setText("最近浏览");
			} else if(topicGroup.all){
				hintView.setVisibility(View.VISIBLE);
				hintView.setText("全部");
			} else {
				// Hidden explicitly so a reused row does not keep a header from earlier data.
				hintView.setVisibility(View.GONE);
			}
			nameView.setText(topicGroup.getName());
			descView.setText(topicGroup.getDes());

			int pad = AppUtil.dpToPx(10);
			// Falls back to the default picture resource given here.
			ImageLoader.loadImageWithOptions(iconView,topicGroup.getPhoto(),pad,R.drawable.default_pic,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



}
