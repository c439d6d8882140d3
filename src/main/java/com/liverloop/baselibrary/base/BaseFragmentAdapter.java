/*
 * Pager adapter over fragments that are added one at a time, with pages in insertion order.
 */
package com.liverloop.baselibrary.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, shown in the order they were added.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void addFragment(F fragment) {
        // notifyDataSetChanged makes an attached ViewPager pick up the new page count, and the
        // first fragment added becomes page 0.
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public F getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
