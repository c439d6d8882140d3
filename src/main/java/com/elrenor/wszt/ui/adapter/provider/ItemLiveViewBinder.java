/*
 * Renders one live-stream entry in a multi-type RecyclerView list and opens its detail screen on
 * tap. onCreateViewHolder inflates the row, and the ViewHolder caches its image and status views
 * and registers itself as the row's click listener. onBindViewHolder loads the cover image, styles
 * the status label and stores the bean in the holder. A tap reads that stored bean, so a row must
 * be bound before a click can open the right entry, and users who are not logged in are sent to
 * the login screen instead.
 */
package com.elrenor.wszt.ui.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.LiveBean;
import com.elrenor.wszt.ui.activity.LiveDetailActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.util.SPUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ItemLiveViewBinder extends ItemViewBinder<LiveBean, ItemLiveViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ItemLiveViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_video_live, parent, false);
        return new ItemLiveViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemLiveViewBinder.ViewHolder holder, @NonNull LiveBean item) {
        Glide.with(holder.itemView.getContext())
                .load(item.photo)
                .placeholder(R.drawable.img_place_live)
                .into(holder.mIvLive);


        // A displayStatus of exactly "1" gives the red live-now label; any other value, including
        // an empty string, falls to the grey not-started label.
        if (item.displayStatus.equals("1")) {
            holder.mTvStatus.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_bg_red));
            holder.mTvStatus.setText("直播中");
        } else {
            holder.mTvStatus.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_bg_grey));
            holder.mTvStatus.setText("未开播");
        }
        // Holders are recycled, so the bean is replaced on every bind, and onClick always sends
        // the most recently bound item.
        holder.setLiveData(item);
    }


    static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvLive;
        LiveBean liveBean;
        TextView mTvStatus;

        void setLiveData(LiveBean liveBean) {
            this.liveBean = liveBean;
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvLive = itemView.findViewById(R.id.iv_video);
            mTvStatus = itemView.findViewById(R.id.tv_status);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            Context context = v.getContext();
            if (!SPUtils.getIsLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }

            if (v == itemView) {

                Intent intent = new Intent(context, LiveDetailActivity.class);
                intent.putExtra("live_bean", liveBean);
                context.startActivity(intent);

            }

        }
    }
}
