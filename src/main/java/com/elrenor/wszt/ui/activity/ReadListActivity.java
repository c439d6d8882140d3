/*
 * Shows a pull-to-refresh list of video items loaded page by page from the server. initView
 * creates the adapter and listeners, shows the refresh spinner and starts the first refresh.
 * refresh resets the page to 1, and requestData sends the request. The observer callbacks then
 * update the list, the empty or error placeholder and the loading indicators, depending on whether
 * the call was a refresh or a load-more. mCurPage is shared by both paths: a load-more increments
 * it before the request, and a failed load-more decrements it again. Tapping an item opens the
 * video detail screen for a logged-in user and the login screen otherwise.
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

public class ReadListActivity extends MyActivity{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_Layout)
    SwipeRefreshLayout mRefreshLayout;

    private View mEmptyView;
    private View mErrorView;

    /**
     * The adapter's starting list. A successful refresh replaces the adapter's data through
     * setNewData, and a load-more adds to it through addData.
     */
    private List<NewVideoBean> mDataList=new ArrayList<>();
    private RecommendAdapter mAdapter;
    /**
     * The 1-based number of the page most recently requested.
     */
    private int mCurPage=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_read;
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
        mAdapter=new RecommendAdapter(mDataList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Both placeholders are inflated with the recycler's parent so they get its layout params,
        // but attachToRoot is false, so neither is added to that parent. The adapter shows
        // whichever one was last passed to setEmptyView.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRecyclerView.getParent(), false);
        mErrorView = getLayoutInflater().inflate(R.layout.layout_error, (ViewGroup) mRecyclerView.getParent(), false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Tied to mRecyclerView so the adapter can tell when the list has scrolled to its end. It
        // asks for the next page, never a refresh.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData(false);
            }
        },mRecyclerView);
        mErrorView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The login check runs on every tap, so someone who logs in later can open items
                // without the list being rebuilt.
                if (!SPUtils.getIsLogin()){
                    startActivity(LoginActivity.class);
                }else {
                    NewVideoBean bean = (NewVideoBean) adapter.getData().get(position);
                    Intent intent=new Intent(getActivity(),VideoDetailActivity.class);
                    // The tapped item is passed whole under "video_bean". For putExtra to accept
                    // it, NewVideoBean must be Parcelable or Serializable.
                    intent.putExtra("video_bean",bean);
                    startActivity(intent);
                }

            }
        });
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so refresh is
        // called directly to start the first load.
        mRefreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    protected void initData() {

    }

    private void refresh(){
        mCurPage=1;
        requestData(true);
    }

    /**
     * For a refresh, the page stays at the value refresh set. For a load-more it goes up before
     * the request; for example, after page 2 is shown, the next load-more asks for page 3. The
     * type is always "1".
     */
    private void requestData(final boolean isRefresh){
        JsonObject object = new JsonObject();
        if (!isRefresh){
            mCurPage++;
        }
        object.addProperty("page", mCurPage);
        object.addProperty("type", "1");
        RetrofitHelper.apiService().getVideoList(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .compose(RxJavaHelper.listMapper())
                .subscribe(new HttpObserver<List<NewVideoBean>>() {
                    @Override
                    public void onNext(List<NewVideoBean> list) {
                        super.onNext(list);
                        // A refresh with items replaces the whole list and sets a grey background.
                        // An empty refresh sets a white background and the empty placeholder.
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                            if (list.size() > 0) {
                                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_background_grey));
                                mAdapter.setNewData(list);
                            } else {
                                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                                mAdapter.setEmptyView(mEmptyView);
                            }
                        } else {
                            // loadMoreComplete clears the loading footer. An empty page then calls
                            // loadMoreEnd(true), so no further pages are requested.
                            mAdapter.loadMoreComplete();
                            if (list.size() > 0) {
                                mAdapter.addData(list);
                            } else {
                                mAdapter.loadMoreEnd(true);
                            }
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        // This is handled the same way as an empty result on either path, except
                        // that the empty placeholder is always set, even after a load-more.
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreEnd(true);
                        }
                        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        mAdapter.setEmptyView(mEmptyView);
                    }

                    @Override
                    public void onDataError() {
                        super.onDataError();
                        if (isRefresh) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            // Rolling back the page lets the next attempt ask for the same page
                            // again. For example, if page 3 fails, mCurPage goes back to 2 and the
                            // retry requests 3.
                            mCurPage--;
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreFail();
                        }
                        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        // The error placeholder has a refresh button, wired in initView, that
                        // restarts from page 1.
                        mAdapter.setEmptyView(mErrorView);
                    }
                });
    }


}
