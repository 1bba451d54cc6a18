/*
 * Compound view that inflates a layout into itself and sets its text and image from resource ids.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarelix.mmbeauty.R;

public class SendAddItem extends LinearLayout {

	private TextView mTV;
	private ImageView mIv;

	public SendAddItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SendAddItem(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Inflating with this as root attaches the children here so the lookups below find them; both
	 * constructors run it before any setter.
	 */
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.send_add_layout_item, this);
		mTV = (TextView) findViewById(R.id.send_add_layout_item_tv);
		mIv = (ImageView) findViewById(R.id.send_add_layout_item_iv);
	}

	/**
	 * Zero is ignored; any other id goes to the background, not the image source.
	 */
	public void setImage(int img) {
		if (img != 0)
			mIv.setBackgroundResource(img);
	}

	public void setText(int text) {
		if (text != 0)
			mTV.setText(text);
	}
}
