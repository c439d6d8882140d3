/*
 * Binds each special-topic bean into item_video_special_topic by loading only its photo into a
 * rounded image. No text is set, so the image alone shows the topic in the list.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.SpecialTopicBean;

import java.util.List;

public class VideoSpecialAdapter extends BaseQuickAdapter<SpecialTopicBean, BaseViewHolder> {
    public VideoSpecialAdapter(@Nullable List<SpecialTopicBean> data) {
        super(R.layout.item_video_special_topic, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpecialTopicBean item) {
        // The last argument, 10, is the corner value passed through to ImageLoader.
        ImageLoader.loadRoundImage((ImageView) helper.getView(R.id.iv_image), item.photo, 10);
    }
}
