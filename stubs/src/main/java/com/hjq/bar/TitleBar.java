// Stand-in for hjq TitleBar (com.hjq.bar.TitleBar), which no registry serves. A bar with a left,
// a centred title and a right TextView; XML attributes bar_title, bar_leftTitle, bar_rightTitle,
// bar_leftIcon and bar_rightIcon (stubs/src/main/res/values/stubs.xml). Clicks go to the
// OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrenor.wszt.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);
        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setPadding(padding, 0, padding, 0);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLeftView.setCompoundDrawablePadding(dp(4));
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(0xFF222222);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightView.setPadding(padding, 0, padding, 0);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightView.setCompoundDrawablePadding(dp(4));

        LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleLp.gravity = Gravity.CENTER;
        titleLp.leftMargin = titleLp.rightMargin = dp(60);
        addView(mTitleView, titleLp);
        LayoutParams leftLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftLp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        addView(mLeftView, leftLp);
        LayoutParams rightLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightLp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(mRightView, rightLp);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.stub_TitleBar);
        setTitle(a.getString(R.styleable.stub_TitleBar_bar_title));
        setLeftTitle(a.getString(R.styleable.stub_TitleBar_bar_leftTitle));
        setRightTitle(a.getString(R.styleable.stub_TitleBar_bar_rightTitle));
        setLeftIcon(a.getResourceId(R.styleable.stub_TitleBar_bar_leftIcon, 0));
        setRightIcon(a.getResourceId(R.styleable.stub_TitleBar_bar_rightIcon, 0));
        a.recycle();

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no fixed height the bar is the usual 48dp high.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence text) {
        mTitleView.setText(text);
        return this;
    }

    public TitleBar setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
        updateVisibility(mLeftView);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        updateVisibility(mRightView);
        return this;
    }

    /**
     * This is private in this stub, so an icon can only come from the bar_leftIcon or
     * bar_rightIcon XML attribute; the library's TitleBar has public methods to set its icons at
     * run time.
     */
    private TitleBar setLeftIcon(int resId) {
        Drawable icon = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        updateVisibility(mLeftView);
        return this;
    }

    private TitleBar setRightIcon(int resId) {
        Drawable icon = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        updateVisibility(mRightView);
        return this;
    }

    /** A side with neither text nor icon takes no space and no clicks. */
    private static void updateVisibility(TextView view) {
        boolean empty = TextUtils.isEmpty(view.getText());
        for (Drawable d : view.getCompoundDrawables()) {
            if (d != null) {
                empty = false;
            }
        }
        view.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }
}
