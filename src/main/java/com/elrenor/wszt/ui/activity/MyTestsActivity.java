/*
 * Screen with two test pages that the user swipes between under a custom tab strip. initView first
 * colours the status bar. It then builds matching lists of fragments and titles and hands them to
 * the pager adapter, with titles passed before fragments. Finally it links the tab layout to the
 * pager so the tabs follow the pages.
 */
package com.elrenor.wszt.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.ui.adapter.PagerAdapter;
import com.elrenor.wszt.ui.fragment.MyTestReadFragment;
import com.elrenor.wszt.ui.fragment.MyTestShuFragment;
import com.elrenor.wszt.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyTestsActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private PagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_test;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarColor(R.color.color_button_right)
                .statusBarDarkFont(false)
                .init();

        List<MyLazyFragment> fragments = new ArrayList<>();
        // Titles pair with fragments by index, so the order of the add calls below must match.
        List<String> titles = new ArrayList<>();
        fragments.add(MyTestShuFragment.newInstance());
        fragments.add(MyTestReadFragment.newInstance());
        titles.add("舒尔特表");
        titles.add("快速阅读");

        mPagerAdapter = new PagerAdapter(getActivity().getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // The limit equals the page count, 2 here, so every page stays alive off screen.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());

        mTabLayout.setNeedSwitchAnimation(true);
        mTabLayout.setIndicatorWidthWrapContent(true);
        // Linked after the adapter is set and after both tab flags are applied.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }
}
