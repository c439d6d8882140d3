/*
 * Shows a paged list of comments for one video, fetched from the API by page number.
 * Pull-to-refresh resets to page one, and the adapter's load-more callback asks for the next page.
 * No request is sent until setVideoId stores a non-empty id and triggers a refresh; initData also
 * calls getData(true), but that returns early while the id is still empty. Each successful
 * response updates the comment count on the hosting SpecialTopicDetailActivity's tab, then
 * replaces or appends the adapter's rows; mPage is the state shared between a request and its
 * callbacks.
 */
package com.elrenor.wszt.ui.topic;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.BaseListResponse;
import com.elrenor.wszt.bean.CommentBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.topic.adapter.CommentZTAdapter;
import com.elrenor.wszt.util.SPUtils;

import java.util.Collections;
import java.util.List;

public class TopicVideoCommentListFragment  extends MyLazyFragment {

    private CommentZTAdapter mAdapter;
    private View mEmptyView;

    /**
     * Page number sent with each request, starting at 1; getData resets it to 1 on refresh.
     */
    private int mPage = 1; //当前第几页
    public String mVideoId;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Starts as an empty list so the adapter has rows to bind before the first response;
     * setNewData later replaces it with the response's list.
     */
    private  List<CommentBean> commentBeans = Collections.emptyList();

    public static TopicVideoCommentListFragment newInstance() {
        return new TopicVideoCommentListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The empty view is inflated against the recycler's parent so it gets proper layout
        // params, but it is not attached here (false); the adapter shows it whenever it has no
        // rows.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter = new CommentZTAdapter(R.layout.item_video_comment,commentBeans);
        mAdapter.setEmptyView(mEmptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The adapter fires this when the user scrolls to the last row, and getData(false) asks
        // for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        }, mRecyclerView);

        // The spinner is turned on at once because the first load is pending; every refresh
        // callback below turns it off again.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
    }

    @Override
    protected void initData() {
        getData(true);
    }

    /**
     * A null id is ignored and the previous id stays. An empty id is stored, but getData then
     * returns without a request.
     */
    public void setVideoId(String videoId) {
        if (videoId==null) { return; }

        this.mVideoId = videoId;
        getData(true);
    }

    private void getData(final boolean isRefresh) {

        if (TextUtils.isEmpty(mVideoId)) {
            return;
        }

        if (isRefresh) {
            mPage = 1;
        } else {
            // The page is advanced before the request is sent. onError steps it back.
            mPage++;
        }

        // Request body: studentId is sent only when logged in, and the page goes as a string, e.g.
        // "2" for the second page.
        JsonObject object = new JsonObject();
        if (SPUtils.getIsLogin()) {
            object.addProperty("studentId", SPUtils.getUserId());
        }
        object.addProperty("sourceId", mVideoId);
        object.addProperty("page", String.valueOf(mPage));
        RetrofitHelper.apiService().getZTVideoCommentList(object)
                .compose(RxJavaHelper.<BaseListResponse<List<CommentBean>>>scheduler())
                .compose(RxJavaHelper.<List<CommentBean>>baseMapper())
                .subscribe(new HttpObserver<BaseListResponse<List<CommentBean>>>() {

                    @Override
                    public void onNext(BaseListResponse<List<CommentBean>> response) {
                        super.onNext(response);
                        // A response that arrives before initView has created the adapter is
                        // dropped.
                        if (mAdapter == null) { return; }

                        if (!response.isNull()) {
                            // The cast requires the host to be SpecialTopicDetailActivity; it is
                            // null-checked because the fragment may already be detached when the
                            // response arrives.
                            SpecialTopicDetailActivity activity = (SpecialTopicDetailActivity)getActivity();
                            if (activity!=null) {
                                activity.setTabComments(response.totalRecords);
                            }

                            if (isRefresh) {
                                mRefreshLayout.setRefreshing(false);
                                mAdapter.setNewData(response.dataList);
                                // A first page with fewer than 10 comments is treated as the last.
                                // For example, 7 results turn load-more off, with the end footer
                                // hidden by the true argument.
                                if (response.dataList.size() < 10) {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                // The loading state is cleared before rows are appended; an empty
                                // later page ends paging instead.
                                mAdapter.loadMoreComplete();
                                if (response.dataList.size() > 0) {
                                    mAdapter.addData(response.dataList);
                                } else {
                                    mAdapter.loadMoreEnd(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh only stops the spinner and keeps the current rows. A
                        // failed load-more undoes the page increment and switches the footer to
                        // its failed state, so scrolling or tapping can retry.
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mPage--;
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
