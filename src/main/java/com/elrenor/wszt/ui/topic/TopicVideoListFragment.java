/*
 * Lists the videos of a course set and tells the hosting SpecialTopicDetailActivity which one to
 * play. initView reads the set_code and video_id arguments and requests up to 100 videos with the
 * user's api token, copying the activity's isBuy flag onto each item. After a refresh, the item
 * whose id matches video_id is checked, sent to the activity and scrolled to; when video_id is "0"
 * the first item is chosen without scrolling. Tapping a row makes it the only checked item and
 * sends it to the activity. initData is empty because all loading starts in initView.
 */
package com.elrenor.wszt.ui.topic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.CourseVideolISTinfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.topic.adapter.VideoListAdapter;
import com.elrenor.wszt.util.SPUtils;

import java.util.Collections;
import java.util.List;

public class TopicVideoListFragment extends MyLazyFragment {


    private VideoListAdapter mAdapter;
    /**
     * Set code for the request, replaced by the "set_code" argument in initView.
     */
    private String setCode = "";
    /**
     * "0" means no video is preselected, so the first item is chosen. newInstance must receive a
     * non-null videoId because getData calls videoId.equals.
     */
    private String videoId = "0";


    private int mPage = 1; //当前第几页
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private  List<CourseVideolISTinfo.DataBean> specialVideoListBeans = Collections.emptyList();

    public static TopicVideoListFragment newInstance(String setcode,String videoId) {
        TopicVideoListFragment fragment = new TopicVideoListFragment();
        Bundle args = new Bundle();
        args.putString("set_code", setcode);
        args.putString("video_id",videoId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {

        mAdapter = new VideoListAdapter(specialVideoListBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, mRecyclerView);


        // Arguments are read before getData(true) because the request uses setCode and the
        // selection uses videoId.
        if (getArguments() != null) {
            setCode = getArguments().getString("set_code");
            videoId = getArguments().getString("video_id");
        }

        getData(true);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception while handling the tap is printed rather than thrown.
                try {
                    CourseVideolISTinfo.DataBean videoListBean = (CourseVideolISTinfo.DataBean) adapter.getItem(position);
                    if (videoListBean != null) {

                        // Clears isChecked on every item except the tapped one. For example,
                        // tapping position 2 of 5 leaves only item 2 checked; notifyDataSetChanged
                        // then redraws all rows to show the new state.
                        for ( int i=0;i<mAdapter.getData().size();i++){

                            if(position==i){

                                mAdapter.getData().get(position).isChecked = true;
                            }
                            else {

                                mAdapter.getData().get(i).isChecked = false;

                            }

                        }


                        mAdapter.notifyDataSetChanged();

                        setVideoInfo(videoListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Only redraws the existing rows; it loads no data and does nothing when there is no adapter
     * or the fragment is detached.
     */
    public void updateData(){

                 if(mAdapter!=null){

                     SpecialTopicDetailActivity activity = (SpecialTopicDetailActivity)getActivity();
                     if (activity==null) { return; }
                     mAdapter.notifyDataSetChanged();

                 }

    }




    private void getData(final boolean isRefresh) {

        // The request has a fixed size of 100 and no page number, so refresh and load-more would
        // both ask for the same list.
        RetrofitHelper.apiService().getCourseVideoList(LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(),setCode, 100)
                .compose(RxJavaHelper.<CourseVideolISTinfo>scheduler())
                .subscribe(new HttpObserver<CourseVideolISTinfo>() {
                    @Override
                    public void onNext(CourseVideolISTinfo courseVideolISTinfo) {
                        super.onNext(courseVideolISTinfo);

                            if (isRefresh) {

                                 // A refresh copies isBuy onto every item whether or not the user
                                 // is logged in, and returns without touching the adapter if the
                                 // fragment is detached.
                                 SpecialTopicDetailActivity activity = (SpecialTopicDetailActivity)getActivity();
                                 if (activity==null) { return; }
                                 for (CourseVideolISTinfo.DataBean data:courseVideolISTinfo.getData()) {
                                     data.isBuy = activity.isBuy;
                                 }

                                mAdapter.setNewData(courseVideolISTinfo.getData());

                                if(courseVideolISTinfo.getData().size()>0) {

                                    if (videoId.equals("0")){

                                        setVideoInfo(courseVideolISTinfo.getData().get(0));
                                        mAdapter.getData().get(0).isChecked = true;

                                        mAdapter.notifyDataSetChanged();
                                    }

                                    else{

                                        // Compares videoId with each item's id. If nothing
                                        // matches, no item is checked and nothing is sent to the
                                        // activity; each match is checked, sent and scrolled to in
                                        // order.
                                        for(int i=0;i<courseVideolISTinfo.getData().size();i++){

                                            if(videoId.equals(courseVideolISTinfo.getData().get(i).getId())){

                                                setVideoInfo(courseVideolISTinfo.getData().get(i));
                                                mAdapter.getData().get(i).isChecked = true;
                                                mAdapter.notifyDataSetChanged();

                                                moveToPosition(i);
                                            }

                                        }
                                    }


                                }

                                // Fewer than 10 items ends load-more. For example, a set of 6
                                // videos disables it, with the end footer hidden.
                                if (courseVideolISTinfo.getData().size() < 10) {
                                    mAdapter.loadMoreEnd(true);
                                }


                    } else {

                              // In the load-more branch, isBuy is copied only when logged in; an
                              // empty result ends paging.
                              mAdapter.loadMoreComplete();
                                 if (courseVideolISTinfo.getData().size() > 0) {

                                     if (SPUtils.getIsLogin()) {
                                         SpecialTopicDetailActivity activity = (SpecialTopicDetailActivity)getActivity();
                                         if (activity==null) { return; }
                                         for (CourseVideolISTinfo.DataBean data: courseVideolISTinfo.getData() ) {
                                                data.isBuy = activity.isBuy;
                                         }
                                     }

                                     mAdapter.addData(courseVideolISTinfo.getData());

                                 } else {
                                     mAdapter.loadMoreEnd(true);
                                 }


                    }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh leaves the list as it is. A failed load-more switches
                        // the footer to its failed state.
                        if (!isRefresh) {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onDataEmpty() {
                        super.onDataEmpty();
                        if (!isRefresh) {
                            mAdapter.loadMoreComplete();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }


    /**
     * Passes the chosen video to the activity for playback; it is skipped once the fragment is
     * detached.
     */
    private  void setVideoInfo( CourseVideolISTinfo.DataBean  videoListBean){

        SpecialTopicDetailActivity activity = (SpecialTopicDetailActivity)getActivity();
        if (activity==null) { return; }
        activity.setGsyVideoInfo(videoListBean);

    }


    /**
     * Works only with a LinearLayoutManager. If the target row is visible, it scrolls by that
     * row's top offset so the row lands at the top. For example, if the first visible row is 3 and
     * the target is 5, the child at index 2 with top 240 px gives smoothScrollBy(0, 240).
     * Otherwise smoothScrollToPosition scrolls until the row comes into view.
     */
    public  void  moveToPosition(int position)
    {

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;


            int firstItem  = mLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mLayoutManager.findLastVisibleItemPosition();

            if (position >= firstItem && position <= lastItem ){

                int top = mRecyclerView.getChildAt(position - firstItem).getTop();
                mRecyclerView.smoothScrollBy(0, top);

            }else{


                mRecyclerView.smoothScrollToPosition(position);

            }

        }
    }

    /**
     * Left empty because initView already starts the request.
     */
    @Override
    protected void initData() {

    }
}
