/*
 * Builds a two-column scrolling feed from three network requests chained in a fixed order: live
 * sessions, then special topics, then recommended videos. Each response is appended to one shared
 * item list, and the adapter only receives that list after the last step succeeds. Every load goes
 * through getLive, which replaces the list; the later steps compare the list they captured with
 * the current one, so a chain overtaken by a newer load stops quietly. Two flags decide what a
 * failure does: isRefreshing controls whether the pull-down animation is ended, and isFirstRefresh
 * controls whether the progress view is swapped for the error view.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.LiveBean;
import com.elrenor.wszt.bean.NewVideoBean;
import com.elrenor.wszt.bean.NewVideoHeaderBean;
import com.elrenor.wszt.bean.SpecialTopicBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.provider.ItemLiveViewBinder;
import com.elrenor.wszt.ui.adapter.provider.ItemTopicViewBinder;
import com.elrenor.wszt.ui.adapter.provider.ItemVideoHeaderViewBinder;
import com.elrenor.wszt.ui.adapter.provider.ItemVideoViewBinder;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.widget.MyGridLayoutManager;
import com.elrenor.wszt.widget.PostItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Lazy fragment that owns the feed's views, the list rows and the refresh flags.
 */
public class VideoFragment extends MyLazyFragment {
    @BindView(R.id.layout_progress)
    LinearLayout mLayoutPorgress;
    @BindView(R.id.layout_empty)
    ConstraintLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    ConstraintLayout mLayoutError;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds rows in the order live, topics, optional header, then videos. getLive gives it a new
     * list object each time, and the span lookup reads it by position.
     */
    private List<Object> items = new ArrayList<>();
    private MultiTypeAdapter mAdapter;
    /**
     * isRefreshing is set at the start of every chain and cleared by whichever step first ends the
     * pull-down animation. isFirstRefresh is true only for loads started by initData, onRestart or
     * the retry button.
     */
    private boolean isRefreshing = false, isFirstRefresh = false;

