/*
 * Binds each teacher entry to a row with a photo, name and introduction, in a layout the caller
 * supplies.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.TeacherListInfo;

import java.util.List;

public class Index3Adapter extends BaseQuickAdapter<TeacherListInfo.DataBean, BaseViewHolder> {
    public Index3Adapter(int layoutResId, @Nullable List<TeacherListInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeacherListInfo.DataBean item) {
        ImageView iv_image = helper.getView(R.id.iv_teacher);
        // The image is loaded only for a non-null, non-empty URL; otherwise the recycled ImageView
        // is left unchanged.
        if (item.getImage() != null && !item.getImage().isEmpty())
            ImageLoader.loadImage(iv_image, item.getImage());

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_introduce, item.getIntroduction());
    }
}
