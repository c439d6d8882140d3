/*
 * Binds each CommentBean to a comment row showing a circular avatar, the name with VIP styling,
 * the comment text and the time. The caller supplies the layout, which must contain every id used
 * here.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.CommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentBean item) {

        CircleImageView iv_image = helper.getView(R.id.iv_image);

        // studentPhoto must be non-null; an empty string falls back to the bundled default avatar.
        if (item.studentPhoto.equals(""))
            ImageLoader.loadCircleImage(iv_image,R.mipmap.image_header);
        else
            ImageLoader.loadCircleImage(iv_image,item.studentPhoto);

        helper.setText(R.id.tv_title,item.studentName);
        // vipLevel "0" hides the VIP badge and uses the hint colour for the name, and any other
        // value shows the badge with a red name. Both branches set both properties so that a
        // recycled row never keeps the previous state.
        if (item.vipLevel.equals("0")){
            helper.setVisible(R.id.iv_vip,false);
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.textColorHint));
        }else {
            helper.setVisible(R.id.iv_vip,true);
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.red));
        }
        helper.setText(R.id.tv_info,item.comment);
        helper.setText(R.id.tv_time,item.createTime);
    }
}
