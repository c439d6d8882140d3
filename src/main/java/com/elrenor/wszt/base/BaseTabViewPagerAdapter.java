/*
 * Serves a fixed list of fragments and their titles to a ViewPager by position; titles are
 * optional and matched to fragments by index.
 */
package com.elrenor.wszt.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页面适配器（配合 TabLayout.setupWithViewPager）
 */
public class BaseTabViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public BaseTabViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list or an index past its end gives a null title instead of an
        // exception, so the title list may be shorter than the fragment list.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
