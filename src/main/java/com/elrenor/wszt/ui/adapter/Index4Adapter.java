/*
 * Lists machine entries with image, name, score, address and the distance from a point fixed at
 * construction, capping the list at four data rows.
 */
package com.elrenor.wszt.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liverloop.baselibrary.image.ImageLoader;
import com.elrenor.wszt.R;
import com.elrenor.wszt.bean.MachinInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The count cap works like this: with 9 data items and no header or footer, super returns 9, and 9
 * - 9 + 4 = 4 rows are shown.
 */
public class Index4Adapter extends BaseQuickAdapter<MachinInfo.DataBean, BaseViewHolder> {

    /**
     * Reference latitude and longitude in degrees, set only by the constructor, so every row
     * measures its distance from this same point.
     */
    double lat, lon;

    public Index4Adapter(int layoutResId, @Nullable List<MachinInfo.DataBean> data, double lat, double lon) {
        super(layoutResId, data);
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MachinInfo.DataBean item) {
        ImageView iv_machine = helper.getView(R.id.iv_repair);
        if (item.getImage() != null && !item.getImage().isEmpty())
            ImageLoader.loadImage(iv_machine, item.getImage());

        helper.setText(R.id.tv_name, item.getName());
        // The empty string turns the recommend value into text for setText.
        helper.setText(R.id.tv_score, item.getRecommend() + "");
        helper.setText(R.id.tv_location, item.getAddress());
        // Straight-line distance in metres. The item's coordinates are strings and must parse as
        // doubles, or Double.parseDouble throws NumberFormatException.
        float distance = AMapUtils.calculateLineDistance(new LatLng(lat, lon), new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude())));
        DecimalFormat df = new DecimalFormat("0.0");
        // Converts metres to kilometres with one decimal; for example, 1234 m becomes 1.234 and
        // then "1.2km".
        String format = df.format(distance / 1000) + "km";
        helper.setText(R.id.tv_distance, format);
    }

    //最多显示4条
    @Override
    public int getItemCount() {
        // At most 4 data items are shown; header, footer and empty view counts come from the base adapter.
        return super.getItemCount() - getData().size() + Math.min(getData().size(), 4);
    }
}
