package com.elrenor.wszt.ui.study;

import android.view.View;

import butterknife.OnClick;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.other.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 点跳：第一节课的过渡步骤。常规准备(1)之后进入入场(2)，入场之后进入点点(4)
 */
public class Study3JumpFragment extends MyLazyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_3_jump;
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

    @OnClick(R.id.btn_jump_next)
    public void onClick(View view) {
        // StudyActivity keeps each step fragment under its tag, so an added entry step means it
        // has been done and the next step is 4.
        if (getFragmentManager() != null
                && getFragmentManager().findFragmentByTag(StudyActivity.FRAGMENT_LEARN_2) != null) {
            EventBus.getDefault().post(new EventBusMessage.updateStudyMessage(StudyActivity.FRAGMENT_LEARN_4));
        } else {
            EventBus.getDefault().post(new EventBusMessage.updateStudyMessage(StudyActivity.FRAGMENT_LEARN_2));
        }
    }
}
