/*
 * Launch screen that shows its layout, immediately starts MainActivity and finishes itself, so
 * pressing back from the main screen does not return here.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;

/**
 * 启动页：打开主页面后关闭自己
 */
public class LauncherActivity extends MyActivity {

    @BindView(R.id.iv_launcher_bg)
    View mImageView;
    @BindView(R.id.iv_launcher_icon)
    View mIconView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The start is not delayed, so the launcher layout is visible only until MainActivity
        // appears.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
