/*
 * Binds each NewsBean to a row with a rounded image, two text lines and the creation time.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public NewsAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsBean item) {

        ImageView iv = helper.getView(R.id.iv_image);

        // TextUtils.isEmpty covers both null and "", and either case shows the bundled placeholder
        // image.
        if (!TextUtils.isEmpty(item.photo))
            ImageLoader.loadRoundImage(iv, item.photo, 20);
        else
            ImageLoader.loadRoundImage(iv, R.drawable.img_place_news, 20);

        // The bean's name goes into the title view and its title into the info view.
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_info, item.title);
        helper.setText(R.id.tv_time, item.createTime);
    }
}
