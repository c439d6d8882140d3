/*
 * Shows a paged list of videos for one category, loading 20 at a time with pull-to-refresh and
 * load-more. initView reads the category from the intent and sets the title. initRecycler wraps a
 * CommonAdapter over mData in a header adapter with one header row. initData connects the refresh
 * layout to getData and starts the first refresh. getData moves the shared page counter, requests
 * that page, and on success replaces or extends mData; tapping an item opens
 * SpecialTopicDetailActivity with that item's class id and id.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.liverloop.baselibrary.image.ImageLoader;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.HeaderRecyclerAndFooterWrapperAdapter;
import com.elrenor.wszt.base.HeaderViewHolder;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.VideoListInfo;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.topic.SpecialTopicDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FreeVideoActivity extends MyActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with mAdapter; it is changed in place and never replaced, so the adapter
     * keeps seeing it.
     */
    private List<VideoListInfo.DataBean> mData;
    /**
     * This is the RecyclerView's adapter, so change notifications go through it rather than
     * mAdapter, which keeps the header offset applied.
     */
    private HeaderRecyclerAndFooterWrapperAdapter headerRecyclerAndFooterWrapperAdapter;
    private CommonAdapter<VideoListInfo.DataBean> mAdapter;
    /**
     * Page numbers start at 1. getData resets this to 1 on refresh, advances it on load-more, and
     * undoes the advance when a load-more fails.
     */
    private int page = 1;
    /**
     * Sent as the first getVideoList argument; 1 selects the first title and status text, and any
     * other value selects the second.
     */
    private int type1;//1免费 其他VIP专享

    /**
     * Callers choose the category here; initView reads the extra back under the same "type" key.
     */
    public static void toActivity(Context context,int type){
        Intent i=new Intent(context,FreeVideoActivity.class);
        i.putExtra("type",type);
        context.startActivity(i);
    }
    @Override
    protected void initView() {
        // Defaults to 1 when the extra is absent.
        type1=getIntent().getIntExtra("type",1);
        if (type1==1){
            setTitle("超值免费");
        }else{
            setTitle("VIP专享");
        }
        initRecycler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_video;
    }

    private void initRecycler() {
        mData=new ArrayList<>();
        // convert fills one row from a DataBean; the status label follows the screen's category,
        // not a field of the item.
        mAdapter=new CommonAdapter<VideoListInfo.DataBean>(getActivity(),mData,R.layout.item_free_list) {
            @Override
            public void convert(ViewHolder holder, final VideoListInfo.DataBean videoListInfo) {
                holder.setText(R.id.tv_title,videoListInfo.getTitle());
                holder.setText(R.id.tv_remark,videoListInfo.getIntroduction());
                ImageView imageView = holder.getView(R.id.iv_course);
                if (type1==1){
                    holder.setText(R.id.tv_status,"超值免费");
                }else{
                    holder.setText(R.id.tv_status,"VIP专享");
                }
                // The cover loads only when it is non-null and non-empty; otherwise no load call
                // is made for the row.
                if (videoListInfo.getCover()!=null&&!videoListInfo.getCover().isEmpty()){
                    ImageLoader.loadImage(imageView,videoListInfo.getCover());
                }
                holder.setOnClickListener(R.id.layout_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both ids are converted to strings for the start method.
                        SpecialTopicDetailActivity.start(getActivity(),
                                String.valueOf(videoListInfo.getClass_id()),String.valueOf(videoListInfo.getId()));
                    }
                });
            }
        };
        // The header bind does nothing because the header layout needs no data.
        headerRecyclerAndFooterWrapperAdapter=new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(HeaderViewHolder holder, int position, int layoutId, Object o) {

            }
        };
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Adds one row with the header_free_video layout above the list items.
        headerRecyclerAndFooterWrapperAdapter.addHeaderView(R.layout.header_free_video,null);
        recyclerView.setAdapter(headerRecyclerAndFooterWrapperAdapter);
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initData() {
        // Refresh always asks for page 1 through type 1; load-more passes type 2, which getData
        // treats as the next page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(2);
            }
        });
        // Fires the refresh listener, so the first page loads through the same path as a manual
        // pull.
        refreshLayout.autoRefresh();
    }
    /**
     * type 1 means refresh and any other value means load-more. It decides how page moves, which
     * indicator is finished and whether mData is cleared.
     */
    private void getData(final int type){
        if (type==1){
            page=1;
        }else{
            // Advanced before the request so the request uses the new value; for example, after
            // page 3 has loaded, load-more asks for page 4.
            page++;
        }
        RetrofitHelper.apiService().getVideoList(type1,page,20)
                .compose(RxJavaHelper.<VideoListInfo>scheduler())
                .subscribe(new HttpObserver<VideoListInfo>(){
                    @Override
                    public void onNext(VideoListInfo videoListInfo) {
                        super.onNext(videoListInfo);
                        if (type==1){
                            // Finished before the code check so the indicator stops on both
                            // success and a non-200 reply.
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        if (videoListInfo.getCode()==200){
                            if (type==1)
                            {
                                // Cleared only after a successful reply, so a failed refresh
                                // leaves the old list on screen.
                                mData.clear();
                            }
                            // A reply shorter than the page size of 20 means no more data. For
                            // example, 12 items turn load-more off, while exactly 20 keep it on,
                            // so a last full page leads to one more request.
                            if (videoListInfo.getData().size()<20){
                                refreshLayout.setEnableLoadMore(false);
                            }else{
                                refreshLayout.setEnableLoadMore(true);
                            }
                            mData.addAll(videoListInfo.getData());
                            headerRecyclerAndFooterWrapperAdapter.notifyDataSetChanged();
                        }else{
                            // Rolls back the increment so the next load-more retries the same
                            // page; a refresh already set page to 1 and needs no rollback.
                            if (type!=1){
                                page--;
                            }
                            toast(videoListInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (type==1){
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMore();
                            // The same rollback applies when the request fails with an error.
                            page--;
                        }
                        super.onError(e);
                    }
                });
    }
}
