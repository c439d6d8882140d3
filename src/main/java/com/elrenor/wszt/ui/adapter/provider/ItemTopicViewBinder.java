/*
 * Renders one special-topic entry in a multi-type RecyclerView list and opens the topic detail on
 * tap. The ViewHolder caches its views and listens for clicks on the whole row. onBindViewHolder
 * fills the cover, both prices and the title, then stores the bean so the click handler can read
 * its code. Users who are logged out are sent to the login screen instead of the detail.
 */
package com.elrenor.wszt.ui.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.SpecialTopicBean;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.topic.SpecialTopicDetailActivity;
import com.elrenor.wszt.util.SPUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ItemTopicViewBinder extends ItemViewBinder<SpecialTopicBean, ItemTopicViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ItemTopicViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_course_jingxuan, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SpecialTopicBean item) {
        Glide.with(holder.itemView.getContext())
                .load(item.photo)
                .placeholder(R.drawable.img_place_live)
                .into(holder.mIvImage);

        // Html.fromHtml returns styled text, and joining it with a String keeps only its plain
        // characters; each price follows it as the text that String.valueOf gives for the stored
        // number.
        holder.tvVipPrice.setText(Html.fromHtml("&yen") + String.valueOf(item.vipPrice));
        holder.tvPrice.setText(Html.fromHtml("&yen") + String.valueOf(item.price));
        holder.tvTitle.setText(item.content);

        holder.setTopicData(item);

    }

    static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mIvImage;
        TextView tvTitle;
        TextView tvCourseNumber;
        TextView tvPrice;
        TextView tvVipPrice;
        TextView tvStudyNumber;
        SpecialTopicBean specialTopicBean;

        /**
         * Called from onBindViewHolder so that the holder refers to the item it currently
         * displays, even after the row is recycled.
         */
        void setTopicData(SpecialTopicBean specialTopicBean) {
            this.specialTopicBean = specialTopicBean;
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvImage = itemView.findViewById(R.id.iv_course);
            tvStudyNumber = itemView.findViewById(R.id.study_number);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCourseNumber = itemView.findViewById(R.id.tv_course_num);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvVipPrice = itemView.findViewById(R.id.tv_vip_price);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            Context context = v.getContext();
            // The login check runs before the view comparison, so any tap while logged out opens
            // the login screen and skips the detail.
            if (!SPUtils.getIsLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }

            if (v == itemView) {
                // The topic code comes from the bean stored by setTopicData, with "0" as the fixed
                // third argument.
                SpecialTopicDetailActivity.start(context,specialTopicBean.code,"0");
            }

        }
    }
}
