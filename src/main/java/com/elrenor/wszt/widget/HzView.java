/*
 * Draws a white dashed zigzag: four horizontal lines at evenly spaced heights, each joined to the
 * next by a diagonal running from the right end back to the left end. Lines sit 60 px in from both
 * sides and from the top. The spacing is a quarter of the screen height minus twice the dp_20
 * dimension. The paint is rebuilt on every draw.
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

public class HzView extends View {
    private Paint mPaint;

    public HzView(Context context) {
        super(context);
    }

    public HzView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HzView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3);
        PathEffect pe = new DashPathEffect(new float[]{10, 10}, 0);
        mPaint.setPathEffect(pe);
        // The view is put on a software layer before any line is drawn with the dash effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Example: with a 1920 px screen and dp_20 at 40 px, height is 1840, so the levels are
        // y=60, 520, 980 and 1440.
        int height = ScreenUtils.getScreenHeight() -
                (ResourceHelper.getDimension(R.dimen.dp_20) * 2);
        int height1 = 60 + height / 4;

        int height2 = 60 + height / 2;
        int i = 60 + height * 3 / 4;
       canvas.drawLine(60, 60, getWidth() - 60, 60,mPaint);
        // Each diagonal starts where the previous horizontal line ended (right side) and ends
        // where the next one begins (left side), so the strokes form one continuous zigzag.
        canvas.drawLine(getWidth() - 60, 60, 60, height1,
                mPaint);
        canvas.drawLine(60, height1, getWidth() - 60, height1,
                mPaint);
        canvas.drawLine(getWidth() - 60, height1, 60, height2,
                mPaint);
        canvas.drawLine(60, height2, getWidth() - 60, height2,
                mPaint);
        canvas.drawLine(getWidth() - 60, height2, 60, i,
                mPaint);
        canvas.drawLine(60,i, getWidth() - 60, i,
                mPaint);
    }
}
