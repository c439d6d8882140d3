/*
 * Renders each NewVideoBean as a collection row with its title, name, a rounded cover image and a
 * flag showing whether it is collected. Taps on the flag are reported through the adapter's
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
import com.elrenor.wszt.bean.NewVideoBean;

import java.util.List;

public class CollectVideoAdapter extends BaseQuickAdapter<NewVideoBean, BaseViewHolder> {
    public CollectVideoAdapter(@Nullable List<NewVideoBean> data) {
        super(R.layout.item_collect_video, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewVideoBean item) {

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_info, item.name);
        ImageLoader.loadRoundImage((ImageView) helper.getView(R.id.iv_image), item.imageUrl,20);

        // collectFlag must be non-null. "0" shows 未收藏 with the flag disabled, and any other value
        // shows 已收藏 enabled.
        if (item.collectFlag.equals("0")) {
            helper.setText(R.id.tv_flag,"未收藏");
            helper.setEnabled(R.id.tv_flag,false);
        } else {
            helper.setText(R.id.tv_flag,"已收藏");
            helper.setEnabled(R.id.tv_flag,true);
        }

        // Registers tv_flag for child-click callbacks; a disabled view does not perform clicks, so
        // only rows shown as collected can be tapped.
        helper.addOnClickListener(R.id.tv_flag);
    }

}
