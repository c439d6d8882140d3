/*
 * Base RxJava observer for API calls. Subclasses override onNext, onDataError and onDataEmpty,
 * while onError turns failures into toasts and login-state changes. When the device is offline,
 * onSubscribe disposes the subscription and passes a plain Throwable to onError. That Throwable
 * falls into the generic branch and ends in onDataError.
 */
package com.elrenor.wszt.http;

import android.view.Gravity;

import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.toast.ToastUtils;
import com.elrenor.wszt.util.SPUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * 网络请求结果处理
 */
public abstract class HttpObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {
        if (!isConnected()) {
            if (!disposable.isDisposed()) disposable.dispose();
            onError(new Throwable("请检查你的网络"));
        }
    }

    private boolean isConnected() {
        return NetworkUtils.isConnected();
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        // Retrofit's HttpException covers non-2xx replies. A message of exactly "timeout" gets a
        // generic server-error toast, and any other message is shown as is.
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            if (e.getMessage().equals("timeout")) {
                ToastUtils.setGravity(Gravity.BOTTOM, 0, 300);
                ToastUtils.show("服务器错误");
            } else {
                ToastUtils.setGravity(Gravity.BOTTOM, 0, 300);
                ToastUtils.show(exception.getMessage());
            }
            onDataError();
        } else if (e instanceof ErrorException) {
            ErrorException exception = (ErrorException) e;
            // An expired or rejected token, or a missing or deleted user, only clears the stored
            // login flag. Gravity is set but no toast is shown, and onDataError still runs
            // afterwards.
            if (e.getMessage().equals("TOKEN过期") || e.getMessage().equals("token校验失败")) {
                ToastUtils.setGravity(Gravity.BOTTOM, 0, 300);
                SPUtils.putIsLogin(false);
            } else if (e.getMessage().equals("用户不存在") || e.getMessage().equals("用户已被删除，请联系管理员")) {
                ToastUtils.setGravity(Gravity.BOTTOM, 0, 300);
                SPUtils.putIsLogin(false);
            } else {
                ToastUtils.show(exception.message());
            }
            onDataError();
        } else if (e instanceof EmptyException) {
            if (e.getMessage().equals("TOKEN过期") || e.getMessage().equals("token校验失败")) {
                ToastUtils.setGravity(Gravity.BOTTOM, 0, 300);
                SPUtils.putIsLogin(false);
            } else {
                ToastUtils.setGravity(Gravity.BOTTOM, 0, 300);
                if (!e.getMessage().equals("没有查询到收藏列表信息")) {
                    ToastUtils.show(e.getMessage());
                }
            }
            onDataEmpty();
        } else {
            ToastUtils.setGravity(Gravity.BOTTOM, 0, 300);
            // Comparing from the literal side stops a null message from throwing here, and
            // toString is shown when the message is null.
            if (!"没有查询到收藏列表信息".equals(e.getMessage())) {
                ToastUtils.show(e.getMessage() != null ? e.getMessage() : e.toString());
            }
            onDataError();
        }
    }
    private void logout() {
    }
    @Override
    public void onComplete() {

    }

    public void onDataError() {

    }

    public void onDataEmpty() {

    }
}
