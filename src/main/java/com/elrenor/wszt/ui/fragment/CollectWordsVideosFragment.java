/*
 * Shows the current user's collected topic videos in a swipe-to-refresh list and lets each row
 * toggle its collected state. initData starts the first load. refreshData resets the page counter
 * and calls requestData, whose observer fills the adapter or shows the empty or error view.
 * Tapping a row opens SpecialTopicDetailActivity for that row's setCode and videoId. Tapping a
 * child view flips the bean's collectFlag before collectVideo sends it, and collectVideo restores
 * the old flag if the server rejects the change or the call fails.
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

public class CollectWordsVideosFragment extends MyLazyFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private CollectZTVideoAdapter mAdapter;
    /**
     * One-based page number sent with each list request; refreshData resets it to 1, and only a
     * non-refresh request increments it.
     */
    private int mPage = 1;
    /**
     * Placeholder handed to the adapter at creation; rows arrive later through setNewData or
     * addData.
     */
    private List<SpecialVideoListBean> mData = Collections.emptyList();

    /**
     * These views are inflated once in initView and reused as the adapter's empty view for the
     * no-data and failure outcomes.
     */
    private View mEmptyView;
    private View mErrorView;

    public CollectWordsVideosFragment() {
    }

    public static CollectWordsVideosFragment newInstance() {
        return new CollectWordsVideosFragment();
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide the recycler_view and refresh_layout ids bound above.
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
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecialVideoListBean bean = (SpecialVideoListBean) adapter.getData().get(position);
                // A null entry is ignored, so no detail screen opens for it.
                if (bean == null)
                    return;
                SpecialTopicDetailActivity.start(getActivity(), bean.setCode, bean.videoId);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SpecialVideoListBean bean = (SpecialVideoListBean) adapter.getData().get(position);
                // Optimistic toggle: "0" becomes "1" and any other value becomes "0", and that new
                // value is sent as the flag. A bean with "1", for example, becomes "0" and is sent
                // as "0".
                if (bean.collectFlag.equals("0")) {
                    bean.collectFlag = "1";
                    collectVideo("1", bean.videoId, position);
                } else {
                    bean.collectFlag = "0";
                    collectVideo("0", bean.videoId, position);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is closed immediately with its footer hidden, so scrolling never calls
                // requestData(false).
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd(true);
            }
        }, mRecyclerView);
        // Inflated with the RecyclerView's parent only for layout params, not attached; the
        // adapter attaches the one it shows.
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
        // setRefreshing(true) does not trigger the refresh listener, so the spinner is shown and
        // the load is started by hand.
        mRefreshLayout.setRefreshing(true);
        refreshData();
    }

    private void refreshData() {
        mPage = 1;
        requestData(true);
    }

    private void requestData(final boolean isRefresh) {
        // A refresh depends on refreshData having set mPage to 1 beforehand.
        if (!isRefresh) {
            mPage++;
        }
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        // The list request sends setCode "1002", while collectVideo sends "1001".
        object.addProperty("setCode", "1002");
        object.addProperty("page", String.valueOf(mPage));
        RetrofitHelper.apiService().getCollectZTVideoList(object)
                .compose(RxJavaHelper.scheduler()).compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .subscribe(new HttpObserver<List<SpecialVideoListBean>>() {
                    @Override
                    public void onNext(List<SpecialVideoListBean> list) {
                        super.onNext(list);
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            // Rows arrived: grey background and the data is replaced. Fewer than
                            // 10 rows, e.g. 4, also ends load-more with its footer hidden.
                            if (list.size() > 0) {
                                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_background_grey));
                                mAdapter.setNewData(list);
                                if (list.size() < 10) {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                // An empty refresh result shows the empty view but leaves any
                                // earlier rows in the adapter.
                                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                                mAdapter.setEmptyView(mEmptyView);
                            }
                        } else {
                            // The loading footer is closed before rows are appended, or before
                            // load-more is ended on an empty page.
                            mAdapter.loadMoreComplete();
                            if (list.size() > 0) {
                                mAdapter.addData(list);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                        // On refresh the error view offers a retry through refreshData; on
                        // load-more the footer is marked as failed.
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            mAdapter.setEmptyView(mErrorView);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            // Clearing the data lets the adapter display mEmptyView.
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(mEmptyView);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                        }
                    }
                });
    }

    /**
     * bean.collectFlag already holds collectFlag when this runs. The bean captured from the
     * current position is the object that both callbacks restore on failure.
     */
    private void collectVideo(final String collectFlag, String sourceId, final int position) {
        showLoading();
        final SpecialVideoListBean bean = (SpecialVideoListBean) mAdapter.getData().get(position);
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        object.addProperty("setCode", "1001");
        object.addProperty("flag", collectFlag);
        object.addProperty("sourceId", sourceId);
        RetrofitHelper.apiService().collectZTVideo(object).compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.selfMapper()).subscribe(new HttpObserver<SelfResponse>() {
            @Override
            public void onNext(SelfResponse response) {
                super.onNext(response);
                showComplete();
                // Only code "0" together with success true counts as accepted; otherwise the flag
                // is flipped back, e.g. a sent "1" restores "0".
                if (response.code.equals("0") && response.success) {
                    if (collectFlag.equals("1")) {
                        toast("收藏成功");
                    } else {
                        toast("取消收藏成功");
                    }
                    // The row is redrawn only after an accepted change.
                    mAdapter.refreshNotifyItemChanged(position);
                } else {
                    toast("收藏失败，请重试");
                    bean.collectFlag = collectFlag.equals("1") ? "0" : "1";
                }
            }

            @Override
            public void onError(Throwable e) {
                // The loading indicator is hidden and the bean's flag restored before the base
                // error handling runs.
                showComplete();
                bean.collectFlag = collectFlag.equals("1") ? "0" : "1";
                super.onError(e);
            }
        });
    }
}
