/*
 * Binds NewVideoBean rows into item_video_list: a rounded cover image, three text fields and a
 * date. The date comes from createTime, which is parsed and reformatted to year-month-day only. If
 * it is empty or fails to parse, the cell shows an empty date.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.NewVideoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<NewVideoBean, BaseViewHolder> {
    public RecommendAdapter(@Nullable List<NewVideoBean> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewVideoBean item) {
        // The last argument, 15, is the corner value passed through to ImageLoader.
        ImageLoader.loadRoundImage((ImageView) helper.getView(R.id.iv_image), item.imageUrl, 15);
        // The bean's name goes to tv_title, its title to tv_info and its teacher to tv_name.
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_info, item.title);
        helper.setText(R.id.tv_name, item.teacher);
        // When createTime is empty or cannot be parsed, tv_time is left blank.
        helper.setText(R.id.tv_time, "");
        if (!TextUtils.isEmpty(item.createTime)) {
            try {
                Date date = TimeUtils.string2Date(item.createTime);
                // Only the date part is kept; a parsed time such as 14:20 on 5 March 2019 shows as
                // "2019-03-05".
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                helper.setText(R.id.tv_time, time);

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }
}
