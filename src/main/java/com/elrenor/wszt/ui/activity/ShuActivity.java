/*
 * Shows the intro screen for a Schulte grid test. The grid type defaults to "4" and is replaced by
 * the "test_shu_type" intent extra when that extra is present. The type selects the info text. The
 * start button passes the type to ShuTestActivity under the different key "shu_test_type".
 */
package com.elrenor.wszt.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;

/**
 * @Description: 舒尔特十表 页面
 */
public class ShuActivity extends MyActivity {

    @BindView(R.id.tv_info)
    TextView mTvInfo;

    /**
     * This default of "4" is kept when the extra is missing or null.
     */
    private String shuType = "4";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shu;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarColor(R.color.color_button_right)
                .statusBarDarkFont(false)
                .init();

        if (getIntent() != null) {
            String type = getIntent().getStringExtra("test_shu_type");
            if (type != null) {
                shuType = type;
            }
        }


        // Any value other than "4" shows the grid-5 text; for example, both "5" and "6" show it.
        if (shuType.equals("4")) {
            mTvInfo.setText(R.string.trail_schulte_grid_4);
        } else {
            mTvInfo.setText(R.string.trail_schulte_grid_5);
        }


    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_start})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_start:
                intent = new Intent(this, ShuTestActivity.class);
                // The key here differs from the one this screen reads, "shu_test_type" against
                // "test_shu_type".
                intent.putExtra("shu_test_type", shuType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
