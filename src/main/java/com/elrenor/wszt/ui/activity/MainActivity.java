/*
 * Runs the app's four-page home screen, a pager of fragments with a bottom tab bar whose highlight
 * follows the current page. initView reloads the user profile when a login exists, asks for
 * storage and location permissions, and subscribes to logout and login-success bus events.
 * initData fills the pager and highlights the first tab, then checks the server for a newer app
 * version. Tab clicks move the pager, and onPageSelected resets the highlight through
 * restoreTabState. Pay events and a video-tab event arrive through EventBus subscribers, and a
 * second back press within the double-click window ends the process.
 */
package com.elrenor.wszt.ui.activity;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.liverloop.baselibrary.base.BaseFragmentAdapter;
import com.liverloop.updateapp.UpdateFragment;
import com.liverloop.updateapp.UpdateUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.UpdateInfo;
import com.elrenor.wszt.bean.UserInfo;
import com.elrenor.wszt.event.LoginSuccessEvent;
import com.elrenor.wszt.event.LoginoutEvent;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.event.VideoTabSelectEvent;
import com.elrenor.wszt.helper.ActivityStackManager;
import com.elrenor.wszt.helper.DoubleClickHelper;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.fragment.IndexFragment;
import com.elrenor.wszt.ui.fragment.MeFragment;
import com.elrenor.wszt.ui.fragment.NewsVideoFragment;
import com.elrenor.wszt.ui.fragment.StudyFragment;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.widget.XViewPager;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import java.io.File;

