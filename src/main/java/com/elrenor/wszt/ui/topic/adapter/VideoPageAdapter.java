/*
 * Feeds a ViewPager with pages from a list of lazily loading fragments, where position n shows the
 * list's n-th fragment. A null list counts as zero pages. The list can be given at construction or
 * swapped later with setFragments, and the adapter keeps the caller's list rather than copying it.
 */
package com.elrenor.wszt.ui.topic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrenor.wszt.base.MyLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoPageAdapter extends FragmentPagerAdapter {

    private List<MyLazyFragment> fragments;

    public VideoPageAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
    }

    public VideoPageAdapter(FragmentManager fm, List<MyLazyFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public List<MyLazyFragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<MyLazyFragment> fragments) {
        this.fragments = fragments;
    }
}
