/*
 * Paged list of RefreeBean records for the logged-in user, with pull-to-refresh and load-more.
 * initView wires up the adapter, the refresh and load-more listeners, and the empty and error
 * views, then starts a first refresh. refreshData resets mPage to 1, while requestData raises it
 * for a load-more request. requestData then posts the user id and page number. It handles data,
 * errors and empty results differently for a refresh and for a load-more. mPage is shared across
 * calls and must stay in step with the pages the adapter holds.
 */
package com.elrenor.wszt.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.RefreeBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.RefreeAdapter;
import com.elrenor.wszt.util.SPUtils;

import java.util.Collections;
import java.util.List;

/**
 * <td>推荐页面</>
 */

public class MyTuiJianActivity extends MyActivity {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * An empty starting list; the first refresh replaces it through setNewData.
     */
    private List<RefreeBean> mData = Collections.emptyList();
    private RefreeAdapter mAdapter;
    /**
     * Page last requested, starting at 1. It is raised before each load-more request and lowered
     * again if that request fails.
     */
    private int mPage = 1;
    /**
     * mEmptyView and mErrorView are each inflated once and reused as the adapter's empty view.
     * Only the error view has a retry button.
     */
    private View mEmptyView;
    private View mErrorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tui_jian;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarColor(R.color.color_button_right)
                .statusBarDarkFont(false)
                .init();

        mAdapter = new RefreeAdapter(mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // The adapter calls this when the list scrolls near its end; mRecyclerView is the list it
        // watches.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        }, mRecyclerView);

        // Inflated against the list's parent so it gets layout params, but it is not attached; the
        // adapter attaches whichever view is set as its empty view.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty,
                (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.layout_error,
                (ViewGroup) mRecyclerView.getParent(), false);
        // The retry button on the error view runs a full refresh from page 1.
        mErrorView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });

        // setRefreshing(true) only shows the spinner and does not call the listener, so
        // refreshData is called directly.
        mRefreshLayout.setRefreshing(true);
        refreshData();
    }

    private void refreshData() {
        mPage = 1;
        requestData(true);
    }

    private void requestData(final boolean isRefresh) {
        // Example: after a refresh mPage is 1, the first load-more sends 2 and the next sends 3. A
        // refresh never increments it.
        if (!isRefresh) {
            mPage++;
        }

        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        // The page number is sent as a string.
        object.addProperty("page", String.valueOf(mPage));
        // Three transformers run in order before the observer, and their outcome arrives in
        // onNext, onError or onDataEmpty below.
        RetrofitHelper.apiService().getRefreeList(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .subscribe(new HttpObserver<List<RefreeBean>>() {
                    @Override
                    public void onNext(List<RefreeBean> result) {
                        super.onNext(result);
                        // A refresh replaces the adapter's data, while a load-more appends to it.
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            // A non-empty first page gets the grey background; an empty one
                            // switches to white and shows mEmptyView.
                            if (result.size() > 0) {
                                mRefreshLayout.setBackgroundColor(
                                        getResources().getColor(R.color.color_background_grey));
                                mAdapter.setNewData(result);
                            } else {
                                mRefreshLayout.setBackgroundColor(
                                        getResources().getColor(R.color.white));
                                mAdapter.setNewData(result);
                                mAdapter.setEmptyView(mEmptyView);
                            }

                        } else {
                            // The load-more footer is reset first; an empty page then ends paging
                            // through loadMoreEnd(true).
                            mAdapter.loadMoreComplete();
                            if (result.size() > 0) {
                                mAdapter.addData(result);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh stops the spinner and shows mErrorView with its retry
                        // button.
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            mRefreshLayout.setBackgroundColor(
                                    getResources().getColor(R.color.white));
                            mAdapter.setEmptyView(mErrorView);
                        } else {
                            // Undoes the increment from requestData so the next load-more asks for
                            // the same page. For example, a failed request for page 3 leaves mPage
                            // at 2.
                            mPage--;
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        // Same split as onNext: a refresh shows mEmptyView on white, and a
                        // load-more ends paging.
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            mRefreshLayout.setBackgroundColor(
                                    getResources().getColor(R.color.white));
                            mAdapter.setEmptyView(mEmptyView);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

}
