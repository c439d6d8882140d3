/*
 * Lazy-loading fragment whose layout and title ids are both 0 and whose initView and initData do
 * nothing. newInstance builds it with no arguments.
 */
package com.elrenor.wszt.ui.fragment;

import com.elrenor.wszt.base.MyLazyFragment;

public class MachineRecommendFragment extends MyLazyFragment {

    public static MachineRecommendFragment newInstance(){
        return new MachineRecommendFragment();
    }

    @Override
    protected int getLayoutId() {
        return 0;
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

    }
}
