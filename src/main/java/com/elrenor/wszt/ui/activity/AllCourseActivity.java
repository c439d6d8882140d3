/*
 * Shows every course in tabs, one per category. initView reads the starting tab index from the
 * intent, and initData fetches the categories with the logged-in user's API token. On a 200 reply
 * the list is reversed, and each category gets a title and an AllVideoFragment in a ViewPager tied
 * to the TabLayout. The requested tab is selected only after the adapter and tabs are set up.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.CategoryInfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.PagerAdapter;
import com.elrenor.wszt.ui.fragment.AllVideoFragment;
import com.elrenor.wszt.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全部课程，按分类分页显示
 */

public class AllCourseActivity extends MyActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Starting tab index taken from the extra written by toActivity; 0 when the extra is absent.
     */
    private int posistion;

    /**
     * The extra key must stay spelled the same as in initView, or the screen always opens on the
     * first tab.
     */
    public static void toActivity(Context context, int type) {
        context.startActivity(new Intent(context, AllCourseActivity.class).putExtra("posistion", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_course;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        posistion = getIntent().getIntExtra("posistion", 0);
    }

    @Override
    protected void initData() {
        getCategory();
    }

    // 分类-课程
    private void getCategory() {
        showLoading();
        // Needs a stored login, since the token is read through getLoginInfo().getData().
        RetrofitHelper.apiService().getCategory(LoginUserBean.getInstance().getLoginInfo().getData().getApi_token())
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<CategoryInfo>() {
                    @Override
                    public void onNext(CategoryInfo categoryInfo) {
                        super.onNext(categoryInfo);
                        showComplete();
                        // Any other code dismisses the loading indicator and leaves the pager
                        // empty.
                        if (categoryInfo.getCode() == 200) {
                            //颠倒list
                            Collections.reverse(categoryInfo.getData());
                            // The reversal is done in place, so server order A, B, C becomes tabs
                            // C, B, A, and posistion counts in that reversed order.
                            initViewPager(categoryInfo.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    private void initViewPager(List<CategoryInfo.DataBean> cateList) {
        List<MyLazyFragment> fragmentList = new ArrayList<>();
        List<String> categoryList = new ArrayList<>();
        // Titles and fragments are added in step, so index i in both lists belongs to the same
        // category.
        for (int i = 0; i < cateList.size(); i++) {
            categoryList.add(cateList.get(i).getName());
            fragmentList.add(AllVideoFragment.newInstance(cateList.get(i).getId()));
        }

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), categoryList, fragmentList);
        // The offscreen limit equals the page count, so with five categories all five fragments
        // stay alive instead of being rebuilt on swipes.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager clamps an out-of-range index into the valid range, so a posistion of 9 with
        // five tabs lands on the last tab.
        viewPager.setCurrentItem(posistion);
    }

}
