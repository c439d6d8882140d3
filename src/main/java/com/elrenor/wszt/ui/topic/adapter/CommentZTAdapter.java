/*
 * Binds one comment to a list row: the avatar, the name, a VIP badge and the comment text with its
 * time. An empty photo string shows the bundled default header image instead of a remote one. A
 * vipLevel of "0" hides the badge and greys the name, and any other level shows the badge and
 * colours the name red. Each branch sets both the visibility and the colour, so a recycled row
 * never keeps the look of its previous item.
 */
package com.elrenor.wszt.ui.topic.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.CommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 评论
 */

public class CommentZTAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentZTAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentBean item) {

        CircleImageView iv_image = holder.getView(R.id.iv_image);
        if (item.studentPhoto.equals("")){
            ImageLoader.loadCircleImage(iv_image, R.mipmap.image_header);
        }else {
            ImageLoader.loadCircleImage(iv_image, item.studentPhoto);
        }
        holder.setText(R.id.tv_title, item.studentName);

        if (item.vipLevel.equals("0")){
            holder.setVisible(R.id.iv_vip,false);
            holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.textColorHint));
        }else {
            holder.setVisible(R.id.iv_vip,true);
            holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.red));
        }

        holder.setText(R.id.tv_info, item.comment);
        holder.setText(R.id.tv_time, item.createTime);

    }


}
