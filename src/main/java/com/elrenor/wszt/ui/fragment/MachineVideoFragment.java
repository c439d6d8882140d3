/*
 * Shows a paged list of courses for one category id, with pull-to-refresh, pull-up paging and a
 * tap-through to the course detail. newInstance puts the id in the arguments, and initView reads
 * it into machineId and configures the refresh layout and the adapter; initData then loads page 1.
 * getCourseList is the single loader: type 1 resets page to 1 and replaces items, and any other
 * type advances page and appends. A response of 15 rows keeps pull-up enabled, a shorter one turns
 * it off, and a failed request puts page back to its previous value.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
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
import com.elrenor.wszt.bean.CourseListInfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.SpecialTopicBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.topic.SpecialTopicDetailActivity;
import com.elrenor.wszt.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * View fields are filled and cleared by MachineVideoFragment_ViewBinding.
 */
public class MachineVideoFragment extends MyLazyFragment {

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
    private CommonAdapter<CourseListInfo.DataBean> mAdapter;
    private List<CourseListInfo.DataBean> items = new ArrayList<>();
    private String machineId;

    /**
     * The id goes under "categoryId", the key initView reads through getArguments() without a null
     * check.
     */
    public static MachineVideoFragment newInstance(String categoryId) {

        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        MachineVideoFragment fragment = new MachineVideoFragment();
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

        mRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mRefreshLayout.setEnableAutoLoadMore(false);//是否在列表不满一页时候开启上拉加载功能


        mRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mRefreshLayout.setEnableNestedScroll(true);//是否启用嵌套滚动
        mRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）


        // 下拉刷新请求
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Type 1 resets to page 1 and replaces the list.
                getCourseList(1);
            }
        });
        // 上拉加载请求
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Any type other than 1 asks for the next page and appends it.
                getCourseList(2);
            }
        });
        // 列表加载错误刷新
        mLayoutError.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the refresh layout together with both panels and then reloads page
                // 1.
                mRefreshLayout.setVisibility(View.GONE);
                mLayoutError.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.GONE);
                getCourseList(1);
            }
        });


        mRecyclerView.setHasFixedSize(true);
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

        mAdapter = new CommonAdapter<CourseListInfo.DataBean>(getActivity(), items, R.layout.item_course_jingxuan) {
            @Override
            public void convert(ViewHolder holder, final CourseListInfo.DataBean item) {
                ImageView ivCourse = (ImageView) holder.getView(R.id.iv_course);
                TextView studyNumber = (TextView) holder.getView(R.id.study_number);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvCourseNum = (TextView) holder.getView(R.id.tv_course_num);
                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                TextView tvVipPrice = (TextView) holder.getView(R.id.tv_vip_price);

                // The placeholder shows until the cover has loaded.
                Glide.with(getActivity()).
                        load(item.getCover())
                        .placeholder(R.drawable.img_place_live)
                        .into(ivCourse);
                // Prices are prefixed with the text Html.fromHtml makes from "&yen"; the leading
                // empty string turns the whole expression into a String.
                tvVipPrice.setText("" + Html.fromHtml("&yen") + item.getVip_price());
                tvPrice.setText("" + Html.fromHtml("&yen") + item.getPrice());
                tvTitle.setText(item.getTitle());
                // The learner and lesson counts are followed by fixed Chinese labels.
                studyNumber.setText(item.getLearn_num() + "人已学习");
                tvCourseNum.setText(item.count + "节课");

                // When SPUtils reports a login, tapping a row opens the detail screen with the
                // course id and "0"; otherwise it opens the login screen. item is final so the
                // listener can use it.
                holder.setOnClickListener(R.id.layout_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SPUtils.getIsLogin()) {
                            SpecialTopicDetailActivity.start(getContext(), item.getId(),"0");
                        } else {
                            startActivity(LoginActivity.class);
                        }


                    }
                });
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
        getCourseList(1);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    /**
     * The last page number loaded. It starts at 0, but the first request is type 1 and sets it
     * to 1.
     */
    private int page;
    /**
     * Type 1 means the first page and anything else means the next one. page changes before the
     * request so the new number is sent, while lastPage keeps the old value for onError. Example:
     * with page at 3, pull-up sets page to 4 and asks for it; if that fails, page returns to 3, so
     * the next pull-up asks for 4 again.
     */
    private void getCourseList(final int type){

        final int lastPage = page;
        if (type==1){
            page = 1;
        }else {
            page++;
        }

        // The arguments are the logged-in access token, the fixed "all", machineId, the page
        // number and a page size of 15, which onNext uses to tell whether more pages remain.
        RetrofitHelper.apiService().getMachineCourseList
                (LoginUserBean.getInstance().getAccess_token(),
                        "all",
                        machineId,
                        page,15)
                .compose(RxJavaHelper.<CourseListInfo>scheduler())
                .subscribe(new HttpObserver<CourseListInfo>() {
                    @Override
                    public void onNext(CourseListInfo uploadListInfo) {
                        super.onNext(uploadListInfo);

                        // On refresh the old rows are dropped before the new page is added; on
                        // paging they are kept and the page is appended.
                        if (type==1){
                            items.clear();
                            mRefreshLayout.finishRefresh();
                        }else {
                            mRefreshLayout.finishLoadMore();
                        }


                        if (uploadListInfo.getData().size()>0){
                            items.addAll(uploadListInfo.getData());
                        }

                        // A short page marks the end: e.g. 15 rows keep pull-up on and 7 turn it
                        // off. A refresh that returns a full page turns it back on.
                        if (uploadListInfo.getData().size()<15){
                            mRefreshLayout.setEnableLoadMore(false);
                        }else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Restoring page means the failed page is requested again next time.
                        page = lastPage;
                        if (type==1){
                            mRefreshLayout.finishRefresh();
                        }else {
                            mRefreshLayout.finishLoadMore();
                        }

                    }

                    // Data-error and empty results are left to HttpObserver, and page and items
                    // stay unchanged here.
                    @Override
                    public void onDataError() {
                        super.onDataError();
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                    }
                });
    }

}
