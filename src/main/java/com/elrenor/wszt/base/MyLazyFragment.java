/*
 * Base fragment that inflates its layout once and delays initView and initData until the fragment
 * is first visible, which suits fragments held in a ViewPager. Setup can be triggered from
 * onActivityCreated, setUserVisibleHint or onResume. The mInitialized flag makes it run only once
 * until onDestroy resets the flag. The fragment also registers with EventBus when a subclass
 * declares a subscriber, reports onRestart after a stop, and forwards loading calls to a hosting
 * MyActivity.
 */
package com.elrenor.wszt.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 懒加载 Fragment 基类：界面第一次可见时才初始化
 */
public abstract class MyLazyFragment extends Fragment {

    protected FragmentActivity mActivity;

    private View mRootView;
    private Unbinder mUnbinder;
    private boolean mInitialized;
    private boolean mStopped;
    private boolean mEventBusRegistered;
    private final CompositeSubscription mRxBusSubscriptions = new CompositeSubscription();

    protected abstract int getLayoutId();

    protected abstract int getTitleId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host context is not a FragmentActivity.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same scan as MyActivity, stopping at this base class, so EventBus is registered
        // only when there is a subscriber method to deliver to.
        if (MyActivity.hasSubscriber(getClass(), MyLazyFragment.class)) {
            EventBus.getDefault().register(this);
            mEventBusRegistered = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept when the fragment's view is re-created; the cached view is
        // detached from its old parent first, because a view can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
        } else {
            ViewParent parent = mRootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With lazy loading off, setup runs now; with it on, setup runs now only if the fragment
        // is already visible, and otherwise setUserVisibleHint or onResume does it later.
        if (!isLazyLoad() || getUserVisibleHint()) {
            initFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists or while the fragment is not added,
        // so setup waits until both conditions hold.
        if (isVisibleToUser && mRootView != null && isAdded()) {
            initFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs on the first start; the flag set in onStop limits onRestart to returns
        // after a stop.
        if (mStopped) {
            mStopped = false;
            onRestart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            initFragment();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mStopped = true;
    }

    private void initFragment() {
        // This guard lets the three entry points fire in any order, or more than once, without
        // repeating setup.
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        mRxBusSubscriptions.clear();
        if (mEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            mEventBusRegistered = false;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Clearing the cached view and the flag means the next onCreateView inflates again and
        // setup runs again.
        mRootView = null;
        mInitialized = false;
        super.onDestroy();
    }

    /**
     * Called from onStart when the fragment comes back after being stopped.
     */
    protected void onRestart() {
    }

    protected boolean isLazyLoad() {
        return true;
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showLoading() {
        // Does nothing when the host is not a MyActivity, including when the fragment is detached
        // and getActivity returns null.
        if (getActivity() instanceof MyActivity) {
            ((MyActivity) getActivity()).showLoading();
        }
    }

    public void showComplete() {
        if (getActivity() instanceof MyActivity) {
            ((MyActivity) getActivity()).showComplete();
        }
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public <T> void addRxBusSubscribe(Class<T> eventType, Action1<T> action) {
        mRxBusSubscriptions.add(RxBus.getDefault().toObservable(eventType).subscribe(action));
    }
}
