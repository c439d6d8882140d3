/*
 * Shows the break step of a lesson and keeps its continue button disabled until ten minutes have
 * passed since the time stored for the current class number. If time remains, it runs the shared
 * CoundDownUtils countdown, which shows mm:ss each second and enables the button when it ends. A
 * click on the enabled button posts a message asking StudyActivity to switch to the reading step.
 * The class number comes from setLearnClass, so it must be set before initView runs, or the
 * default "1" is used as the key.
 */
package com.elrenor.wszt.ui.study;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.helper.ResourceHelper;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.util.CommonUtils;
import com.elrenor.wszt.util.CoundDownUtils;
import com.elrenor.wszt.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class Study8RecessFragment extends MyLazyFragment implements StudyActivity.onLearnClassStatusInterface {

    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.btn_next)
    ImageView mBtnNext;

    /**
     * Key for the stored start time; setLearnClass replaces it.
     */
    private String mClassNumber = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_8_recess;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {

        //    如果不少于10分钟可以点击
        // 毫秒
        long time = System.currentTimeMillis() - SPUtils.getOnlineLearnTime(mClassNumber);

        // Whole minutes by integer division: 599 999 ms gives 9, so the button stays off. If the
        // stored time is 0, the difference is the whole current epoch time and the button is
        // enabled at once.
        long l = time / 1000 / 60;
        if (l >= 10) {
            canNext(true);

        } else {
            canNext(false);
            // The wait is what remains of 600 000 ms after the time already elapsed, plus 500 ms,
            // with 1000 ms ticks.
            CoundDownUtils.getInstance().countDown(600 * 1000 - time + 500, 1000, new CoundDownUtils.OnCountDown() {
                @Override
                public void onTick(long remainingTime) {
                    String time = CommonUtils.formatTime(remainingTime, "mm:ss");
                    Log.d("time", time);
                    mTvCountDown.setText(time);
                }

                @Override
                public void onFinish() {
                    mTvCountDown.setText("00:00");
                    canNext(true);
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        // 判断是否可以点击
        if (mBtnNext.isEnabled()){
            // StudyActivity.onMessage handles this id by showing the reading fragment.
            EventBus.getDefault().post(new EventBusMessage.updateStudyMessage(StudyActivity.FRAGMENT_LEARN_9));
        }
    }

    /**
     * 是否能够下一步
     */
    private void canNext(boolean can){
        // The null check skips the update when the binding has not yet set mBtnNext, or after
        // unbind has cleared it.
        if (mBtnNext != null){
            mBtnNext.setEnabled(can);
            if (can){
                mBtnNext.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_learn_continue_learn));
            }else {
                mBtnNext.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_learn_un_continue));
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // The countdown instance is a process-wide singleton, so leaving the screen stops it here;
        // onDestroy calls destroy instead of stop.
        if (CoundDownUtils.getInstance().isRunning){
            CoundDownUtils.getInstance().stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (CoundDownUtils.getInstance().isRunning){
            CoundDownUtils.getInstance().stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (CoundDownUtils.getInstance().isRunning){
            CoundDownUtils.getInstance().destroy();
        }
    }

    @Override
    public void setLearnClass(String classNumber) {
        // StudyActivity calls this right after switching to this fragment.
        mClassNumber = classNumber;
    }
}
