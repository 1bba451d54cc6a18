/*
 * Pages through ImageBrowserActivity's image list, building one zoomable PhotoView per page on
 * demand and loading its image from the entry's URL. The page count is read from activity.images
 * on each call, so that list should only change together with a notifyDataSetChanged on this
 * adapter.
 */
package com.dorralor.kittygirl.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorralor.kittygirl.helper.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class ImagePagerAdapter extends PagerAdapter {
    final ImageBrowserActivity activity;

    ImagePagerAdapter(ImageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so an identity check is
        // enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // The attacher adds pinch-zoom and panning to the view; CENTER first shows the image
        // centred without scaling.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoView);
        photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.loadImage(photoView, activity.images.get(position).getUrl());
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem; any exception is printed and swallowed, so a
        // failed removal does not stop paging.
        try {
            container.removeView((View) object);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
