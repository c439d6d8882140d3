/*
 * Abstract fragment that shows a list of team members or fans, each with avatar, name, level and a
 * code. Subclasses supply the request through getObservable. The lifecycle initData builds the
 * adapter, registers the refresh and load-more listeners, and starts an automatic refresh. Every
 * request goes through the private initData(type), which asks for getObservable(0) and, on a 200
 * code, replaces the whole list.
 */
package com.elrenor.wszt.ui.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.liverloop.baselibrary.image.ImageLoader;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.MyTeamInfo;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RxJavaHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFansFragment extends MyLazyFragment {

    @BindView(R.id.list_fans)
    ListView mListFans;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    Unbinder unbinder;
    private CommonAdapter<MyTeamInfo.DataBean> mAdapter;
    private List<MyTeamInfo.DataBean> mData;
    private Gson gson;
    private int page;
    /**
     * Values passed to initData(type) by the refresh and load-more listeners.
     */
    private int REFRESH = 1;
    private int LOADMORE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_fans;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {
        gson = new Gson();
        initList();
        mRefresh.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(REFRESH);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData(LOADMORE);
            }
        });
        // autoRefresh runs the refresh listener, so the first load takes the same path as a
        // pull-down.
        mRefresh.autoRefresh();
        // Load-more is then switched off, so only pull-down refresh requests data.
        mRefresh.setEnableLoadMore(false);
    }

    private void initData(final int type) {
        getObservable(0)
                .compose(RxJavaHelper.<MyTeamInfo>scheduler())
                .subscribe(new HttpObserver<MyTeamInfo>() {

                    @Override
                    public void onNext(MyTeamInfo teamInfo) {
                        super.onNext(teamInfo);
                        // The refresh indicator is stopped before the code check, so it ends
                        // whether or not the server reports success.
                        mRefresh.finishRefresh();
                        // 200 marks success and replaces the list; any other code shows the
                        // server's message and leaves the list as it was.
                        if (teamInfo.getCode() == 200) {
                            mData.clear();
                            mData.addAll(teamInfo.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            toast(teamInfo.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefresh.finishRefresh();
                    }
                });
    }

    /**
     * Subclasses return the request for the given page; every call in this class passes 0.
     */
    protected abstract Observable<MyTeamInfo> getObservable(int page);

    private void initList() {
        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<MyTeamInfo.DataBean>(mActivity, mData, R.layout.item_fans) {

            @Override
            public void convert(ViewHolder helper, final MyTeamInfo.DataBean item, int position) {
                CircleImageView iv=helper.getView(R.id.iv_header);
                // A null or empty avatar shows the placeholder drawable; otherwise the avatar is
                // loaded from its address.
                if (item.getAvatar()==null||TextUtils.isEmpty(item.getAvatar())){
                    ImageLoader.loadImage(iv,R.drawable.img_place_banner);
                }else {
                    ImageLoader.loadImage(iv,item.getAvatar());
                }
                helper.setText(R.id.tv_nickname, item.getUsername());
                // The level text is reset first because ListView rows are reused; a level outside
                // 0 to 3 leaves it blank.
                helper.setText(R.id.tv_type, "");
                if (item.level != null) {
                    // Level is stored as a string: "2" shows "高级校区", and a non-numeric value makes
                    // parseInt throw.
                    switch (Integer.parseInt(item.level)) {
                        case 0:
                            helper.setText(R.id.tv_type, "普通用户");
                            break;
                        case 1:
                            helper.setText(R.id.tv_type, "VIP用户");
                            break;
                        case 2:
                            helper.setText(R.id.tv_type, "高级校区");
                            break;
                        case 3:
                            helper.setText(R.id.tv_type, "特约校区");
                            break;

                    }

                }
                // The date view is filled from the item's code value.
                helper.setText(R.id.tv_date, item.getCode());

            }
        };
        mListFans.setAdapter(mAdapter);
    }

}
