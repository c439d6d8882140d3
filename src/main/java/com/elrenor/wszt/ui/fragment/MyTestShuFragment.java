/*
 * Shows the current user's paged list of TestBean items in a RecyclerView with swipe-to-refresh
 * and adapter-driven load-more. initView builds the adapter and wires three triggers: swipe
 * refresh, the error view's retry button and the adapter's load-more listener. It then starts the
 * first load itself. refreshData resets mPage to 1 before calling requestData(true), while
 * load-more calls requestData(false), which raises mPage first. Each response either replaces the
 * adapter data (refresh) or appends to it (load-more). An empty or failed response switches to the
 * shared empty or error view, or ends paging.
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
import com.elrenor.wszt.ui.adapter.TestShuAdapter;
import com.elrenor.wszt.util.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyTestShuFragment extends MyLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Both views are inflated once in initView and handed to the adapter as its empty view
     * whenever a refresh comes back empty or fails.
     */
    private View mEmptyView, mErrorView;
    private TestShuAdapter mAdapter;
    /**
     * Page counter starting at 1: refreshData sets it back to 1 and each load-more raises it
     * before sending, so a refresh followed by two load-mores requests pages 1, 2 and 3.
     */
    private int mPage = 1;
    /**
     * Only the adapter's starting list; a refresh installs the server list or a new ArrayList
     * through setNewData, and load-more appends to whichever list was installed last.
     */
    private List<TestBean> mDatas = Collections.emptyList();

    public static MyTestShuFragment newInstance() {
        return new MyTestShuFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_test_shu;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mAdapter = new TestShuAdapter(mDatas);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // The parent is passed so the layout params resolve, but attachToRoot is false; the
        // adapter places the view when it is set as the empty view.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup)
                mRecyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup)
                mRecyclerView.getParent(), false);

        mErrorView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

        // Passing mRecyclerView ties the load-more trigger to that list reaching its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        }, mRecyclerView);

        // Setting the spinner by hand does not fire onRefresh, so refreshData is called directly
        // to do the first load.
        mRefreshLayout.setRefreshing(true);
        refreshData();
    }

    private void refreshData() {
        mPage = 1;
        requestData(true);
    }

    private void requestData(final boolean isRefresh) {
        // Only load-more advances the page; e.g. with mPage at 2, a load-more sends "3".
        if (!isRefresh) mPage++;

        JsonObject object = new JsonObject();
        // All three values go out as strings in a JSON body.
        object.addProperty("studentId", SPUtils.getUserId());
        object.addProperty("type", "1");
        object.addProperty("page", String.valueOf(mPage));

        RetrofitHelper.apiService().getTestList(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .subscribe(new HttpObserver<List<TestBean>>() {
                    @Override
                    public void onNext(List<TestBean> o) {
                        super.onNext(o);
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            // An empty refresh installs a fresh mutable list, so later addData
                            // calls have a list to append to, and shows mEmptyView.
                            if (o.size() > 0) {
                                mAdapter.setNewData(o);
                            } else {
                                mAdapter.setNewData(new ArrayList<TestBean>());
                                mAdapter.setEmptyView(mEmptyView);
                            }
                        } else {
                            // The load-more footer is completed first; an empty page then ends
                            // paging with loadMoreEnd(true).
                            mAdapter.loadMoreComplete();
                            if (o.size() > 0) {
                                mAdapter.addData(o);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh shows mErrorView, whose retry button goes back through
                        // refreshData and so restarts at page 1.
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            mAdapter.setEmptyView(mErrorView);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        // Same outcome as an empty list in onNext: refresh clears to the empty
                        // view, and load-more ends paging.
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

    @Override
    protected int getTitleId() {
        return 0;
    }
}