public class MainActivity extends MyActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.vp_home_pager)
    XViewPager mViewPager;

    @BindView(R.id.tab_index_image)
    ImageView mTabIndexImage;
    @BindView(R.id.tab_index_text)
    TextView mTabIndexText;
    @BindView(R.id.tab_index)
    LinearLayout mTabIndex;

    @BindView(R.id.tab_learn_image)
    ImageView mTabLearnImage;
    @BindView(R.id.tab_learn_text)
    TextView mTabLearnText;
    @BindView(R.id.tab_learn)
    LinearLayout mTabLearn;

    @BindView(R.id.tab_video_image)
    ImageView mTabVideoImage;
    @BindView(R.id.tab_video_text)
    TextView mTabVideoText;
    @BindView(R.id.tab_video)
    LinearLayout mTabVideo;

    @BindView(R.id.tab_me_image)
    ImageView mTabMeImage;
    @BindView(R.id.tab_me_text)
    TextView mTabMeText;
    @BindView(R.id.tab_me)
    LinearLayout mTabMe;

    RxPermissions rxPermissions;



    private BaseFragmentAdapter<MyLazyFragment> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        //如果已经登录就获取用户信息
        if (LoginUserBean.getInstance().isLogin()) {
            // getuserInfo reads the user id through LoginUserBean's stored login info, so it is
            // only called once a login exists.
            getuserInfo();
        }
        // This listener makes onPageSelected update the tab highlight after both swipes and tab
        // clicks.
        mViewPager.addOnPageChangeListener(this);

        rxPermissions = new RxPermissions(this);

        // RxPermissions emits one combined Boolean for the request, true only when all three
        // permissions are granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        });


        //监听登出
        addRxBusSubscribe(LoginoutEvent.class, new Action1<LoginoutEvent>() {
            @Override
            public void call(LoginoutEvent loginModel) {
                // A logout closes the home screen.
                MainActivity.this.finish();
            }
        });

        addRxBusSubscribe(LoginSuccessEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                // After a login, the profile is fetched again so the cached user info belongs to
                // the new account.
                getuserInfo();
            }
        });

    }

    private void getuserInfo() {

        // Requires a login, because it dereferences the stored login data to get the user id. A
        // 200 reply replaces the user info in the LoginUserBean singleton and persists it with
        // save(). Any other code shows the server's msg as a toast, and transport errors are left
        // to HttpObserver.
        RetrofitHelper.apiService().getUserInfo(LoginUserBean.getInstance().getLoginInfo().getData().getId())
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo info) {
                        super.onNext(info);
                        if (info.code == 200) {
                            LoginUserBean.getInstance().setUserInfo(info);
                            LoginUserBean.getInstance().save();
                        } else {
                            toast(info.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Each tab container maps to a page index in the order the fragments are added in initData.
     * Passing false jumps to the page without a scroll animation. The highlight is not changed
     * here but in onPageSelected.
     */
    @OnClick({R.id.tab_index, R.id.tab_learn, R.id.tab_video, R.id.tab_me})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.tab_index:
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_learn:
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.tab_video:
                mViewPager.setCurrentItem(2, false);
                break;

            case R.id.tab_me:
                mViewPager.setCurrentItem(3, false);
                break;
        }

    }

    @Override
    protected void initData() {
        mPagerAdapter = new BaseFragmentAdapter<>(this);

        // The order of these four calls fixes the page indices used in onTabClick, onPageSelected
        // and onMainThred, where index 2 is the video page.
        mPagerAdapter.addFragment(IndexFragment.newInstance());
        mPagerAdapter.addFragment(StudyFragment.newInstance());

        mPagerAdapter.addFragment(NewsVideoFragment.newInstance());

        mPagerAdapter.addFragment(MeFragment.newInstance());



        mViewPager.setAdapter(mPagerAdapter);

        // The limit equals the page count (4), so every page stays alive and switching tabs does
        // not recreate a fragment.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mViewPager.setCurrentItem(0, false);

        // The first tab is highlighted by hand, since selecting the page that is already current
        // does not fire onPageSelected.
        mTabIndex.setSelected(true);
        mTabIndexImage.setSelected(true);
        mTabIndexText.setSelected(true);

        checkUpdate();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int position) {
        //设置选中颜色
        restoreTabState();
        switch (position) {
            case 0:
                mTabIndex.setSelected(true);
                mTabIndexImage.setSelected(true);
                mTabIndexText.setSelected(true);
                break;
            case 1:
                mTabLearn.setSelected(true);
                mTabLearnImage.setSelected(true);
                mTabLearnText.setSelected(true);
                break;
            case 2:
                mTabVideo.setSelected(true);
                mTabVideoImage.setSelected(true);
                mTabVideoText.setSelected(true);
                break;
            case 3:
                mTabMe.setSelected(true);
                mTabMeImage.setSelected(true);
                mTabMeText.setSelected(true);
                break;
        }

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the exit hint. A press that DoubleClickHelper counts as a
        // double click sends the task to the back, and 300 ms later it finishes every activity
        // tracked by ActivityStackManager and stops the process.
        if (DoubleClickHelper.isOnDoubleClick()) {
            //移动到上一个任务栈
            moveTaskToBack(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 销毁掉所有的界面
                    ActivityStackManager.getInstance().finishAllActivities();
                    // 销毁进程
                    System.exit(0);
                }
            }, 300);

        } else {
            toast(getResources().getString(R.string.home_exit_hint));
        }

    }

    @Override
    protected void onDestroy() {
        // Detaches the listener and adapter before the base teardown, so the pager no longer calls
        // back into this activity or holds its fragments.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setAdapter(null);
        super.onDestroy();
    }



    private void checkUpdate() {
        // Sends the installed version code. A reply code of 200 is taken to mean an update exists.
        // The update dialog then opens only after AndPermission reports the storage group granted,
        // and a denial does nothing.
        RetrofitHelper.apiService().checkVersion(AppUtils.getAppVersionCode())
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<UpdateInfo>() {
                    @Override
                    public void onNext(UpdateInfo info) {
                        super.onNext(info);
                        if (info.code == 200) {
                            AndPermission.with(MainActivity.this)
                                    .runtime()
                                    .permission(Permission.Group.STORAGE)
                                    .onGranted(list -> {
                                        // The static download path in UpdateUtils is set before
                                        // showFragment. It is relative, "apk/downApk" joined with
                                        // the platform separator.
                                        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
                                        // The file name is "elrenor-teacher-" plus the server
                                        // version, e.g. version 2.1 gives "elrenor-teacher-2.1".
                                        UpdateFragment.showFragment(MainActivity.this, true, info.data.url, "elrenor-teacher-" + info.data.version, info.data.msg, "com.elrenor.wszt");
                                    })
                                    .onDenied(list -> {

                                    })
                                    .start();
                        }

                    }
                });
    }

    private void restoreTabState() {
        // Clearing every flag first leaves at most one tab selected after each caller sets its own
        // three views.
        mTabIndex.setSelected(false);
        mTabIndexImage.setSelected(false);
        mTabIndexText.setSelected(false);
        mTabLearn.setSelected(false);
        mTabLearnImage.setSelected(false);
        mTabLearnText.setSelected(false);
        mTabVideo.setSelected(false);
        mTabVideoImage.setSelected(false);
        mTabVideoText.setSelected(false);
        mTabMe.setSelected(false);
        mTabMeImage.setSelected(false);
        mTabMeText.setSelected(false);

    }

    @Subscribe
    public void onMainThred(VideoTabSelectEvent event) {
        restoreTabState();
        mTabVideo.setSelected(true);
        mTabVideoImage.setSelected(true);
        mTabVideoText.setSelected(true);
        mViewPager.setCurrentItem(2, false);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(PayEvent event) {
        if (event != null) {
            // The login check here reads the SPUtils flag rather than LoginUserBean.
            if (SPUtils.getIsLogin())  //重新更新数据
                getuserInfo();
        }
    }

}
