/*
 * Shows video entries as a cover image and title in a layout the caller supplies, capping the list
 * at ten data rows.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.VideoListInfo;

import java.util.List;

/**
 * The count cap works like this: with 3 data items, Math.min keeps all 3, and with 25 items with
 * no header or footer, 25 - 25 + 10 = 10 rows are shown.
 */
public class Index2Adapter extends BaseQuickAdapter<VideoListInfo.DataBean, BaseViewHolder> {
    public Index2Adapter(int layoutResId, @Nullable List<VideoListInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListInfo.DataBean item) {

        ImageView iv = helper.getView(R.id.img_video);
        // With no cover, the image load is skipped and a recycled ImageView keeps its previous
        // picture.
        if (item.getCover() != null && !item.getCover().isEmpty())
            ImageLoader.loadImage(iv, item.getCover());

        helper.setText(R.id.tv_title, item.getTitle());

    }

    //最多显示10条
    @Override
    public int getItemCount() {
        // At most 10 data items are shown; header, footer and empty view counts come from the base adapter.
        return super.getItemCount() - getData().size() + Math.min(getData().size(), 10);
    }

}