    public static VideoFragment newInstance(){
       return new VideoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {

        // Loading more is turned off, so the only reload is a pull-down, and it always asks for
        // page 1.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        //允许越界拖动（有回弹效果）
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableOverScrollDrag(true);  //拖动头部超过拖动距离之后继续拖动会拖出越界距离
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Passes false so that a failed pull-down only ends the animation and keeps the
                // current list on screen.
                getLive(false);
            }
        });

        //点击错误重新刷新
        mLayoutError.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides everything except the progress view, so a retry looks like the first load.
                // A successful chain makes the refresh layout visible again.
                mRefreshLayout.setVisibility(View.GONE);
                mLayoutError.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.GONE);
                mLayoutPorgress.setVisibility(View.VISIBLE);
                getLive(true);
            }
        });

        mRecyclerView.setHasFixedSize(true);
        // Pauses Glide image requests while the list is dragged or flinging and resumes them once
        // it settles to idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    Glide.with(getActivity()).pauseRequests();
                }
            }
        });
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(LiveBean.class, new ItemLiveViewBinder());
        mAdapter.register(SpecialTopicBean.class, new ItemTopicViewBinder());
        mAdapter.register(NewVideoHeaderBean.class, new ItemVideoHeaderViewBinder());
        mAdapter.register(NewVideoBean.class, new ItemVideoViewBinder());
        // Two spans per row. Video items take one span each and every other row type takes both.
        final MyGridLayoutManager manager = new MyGridLayoutManager(getContext(), 2);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the items field rather than the adapter's list. A position outside that
                // list throws, and the catch then falls back to full width. Example: for [Live,
                // Topic, Header, Video, Video, Video] the rows are Live, Topic, Header,
                // Video+Video, and a last Video on its own.
                try {
                    if (items == null) return 2;
                    if (items.get(position) instanceof NewVideoBean) {
                        return 1;
                    } else {
                        return 2;
                    }
                }catch(Exception e){
                    return 2;
                }
            }
        };
        manager.setSpanSizeLookup(spanSizeLookup);
        mRecyclerView.setLayoutManager(manager);

        // Gives the decoration the same span lookup, so its spacing follows the one-column and
        // two-column layout.
        mRecyclerView.addItemDecoration(new PostItemDecoration(getResources().getDimensionPixelSize(R.dimen.normal_space), spanSizeLookup));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The first load counts as a first refresh, so a failure shows the error view instead of
        // an empty screen.
        getLive(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the fragment restarts, again as a first refresh.
        getLive(true);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class setting.
        return !super.isStatusBarEnabled();
    }

    /**
     * Starts the chain. Only page 1 of each list is ever fetched.
     */
    private void getLive(boolean isFirstRefresh){
        // Stored in the field because the error callbacks read VideoFragment.this.isFirstRefresh,
        // and the parameter would shadow that field.
        this.isFirstRefresh = isFirstRefresh;
        isRefreshing = true;
        JsonObject object = new JsonObject();
        object.addProperty("page", "1");
        // The live list is requested per user, using the id from SPUtils. The other two requests
        // send no user id.
        object.addProperty("studentId", SPUtils.getUserId());

        RetrofitHelper.apiService().getLiveList(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.<List<LiveBean>>baseMapper())
                .compose(RxJavaHelper.<LiveBean>listMapper())
                .subscribe(new HttpObserver<List<LiveBean>>() {
                    @Override
                    public void onNext(List<LiveBean> data) {
                        super.onNext(data);
                        try {
                            // Makes a new list instead of clearing the old one. The old object
                            // stays with the adapter until the chain finishes, and any older
                            // chain's captured reference stops matching.
                            items = new ArrayList<>();
                            if (data.size() > 0) {
                                items.addAll(data);
                            }
                            // Topics are requested only after the live list arrives. A failure
                            // here leaves the adapter showing the previous content.
                            getSpecialTopics();   //直播下面是专题
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Any step's failure ends the pull-down animation once. Only a first
                        // refresh replaces the progress view with the error view.
                        if (isRefreshing) {
                            isRefreshing = false;
                            mRefreshLayout.finishRefresh();
                        }
                        if (VideoFragment.this.isFirstRefresh) {
                            mLayoutPorgress.setVisibility(View.GONE);
                            mLayoutError.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    private void getSpecialTopics() {
        // Captures the list this chain is filling, so a later check can detect whether a newer
        // getLive has replaced it.
        final List<Object> list = items;
        JsonObject object = new JsonObject();
        object.addProperty("page", "1");
        RetrofitHelper.apiService().getSpecialTopics(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.<List<SpecialTopicBean>>baseMapper())
                .compose(RxJavaHelper.<SpecialTopicBean>listMapper())
                .subscribe(new HttpObserver<List<SpecialTopicBean>>() {
                    @Override
                    public void onNext(List<SpecialTopicBean> data) {
                        super.onNext(data);
                        try {
                            // If a newer load has started, items is a different object. This
                            // response is then dropped and the chain stops.
                            if (list != items) return;
                            if (data.size() > 0) {
                                items.addAll(data);
                            }
                            // Videos are fetched only after topics succeed, which keeps them at
                            // the end of the list.
                            getRecommendVideo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (isRefreshing) {
                            isRefreshing = false;
                            mRefreshLayout.finishRefresh();
                        }
                        // Same failure handling as the live step.
                        if (VideoFragment.this.isFirstRefresh) {
                            mLayoutPorgress.setVisibility(View.GONE);
                            mLayoutError.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void getRecommendVideo() {
        // Same capture as in getSpecialTopics, checked again when the videos arrive.
        final List<Object> list = items;
        JsonObject object = new JsonObject();
        object.addProperty("page", "1");
        object.addProperty("type", "2");
        RetrofitHelper.apiService().getVideoList(object)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.<List<NewVideoBean>>baseMapper())
                .compose(RxJavaHelper.<NewVideoBean>listMapper())
                .subscribe(new HttpObserver<List<NewVideoBean>>() {
                    @Override
                    public void onNext(List<NewVideoBean> data) {
                        super.onNext(data);
                        try {
                            // Drops a stale video response, so only the latest chain reaches the
                            // adapter.
                            if (list != items) return;
                            if (isRefreshing) {
                                isRefreshing = false;
                                mRefreshLayout.finishRefresh();
                            }
                            if (data.size() > 0) {
                                // The header row is added only when there is at least one video,
                                // so it never appears on its own.
                                items.add(new NewVideoHeaderBean("精彩推荐"));
                                items.addAll(data);
                            }
                            mLayoutPorgress.setVisibility(View.GONE);
                            // Shows the empty view only when all three responses were empty.
                            // Otherwise the adapter receives this same list object, which it keeps
                            // sharing with items until the next getLive.
                            if(items.size() == 0){
                                mLayoutEmpty.setVisibility(View.VISIBLE);
                            }else {
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                mAdapter.setItems(items);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (isRefreshing) {
                            isRefreshing = false;
                            mRefreshLayout.finishRefresh();
                        }
                        if (VideoFragment.this.isFirstRefresh) {
                            mLayoutPorgress.setVisibility(View.GONE);
                            mLayoutError.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected int getTitleId() {
        // Returns 0 as the title id.
        return 0;
    }
}
