/*
 * Paged list of NewsBean items with pull-to-refresh, load-more and tap-to-open. initView sets up
 * the adapter, the empty and error views and the listeners, then calls refresh. refresh resets
 * mCurPage to 1 and calls requestData. requestData raises mCurPage for load-more and posts only
 * the page number. It handles results, empty data and data errors separately for a refresh and for
 * a load-more. Tapping an item passes that NewsBean to ArtricleActivity.start.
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
import com.elrenor.wszt.bean.NewsBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends MyActivity {

    @BindView(R.id.refresh_Layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private View mEmptyView;
    private View mErrorView;
    /**
     * The adapter starts on this empty list; setNewData later swaps in each refreshed page.
     */
    private List<NewsBean> mDataList = new ArrayList<>();
    NewsAdapter mAdapter;
    /**
     * Current page: reset to 1 on refresh, raised before each load-more and lowered when a
     * load-more fails.
     */
    private int mCurPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_news;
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

        mAdapter = new NewsAdapter(mDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Both views are inflated against the list's parent for layout params but left unattached;
        // the adapter attaches whichever one is set as its empty view.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty,
                (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.layout_error,
                (ViewGroup) mRecyclerView.getParent(), false);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Called by the adapter as the list nears its end; each call asks for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds the first page plus
                // every page appended since.
                ArtricleActivity.start(NewsListActivity.this, mAdapter.getData().get(position));
            }
        });

        // setRefreshing(true) only shows the spinner and does not call the listener, so refresh is
        // called directly.
        mRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void refresh() {
        mCurPage = 1;
        requestData(true);
    }

    private void requestData(final boolean isRefresh) {
        if (!isRefresh) {
            // Example: after a refresh mCurPage is 1, and two load-more requests send 2 and then
            // 3.
            ++mCurPage;
        }

        JsonObject jsonObject = new JsonObject();
        // The page number is the only field sent, and it goes as a string.
        jsonObject.addProperty("page", String.valueOf(mCurPage));

        RetrofitHelper.apiService().getNewsList(jsonObject)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .subscribe(new HttpObserver<List<NewsBean>>() {
                    @Override
                    public void onNext(List<NewsBean> newsBeans) {
                        super.onNext(newsBeans);
                        // A refresh always sets the grey background and replaces the data, adding
                        // mEmptyView if the list is empty. The background stays grey here, unlike
                        // in onDataEmpty.
                        if (isRefresh) {
                            mRefreshLayout.setBackgroundColor(
                                    getResources().getColor(R.color.color_background_grey));
                            mRefreshLayout.setRefreshing(false);
                            mAdapter.setNewData(newsBeans);
                            if (newsBeans.size() == 0) {
                                mAdapter.setEmptyView(mEmptyView);
                            }
                        } else {
                            // The load-more footer is reset first; an empty page ends paging, and
                            // otherwise the items are appended.
                            mAdapter.loadMoreComplete();
                            if (newsBeans.size() == 0) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.addData(newsBeans);
                            }
                        }
                    }

                    // A load-more stops paging, while a refresh turns the background white and
                    // shows mEmptyView.
                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        if (!isRefresh) {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mRefreshLayout.setRefreshing(false);
                            mRefreshLayout.setBackgroundColor(
                                    getResources().getColor(R.color.white));
                            mAdapter.setEmptyView(mEmptyView);
                        }
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                        if (!isRefresh) {
                            --mCurPage;
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreFail();
                        } else {
                            mRefreshLayout.setRefreshing(false);
                            mRefreshLayout.setBackgroundColor(
                                    getResources().getColor(R.color.white));
                            mAdapter.setEmptyView(mErrorView);
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }
}
