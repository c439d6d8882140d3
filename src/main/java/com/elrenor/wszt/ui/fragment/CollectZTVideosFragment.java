/*
 * Lists the current user's collected videos for set code "1001" in a RecyclerView with
 * pull-to-refresh, and lets each row toggle its collected state. initView wires the adapter, the
 * refresh and click listeners, and the empty and error views. initData shows the spinner and runs
 * a first refresh. requestData posts studentId, setCode and mPage, and its observer's callbacks
 * branch on whether the call replaces the list or appends a page. collectVideo sends a flag that
 * the click handler has already written into the row's bean, and puts the old flag back if the
 * server refuses or the call fails.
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
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.bean.SpecialVideoListBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.CollectZTVideoAdapter;
import com.elrenor.wszt.ui.topic.SpecialTopicDetailActivity;
import com.elrenor.wszt.util.SPUtils;

import java.util.Collections;
import java.util.List;

/**
 * 收藏专题视频列表
 */

public class CollectZTVideosFragment extends MyLazyFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Page sent to the server. refreshData resets it to 1, and requestData increments it before
     * any non-refresh request, so the first append asks for page 2.
     */
    private int mPage = 1;

    /**
     * Inflated once in initView and reused as the adapter's empty view whenever a refresh returns
     * no rows.
     */
    private View mEmptyView;
    /**
     * Shown instead of mEmptyView when a refresh fails. Its btn_refresh runs refreshData again.
     */
    private View mErrorView;

    private CollectZTVideoAdapter mAdapter;

    /**
     * Initial list handed to the adapter, so the screen starts with no rows until a refresh calls
     * setNewData.
     */
    private List<SpecialVideoListBean> mData = Collections.emptyList();

    public static CollectZTVideosFragment newInstance(){
        return new CollectZTVideosFragment();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain recycler_view and refresh_layout, because the two @BindView
        // fields above require them.
        return R.layout.fragment_comment_list;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        mAdapter = new CollectZTVideoAdapter(mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        //刷新数据
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view , int position) {
                // Opens the detail screen with the tapped row's set code and video id. A null
                // entry is ignored.
                SpecialVideoListBean bean = (SpecialVideoListBean) adapter.getData().get(position);
                if(bean == null)
                    return;
                SpecialTopicDetailActivity.start(getActivity(), bean.setCode, bean.videoId);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view , int position) {
               // The bean's flag is flipped before the request is sent, so the row already holds
               // the new value. For example, "0" becomes "1" and "1" is sent as the collect flag.
               // Any value other than "0" counts as collected and is sent as "0".
               SpecialVideoListBean bean = (SpecialVideoListBean) adapter.getData().get(position);
               if(bean.collectFlag.equals("0")){//去收藏
                   bean.collectFlag = "1";
                   collectVideo("1", bean.videoId, position);
               }else{//取消收藏
                   bean.collectFlag = "0";
                   collectVideo("0", bean.videoId, position);
               }
            }
        });

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request is closed at once without a network call.
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd(true);
            }
        }, mRecyclerView);

        // Inflated against the RecyclerView's parent without attaching (false), so layout params
        // resolve for that parent while the adapter decides where to show the view.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
    }

    @Override
    protected void initData() {
        // setRefreshing(true) only shows the spinner and does not fire onRefresh, so the same
        // refresh the swipe gesture triggers is started by hand.
        mRefreshLayout.setRefreshing(true);
        refreshData();
    }

    private void refreshData(){
        mPage = 1;
        requestData(true);
    }

    /**
     * Refresh calls keep mPage and replace the list. Other calls advance mPage by one and append.
     */
    private void requestData(final boolean isRefresh) {
        if(!isRefresh)
            mPage++;
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        // The set code is fixed at "1001", the same value collectVideo sends.
        object.addProperty("setCode", "1001");
        object.addProperty("page", String.valueOf(mPage));

        RetrofitHelper.apiService().getCollectZTVideoList(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .subscribe(new HttpObserver<List<SpecialVideoListBean>>(){
                    @Override
                    public void onNext(List<SpecialVideoListBean> list) {
                        super.onNext(list);
                        if(isRefresh){
                            mRefreshLayout.setRefreshing(false);
                            // A non-empty refresh replaces all rows. Fewer than 10 rows is taken
                            // as the last page: 7 rows ends load-more, while 10 rows leaves it
                            // open.
                            if(list.size() > 0) {
                                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_background_grey));
                                mAdapter.setNewData(list);
                                if(list.size() < 10){
                                    mAdapter.loadMoreEnd(true);
                                }
                            }
                            else {
                                // An empty list leaves the adapter's rows untouched and only
                                // switches the background and the empty view.
                                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                                mAdapter.setEmptyView(mEmptyView);
                            }

                        }else{
                            // Appends close the loading footer first. An empty page then ends
                            // load-more for good.
                            mAdapter.loadMoreComplete();
                            if(list.size() > 0){
                                mAdapter.addData(list);
                            }else{
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                        // A failed refresh shows mErrorView, with its retry button. A failed
                        // append marks the footer as failed instead.
                        if(isRefresh){
                            mRefreshLayout.setRefreshing(false);
                            mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            mAdapter.setEmptyView(mErrorView);
                        }else{
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        if(isRefresh){
                            mRefreshLayout.setRefreshing(false);
                            mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            // setNewData(null) clears the old rows, so the empty view becomes
                            // visible.
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(mEmptyView);
                        }else{
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                        }
                    }
                });
    }

    /**
     * The collectFlag argument is "1" to collect and "0" to cancel. The position is used both to
     * capture the bean now and to redraw that row on success.
     */
    private void collectVideo(final String collectFlag, String videoId, final int position){
        // Paired with showComplete, which runs in both onNext and onError, so the loading state is
        // always ended.
        showLoading();
        // The bean is captured here, so the revert below changes this same object even if the list
        // is replaced before the reply arrives.
        final SpecialVideoListBean bean = (SpecialVideoListBean) mAdapter.getData().get(position);
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        object.addProperty("setCode","1001");
        object.addProperty("flag",collectFlag);
        object.addProperty("sourceId",videoId);
        RetrofitHelper.apiService().collectZTVideo(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper())
                .subscribe(new HttpObserver<SelfResponse>() {
                    @Override
                    public void onNext(SelfResponse selfResponse) {
                        super.onNext(selfResponse);
                        showComplete();
                        // Success needs both code "0" and success true. Otherwise a toast is
                        // shown, the row's flag is restored and the row is not redrawn.
                        if(!selfResponse.code.equals("0") || !selfResponse.success){
                            bean.collectFlag = collectFlag.equals("1") ? "0" : "1";
                            toast("收藏失败，请重试");
                            return;
                        }
                        if(collectFlag.equals("1"))
                            toast("收藏成功");
                        else
                            toast("取消收藏成功");
                        // Only a successful reply redraws the row, which then shows the flag
                        // already set by the click handler.
                        mAdapter.refreshNotifyItemChanged(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also restore the previous flag. For example, a failed collect
                        // ("1") sets the bean back to "0".
                        bean.collectFlag = collectFlag.equals("1") ? "0" : "1";
                        showComplete();
                        super.onError(e);
                    }
                });
    }
}
