/*
 * Shows a course list below a header that holds a banner carousel and a horizontal row of topic
 * cards, with pull-to-refresh and manual pull-up load-more. getCourseList fetches a page of 15
 * courses, updates items and then chains into getBannerList. The banner response, or its error,
 * calls showCourses, which ends the matching indicator and switches between the progress, empty
 * and list layouts. The header's views are captured only when the wrapper adapter binds the
 * header. Banner data is therefore cached in mBannerData and applied from whichever of the banner
 * response or the header binding comes second. initData seeds the topic row with one local card
 * and loads page 1; onRestart reloads page 1, and onStart/onStop control banner autoplay.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.HeaderRecyclerAndFooterWrapperAdapter;
import com.elrenor.wszt.base.HeaderViewHolder;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.BannerBean;
import com.elrenor.wszt.bean.CourseListInfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.SpecialTopicBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.activity.AllCourseActivity;
import com.elrenor.wszt.ui.activity.DayuwenActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.topic.SpecialTopicDetailActivity;
import com.elrenor.wszt.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsVideoFragment extends MyLazyFragment {



    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_video)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    private CommonAdapter<CourseListInfo.DataBean> mAdapter;
    /**
     * The course adapter is built over this same list; refresh clears it in place and load-more
     * appends, so notifyDataSetChanged is enough and the adapter is never rebuilt.
     */
    private List<CourseListInfo.DataBean> items = new ArrayList<>();
    /**
     * Topic cards for the header row; initData inserts its local card at index 0, the only
     * position whose click opens DayuwenActivity.
     */
    private List<SpecialTopicBean> chineseDatas = new ArrayList<>();
    /**
     * Set to 1 for a refresh (type 1) and raised for a load-more (type 2), then sent as the
     * request page.
     */
    private int page;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Stays null until the header is first bound, so setNewBanner, onStart and onStop all check it
     * before use.
     */
    private Banner mNewBanner;
    private BannerBean mBannerData;          //banner数据
    private RecyclerView recyclerChinese;    //语文课程列表
    private CommonAdapter<SpecialTopicBean> mDayuwenAdapter;
    @BindView(R.id.layout_progress)
    LinearLayout mLayoutPorgress;
    @BindView(R.id.layout_empty)
    ConstraintLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    ConstraintLayout mLayoutError;

    public static NewsVideoFragment newInstance() {
        return new NewsVideoFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_news;
    }

    @Override
    protected void initView() {



        mRefreshLayout.setEnableLoadMore(true);     //是否启用上拉加载功能
        mRefreshLayout.setEnableAutoLoadMore(false); //是否在列表滚动到底部时自动加载更多
        mRefreshLayout.setEnableOverScrollBounce(true); //是否启用越界回弹
        mRefreshLayout.setEnableNestedScroll(true); //是否启用嵌套滚动
        mRefreshLayout.setEnableOverScrollDrag(true); //是否启用越界拖动（仿苹果效果）
        // Type 1 means refresh and type 2 means load-more; the type travels through getCourseList
        // and getBannerList into showCourses, which finishes the matching indicator.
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


        // Retry resets to only the progress layout showing; a type-1 failure switches to the error
        // layout only while progress is visible, so a failed retry shows the error again.
        mLayoutError.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.setVisibility(View.GONE);
                mLayoutError.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.GONE);
                mLayoutPorgress.setVisibility(View.VISIBLE);
                getCourseList(1);

            }
        });
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state: image loads are paused while the list is
                // dragged or settling and resume once it stops.
                if (newState == 0) {

                    Glide.with(getActivity()).resumeRequests();
                } else {

                    Glide.with(getActivity()).pauseRequests();

                }

            }


        });
        // Each course row shows cover, both prices, title, learner count and lesson count. A tap
        // opens the topic detail for the course id with "0" when logged in, otherwise the login
        // screen.
        mAdapter = new CommonAdapter<CourseListInfo.DataBean>(getActivity(), items, R.layout.item_course_jingxuan) {
            @Override
            public void convert(ViewHolder holder, CourseListInfo.DataBean item) {
                ImageView imageView = holder.getView(R.id.iv_course);
                TextView tvStudyNum = holder.getView(R.id.study_number);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvCourseNum = holder.getView(R.id.tv_course_num);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView tvVipPrice = holder.getView(R.id.tv_vip_price);


                Glide.with(getActivity()).load(item.getCover()).placeholder(R.drawable.img_place_live).into(imageView);
                // Html.fromHtml("&yen") yields the yen sign, and the leading "" turns the result
                // into a string before concatenation.
                tvVipPrice.setText("" + Html.fromHtml("&yen") + item.getVip_price());
                tvPrice.setText("" + Html.fromHtml("&yen") + item.getPrice());
                tvTitle.setText(item.getTitle());
                tvStudyNum.setText(item.getLearn_num() + "人已学习");
                tvCourseNum.setText(item.count + "节课");

                holder.setOnClickListener(R.id.layout_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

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
        int tenDP = getResources().getDimensionPixelSize(R.dimen.normal_space);


        // Runs when the wrapper binds its header. It re-captures the banner and topic-row views
        // into fields, applies any cached banner data, and installs a new topic adapter over the
        // shared chineseDatas on each bind.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(HeaderViewHolder holder, int position, int itemType, Object payload) {
                mNewBanner = holder.getView(R.id.new_banner);
                recyclerChinese = (RecyclerView) holder.getView(R.id.recycler_dayuwen);


                // Covers the case where banner data arrived before the header was bound; otherwise
                // getBannerList applies it directly.
                if (mBannerData != null && mBannerData.getData().size() > 0) {
                    setNewBanner(mBannerData);
                }
                holder.setOnClickListener(R.id.tv_jingxuan_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginUserBean.getInstance().isLogin()) {
                            AllCourseActivity.toActivity(mActivity, 0);
                        } else {
                            startActivity(LoginActivity.class);
                        }

                    }
                });


                mDayuwenAdapter= new CommonAdapter<SpecialTopicBean>(getContext(), chineseDatas, R.layout.item_dayuwen) {
                    @Override
                    public void convert(ViewHolder viewHolder, SpecialTopicBean item) {
                        ImageView imageView = viewHolder.getView(R.id.iv_dayuwen);
                        // Glide is called only for a non-empty photo; the local card from initData
                        // never has a photo set in this code.
                        if (item.photo==null||TextUtils.isEmpty(item.photo)){

                        }else {

                        Glide.with(getActivity()).load(item.photo).placeholder(R.drawable.img_place_live).into(imageView);
                        }

                        viewHolder.setText(R.id.study_number, item.learnNum + "人已抢先学习");
                        viewHolder.setText(R.id.tv_name, item.remarks);

                        viewHolder.setOnClickListener(R.id.layout_container, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // only the first entry opens the reading page
                                if (getPosition(viewHolder)==0){

                                    if (SPUtils.getIsLogin()) {
                                        DayuwenActivity.toActivity(mActivity);
                                    } else {
                                        startActivity(LoginActivity.class);
                                    }
                                }



                            }
                        });
                    }
                };

                // Horizontal, non-reversed layout, so the topic cards scroll sideways inside the
                // vertical course list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerChinese.setLayoutManager(linearLayoutManager);
                recyclerChinese.setAdapter(mDayuwenAdapter);
            }
        };


        // Registers the header layout with null data, so it occupies the first slot ahead of every
        // course row.
        mHeaderAdapter.addHeaderView(R.layout.header_video, null);

        mRecyclerView.setAdapter(mHeaderAdapter);

    }

    @Override
    protected void initData() {
        // nextInt(5000) yields 0 to 4999, shown as the local card's learner count, e.g. 1234
        // becomes "1234" followed by the suffix.
        int fei = new Random().nextInt(5000);
        SpecialTopicBean topicBean = new SpecialTopicBean();
        topicBean.setRemarks("快速阅读，打开阅读密码");
        topicBean.setLearnNum(String.valueOf(fei));
        // Inserting at index 0 puts the local card at the position the click handler checks.
        chineseDatas.add(0, topicBean);
        getCourseList(1);
    }

    /**
     * Coming back to the fragment reloads the first page, which also re-requests the banner
     * through the chained call.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //录播列表

        getCourseList(1);
    }

    /**
     * Inverts whatever the parent class returns for this flag.
     */
    @Override
    public boolean isStatusBarEnabled() {
        //使用沉浸式
        return !super.isStatusBarEnabled();
    }

    /**
     * Both callbacks end in showCourses, so the refresh or load-more indicator stops whether or
     * not the banner request succeeds.
     */
    private void getBannerList(final int type) {
        RetrofitHelper.apiService()
                .getBanner()
                .compose(RxJavaHelper.<BannerBean>scheduler())
                .subscribe(new HttpObserver<BannerBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showCourses(type);
                    }

                    @Override
                    public void onNext(BannerBean bannerData) {
                        super.onNext(bannerData);
                        // The carousel is restarted only for a non-empty response, but the
                        // response is cached either way; the header-bind path applies it only when
                        // it has entries.
                        if (bannerData.getData().size() > 0) {
                            setNewBanner(bannerData);
                        }

                        mBannerData = bannerData;
                        showCourses(type);
                        mAdapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * Ends the indicator that started the request and hides the progress. Visibility is settled
     * here, so a course page shows only once the banner response (or its error) arrives. With no
     * courses the empty layout is shown and the list stays hidden.
     */
    private void showCourses(int type) {
        if (type == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        mLayoutPorgress.setVisibility(View.GONE);
        if (items.size() == 0) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns early when the header is not bound yet; the data then waits in mBannerData until
     * onBindHeaderHolder calls this again. Each entry contributes its image URL, in response
     * order.
     */
    private void setNewBanner(BannerBean bannerData) {
        if (mNewBanner == null) {
            return;
        }
        List<String> urlArray = new ArrayList<>();
        for (int i = 0; i < bannerData.getData().size(); i++) {
            urlArray.add(bannerData.getData().get(i).getImage());
        }
        mNewBanner.setImageLoader(new GlideImageLoader());
        mNewBanner.setImages(urlArray);
        mNewBanner.setBannerAnimation(Transformer.Default);
        mNewBanner.isAutoPlay(true);
        // Each slide stays 3000 ms before autoplay advances.
        mNewBanner.setDelayTime(3000);
        mNewBanner.setIndicatorGravity(BannerConfig.CENTER);
        mNewBanner.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (mNewBanner != null) {
            mNewBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (mNewBanner != null) {
            mNewBanner.stopAutoPlay();
        }
    }

    /**
     * Pages are 15 courses long, requested with the user's access token under the "all" category.
     * The same number decides below whether more pages may follow.
     */
    private void getCourseList(final int type) {


        if (type == 1) {
            page = 1;
        } else {
            // Raised before the request; a failed load-more lowers it again.
            page++;
        }

        RetrofitHelper.apiService()
                .getCourseList(LoginUserBean.getInstance().getAccess_token(), "all", page, 15)
                .compose(RxJavaHelper.<CourseListInfo>scheduler())
                .subscribe(new HttpObserver<CourseListInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed pull-to-refresh over an existing list only stops the spinner;
                        // the error layout replaces the progress layout only when progress was
                        // showing, as on a retry.
                        if (type == 1) {
                            mRefreshLayout.finishRefresh();
                            if (mLayoutPorgress.getVisibility() == View.VISIBLE) {
                                mLayoutPorgress.setVisibility(View.GONE);
                                mLayoutError.setVisibility(View.VISIBLE);
                            }
                        } else {
                            page--;
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    // Both of these only defer to HttpObserver; neither changes the indicator or
                    // the layouts here.
                    @Override
                    public void onDataError() {
                        super.onDataError();
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                    }

                    @Override
                    public void onNext(CourseListInfo courseList) {
                        super.onNext(courseList);
                        // Clearing before appending makes page 1 replace the list, while load-more
                        // pages add to it.
                        if (type == 1) {
                            items.clear();
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }

                        if (courseList.getData().size() > 0) {
                            items.addAll(courseList.getData());
                        }
                        mAdapter.notifyDataSetChanged();

                        // A short page marks the end: a 9-course response disables load-more, and
                        // a later 15-course refresh enables it again.
                        if (courseList.getData().size() < 15) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        // The adapter is notified here and again inside getBannerList.
                        getBannerList(type);


                    }
                });


    }

    @Override
    protected int getTitleId() {
        return 0;
    }
}
