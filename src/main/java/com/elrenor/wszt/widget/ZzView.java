package com.elrenor.wszt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the dashed white path of the vertical "Z" drill: five columns at quarter steps of the width,
 * each climbed from bottom to top, and joined by a diagonal from the top of one column to the
 * bottom of the next (the order Study5MoveFragment's vzPoint visits). It is inset 60 px from each
 * edge of the view.
 */
public class ZzView extends View {
    private Paint mPaint;

    public ZzView(Context context) {
        super(context);
    }

    public ZzView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZzView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(3);
        mPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        int top = 60;
        int bottom = getHeight() - 60;
        int span = getWidth() - 120;
        for (int i = 0; i <= 4; i++) {
            int x = 60 + span * i / 4;
            canvas.drawLine(x, bottom, x, top, mPaint);
            if (i < 4) {
                canvas.drawLine(x, top, 60 + span * (i + 1) / 4, bottom, mPaint);
            }
        }
    }
}
