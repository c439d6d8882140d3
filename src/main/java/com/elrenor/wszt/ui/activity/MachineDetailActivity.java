/*
 * Shows one machine's details, identified by an id extra. It has two tabbed pages built from
 * fragments that receive the same id. toActivity chooses this screen only for a logged-in user and
 * opens LoginActivity otherwise. Setup runs from initView: initTab reads the id into a field and
 * builds the tabs and ViewPager, then starts two requests. One request fills the image, name and
 * introduction, and the other fills the course count. Both requests read the id field, so it must
 * be set before they run.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.BaseTabViewPagerAdapter;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.CourseListInfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.MachineDetailInfo;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.fragment.MachineTeacgerFragment;
import com.elrenor.wszt.ui.fragment.MachineVideoFragment;
import com.elrenor.wszt.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MachineDetailActivity extends MyActivity {


    /**
     * Filled by initTab from the intent extra and read by both request methods.
     */
    String id;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.iv_machine)
    ImageView ivMachine;
    @BindView(R.id.tv_machine_name)
    TextView tvMachineName;
    @BindView(R.id.tv_machine_desc)
    TextView tvMachineDesc;
    @BindView(R.id.tv_evalation)
    TextView tvEvalation;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.tv_student_num)
    TextView tvStudentNum;
    @BindView(R.id.tabs)
    TabLayout mTabFans;
    @BindView(R.id.viewpager)
    ViewPager mVpContent;

    public static void toActivity(Context activity, String id) {
        // The same id extra is attached whichever activity is chosen.
        Intent intent = new Intent(activity, LoginUserBean.getInstance().isLogin() ? MachineDetailActivity.class : LoginActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_machine_detail;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        initTab();
    }

    @Override
    protected void initData() {

    }

    private void initTab() {
        // getExtras() is dereferenced directly. The activity must therefore be started with
        // extras, as toActivity does, or this throws.
        id = getIntent().getExtras().getString("id");
        List<Fragment> mFragments = new ArrayList<>();
        List<String> mTitles = new ArrayList<>();

        // The title list sets both the tab texts and the offscreen page limit below.
        mTitles.add("可报名课程");
        mTitles.add("师资力量");


        mTabFans.addTab(mTabFans.newTab().setText(mTitles.get(0)));
        mTabFans.addTab(mTabFans.newTab().setText(mTitles.get(1)));


        // Fragment order must match title order, so page 0 pairs with the first title.
        mFragments.add(MachineVideoFragment.newInstance(id));

        mFragments.add(MachineTeacgerFragment.newInstance(id));


        FragmentManager fm = getSupportFragmentManager();
        BaseTabViewPagerAdapter adapter = new BaseTabViewPagerAdapter(fm, mFragments, mTitles);
        // A limit equal to the page count, two here, keeps both pages alive once created.
        // Switching tabs therefore does not rebuild them.
        mVpContent.setOffscreenPageLimit(mTitles.size());
        mVpContent.setAdapter(adapter);
        //让ViewPager和TabLayout发生关联。
        mTabFans.setupWithViewPager(mVpContent);

        // Selects the first page explicitly after linking the TabLayout and ViewPager.
        mTabFans.getTabAt(0).select();
        //设置监听事件
        mTabFans.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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


        // Both requests start back to back and complete independently, in either order.
        getMachineDetail();
        getCourseList();
    }


    private void getMachineDetail() {
        Log.e("id", id + "aa");
        // The token comes from the saved LoginInfo, whereas getCourseList uses getAccess_token().
        RetrofitHelper.apiService().getMachineDetailInfo(LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(), id)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<MachineDetailInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError();
                    }

                    @Override
                    public void onNext(MachineDetailInfo info) {
                        super.onNext(info);
                        if (info.getCode() == 200) {

                            // No image is loaded when the URL is null or empty, and the image view
                            // keeps whatever it showed before.
                            if (info.getData().getImage() != null && !TextUtils.isEmpty(info.getData().getImage())) {
                                Log.e("image", info.getData().getImage());
                                Picasso.with(getActivity()).load(info.getData().getImage()).into(ivMachine);
                            }
                            tvMachineName.setText(info.getData().getName());
                            tvMachineDesc.setText(info.getData().getIntroduction());
                        } else {
                            toast(info.getMsg());
                        }
                    }
                });
    }


    private void getCourseList() {

        // Passes "all", 1 and 1000 as the list arguments. The displayed count is the size of
        // whatever list the server returns.
        RetrofitHelper.apiService().getMachineCourseList(LoginUserBean.getInstance().getAccess_token(), "all", id, 1, 1000).compose(RxJavaHelper.scheduler()).subscribe(new HttpObserver<CourseListInfo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(CourseListInfo courseListInfo) {

                super.onNext(courseListInfo);
                // Non-200 responses and errors leave the count text unchanged and show no message.
                if (courseListInfo.getCode() == 200) {
                    // The list size is prefixed to the suffix text, so three returned courses
                    // display as "3" followed by that suffix.
                    tvCourseNum.setText(courseListInfo.getData().size() + "门课");
                }
            }


            @Override
            public void onDataEmpty() {
                super.onDataEmpty();
            }

            @Override
            public void onDataError() {
                super.onDataError();
            }
        });
    }

}
