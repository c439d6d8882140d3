/*
 * Binds course video rows and turns a duration in seconds into a zero-padded
 * day/hour/minute/second label. In convert, the video's type chooses between a text label and a
 * lock icon in the status slot. The duration is read from the "time" query parameter of the video
 * path and passed to getTime, which uses NumFormat for two-digit fields. The isChecked flag marks
 * the selected row with a highlight background and name colour.
 */
package com.elrenor.wszt.ui.topic.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.CourseVideolISTinfo;

import java.util.List;

/**
 * 视频
 */

public class VideoListAdapter extends BaseQuickAdapter<CourseVideolISTinfo.DataBean, com.chad.library.adapter.base.BaseViewHolder> {


    public VideoListAdapter(@android.support.annotation.Nullable List<CourseVideolISTinfo.DataBean> data) {
        super(R.layout.item_video_special_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseVideolISTinfo.DataBean q) {
        // Types "1" and "2" show only the text label and hide the icon; type "3" does the opposite
        // and picks an unlocked or locked image from isBuy.
        if (q.getType().equals("1")){//免费
            holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_button_right));
            holder.setText(R.id.tv_status,"免费");
            holder.setGone(R.id.tv_status,true);
            holder.setGone(R.id.iv_status,false);
        }else if (q.getType().equals("2")){//VIP免费
            holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_E6AC6F));
            holder.setText(R.id.tv_status,"VIP免费");
            holder.setGone(R.id.tv_status,true);
            holder.setGone(R.id.iv_status,false);
        }else if (q.getType().equals("3")){//付费
            if (q.isBuy){
                holder.setImageDrawable(R.id.iv_status,mContext.getResources().getDrawable(R.drawable.img_video_jiesuo));
            }else {
                holder.setImageDrawable(R.id.iv_status,mContext.getResources().getDrawable(R.drawable.img_video_suo));
            }
            holder.setGone(R.id.tv_status,false);
            holder.setGone(R.id.iv_status,true);
        }

        // The duration is not a field of the item but the "time" query parameter of the video
        // path, in seconds.
        Uri uri = Uri.parse( q.getPath());
        String time= uri.getQueryParameter("time");

        holder.setText(R.id.tv_name, q.getTitle());
        holder.setText(R.id.tv_content, q.getIntroduction());
        holder.setText(R.id.tv_time, "时长：" + getTime(time));

        if (q.isChecked){
            holder.setBackgroundColor(R.id.layout_content, mContext.getResources().getColor(R.color.video_choose));
            holder.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.colorButtonPressed));
        }else {
            holder.setBackgroundColor(R.id.layout_content,mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.black));
        }
    }

    /**
     * Picks the largest unit the value reaches: 3725 is under 86400, so it gives "01时02分05秒"
     * (3725/3600=1, 3725/60%60=2, 3725%60=5). A null or empty time gives "--", and a non-numeric
     * one makes Integer.valueOf throw.
     */
    static String getTime(String  time){
        if (TextUtils.isEmpty(time)){

        }else {
            int a=Integer.valueOf(time);
            if (a<60){
                return NumFormat(a)+"秒";//1min
            }else if (a<3600){
                return NumFormat(a/60)+"分"+NumFormat(a%60)+"秒";//1h
            }else if (a<(3600*24)){
                return NumFormat(((a/60)/60))+"时"+NumFormat(a/60%60)+"分"+NumFormat(a%60)+"秒";//1day
            }else if (a>=(3600*24)){
                return NumFormat(((a/60)/60/24))+"天"+NumFormat((a/60/60)%24)+"时"+NumFormat(a/60%60)+"分"+NumFormat(a%60)+"秒";//1day
            }
        }
        return  "--";
    }


    /**
     * Left-pads one-character numbers with a zero, so 5 gives "05" while 12 and 120 stay as they
     * are.
     */
    public static String NumFormat(long a) {
        String sum = "";
        if (String.valueOf(a).length() < 2) {
            sum = "0" + String.valueOf(a);
        } else {
            sum = String.valueOf(a);
        }
        return sum;
    }



}
