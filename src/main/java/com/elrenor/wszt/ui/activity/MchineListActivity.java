/*
 * Shows a pull-to-refresh list of machine entries, loaded in pages of 20 and opened through
 * toActivity with a longitude and latitude. initView reads the coordinates, builds the adapter
 * with them, and wires refresh to getMachine(1) and load-more to getMachine(2). autoRefresh then
 * starts the first load. getMachine keeps the page counter shared by both paths and rolls it back
 * on a failed load-more. An item opens its detail screen only when its level parses above 1.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.MachinInfo;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.adapter.MachineListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MchineListActivity extends MyActivity {

    @BindView(R.id.recycler_machine)
    RecyclerView mRecyclerMachine;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * One-based number of the last requested page. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page;
    private double lon, lat;

    List<MachinInfo.DataBean> mDataList4 = new ArrayList<>();
    MachineListAdapter mAdapter4;


    public static void toActivity(Context context, double lon, double lat) {
        // The keys "lon" and "lat" must match the ones initView reads back.
        Intent intent = new Intent(context, MchineListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mchine_list;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // getExtras() is null for an intent without extras, so starting this screen without
        // toActivity fails here.
        lat = getIntent().getExtras().getDouble("lat");
        lon = getIntent().getExtras().getDouble("lon");
        initRecyclerView();

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getMachine(1);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                getMachine(2);
            }
        });
        // autoRefresh fires the refresh listener, so the first page loads through the type 1 path.
        refresh.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        // The adapter gets the same list instance that getMachine clears and fills.
        mAdapter4 = new MachineListAdapter(R.layout.item_machine, mDataList4, lat, lon);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerMachine.setLayoutManager(manager);
        mRecyclerMachine.setAdapter(mAdapter4);

        mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("id",mDataList4.get(position).getId()+"aa");
                // level is a string parsed as an int. For example, "2" opens the detail screen and
                // "1" does nothing. A non-numeric value makes parseInt throw
                // NumberFormatException.
                if(Integer.parseInt(mDataList4.get(position).level)>1){
                    MachineDetailActivity.toActivity(getActivity(),String.valueOf(mDataList4.get(position).getId()));
                }
            }
        });

    }


    /**
     * 获取机器人列表
     *
     * @param type 1 为下拉刷新，其他为加载更多
     */
    private void getMachine(int type) {
        if (type == 1) {  //下拉
            // Refresh restarts at page 1. Load-more moves on, so after the first page (page 1) it
            // requests page 2.
            page = 1;
        } else {
            page++;
        }

        // Only the page and a size of 20 are sent. The coordinates are used by the adapter, not
        // the request.
        RetrofitHelper.apiService().getMachineList(page,20)
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<MachinInfo>() {
                    @Override
                    public void onNext(MachinInfo info) {
                        super.onNext(info);

                        // The refresh or load-more indicator is stopped before the reply code is
                        // checked, so it stops for server errors too.
                        if (type == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                        }

                        if (info.getCode() == 200) {
                            if (type == 1) {  //下拉
                                // Refresh replaces the list, while load-more appends to it.
                                mDataList4.clear();
                                mDataList4.addAll(info.getData());
                            } else {
                                mDataList4.addAll(info.getData());
                            }

                            // A page shorter than 20 is treated as the last one. For example, 13
                            // items disable load-more, while exactly 20 keep it on, so a final
                            // full page needs one more request to switch it off.
                            if (info.getData().size() < 20) {
                                refresh.setEnableLoadMore(false);
                            } else
                                refresh.setEnableLoadMore(true);
                            mAdapter4.setNewData(mDataList4);

                        } else {
                            if (type != 1) {
                                // Undoing the increment lets the next load-more ask for the same
                                // page again. Refresh needs no rollback because it resets to 1.
                                page--;
                            }
                            toast(info.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error rolls back the page and stops the indicator in the
                        // same way as a failed reply.
                        if (type != 1) {
                            page--;
                        }
                        if (type == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                        }
                    }
                });
    }
}
