/*
 * Runs a timed focus exercise. A tap on the start button hides the instructions, shows an oval and
 * a countdown, and plays an audio track from the app assets. When the countdown ends, the audio
 * stops, the countdown and oval are hidden, and a four-option question built in code is shown.
 * Choosing an option shows a focus rating, and three seconds later an EventBus message asks for
 * the next study page. onDestroy tears down the shared countdown, the media player and the
 * handler's pending work so none of them outlive the fragment.
 */
package com.elrenor.wszt.ui.study;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.QuickReadTestBean;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.util.CommonUtils;
import com.elrenor.wszt.util.CoundDownUtils;
import com.elrenor.wszt.widget.LearnAnswerRagdioGroup;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 学习 固体
 */
public class Study4SolidFragment extends MyLazyFragment {

    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.layout_info_move)
    ConstraintLayout mLayoutInfoZ;
    @BindView(R.id.iv_oval)
    ImageView mIvOval;
    @BindView(R.id.layout_answer)
    ConstraintLayout mLayoutAnswer;
    @BindView(R.id.question_answer_list)
    LearnAnswerRagdioGroup mTrialAnswerRagdioGroup;
    @BindView(R.id.tv_show_right)
    TextView mTxRight;

    /**
     * A new player is created on each start and set to null by stopVoice; the completion listener
     * and stopVoice both check for null, so they do nothing after release.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Created with the fragment; its only use is scheduling the delayed move to the next page.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_4_solid;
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

    /**
     * Each tap calls init again, which creates another media player and starts the shared
     * countdown again.
     */
    @OnClick({R.id.iv_start_train_z})
    public void onClick(View view) {
        init();
    }


    /**
     * Removing pending callbacks stops next() from posting its message after the fragment is gone;
     * the countdown and the audio are released for the same reason.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        CoundDownUtils.getInstance().destroy();
        stopVoice();
    }


    private void init() {
        mLayoutInfoZ.setVisibility(View.GONE);
        mIvOval.setVisibility(View.VISIBLE);
        mTvCountDown.setVisibility(View.VISIBLE);

        // An IOException from opening or preparing the asset is only logged, so the exercise and
        // the countdown still start, just without sound.
        try {
            mMediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getActivity().getAssets().openFd("learn1.mp3");
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            // The descriptor is closed once the player has been given its data source.
            afd.close();
            mMediaPlayer.setVolume(0.7f, 0.7f);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // After the first full play the track restarts with looping switched on, so later
            // plays repeat on their own and this listener is not called again.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mMediaPlayer == null) return;
                    mMediaPlayer.start();
                    mMediaPlayer.setLooping(true);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 180500 ms is three minutes plus half a second, ticking every 1000 ms; each tick formats
        // the remaining time as minutes and seconds.
        CoundDownUtils.getInstance().countDown(180500L, 1000, new CoundDownUtils.OnCountDown() {
            @Override
            public void onTick(long time) {
                final String timeFormat = CommonUtils.formatTime(time, "mm:ss");
                // The null check skips the update once unbind has cleared the view.
                if (mTvCountDown != null) {
                    mTvCountDown.setText(timeFormat);
                }
            }

            @Override
            public void onFinish() {
                // The shared countdown is shut down and the player released before the question
                // screen appears.
                CoundDownUtils.getInstance().destroy();
                stopVoice();
                mTvCountDown.setText("00:00:00");
                // If the host activity is already destroyed, the layout is left as it is and no
                // question is shown.
                if (getActivity().isDestroyed()) return;

                mTvCountDown.setVisibility(View.GONE);
                mIvOval.setVisibility(View.GONE);
                mLayoutAnswer.setVisibility(View.VISIBLE);
                mTrialAnswerRagdioGroup.setAnswerItem(getAnswer());
                mTrialAnswerRagdioGroup.setOnCheckedListener(new LearnAnswerRagdioGroup.OnCheckedListener() {
                    @Override
                    public void onChecked() {


                        // Once the group reports it is already checked, later taps return here, so
                        // the rating and the delayed next() come only from the first choice.
                        if (mTrialAnswerRagdioGroup.getIsChecked()) {
                            return;
                        }
                        mTrialAnswerRagdioGroup.checkAnswer();
                        if (mTrialAnswerRagdioGroup.hasAnswered()) {
                            // Maps the group's answer: "1" gives medium focus, "2" high, and "3"
                            // or "4" poor; any other value leaves the rating hidden.
                            switch (mTrialAnswerRagdioGroup.getAnswer()) {
                                case "1":
                                    mTxRight.setText("专注力： 中");
                                    mTxRight.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                    mTxRight.setText("专注力： 高");
                                    mTxRight.setVisibility(View.VISIBLE);
                                    break;
                                case "3":
                                case "4":
                                    mTxRight.setText("专注力： 差");
                                    mTxRight.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                        // The page moves on three seconds after the choice, whether or not a
                        // rating was shown.
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    next();
                                }
                            }, 3000L);
                        }
                    }
                });
            }
        });
    }

    /**
     * A second call does nothing because the field is null after release; an exception from stop
     * or release is logged and leaves the field set.
     */
    public void stopVoice() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the question in code: four option texts and "2" as the right answer, which is the
     * value the switch above rates as high focus.
     */
    private QuickReadTestBean.DataBean.ReadBookTestsBean getAnswer() {
        QuickReadTestBean.DataBean.ReadBookTestsBean bean = new QuickReadTestBean.DataBean.ReadBookTestsBean();
        bean.setAnswerA("黑点周围有白光，而且白光不固定");
        bean.setAnswerB("感觉黑点很黑很清晰，就只有这个黑点或者是感觉黑点变大了");
        bean.setAnswerC("黑点变成了两点");
        bean.setAnswerD("黑点变成了其他的颜色");
        bean.setAnswerRight("2");
        return bean;
    }

    /**
     * Asks for the next study page by posting an updateStudyMessage carrying "frag_learn_5" on the
     * default EventBus.
     */
    private void next() {
        EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_5"));
    }
}
