package com.elrenor.wszt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrenor.wszt.R;

/**
 * A settings row: text with an optional icon on the left, a value with an optional icon (usually an
 * arrow) on the right. Read from the XML attrs sb_leftText, sb_rightText, sb_leftIcon and
 * sb_rightIcon (styleable SettingBar); the icons are drawn as compound drawables of the two texts.
 */
public class SettingBar extends LinearLayout {
    private TextView leftTv;
    private TextView rightTv;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_setting_bar, this, true);
        leftTv = findViewById(R.id.sb_left);
        rightTv = findViewById(R.id.sb_right);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        leftTv.setText(array.getString(R.styleable.SettingBar_sb_leftText));
        rightTv.setText(array.getString(R.styleable.SettingBar_sb_rightText));
        int leftIcon = array.getResourceId(R.styleable.SettingBar_sb_leftIcon, 0);
        int rightIcon = array.getResourceId(R.styleable.SettingBar_sb_rightIcon, 0);
        array.recycle();
        leftTv.setCompoundDrawablesWithIntrinsicBounds(leftIcon, 0, 0, 0);
        rightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
    }

    public SettingBar setLeftText(CharSequence text) {
        leftTv.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        rightTv.setText(text);
        return this;
    }
}
