// Stand-in for chrisbanes PhotoView (com.github.chrisbanes.photoview.PhotoView), which no registry
// serves under this package. The app uses it as a plain ImageView (it sets images and a click
// listener), so only the ImageView is kept.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
