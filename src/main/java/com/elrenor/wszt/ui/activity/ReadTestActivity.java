/*
 * A menu screen that starts test activities. Two buttons open ShuActivity with a "test_shu_type"
 * extra of "4" or "5". Four buttons open QuickReadTestActivity with a "test_read_grade" extra from
 * "3" to "6". Clicks reach onClick through listeners that the binding class attaches to exactly
 * these six ids. initView only styles the status bar.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;

public class ReadTestActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_readtest;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        initStatusBar();
    }

    @Override
    protected void initData() {

    }

    private void initStatusBar(){
        getStatusBarConfig()
                .statusBarColor(R.color.color_button_right)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Each id maps to one fixed string extra, so the receiving activities must read it as a
     * String. An id that is listed here but has no case below starts nothing when tapped.
     */
    @OnClick({R.id.tv_test_5, R.id.tv_test_4, R.id.tv_read_3, R.id.tv_read_4, R.id.tv_read_5, R.id.tv_read_6})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_test_4:
                intent=new Intent(this,ShuActivity.class);
                intent.putExtra("test_shu_type","4");
                startActivity(intent);
                break;
            case R.id.tv_test_5:
                intent=new Intent(this,ShuActivity.class);
                intent.putExtra("test_shu_type","5");
                startActivity(intent);
                break;
            case R.id.tv_read_3:
                intent=new Intent(this,QuickReadTestActivity.class);
                intent.putExtra("test_read_grade","3");
                startActivity(intent);
                break;
            case R.id.tv_read_4:
                intent=new Intent(this,QuickReadTestActivity.class);
                intent.putExtra("test_read_grade","4");
                startActivity(intent);
                break;
            case R.id.tv_read_5:
                intent=new Intent(this,QuickReadTestActivity.class);
                intent.putExtra("test_read_grade","5");
                startActivity(intent);
                break;
            case R.id.tv_read_6:
                intent=new Intent(this,QuickReadTestActivity.class);
                intent.putExtra("test_read_grade","6");
                startActivity(intent);
                break;
        }
    }
}
