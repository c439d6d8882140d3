/*
 * Shows a paged list of TestBean items fetched for the stored user id, with pull-to-refresh, an
 * empty view, and an error view that has a retry button. initView wires up the RecyclerView and
 * adapter, then starts the first load. refreshData resets the page to 1, and requestData builds
 * the JSON request from the user id, type "2" and the current page. Each response is handled by
 * whether it came from a refresh, which replaces the list or shows the empty or error view, or
 * from a load-more, which appends items or marks the end of the list.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.TestBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.TestReadAdapter;
import com.elrenor.wszt.util.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyTestReadFragment extends MyLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private View mEmptyView;
    private View mErrorView;

    private TestReadAdapter mAdapter;
    /**
     * One-based page number sent with each request. refreshData sets it back to 1.
     */
    private int mPage = 1;
    /**
     * Immutable empty list that serves only as the adapter's starting data.
     */
    private List<TestBean> mDatas = Collections.emptyList();

    public static MyTestReadFragment newInstance() {
        MyTestReadFragment fragment = new MyTestReadFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_test_read;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        mAdapter = new TestReadAdapter(mDatas);
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // Both views are inflated against the RecyclerView's parent with attachToRoot false, so
        // they take that parent's layout params without being added to it. The adapter displays
        // them through setEmptyView.
        mEmptyView = getLayoutInflater().inflate(
                R.layout.layout_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(
                R.layout.layout_error, (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        }, mRecyclerView);

        // setRefreshing(true) does not fire onRefresh, so the spinner is shown by hand and page 1
        // is requested directly.
        mRefreshLayout.setRefreshing(true);
        refreshData();
    }

    private void refreshData() {
        mPage = 1;
        requestData(true);
    }

    private void requestData(final boolean isRefresh) {
        if (!isRefresh) {
            // A load-more advances the page before the request is built. For example, after a
            // refresh at page 1, two load-mores request pages 2 and 3.
            mPage++;
        }

        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        object.addProperty("type", "2");
        object.addProperty("page", String.valueOf(mPage));

        // The scheduler, baseMapper and listMapper transformers are applied in that order.
        // HttpObserver reports no data through onDataEmpty, separately from onNext, so both
        // callbacks handle the empty case.
        RetrofitHelper.apiService()
                .getTestList(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .subscribe(new HttpObserver<List<TestBean>>() {
                    @Override
                    public void onNext(List<TestBean> list) {
                        super.onNext(list);
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            if (list.size() > 0) {
                                mAdapter.setNewData(list);
                            } else {
                                // Passes a new ArrayList rather than mDatas, which is an immutable
                                // empty list that addData could not append to.
                                mAdapter.setNewData(new ArrayList<TestBean>());
                                mAdapter.setEmptyView(mEmptyView);
                            }
                        } else {
                            // loadMoreComplete always runs first to clear the adapter's loading
                            // state. An empty page then calls loadMoreEnd(true), which marks that
                            // no pages are left and hides the end footer.
                            mAdapter.loadMoreComplete();
                            if (list.size() > 0) {
                                mAdapter.addData(list);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            // The error view appears only while the adapter has no items. Its
                            // button calls refreshData, which restarts from page 1.
                            mAdapter.setEmptyView(mErrorView);
                        } else {
                            mAdapter.loadMoreComplete();
                            // After a failed load-more, no further pages are requested until a
                            // refresh resets mPage.
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            mAdapter.setNewData(new ArrayList<TestBean>());
                            mAdapter.setEmptyView(mEmptyView);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                        }
                    }
                });
    }


    /**
     * Left empty because initView already starts the first load.
     */
    @Override
    protected void initData() {

    }
}
