/*
 * Base activity that sets the layout from getLayoutId, binds ButterKnife views, hooks up an
 * optional TitleBar and the status bar, and registers with EventBus only when a subclass declares
 * a @Subscribe method. It then calls initView followed by initData. onDestroy releases pending
 * main-thread callbacks, RxBus subscriptions, the EventBus registration, the loading dialog, the
 * status bar helper and the view bindings before the superclass runs. Subclasses also get
 * shortcuts for toasts, one shared loading dialog, starting activities and delayed posts.
 */
package com.elrenor.wszt.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 项目中的 Activity 基类
 */
public abstract class MyActivity extends AppCompatActivity implements OnTitleBarListener {

    private Unbinder mUnbinder;
    private TitleBar mTitleBar;
    private ImmersionBar mImmersionBar;
    private ProgressDialog mLoadingDialog;
    private boolean mEventBusRegistered;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread; onDestroy removes any
     * that are still pending, which keeps them from touching a destroyed activity.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Collects subscriptions made through addRxBusSubscribe so they all end together in onDestroy.
     */
    private final CompositeSubscription mRxBusSubscriptions = new CompositeSubscription();

    protected abstract int getLayoutId();

    /**
     * Id of the layout's TitleBar, or 0 when there is none.
     */
    protected int getTitleId() {
        return 0;
    }

    protected abstract void initView();

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView, because the views have to exist, and before
        // initView uses the bound fields.
        mUnbinder = ButterKnife.bind(this);

        if (getTitleId() != 0) {
            View view = findViewById(getTitleId());
            // A view with that id that is not a TitleBar is ignored, which leaves getTitleBar
            // returning null.
            if (view instanceof TitleBar) {
                mTitleBar = (TitleBar) view;
                mTitleBar.setOnTitleBarListener(this);
            }
        }

        if (isStatusBarEnabled()) {
            getStatusBarConfig().statusBarDarkFont(statusBarDarkFont()).init();
        }

        // EventBus register throws for a class with no subscriber methods, so the class chain is
        // scanned first, and the flag records whether unregister is needed later.
        if (hasSubscriber(getClass(), MyActivity.class)) {
            EventBus.getDefault().register(this);
            mEventBusRegistered = true;
        }

        initView();
        initData();
    }

    /**
     * True when the class or one of its superclasses below {@code stop} declares an EventBus
     * subscriber method.
     */
    static boolean hasSubscriber(Class<?> clazz, Class<?> stop) {
        // Stops at the given base class without scanning it; getDeclaredMethods includes
        // non-public methods, so any annotated method counts here.
        while (clazz != null && clazz != stop) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mRxBusSubscriptions.clear();
        if (mEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            mEventBusRegistered = false;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    public MyActivity getActivity() {
        return this;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public ImmersionBar getStatusBarConfig() {
        // Created on first use and kept, so onDestroy releases the same instance the status bar
        // was set up with.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        return mImmersionBar;
    }

    public boolean isSupportSwipeBack() {
        return false;
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    public boolean statusBarDarkFont() {
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // mTitleBar is null when getTitleId is 0 or the id did not name a TitleBar; in that case
        // only the window title changes.
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showLoading() {
        // A finishing activity gets no dialog; the dialog is created once, reused afterwards, and
        // not shown a second time while it is up.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setIndeterminate(true);
            // Not cancelable, so it closes only through showComplete, showError or onDestroy.
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setMessage("加载中...");
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showComplete() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showError() {
        showComplete();
        toast("请求失败，请稍后重试");
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public boolean post(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    /**
     * Each subscription is held until onDestroy clears the set; since RxBus emits on the main
     * thread, the action runs there.
     */
    public <T> void addRxBusSubscribe(Class<T> eventType, Action1<T> action) {
        mRxBusSubscriptions.add(RxBus.getDefault().toObservable(eventType).subscribe(action));
    }
}
