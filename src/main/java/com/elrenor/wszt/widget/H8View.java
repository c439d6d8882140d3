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
 * Draws the dashed white path of the horizontal "8" drill: up the left side, diagonally down to the
 * bottom right, up the right side and diagonally back down to the bottom left (the order
 * Study5MoveFragment's h8Point visits). It is inset 60 px from each edge of the view.
 */
public class H8View extends View {
    private Paint mPaint;

    public H8View(Context context) {
        super(context);
    }

    public H8View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public H8View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        int left = 60;
        int top = 60;
        int right = getWidth() - 60;
        int bottom = getHeight() - 60;
        canvas.drawLine(left, bottom, left, top, mPaint);
        canvas.drawLine(left, top, right, bottom, mPaint);
        canvas.drawLine(right, bottom, right, top, mPaint);
        canvas.drawLine(right, top, left, bottom, mPaint);
    }
}
