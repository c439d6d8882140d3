/*
 * Shows a paged, pull-to-refresh list of videos fetched from the server, and opens a detail screen
 * for the tapped item. initView wires the adapter and the swipe, load-more, retry and item-tap
 * listeners, then starts the first load. refresh resets mCurPage to 1, and requestData sends the
 * page number with type "2", routing each outcome back into the adapter and the refresh spinner.
 * mCurPage is the only paging state shared by the refresh, load-more and error paths, so every
 * request reads and updates it in turn.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Intent;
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
import com.elrenor.wszt.bean.NewVideoBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.RecommendAdapter;
import com.elrenor.wszt.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendListActivity extends MyActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_Layout)
    SwipeRefreshLayout mRefreshLayout;

    private RecommendAdapter mAdapter;

    /**
     * Starting list handed to the adapter; later refreshes replace the adapter's data through
     * setNewData, so this field may not stay the displayed list.
     */
    private List<NewVideoBean> mDataList = new ArrayList<>();

    /**
     * 1-based number of the page last requested; load-more increments it before sending, and a
     * failed load-more decrements it back.
     */
    private int mCurPage = 1;

    private View mEmptyView;

    private View mErrorView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_recommend;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarColor(R.color.color_button_right)
                .statusBarDarkFont(false)
                .init();
        mAdapter = new RecommendAdapter(mDataList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The empty and error views are inflated once against the list's parent without attaching,
        // then swapped in as the adapter's empty view depending on how a refresh turns out.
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

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passing false makes requestData advance mCurPage before the request goes out.
                requestData(false);
            }
        }, mRecyclerView);

        mErrorView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A user who is not logged in is sent to login, and the tapped item is not opened.
                if(!SPUtils.getIsLogin()){
                    startActivity(LoginActivity.class);
                    return;
                }

                NewVideoBean data = (NewVideoBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(),VideoDetailActivity.class);
                intent.putExtra("video_bean",data);
                startActivity(intent);

            }
        });

        // The spinner is shown by hand because setRefreshing does not fire onRefresh, so refresh()
        // is then called directly to load the first page.
        mRefreshLayout.setRefreshing(true);
        refresh();

    }

    @Override
    protected void initData() {

    }

    private void refresh(){
        mCurPage = 1;
        requestData(true);
    }

    private void requestData(boolean isRefresh){

        JsonObject jsonObject = new JsonObject();
        // Load-more pre-increments the page; for example, after page 2 has loaded, the next call
        // sends page 3. Refresh keeps the 1 set by refresh().
        if (!isRefresh){
            mCurPage++;
        }

        jsonObject.addProperty("page",mCurPage);
        jsonObject.addProperty("type","2");

        RetrofitHelper.apiService().getVideoList(jsonObject)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .subscribe(new HttpObserver<List<NewVideoBean>>() {
                    @Override
                    public void onNext(List<NewVideoBean> newsBeanList) {
                        super.onNext(newsBeanList);
                        // A refresh replaces the data. A result shorter than 10 items is taken as
                        // the last page, and load-more is closed so it no longer triggers.
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            if (newsBeanList.size() > 0) {
                                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_background_grey));
                                mAdapter.setNewData(newsBeanList);
                            } else {
                                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                                mAdapter.setEmptyView(mEmptyView);
                            }
                            if (newsBeanList.size() < 10) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else {
                            // Load-more appends the results. An empty page ends paging, while a
                            // non-empty one leaves load-more open for the next page.
                            mAdapter.loadMoreComplete();
                            if (newsBeanList.size() > 0) {
                                mAdapter.addData(newsBeanList);
                            } else {
                                mAdapter.loadMoreEnd(true);

                            }
                        }

                    }

                    @Override
                    public void onDataEmpty() {
                        // An empty result shows the empty view on a white background; on load-more
                        // it also closes paging.
                        super.onDataEmpty();
                        if (isRefresh){
                            mRefreshLayout.setRefreshing(false);
                        }else {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                        }
                        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        mAdapter.setEmptyView(mEmptyView);
                    }
                    @Override
                    public void onDataError() {
                        super.onDataError();
                        if (isRefresh){
                            mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            mRefreshLayout.setRefreshing(false);
                            mAdapter.setEmptyView(mErrorView);
                        }else {
                            // Rolling back the page makes a retry request the same page again; for
                            // example, a failed page 3 returns mCurPage to 2, so the next
                            // load-more sends 3.
                            mCurPage--;
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreFail();
                        }
                    }
                });



    }
}
