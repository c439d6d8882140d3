/*
 * Banner image loader that loads each banner path into its ImageView with Glide. The image is
 * center-cropped, and a placeholder drawable is shown until it arrives.
 */
package com.elrenor.wszt.ui.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.elrenor.wszt.R;

public  class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(final Context context, Object path, ImageView imageView) {

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                //Glide 加载图片简单用法
                Glide.with(context).load(path).centerCrop().placeholder(R.drawable.img_place_banner).into(imageView);
        }
}
