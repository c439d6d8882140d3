/*
 * Renders a static header row in a multi-type RecyclerView list that opens the recommended list
 * screen when tapped. Nothing from the header bean is shown, so onBindViewHolder does nothing and
 * all behaviour lives in the ViewHolder, which registers itself as the row's click listener when
 * it is built. Users who are not logged in are sent to the login screen instead.
 */
package com.elrenor.wszt.ui.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.NewVideoHeaderBean;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.activity.RecommendListActivity;
import com.elrenor.wszt.util.SPUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ItemVideoHeaderViewBinder extends ItemViewBinder<NewVideoHeaderBean,ItemVideoHeaderViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ItemVideoHeaderViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_video_new_recommend_header, parent, false);
        return new ItemVideoHeaderViewBinder.ViewHolder(root);
    }

    /**
     * Left empty because the inflated layout is used as it is and no field of the bean reaches the
     * view.
     */
    @Override
    protected void onBindViewHolder(@NonNull ItemVideoHeaderViewBinder.ViewHolder holder, @NonNull NewVideoHeaderBean item) {

    }


    static final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            Context context = v.getContext();
            if (!SPUtils.getIsLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }

            // Only the row itself is registered with this listener, so this check matches on every
            // tap that gets past the login check.
            if (v == itemView) {

                Intent intent = new Intent(context, RecommendListActivity.class);
                context.startActivity(intent);

            }

        }
    }
}
