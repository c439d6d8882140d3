/*
 * Supplies reusable ObservableTransformers for request streams. One moves subscription work to the
 * io scheduler and delivery to the main thread. Three others unwrap response wrappers, and an
 * exception thrown inside map reaches the subscriber's onError. Callers compose scheduler() first
 * and a mapper after it, as uploadTest does, so the mapping then runs on the main thread. The
 * mappers share orDefault, which falls back to fixed texts when the server message is blank.
 */
package com.elrenor.wszt.http;

import com.elrenor.wszt.bean.BaseListResponse;
import com.elrenor.wszt.bean.BaseResponse;
import com.elrenor.wszt.bean.SelfResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求流的线程切换与结果拆包。返回原始类型的 ObservableTransformer，调用处的各种泛型写法都能编译。
 * 服务器失败 → ErrorException(msg)；成功但没有数据 → EmptyException(msg)。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class RxJavaHelper {

    // Fallback texts used when the server sends no message.
    private static final String DEFAULT_ERROR = "请求失败";
    private static final String DEFAULT_EMPTY = "暂无数据";

    private RxJavaHelper() {
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread; items pass unchanged.
     */
    public static <T> ObservableTransformer scheduler() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * BaseResponse&lt;T&gt; → T. Only a null payload counts as no data, so the server message
     * travels with the EmptyException; an empty list page passes on for the screen's empty view.
     */
    public static <T> ObservableTransformer baseMapper() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.map(new Function<BaseResponse, Object>() {
                    @Override
                    public Object apply(BaseResponse response) throws Exception {
                        // Success is checked before the payload. A failed response with no data
                        // therefore reports ErrorException, not EmptyException.
                        if (!response.isSuccess()) {
                            throw new ErrorException(orDefault(response.msg, DEFAULT_ERROR));
                        }
                        if (response.isNull()) {
                            throw new EmptyException(orDefault(response.msg, DEFAULT_EMPTY));
                        }
                        return response.data;
                    }
                });
            }
        };
    }

    /**
     * BaseListResponse&lt;T&gt; → T (its dataList).
     */
    public static <T> ObservableTransformer listMapper() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.map(new Function<BaseListResponse, Object>() {
                    @Override
                    public Object apply(BaseListResponse response) throws Exception {
                        // Only the payload is tested here, and the empty message is always the
                        // fixed default rather than the server's msg.
                        if (response.isNull()) {
                            throw new EmptyException(DEFAULT_EMPTY);
                        }
                        return response.dataList;
                    }
                });
            }
        };
    }

    /**
     * SelfResponse passes through when it succeeded, otherwise the stream fails.
     */
    public static <T> ObservableTransformer selfMapper() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.map(new Function<SelfResponse, Object>() {
                    @Override
                    public Object apply(SelfResponse response) throws Exception {
                        if (!response.isSuccess()) {
                            throw new ErrorException(orDefault(response.msg, DEFAULT_ERROR));
                        }
                        // The whole response object passes downstream, so subscribers can still
                        // read msg and its other fields.
                        return response;
                    }
                });
            }
        };
    }

    private static String orDefault(String msg, String fallback) {
        // Both null and "" fall back: orDefault("", DEFAULT_ERROR) returns DEFAULT_ERROR. A
        // message of " " is kept as it is, because only emptiness is tested.
        return msg == null || msg.isEmpty() ? fallback : msg;
    }
}
