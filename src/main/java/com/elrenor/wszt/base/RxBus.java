/*
 * Process-wide event bus built on a serialized PublishSubject: post hands each event to the main
 * thread, and subscribers pick events by class through toObservable.
 */
package com.elrenor.wszt.base;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：事件在发送调用返回之后，才在主线程交给订阅者
 */
public class RxBus {

    private static volatile RxBus sDefault;

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private RxBus() {
    }

    public static RxBus getDefault() {
        // Double-checked locking; the volatile field makes the created instance visible to other
        // threads.
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    public void post(final Object event) {
        // Emission is queued on the main looper, so delivery happens later on the UI thread; a
        // PublishSubject does not replay, so subscribers added afterwards miss the event.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mBus.onNext(event);
            }
        });
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
