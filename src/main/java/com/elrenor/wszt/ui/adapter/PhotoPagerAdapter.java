/*
 * Shows a list of image URLs as swipeable full-size pages, one PhotoView per URL. Each page is
 * created on demand in instantiateItem and is itself the key the pager tracks, so isViewFromObject
 * compares by identity and destroyItem casts that key back to a View to remove it. A tap on any
 * page finishes the host activity.
 */
package com.elrenor.wszt.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.liverloop.baselibrary.image.ImageLoader;

import java.util.List;

public final class PhotoPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private Activity mActivity;
    /**
     * Stored as passed, not copied; getCount and instantiateItem read it live, so positions always
     * index this same list.
     */
    private List<String> mData;

    public PhotoPagerAdapter(Activity activity, List<String> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mActivity);
        photoView.setOnClickListener(this);
        ImageLoader.loadImage(photoView, mData.get(position));
        container.addView(photoView);
        // Returning the view itself makes it the page key that isViewFromObject and destroyItem
        // expect.
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void onClick(View view) {
        // Every page registers this adapter as its listener, so a tap on any photo closes the
        // whole screen.
        mActivity.finish();
    }
}
