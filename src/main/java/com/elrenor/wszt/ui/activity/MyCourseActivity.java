/*
 * Screen that shows the activity_my_course layout with title_bar as its title view; initView and
 * initData add nothing beyond the layout.
 */
package com.elrenor.wszt.ui.activity;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;

public class MyCourseActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
