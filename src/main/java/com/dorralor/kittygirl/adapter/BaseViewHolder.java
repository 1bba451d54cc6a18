/*
 * Base for the row holders: subclasses fill the row in bind, and every item view is wired to call
 * onItemClick with its current adapter position.
 */
package com.dorralor.kittygirl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

	protected final String TAG = getClass().getSimpleName();

	protected BaseViewHolder(View itemView) {
		super(itemView);
		itemView.setOnClickListener(new ItemClickListener(this));
	}

	/**
	 * 绑定数据
	 */
	public abstract void bind(T data, int position);

	/*
	 * Item的点击事件回调方法
	 */
	protected void onItemClick(View v, int position) {
	}

}
