/*
 * Two-tab screen that pages between two fan-list fragments and opens at a chosen tab. toActivity
 * puts the tab index into the launch intent under the "posistion" key. initView reads that index
 * back before calling initTab. initTab builds one fragment and one title per tab, gives them to a
 * pager adapter and links the tab strip to the pager. Only then does it select the starting tab.
 * The layout it inflates is activity_my_fans.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.BaseTabViewPagerAdapter;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.ui.fragment.ExclusiveFansFragment;
import com.elrenor.wszt.ui.fragment.NormalFansFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <td>我的团队</>
 */

public class MyTeamActivity extends MyActivity{

    @BindView(R.id.tab_fans)
    TabLayout mTabFans;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    /**
     * Index of the tab selected at start, where 0 is the first tab and 1 the second. It must be
     * read from the intent in initView before initTab uses it.
     */
    private int posistion;

    /**
     * Starts this screen; the extra key written here must match the one read in initView.
     */
    public static void toActivity(Context context, int posistion) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        intent.putExtra("posistion", posistion);
        context.startActivity(intent);
    }
    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // Falls back to 0, the first tab, when the intent carries no such extra.
        posistion = getIntent().getIntExtra("posistion",0);
        initTab();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    private void initTab() {

        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        final List<String> tabTitleList = new ArrayList<>();
        tabTitleList.add("直接推荐");
        tabTitleList.add("我的客户");
        mTabFans.addTab(mTabFans.newTab().setText(tabTitleList.get(0)));
        mTabFans.addTab(mTabFans.newTab().setText(tabTitleList.get(1)));

        fragments.add(ExclusiveFansFragment.newInstance());
        fragments.add(NormalFansFragment.newInstance());

        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseTabViewPagerAdapter mAdapter =
                new BaseTabViewPagerAdapter(fragmentManager, fragments, tabTitleList);
        // The limit equals the page count of 2, so neither page is torn down when the user
        // switches tabs.
        mVpContent.setOffscreenPageLimit(tabTitleList.size());
        mVpContent.setAdapter(mAdapter);
        // setupWithViewPager clears the tabs added above and rebuilds them from the adapter, so
        // the tab selection must come after this call.
        mTabFans.setupWithViewPager(mVpContent);
        // posistion must be 0 or 1 here, because only two tabs exist and getTabAt returns null for
        // any other index.
        mTabFans.getTabAt(posistion).select();
        // Every callback is empty, so tab changes are carried out only by the pager link set up
        // above.
        mTabFans
                .setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
    }
}
