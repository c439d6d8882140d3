/*
 * Shows the teacher list for one category id: newInstance stores the id in the fragment's
 * arguments, and initView reads it into machineId and sets up the refresh layout, the retry
 * button, scroll-aware image loading and the adapter over items; initData then makes the first
 * request. Pull-down, pull-up and retry all go through getTeacherList, which fetches the whole
 * list for machineId and, on success, replaces the contents of items and redraws. On success, a
 * data error or an empty result it ends both the refresh and load-more animations, because it does
 * not know which gesture started it.
 */
package com.elrenor.wszt.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.liverloop.baselibrary.image.ImageLoader;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.HeaderRecyclerAndFooterWrapperAdapter;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.BannerBean;
import com.elrenor.wszt.bean.SpecialTopicBean;
import com.elrenor.wszt.bean.TeacherListInfo;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.Index3Adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MachineTeacgerFragment extends MyLazyFragment {

    @BindView(R.id.recycler_video)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_empty)
    ConstraintLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    ConstraintLayout mLayoutError;
    Unbinder unbinder;

    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;

    private Banner mNewBanner;
    private RecyclerView recyclerChinese;
    private CommonAdapter<SpecialTopicBean> mDayuwenAdapter;
    private List<SpecialTopicBean> chineseDatas = new ArrayList<>();
    private BannerBean mBannerData;
    Index3Adapter mAdapter3;
    private CommonAdapter<TeacherListInfo.DataBean> mAdapter;
    private List<TeacherListInfo.DataBean> items = new ArrayList<>();

    private String machineId;


    /**
     * The id is stored under "categoryId", the same key initView reads. initView calls
     * getArguments() without a null check, so a fragment built without this factory would throw
     * there.
     */
    public static MachineTeacgerFragment newInstance(String categoryId) {

        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        MachineTeacgerFragment fragment = new MachineTeacgerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_all;
    }

    private boolean isRefreshing = false;
    private boolean isFirstRefresh = false;

    @Override
    protected void initView() {

        machineId = getArguments().getString("categoryId");

        // Pull-up loading is on but does not start automatically at the end of the list, so the
        // user has to drag up to trigger it.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableAutoLoadMore(false);


        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableOverScrollDrag(true);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getTeacherList();
            }
        });
        // Pull-up runs the same request as pull-down, and the response replaces the list rather
        // than adding to it.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getTeacherList();
            }
        });
        // Retry puts the list back in view, hides both the error and empty panels, and then
        // requests again.
        mLayoutError.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mLayoutError.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.GONE);
                getTeacherList();
            }
        });


        mRecyclerView.setHasFixedSize(true);
        // Glide requests are paused while the list is being dragged or is settling, and resumed
        // once it is idle, so image loading waits until scrolling stops.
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

        // The adapter is given the items list; getTeacherList changes that same list in place and
        // then calls notifyDataSetChanged.
        mAdapter = new CommonAdapter<TeacherListInfo.DataBean>(getActivity(), items, R.layout.item_machine_teacher) {
            @Override
            public void convert(ViewHolder holder, TeacherListInfo.DataBean teacherBean) {
                ImageView view = (ImageView) holder.getView(R.id.iv_teacher);
                // The image load is skipped when the URL is null or empty.
                if (teacherBean.getImage()!=null&&!teacherBean.getImage().isEmpty()){
                    ImageLoader.loadImage(view,teacherBean.getImage());
                }

                holder.setText(R.id.tv_name,teacherBean.getName());
                // The introduction is parsed as HTML and then joined to a String, so the tags are
                // removed and the text shows without styling.
                holder.setText(R.id.tv_introduce,""+ Html.fromHtml(teacherBean.getIntroduction()));
            }
        };


        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(manager);

        int space = getResources().getDimensionPixelSize(R.dimen.normal_space);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Random random = new Random();
        int nextInt = random.nextInt(5000);
        getTeacherList();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    private int page;
    /**
     * There is no paging here: it asks only for machineId's full list, and each success replaces
     * what is shown.
     */
    private void getTeacherList(){
        JsonObject filter = new JsonObject();
        filter.addProperty("page","1");
        RetrofitHelper.apiService().getMachineTeacherList(machineId)
                .compose(RxJavaHelper.<TeacherListInfo>scheduler())
                .subscribe(new HttpObserver<TeacherListInfo>() {
                    @Override
                    public void onNext(TeacherListInfo teacherListInfo) {
                        super.onNext(teacherListInfo);
                        // Both indicators are finished because this one method answers pull-down,
                        // pull-up and retry alike.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Clear then addAll keeps the same list object and swaps its contents;
                        // e.g. with 8 rows shown and 5 returned, 5 are shown.
                        items.clear();
                        items.addAll(teacherListInfo.getData());
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onDataError() {
                        // On a data error or an empty result only the animations end, and items
                        // keep their previous rows.
                        super.onDataError();
                        mRefreshLayout.finishRefresh();//结束下拉刷新
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        mRefreshLayout.finishRefresh();//结束下拉刷新
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

}
