/*
 * Grid adapter over the shared static selection list Constants.mSelectedImage. It shows each
 * chosen image with a delete button, plus one add slot until maxCount images are chosen. Both
 * constructors clear that list, so creating an adapter drops any earlier selection. getView reuses
 * recycled cells through an ImageViewHolder in the view tag, and bindItem sets what each cell
 * shows. Delete taps go through DeleteImageClickListener, which edits the list and refreshes this
 * adapter.
 */
package com.dorralor.kittygirl.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.brarelix.mmbeauty.R;

import com.dorralor.kittygirl.data.Constants;
import com.dorralor.kittygirl.helper.ImageLoader;
import fast.library.util.AppUtil;

public class SelectedImageAdapter extends BaseAdapter{

	/**
	 * Defaults to nine; the second constructor replaces it.
	 */
	private int maxCount = 9;

	public SelectedImageAdapter(){
		Constants.mSelectedImage.clear();
	}

	public SelectedImageAdapter(int count) {
		Constants.mSelectedImage.clear();
		maxCount = count;
	}

	@Override
	public int getCount() {
		// With maxCount 9: 4 images give 5 cells, the last being the add slot; 9 images give
		// exactly 9 cells and no add slot.
		return Constants.mSelectedImage.size() == maxCount ? maxCount : Constants.mSelectedImage.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private void bindItem(int position, ImageViewHolder holder) {
		if (position == Constants.mSelectedImage.size()) {
			holder.addButton.setImageResource(R.drawable.picture_add1);
			holder.addButton.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the photo view's space in the layout.
			holder.photoView.setVisibility(View.INVISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
			if (position == maxCount) {
				holder.photoView.setVisibility(View.GONE);
				holder.addButton.setVisibility(View.GONE);
			}

		} else {

			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.addButton.setVisibility(View.GONE);
			holder.photoView.setVisibility(View.VISIBLE);
			String content = Constants.mSelectedImage.get(position);

			ImageLoader.loadImageWithoutAnimation(holder.photoView, content);
		}

		// A new listener is made on every bind so it holds the cell's current position. This
		// includes the add slot, whose delete button is hidden.
		holder.deleteButton.setOnClickListener(new DeleteImageClickListener(this, position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;

		if(null == convertView){
			convertView = AppUtil.inflateLayout(R.layout.send_grend_item);
			holder = new ImageViewHolder();
			holder.addButton = (ImageView) convertView.findViewById(R.id.send_trend_item_add);
			holder.photoView = (ImageView) convertView.findViewById(R.id.send_trend_item_image);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.send_trend_item_delete_icon);

			convertView.setTag(holder);
		}else{
			holder = (ImageViewHolder) convertView.getTag();
		}

		bindItem(position, holder);

		return convertView;
	}

}
