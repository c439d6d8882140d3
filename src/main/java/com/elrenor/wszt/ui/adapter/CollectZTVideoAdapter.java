/*
 * Renders each SpecialVideoListBean in the same collection-row layout as the plain video list,
 * using name, remarks and photo. The collected flag is shown and reported through the adapter's
 * item-child click listener.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.SpecialVideoListBean;

import java.util.List;

public class CollectZTVideoAdapter extends BaseQuickAdapter<SpecialVideoListBean,BaseViewHolder> {
    public CollectZTVideoAdapter(@Nullable List<SpecialVideoListBean> data) {
        super(R.layout.item_collect_video,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpecialVideoListBean item) {

        helper.setText(R.id.tv_title,item.name);
        helper.setText(R.id.tv_info,item.remarks);
        ImageLoader.loadRoundImage((ImageView) helper.getView(R.id.iv_image), item.photo,20);

        // collectFlag must be non-null. "0" shows 未收藏 and disables the flag, and any other value
        // shows 已收藏 enabled.
        if (item.collectFlag.equals("0")) {
            helper.setText(R.id.tv_flag,"未收藏");
            helper.setEnabled(R.id.tv_flag,false);
        } else {
            helper.setText(R.id.tv_flag,"已收藏");
            helper.setEnabled(R.id.tv_flag,true);
        }

        // Child clicks on tv_flag reach the item-child listener only while the flag is enabled,
        // because Android does not perform clicks on a disabled view.
        helper.addOnClickListener(R.id.tv_flag);
    }
}
