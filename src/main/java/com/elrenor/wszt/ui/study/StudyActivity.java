/*
 * Runs one study lesson as a sequence of fragment steps that replace each other inside
 * R.id.fragment_content. initView reads the lesson number and type from the intent and picks the
 * first step. After that, fragments post EventBusMessage.updateStudyMessage with a step tag, and
 * onMessage maps that tag to a showView method. Each showView method calls switchFragment, which
 * updates mCurFragment, and most then hand the lesson number to the new fragment through
 * onLearnClassStatusInterface. Leaving by back or through the close dialog posts a PayEvent before
 * the activity finishes.
 */
package com.elrenor.wszt.ui.study;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.BarHide;
import com.liverloop.baselibrary.dialog.MessageDialog;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.event.PayEvent;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.util.SoundPoolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习页面
 */
public class StudyActivity extends MyActivity {

    /**
     * These tags name each step both as FragmentManager tags and as switch labels in onMessage and
     * getFragment, so every value must stay distinct.
     */
    public final static String FRAGMENT_LEARN = "frag_learn";
    public final static String FRAGMENT_LEARN_1 = "frag_learn_1";
    public final static String FRAGMENT_LEARN_2 = "frag_learn_2";
    public final static String FRAGMENT_LEARN_3 = "frag_learn_3";
    public final static String FRAGMENT_LEARN_4 = "frag_learn_4";
    public final static String FRAGMENT_LEARN_5 = "frag_learn_5";
    public final static String FRAGMENT_LEARN_6 = "frag_learn_6";
    public final static String FRAGMENT_LEARN_7 = "frag_learn_7";
    public final static String FRAGMENT_LEARN_8 = "frag_learn_8";
    public final static String FRAGMENT_LEARN_9 = "frag_learn__9";
    public final static String FRAGMENT_LEARN_10 = "frag_learn_10";
    public final static String FRAGMENT_LEARN_11 = "frag_learn_11";
    public final static String FRAGMENT_LEARN_12 = "frag_learn_12";

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    // 当前的课时
    private String mClassNumbers = "1";
    // 当前的课时类型，学习/评估
    private String mClassType = "learn";

    // 当前显示的fragment
    private MyLazyFragment mCurFragment;

    // 通知fragment 课时
    private onLearnClassStatusInterface mLearnClassStatusInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    /**
     * The sound pool set up here is released in onDestroy, so both calls belong to the same
     * activity lifetime.
     */
    @Override
    protected void initView() {
        // 隐藏状态栏
        getStatusBarConfig()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // 亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 课时中的提示音
        SoundPoolUtil.getInstance().init(getApplicationContext());

        // Each extra is read only when present, so a missing one keeps the field's default, lesson
        // "1" or type "learn".
        if (getIntent()!=null&&getIntent().getStringExtra("class_tag") != null){
            mClassNumbers = getIntent().getStringExtra("class_tag");
        }

        if (getIntent()!=null&&getIntent().getStringExtra("class_type") != null){
            mClassType = getIntent().getStringExtra("class_type");
        }

        // Any type other than "learn" goes straight to assessment, and the stored time is ignored.
        // A learn lesson with a nonzero stored time resumes at the break step. Otherwise lesson
        // "1" starts at preparation, and any other lesson starts at the moving-focus step.
        // Example: class_tag "3" with no class_type and a stored time of 0 leads to showView5Move.
        if(mClassType.equals("learn")){
            // 判断当前是否是分档，如果在8框架就是分档过
            if (SPUtils.getOnlineLearnTime(mClassNumbers) != 0){
                // 重新进入框架
                showView8Recess();
            }else {
                // 新的课程
                if (mClassNumbers.equals("1")){
                    // 第一节
                    showView1Prepare();
                }else {
                    // 其他课时
                    showView5Move();
                }
            }
        }else {
            // 评估
            showView12Assess();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed finishes the activity. The close dialog's confirm also
        // comes through here, so both exit routes post it.
        EventBus.getDefault().post(new PayEvent());
        super.onBackPressed();
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        // 退出点击
        showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the init call in initView. mCurFragment is cleared so the activity keeps no
        // reference to the last step fragment.
        SoundPoolUtil.getInstance().release();
        mCurFragment = null;
    }

    /**
     * 根据eventbus切换view
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusMessage.updateStudyMessage msg) {

        // An unknown id falls through the switch and leaves the current step shown.
        // FRAGMENT_LEARN_1 has no case, so preparation is reached only from initView.
        switch (msg.getId()){
            // 跳转到入场
            case FRAGMENT_LEARN_2:
                showView2Admission();
                break;
            // 跳转到点跳
            case FRAGMENT_LEARN_3:
                showView3Jump();
                break;
            // 跳转到点点
            case FRAGMENT_LEARN_4:
                showView4Point();
                break;
            // 跳转到移动专注
            case FRAGMENT_LEARN_5:
                showView5Move();
                break;
            // 跳转到扩展
            case FRAGMENT_LEARN_6:
                showView6Extend();
                break;
            // 跳转到数二
            case FRAGMENT_LEARN_7:
                showView7ShuEr();
                break;
            // 跳转到课间
            case FRAGMENT_LEARN_8:
                showView8Recess();
                break;
            // 跳转到实际阅读
            case FRAGMENT_LEARN_9:
                showView9Pratical();
                break;
            // 跳转到专注测试
            case FRAGMENT_LEARN_10:
                showView10Test();
                break;
            // 跳转到退出
            case FRAGMENT_LEARN_11:
                showView11GetOut();
                break;
            case FRAGMENT_LEARN_12:
                showView12Assess();
                break;
        }
    }

    private void showDialog(){
        // Confirming calls onBackPressed rather than finish, so the PayEvent is still posted;
        // cancel does nothing.
        new MessageDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("退出学习后,再次进入将重新开始本课时的学习")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        onBackPressed();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                }).show();
    }

    /**
     *  加载常规准备
     */
    private void showView1Prepare(){
        // switchFragment has just replaced mCurFragment, so the instanceof check tests the
        // fragment now shown, and the cast is made only when it matches. The same pattern repeats
        // in each showView method that passes the lesson number.
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_1, R.id.fragment_content);

        if (mCurFragment instanceof Study1PrepareFragment){
            // The number is passed after the transaction is committed. commitAllowingStateLoss
            // schedules the transaction instead of running it at once, so a newly added fragment
            // receives the number before its view is built.
            mLearnClassStatusInterface = (onLearnClassStatusInterface) (MyLazyFragment)mCurFragment;
            mLearnClassStatusInterface.setLearnClass(mClassNumbers);
        }
    }

