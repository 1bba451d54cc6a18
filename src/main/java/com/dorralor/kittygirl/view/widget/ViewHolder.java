/*
 * Adapter row helper: inflates a row layout once, stores itself as the row's tag, and on reuse
 * takes itself back from the tag and updates its position. Child views are found once per id and
 * cached, and the setters return the holder so calls can be chained.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorralor.kittygirl.helper.ImageLoader;

public class ViewHolder {
	private final SparseArray<View> mViews;
	private int mPosition;
	private View mConvertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.mPosition = position;
		this.mViews = new SparseArray<View>();
		// attachToRoot is false so the parent's layout params apply while the adapter attaches the
		// row; the tag set next is what get() reads on reuse.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// setTag
		mConvertView.setTag(this);
	}

	/**
	 * 
	 * 拿到一个ViewHolder对象
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		// On reuse the layoutId is ignored and the tag is assumed to be a ViewHolder created here.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}

	/**
	 * 
	 * 通过viewId获取控件
	 */
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		// A null lookup is stored too, but since null counts as a miss it is searched again on the
		// next call.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// Unchecked cast: asking for the wrong view type fails at the caller's assignment with a
		// ClassCastException.
		return (T) view;
	}

	public View getConvertView() {
		return mConvertView;
	}

	public int getPosition() {
		return mPosition;
	}

	public void setPosition(int mPosition) {
		this.mPosition = mPosition;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}

	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		view.setImageResource(resId);
		return this;
	}

	public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
		ImageView view = getView(viewId);
		view.setImageBitmap(bm);
		return this;
	}

	/**
	 * 
	 * 为ImageView设置图片
	 */
	public ViewHolder setImageByUrl(int viewId, String url) {
		// Loading is left to ImageLoader; this only resolves the ImageView and returns the holder
		// for chaining.
		ImageLoader.loadImage((ImageView) getView(viewId), url);
		return this;
	}

}
