package com.elrenor.wszt.ui.study;

import android.view.View;

import butterknife.OnClick;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;

/**
 * 本课时学习完成
 */
public class Study11EndFragment extends MyLazyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_11_end;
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

    @OnClick(R.id.btn_end_finish)
    public void onClick(View view) {
        // StudyActivity's back path posts PayEvent and then finishes.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
