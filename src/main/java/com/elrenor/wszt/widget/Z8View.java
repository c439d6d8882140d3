/*
 * Draws four dashed white lines, 3 px wide with 10 px dashes and 10 px gaps, forming two crossing
 * diagonals joined by a top edge and a bottom edge. The corners come from the screen size, not
 * from the view's own size.
 */
package com.elrenor.wszt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.elrenor.wszt.R;
import com.elrenor.wszt.helper.ResourceHelper;

public class Z8View extends View {
    private Paint mPaint;

    public Z8View(Context context) {
        super(context);
    }

    public Z8View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Z8View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3);
        PathEffect effect = new DashPathEffect(new float[]{10, 10}, 0);
        mPaint.setPathEffect(effect);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
        // Example: on a 1080 x 1920 screen, if dp_20 is 40 px and dp_50 is 100 px, bottom is 1840
        // and right is 780, so the lines span x 60 to 780 and y 60 to 1740.
        int bottom = ScreenUtils.getScreenHeight()-ResourceHelper.getDimension(R.dimen.dp_20)*2;
        int right = ScreenUtils.getScreenWidth()-ResourceHelper.getDimension(R.dimen.dp_50)*2-100;
        canvas.drawLine(60, 60, right, bottom-100, mPaint);
        canvas.drawLine(right, bottom-100, 60, bottom-100, mPaint);
        canvas.drawLine(60, bottom-100, right, 60, mPaint);
        canvas.drawLine(right, 60, 60, 60, mPaint);
    }
}
