/*
 * Supplies fragments and tab titles to a ViewPager from two lists indexed by position, and
 * remembers the page most recently made primary so callers can reach the visible fragment.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.elrenor.wszt.base.MyLazyFragment;

import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {

    private List<MyLazyFragment> fragments;
    /**
     * Indexed in parallel with fragments; getCount uses only fragments, so a shorter tabNames list
     * makes getPageTitle throw for the later positions.
     */
    private List<String> tabNames;
    private Fragment mCurrentPrimaryItem;

    public PagerAdapter(FragmentManager fm, List<String> tabNames, List<MyLazyFragment> fragments) {
        super(fm);
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself. FragmentStatePagerAdapter calls this only when it
        // needs a fragment for a position that has none.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated on every setPrimaryItem call, so getCurrentPrimaryItem returns the page
        // currently shown; it is null until the first call.
        mCurrentPrimaryItem = (Fragment) object;
    }

    public Fragment getCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    @Override
    public float getPageWidth(int position) {
        // Delegates to the base method, so each page takes the full width of the pager.
        return super.getPageWidth(position);
    }
}