    /**
     *  加载入场等待
     */
    private void showView2Admission(){
        // Steps 2, 3 and 4 are not given the class number.
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_2, R.id.fragment_content);
    }

    /**
     *  加载点跳
     */
    private void showView3Jump(){
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_3, R.id.fragment_content);
    }

    /**
     *  加载点点
     */
    private void showView4Point(){
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_4, R.id.fragment_content);
    }

    /**
     *  加载移动专注
     */
    private void showView5Move(){
        // First step for every learn lesson other than "1" that has no stored time, as well as the
        // target of FRAGMENT_LEARN_5 messages.
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_5, R.id.fragment_content);

        if (mCurFragment instanceof Study5MoveFragment){
            mLearnClassStatusInterface = (onLearnClassStatusInterface) (MyLazyFragment)mCurFragment;
            mLearnClassStatusInterface.setLearnClass(mClassNumbers);
        }
    }


    /**
     *  扩展
     */
    private void showView6Extend(){
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_6, R.id.fragment_content);

        if (mCurFragment instanceof Study6ExtendFragment){
            mLearnClassStatusInterface = (onLearnClassStatusInterface) (MyLazyFragment)mCurFragment;
            mLearnClassStatusInterface.setLearnClass(mClassNumbers);
        }
    }


    /**
     *  数二
     */
    private void showView7ShuEr(){
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_7, R.id.fragment_content);

        if (mCurFragment instanceof Study7ShuFragment){
            mLearnClassStatusInterface = (onLearnClassStatusInterface) (MyLazyFragment)mCurFragment;
            mLearnClassStatusInterface.setLearnClass(mClassNumbers);
        }
    }


    /**
     *  课间
     */
    private void showView8Recess(){
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_8, R.id.fragment_content);
        // Study8RecessFragment uses this number as the key of its stored start time, so passing it
        // here decides how long its countdown runs.
        if (mCurFragment instanceof Study8RecessFragment){
            mLearnClassStatusInterface = (onLearnClassStatusInterface) (MyLazyFragment)mCurFragment;
            mLearnClassStatusInterface.setLearnClass(mClassNumbers);
        }
    }

    /**
     *  实际阅读
     */
    private void showView9Pratical(){
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_9, R.id.fragment_content);
        if (mCurFragment instanceof Study9ReadFragment){
            mLearnClassStatusInterface = (onLearnClassStatusInterface) (MyLazyFragment)mCurFragment;
            mLearnClassStatusInterface.setLearnClass(mClassNumbers);
        }
    }

    /**
     *  测试
     */
    private void showView10Test(){
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_10, R.id.fragment_content);

        if (mCurFragment instanceof Study10TestFragment){
            mLearnClassStatusInterface = (onLearnClassStatusInterface) (MyLazyFragment)mCurFragment;
            mLearnClassStatusInterface.setLearnClass(mClassNumbers);
        }
    }


    /**
     * 退出流程
     */
    private void showView11GetOut(){
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_11, R.id.fragment_content);
        if (mCurFragment instanceof Study11EndFragment){
            mLearnClassStatusInterface = (onLearnClassStatusInterface) (MyLazyFragment)mCurFragment;
            mLearnClassStatusInterface.setLearnClass(mClassNumbers);
        }
    }

    /**
     * 评估流程
     */
    private void showView12Assess(){
        // Also the first step when initView gets a class type other than "learn".
        switchFragment(getSupportFragmentManager(),FRAGMENT_LEARN_12, R.id.fragment_content);
        if (mCurFragment instanceof Study12AssesFragment){
            mLearnClassStatusInterface = (onLearnClassStatusInterface) (MyLazyFragment)mCurFragment;
            mLearnClassStatusInterface.setLearnClass(mClassNumbers);
        }
    }

    /**
     * 切换fragment
     *
     * @param fragmentManager
     * @param tag
     * @param rootViewId
     */
    private void switchFragment(FragmentManager fragmentManager, String tag, int rootViewId) {
        // Reuses a fragment already registered under the tag, or creates one with getFragment. The
        // tag must be one of the twelve step tags that getFragment handles, because the result is
        // used below without a null check.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        MyLazyFragment fragment = (MyLazyFragment) fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getFragment(tag);
        }

        // For an already added fragment, one transaction hides the current step and shows this
        // one, so a step shown earlier comes back as the same instance instead of being recreated.
        // If mCurFragment is null but the fragment is already added, neither branch commits, and
        // only mCurFragment changes.
        if (mCurFragment != null && fragment.isAdded()) {
            fragmentTransaction
                    .hide(mCurFragment)
                    .show(fragment)
                    .commitAllowingStateLoss();
        } else if (!fragment.isAdded()) {
            // First step: there is nothing to hide, so the fragment is only added.
            if (mCurFragment == null) {
                fragmentTransaction
                        .add(rootViewId, fragment, tag)
                        .commitAllowingStateLoss();
            } else {
                // The old step is hidden, not removed, so it stays in the FragmentManager and
                // findFragmentByTag can find it again later.
                fragmentTransaction
                        .hide(mCurFragment)
                        .add(rootViewId, fragment, tag)
                        .commitAllowingStateLoss();
            }
        }

        // This is set even when no transaction ran, so the next switch hides this fragment.
        mCurFragment = fragment;
    }

    /**
     * Creates a new instance for a tag. It is called only when the FragmentManager has no fragment
     * under that tag, so each step has one instance while it stays registered. An unrecognised
     * tag, including FRAGMENT_LEARN, returns null.
     */
    private MyLazyFragment getFragment(String tag) {
        MyLazyFragment fragment = null;
        switch (tag) {
            // 常规准备
            case FRAGMENT_LEARN_1:
                fragment = new Study1PrepareFragment();
                break;

            case FRAGMENT_LEARN_2:
                fragment = new Study2AdmissionFragment();
                break;

            case FRAGMENT_LEARN_3:
                fragment = new Study3JumpFragment();
                break;

            case FRAGMENT_LEARN_4:
                fragment = new Study4SolidFragment();
                break;

            case FRAGMENT_LEARN_5:
                fragment = new Study5MoveFragment();
                break;

            case FRAGMENT_LEARN_6:
                fragment = new Study6ExtendFragment();
                break;

            case FRAGMENT_LEARN_7:
                fragment = new Study7ShuFragment();
                break;

            case FRAGMENT_LEARN_8:
                fragment = new Study8RecessFragment();
                break;

            case FRAGMENT_LEARN_9:
                fragment = new Study9ReadFragment();
                break;

            case FRAGMENT_LEARN_10:
                fragment = new Study10TestFragment();
                break;

            case FRAGMENT_LEARN_11:
                fragment = new Study11EndFragment();
                break;

            case FRAGMENT_LEARN_12:
                fragment = new Study12AssesFragment();
                break;

            default:
                break;
        }

        return fragment;
    }

    /**
     * Lets the activity hand the lesson number to a step fragment without knowing its class. The
     * showView methods call it right after switching, and only on fragments whose class they check
     * first.
     */
    public interface onLearnClassStatusInterface{
        /**
         * 课时
         */
        void setLearnClass(String classNumber);
    }
}
