/*
 * Renders one recommended-video card in a multi-type RecyclerView list and opens the video detail
 * screen on tap. onBindViewHolder loads a rounded thumbnail through the shared ImageLoader, sets
 * the title and stores the bean in the recycled ViewHolder. The holder's click handler then passes
 * that stored bean to the detail activity under the "video_bean" extra. A login check runs first
 * and sends logged-out users to the login screen.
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

import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.NewVideoBean;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.activity.VideoDetailActivity;
import com.elrenor.wszt.util.SPUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ItemVideoViewBinder extends ItemViewBinder<NewVideoBean, ItemVideoViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ItemVideoViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_video_new_recommend, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewVideoBean item) {

        ImageLoader.loadRoundImage(holder.mIvImage,item.imageUrl,15);
        holder.mTvName.setText(item.title);

        // Storing the bean on every bind keeps the click target in step with what the recycled row
        // shows.
        holder.setVideoData(item);

    }

    static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mIvImage;
        TextView mTvName;
        NewVideoBean videoBean;

        void setVideoData(NewVideoBean videoBean) {
            this.videoBean = videoBean;
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvImage = itemView.findViewById(R.id.iv_image);
            mTvName = itemView.findViewById(R.id.tv_title);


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

                Intent intent = new Intent(context, VideoDetailActivity.class);
                // putExtra with an object bean only compiles if the bean is Parcelable or
                // Serializable, and this key must match what the receiving screen reads.
                intent.putExtra("video_bean", videoBean);
                context.startActivity(intent);
            }

        }
    }
}
