/*
 * Shows image URLs from the intent in a ViewPager through PhotoPagerAdapter, opening at the
 * requested position.
 */
package com.elrenor.wszt.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.ui.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

/**
 * 图片查看页面：extra "urls" 为图片地址列表，"index" 为首先显示的位置；点击图片关闭页面
 */
public class PhotoActivity extends MyActivity {

    @BindView(R.id.vp_photo_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        // A missing list becomes an empty one, so the adapter gets no pages instead of a null
        // list.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("index", 0);
        mViewPager.setAdapter(new PhotoPagerAdapter(this, urls));
        // Indices out of range are ignored, and 0 is already the pager's start. For example, with
        // 3 urls, an index of 3 or -1 leaves the first image shown.
        if (index > 0 && index < urls.size()) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    protected void initData() {

    }
}
