/*
 * Displays a fixed screen from its layout under a title bar and loads no data. toActivity is the
 * helper that other screens call to open it.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;

public class ServiceCodeActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_code;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Starts this screen with a plain Intent that carries no extras.
     */
    public static void toActivity(Context context){
        context.startActivity(new Intent(context,ServiceCodeActivity.class));
    }
}
