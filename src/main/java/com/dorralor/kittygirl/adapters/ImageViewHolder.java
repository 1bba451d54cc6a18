/*
 * View references for one SelectedImageAdapter cell, stored in the convert view's tag.
 */
package com.dorralor.kittygirl.adapters;

import android.widget.ImageView;

public class ImageViewHolder{

	ImageView photoView;
	ImageView addButton;
	ImageView deleteButton;

}
