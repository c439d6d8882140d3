/*
 * Binds referral rows into item_refree. Each row shows a circular avatar, with a bundled default
 * image when no photo URL is given. It also shows a name, a masked phone in full-width brackets,
 * the join time and the count of direct invites.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.RefreeBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RefreeAdapter extends BaseQuickAdapter<RefreeBean, BaseViewHolder> {
    public RefreeAdapter(@Nullable List<RefreeBean> data) {
        super(R.layout.item_refree, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RefreeBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_header);
        // An empty photo falls back to the mipmap image_header drawable.
        if (!TextUtils.isEmpty(item.photo)) {
            ImageLoader.loadCircleImage(imageView, item.photo);

        } else {
            ImageLoader.loadCircleImage(imageView, R.mipmap.image_header);

        }


        helper.setText(R.id.tv_name, item.name);
        if (!TextUtils.isEmpty(item.loginname)) {

            // The middle four of eleven digits are masked: 13812345678 becomes （138****5678）. A
            // shorter value does not match and shows unmasked. An empty loginname leaves tv_phone
            // unset here.
            helper.setText(R.id.tv_phone, "（" + item.loginname.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "）");
        }
        helper.setText(R.id.tv_time, "加入时间:  " + item.createTime);

        // The count starts at 0, so an empty inviteNumsDirect shows "0人"; a value of 12 shows
        // "12人".
        int number = 0;
        if (!TextUtils.isEmpty(item.inviteNumsDirect)) {
            number += Integer.valueOf(item.inviteNumsDirect);

        }

        helper.setText(R.id.tv_numbers, String.valueOf(number) + "人");
    }
}
