/*
 * Shows one category's courses in a pull-to-refresh list, loaded from the API 15 at a time.
 * newInstance stores the category id in the arguments, initView reads it back, sets up the refresh
 * layout and builds the adapter, and initData then loads page 1. getCourseList shares the page
 * field and the items list with the refresh and load-more listeners. Refresh resets to page 1 and
 * replaces items, load-more advances the page and appends, and a failed load-more steps the page
 * back.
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

public class AllVideoFragment extends MyLazyFragment {

    Unbinder unbinder;
    @BindView(R.id.recycler_video)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_empty)
    ConstraintLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    ConstraintLayout mLayoutError;
    private CommonAdapter<CourseListInfo.DataBean> mAdapter;
    /**
     * Backing list of the course adapter; it changes only in onNext, and each change is followed
     * by notifyDataSetChanged.
     */
    private List<CourseListInfo.DataBean> items = new ArrayList<>();
    private CommonAdapter<SpecialTopicBean> mDayuwenAdapter;
    private List<SpecialTopicBean> chineseDatas = new ArrayList<>();
    private RecyclerView recyclerChinese;
    private Banner mNewBanner;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private BannerBean mBannerData;
    private boolean isRefreshing = false;
    private boolean isFirstRefresh = false;
    /**
     * Last page requested; 1 after a refresh, one higher after each load-more that has not failed.
     */
    private int page;
    private String categoryid;


    public AllVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static AllVideoFragment newInstance(String categoryId) {
        // The "categoryId" key must match the one read in initView; arguments set here survive the
        // fragment being re-created.
        AllVideoFragment fragment = new AllVideoFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_all;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the base class decides about the status bar.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected void initView() {
        // Needs the arguments bundle from newInstance; a fragment built with the bare constructor
        // has none, and this call would throw.
        categoryid = getArguments().getString("categoryId");
        mRefreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page is requested only when the user pulls up at the
        // bottom.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCourseList(1);

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getCourseList(2);
            }
        });
        // Retry hides the list and both placeholder layouts and reloads page 1; a successful
        // response makes the refresh layout visible again.
        mLayoutError.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // 0 is RecyclerView's idle state: image loading is paused while the list scrolls
                // and resumed once it stops.
                if (newState == 0) {
                    Glide.with(getActivity()).resumeRequests();//恢复Glide加载图片
                } else {
                    Glide.with(getActivity()).pauseRequests();//禁止Glide加载图片
                }
            }
        });
        // adapter
        mAdapter = new CommonAdapter<CourseListInfo.DataBean>(getActivity(), items, R.layout.item_course_jingxuan) {
            @Override
            public void convert(ViewHolder holder, CourseListInfo.DataBean item) {

                ImageView ivCover = holder.getView(R.id.iv_course);
                TextView tvStudyNumber = holder.getView(R.id.study_number);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvCourseNum = holder.getView(R.id.tv_course_num);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvVipPrice = holder.getView(R.id.tv_vip_price);
                // The placeholder image shows until the cover has loaded.
                Glide.with(getActivity()).load(item.getCover())
                        .placeholder(R.drawable.img_place_live)
                        .into(ivCover);
                // Each price is prefixed with the currency sign from the &yen entity.
                tvVipPrice.setText("" + Html.fromHtml("&yen")+item.getVip_price());
                tvPrice.setText("" + Html.fromHtml("&yen")+item.getPrice());
                tvTitle.setText(item.getTitle());
                // Counts get Chinese suffixes, for example 120 learners reads "120人已学习" and 8
                // lessons reads "8节课".
                tvStudyNumber.setText(item.getLearn_num() + "人已学习");
                tvCourseNum.setText(item.count + "节课");
                holder.setOnClickListener(R.id.layout_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged-in users open the topic detail with this course id and "0";
                        // others are sent to the login screen instead.
                        if (SPUtils.getIsLogin()) {
                            SpecialTopicDetailActivity.start(getContext(), item.getId(), "0");
                        } else {
                            startActivity(LoginActivity.class);
                        }
                    }
                });
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.normal_space);
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    protected void initData() {
        Random random = new Random();
        int page = random.nextInt(5000);
        // The first load takes the refresh path, so the page field becomes 1 and items starts
        // empty.
        getCourseList(1);

    }

    private void getCourseList(final int type) {
        // Type 1 means refresh and any other value means load-more. Example: after a refresh, page
        // is 1; two load-mores request pages 2 and 3; if page 3 fails, onError puts page back to
        // 2, so the next pull asks for 3 again.
        if (type == 1) {
            page = 1;
        } else {
            page++;
        }
        // Sends the access token, category id, page and a page size of 15; compose applies the
        // project's shared scheduler setup before subscribing.
        RetrofitHelper.apiService()
                .getCourseList(LoginUserBean.getInstance().getAccess_token(), categoryid, page, 15)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<CourseListInfo>() {
                    @Override
                    public void onNext(CourseListInfo info) {
                        super.onNext(info);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        if (type == 1) {
                            // Items are cleared only after the refresh response arrives, so the
                            // old list stays on screen while reloading.
                            items.clear();
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                        if (info.getData().size() > 0) {
                            items.addAll(info.getData());
                        }
                        // A page shorter than 15 is taken as the last one. Example: 15 results
                        // keep load-more on, 7 results turn it off until a later response of 15
                        // turns it back on.
                        if (info.getData().size() < 15) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }

                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh leaves page at 1 and keeps the items already shown.
                        if (type == 1) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                            page--;
                        }
                    }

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
