/*
 * Feeds hand-made server answers through RxJavaHelper's mappers into a recording HttpObserver, and
 * checks which of onNext, onDataError and onDataEmpty each answer reaches. The checks also cover
 * any toast the answer shows. Each answer is built in memory and pushed with Observable.just, so
 * no server is involved.
 */
package com.elrenor.wszt;

import com.elrenor.wszt.bean.BaseListResponse;
import com.elrenor.wszt.bean.BaseResponse;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RxJavaHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** How the mappers turn server answers into the outcomes that HttpObserver tells apart. */
public class ServerAnswerRulesTest extends AppTestBase {

    /** Records which of HttpObserver's outcomes an answer reached. */
    private static class Outcome<T> extends HttpObserver<T> {
        /**
         * One entry per callback, in call order, so a test can assert that exactly one outcome was
         * reached.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void onNext(T value) {
            seen.add("next " + value);
        }

        @Override
        public void onDataError() {
            seen.add("error");
        }

        @Override
        public void onDataEmpty() {
            seen.add("empty");
        }
    }

    private static <T> BaseResponse<T> answer(String code, boolean success, String msg, T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.code = code;
        response.success = success;
        response.msg = msg;
        response.data = data;
        return response;
    }

    @SuppressWarnings("unchecked")
    private static List<String> mapped(BaseResponse<?> response) {
        Outcome<Object> outcome = new Outcome<>();
        // Observable.just emits synchronously, so seen is complete as soon as subscribe returns.
        Observable.just(response).compose(RxJavaHelper.baseMapper()).subscribe(outcome);
        return outcome.seen;
    }

    @Test
    public void failedAnswerIsAnErrorWithTheServersMessage() {
        // A failed answer reaches only the error outcome, and its msg is what the toast shows.
        assertEquals(Collections.singletonList("error"), mapped(answer("1", false, "余额不足", "x")));
        assertEquals("余额不足", toast());
        // code "0" alone is not success
        assertEquals(Collections.singletonList("error"), mapped(answer("0", false, "失败", "x")));
    }

    @Test
    public void successWithoutDataIsEmptyButAnEmptyPageIsData() {
        BaseListResponse<List<String>> page = new BaseListResponse<>();
        page.dataList = new ArrayList<>();
        // A success whose data is an empty page still counts as data and is passed on unchanged,
        // with no toast shown.
        assertEquals(Collections.singletonList("next " + page), mapped(answer("0", true, "success", page)));
        assertNull(toast());
        // With success set but data null, the answer reaches the empty outcome instead.
        assertEquals(Collections.singletonList("empty"), mapped(answer("0", true, "暂无数据", null)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedSelfAnswerIsAnError() {
        SelfResponse response = new SelfResponse();
        response.code = "1";
        response.msg = "验证码错误";
        Outcome<Object> outcome = new Outcome<>();
        // SelfResponse goes through selfMapper instead of baseMapper. Code "1" still maps to an
        // error that toasts the server's msg.
        Observable.just(response).compose(RxJavaHelper.selfMapper()).subscribe(outcome);
        assertEquals(Collections.singletonList("error"), outcome.seen);
        assertEquals("验证码错误", toast());
    }
}
