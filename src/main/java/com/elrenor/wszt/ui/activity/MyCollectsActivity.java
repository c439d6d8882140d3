package com.elrenor.wszt.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.ui.adapter.PagerAdapter;
import com.elrenor.wszt.ui.fragment.CollectVideosFragment;
import com.elrenor.wszt.ui.fragment.CollectWordsVideosFragment;
import com.elrenor.wszt.ui.fragment.CollectZTVideosFragment;
import com.elrenor.wszt.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's collected items in three tabs, each tab a fragment page in a ViewPager that is
 * linked to a custom TabLayout. The fragment list and the title list are paired by index.
 */
public class MyCollectsActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collects;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

        // Sets the status bar color and switches to light status bar text.
        getStatusBarConfig().statusBarColor(R.color.color_button_right)  //沉浸式状态栏
                .statusBarDarkFont(false).init();

        List<MyLazyFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(CollectVideosFragment.newInstance());
        fragments.add(CollectZTVideosFragment.newInstance());
        fragments.add(CollectWordsVideosFragment.newInstance());

        // Titles must stay in the same order as the fragments above, because the adapter pairs
        // them by index.
        titles.add("精彩推荐");
        titles.add("专题视频");
        titles.add("泡单词");


        PagerAdapter adapter = new PagerAdapter(getActivity().getSupportFragmentManager(), titles, fragments);


        mViewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps all collection pages alive while switching
        // tabs.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mTabLayout.setNeedSwitchAnimation(true);

        mTabLayout.setIndicatorWidthWrapContent(true);
        // This runs after the adapter is set, so the tab layout can build one tab per pager page.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }
}
