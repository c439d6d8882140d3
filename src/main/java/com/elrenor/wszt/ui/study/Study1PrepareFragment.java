/*
 * Steps a learner through a fixed sequence of nine states held in mStatus. States 0 to 7 each show
 * one course or error image and play one audio clip from the app's assets; state 8 releases the
 * player and posts an updateStudyMessage event on EventBus to move on. The arrow buttons drive the
 * sequence through onClick, which moves mStatus by one and calls changeView. The right arrow is
 * enabled only by the player's completion listener, so each clip must play to its end before the
 * learner can advance. initView resets the images, arrows and mStatus to state 0 and creates the
 * player; onStop stops playback and onDestroy releases it.
 */
package com.elrenor.wszt.ui.study;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.helper.ResourceHelper;
import com.elrenor.wszt.other.EventBusMessage;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class Study1PrepareFragment extends MyLazyFragment implements StudyActivity.onLearnClassStatusInterface {


    /**
     * Shared by changeView, the completion listener, onStop and onDestroy; onDestroy nulls it, and
     * changeView creates a new one whenever it finds null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Set through setLearnClass, defaults to "1" and is read only by next.
     */
    private String mClassNumber = "1";
    /**
     * Current step, 0 to 8; onClick changes it by one at a time, and changeView picks the image
     * and clip from it.
     */
    private int mStatus = 0;
    @BindView(R.id.iv_course_1)
    ImageView mIvCourse1;
    @BindView(R.id.iv_course_2)
    ImageView mIvCourse2;
    @BindView(R.id.iv_course_3)
    ImageView mIvCourse3;
    @BindView(R.id.iv_course_4)
    ImageView mIvCourse4;
    @BindView(R.id.iv_error_1)
    ImageView mIvError1;
    @BindView(R.id.iv_error_2)
    ImageView mIvError2;
    @BindView(R.id.iv_error_3)
    ImageView mIvError3;
    @BindView(R.id.iv_error_4)
    ImageView mIvError4;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_1_prepare;
    }

    @Override
    protected void initView() {
        //重置
        mIvCourse1.setVisibility(View.VISIBLE);
        mIvCourse2.setVisibility(View.GONE);
        mIvCourse3.setVisibility(View.GONE);
        mIvCourse4.setVisibility(View.GONE);
        mIvError1.setVisibility(View.GONE);
        mIvError2.setVisibility(View.GONE);
        mIvError3.setVisibility(View.GONE);
        mIvError4.setVisibility(View.GONE);
        setLeftIsEnable(false);
        setRightIsEnable(false);
        mStatus = 0;
        mMediaPlayer = new MediaPlayer();
        // After a clip ends, stop and reset return the player to the idle state that the next
        // setDataSource call needs, and only then is the right arrow enabled so the learner can go
        // on.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                }
                setRightIsEnable(true);
            }
        });
        // Starts step 0 at once, playing the first clip while both arrows stay disabled.
        changeView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // A disabled arrow does nothing: left is disabled at step 0, and right stays
                // disabled until a clip ends, which keeps mStatus within 0 to 8.
                if (!mIvLeft.isEnabled()) {
                    return;
                }
                // Going back, for example from step 3 to 2, leaves left enabled and disables right
                // until the replayed clip for step 2 finishes; only reaching step 0 disables left.
                --mStatus;
                if (mStatus == 0) {
                    setLeftIsEnable(false);
                }
                setRightIsEnable(false);
                changeView();
                break;
            case R.id.iv_right:
                if (!mIvRight.isEnabled()) {
                    return;
                }
                // Going forward always enables left and disables right until the new step's clip
                // completes.
                ++mStatus;
                setLeftIsEnable(true);
                setRightIsEnable(false);
                changeView();
                break;
            default:
                break;
        }
    }

    /**
     * Each case updates only the images that its neighbouring steps change. For example, case 5
     * touches only the four error images, because every course image is already hidden by the time
     * step 4 is reached. The cases are therefore correct only while mStatus moves by one step at a
     * time.
     */
    private void changeView() {
        switch (mStatus) {
            case 0:
                try {
                    if (mMediaPlayer == null)
                        mMediaPlayer = new MediaPlayer();
                    // Stopping and resetting a clip that is still playing puts the player back in
                    // the idle state that setDataSource needs; after a clip has finished, the
                    // completion listener has already reset it.
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    // Assets are stored inside the app package, so the descriptor's start offset
                    // and length select the clip's bytes; the descriptor may be closed once
                    // setDataSource returns.
                    AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("P1.mp3");
                    mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    mMediaPlayer.setVolume(1, 1);
                    // prepare blocks until the clip is ready, so start can follow it directly.
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException e) {
                    // An unreadable asset is only logged. The images for the step are still
                    // updated, and with no clip playing the right arrow is never enabled for this
                    // step.
                    e.printStackTrace();
                }
                mIvCourse1.setVisibility(View.VISIBLE);
                mIvCourse2.setVisibility(View.GONE);
                mIvCourse3.setVisibility(View.GONE);
                mIvCourse4.setVisibility(View.GONE);

                // Only step 0 sets the arrows itself; steps 1 to 7 leave them as onClick set them.
                setLeftIsEnable(false);
                setRightIsEnable(false);
                break;
            case 1:
                try {
                    if (mMediaPlayer == null)
                        mMediaPlayer = new MediaPlayer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("P2.mp3");
                    mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    mMediaPlayer.setVolume(1, 1);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mIvCourse1.setVisibility(View.GONE);
                mIvCourse2.setVisibility(View.VISIBLE);
                mIvCourse3.setVisibility(View.GONE);
                mIvCourse4.setVisibility(View.GONE);
                break;
            case 2:
                try {
                    if (mMediaPlayer == null)
                        mMediaPlayer = new MediaPlayer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("P3.mp3");
                    mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    mMediaPlayer.setVolume(1, 1);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mIvCourse1.setVisibility(View.GONE);
                mIvCourse2.setVisibility(View.GONE);
                mIvCourse3.setVisibility(View.VISIBLE);
                mIvCourse4.setVisibility(View.GONE);
                break;
            case 3:
                try {
                    if (mMediaPlayer == null)
                        mMediaPlayer = new MediaPlayer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("P4.mp3");
                    mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    // Step 3 is the only one played at 0.8 volume instead of full volume.
                    mMediaPlayer.setVolume(0.8f, 0.8f);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mIvCourse1.setVisibility(View.GONE);
                mIvCourse2.setVisibility(View.GONE);
                mIvCourse3.setVisibility(View.GONE);
                mIvCourse4.setVisibility(View.VISIBLE);
                mIvError1.setVisibility(View.GONE);
                mIvError2.setVisibility(View.GONE);
                break;
            case 4:
                try {
                    if (mMediaPlayer == null)
                        mMediaPlayer = new MediaPlayer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("cuo1.mp3");
                    mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    mMediaPlayer.setVolume(1, 1);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mIvCourse3.setVisibility(View.GONE);
                mIvCourse4.setVisibility(View.GONE);
                mIvError1.setVisibility(View.VISIBLE);
                mIvError2.setVisibility(View.GONE);
                mIvError3.setVisibility(View.GONE);
                mIvError4.setVisibility(View.GONE);
                break;
            case 5:
                try {
                    if (mMediaPlayer == null)
                        mMediaPlayer = new MediaPlayer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("cuo2.mp3");
                    mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    mMediaPlayer.setVolume(1, 1);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mIvError1.setVisibility(View.GONE);
                mIvError2.setVisibility(View.VISIBLE);
                mIvError3.setVisibility(View.GONE);
                mIvError4.setVisibility(View.GONE);
                break;
            case 6:
                try {
                    if (mMediaPlayer == null)
                        mMediaPlayer = new MediaPlayer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("cuo3.mp3");
                    mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    mMediaPlayer.setVolume(1, 1);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mIvError1.setVisibility(View.GONE);
                mIvError2.setVisibility(View.GONE);
                mIvError3.setVisibility(View.VISIBLE);
                mIvError4.setVisibility(View.GONE);
                break;
            case 7:
                try {
                    if (mMediaPlayer == null)
                        mMediaPlayer = new MediaPlayer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("cuo4.mp3");
                    mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                    mMediaPlayer.setVolume(1, 1);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mIvError1.setVisibility(View.GONE);
                mIvError2.setVisibility(View.GONE);
                mIvError3.setVisibility(View.GONE);
                mIvError4.setVisibility(View.VISIBLE);
                break;
            // The last step plays nothing: it stops the player if needed, releases it and hands
            // over through next, leaving left enabled and right disabled.
            case 8:
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    mMediaPlayer.release();
                }
                next();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the updateStudyMessage event with "frag_learn_3" on the default EventBus; whatever
     * subscribes to it decides what is shown next.
     */
    private void next() {
        if (mClassNumber.equals("1")) {
            EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_3"));
        } else {
            EventBus.getDefault().post(new EventBusMessage.updateStudyMessage("frag_learn_3"));
        }
    }

    /**
     * Stops playback when the fragment stops. stop on a player that is not in a playable state
     * throws, and the catch only logs that.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and nulls the field. An exception from stop() is caught, and the
        // release and the nulling still run.
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Stores the class number given through the activity's interface; next reads it.
     */
    @Override
    public void setLearnClass(String number) {
        mClassNumber = number;
    }

    /**
     * Keeps the enabled flag and the arrow drawable together; onClick gates on isEnabled, so the
     * drawable alone does not block a click.
     */
    private void setLeftIsEnable(boolean enable) {
        mIvLeft.setEnabled(enable);
        if (enable) {
            mIvLeft.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_learn_left_checked));
        } else {
            mIvLeft.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_learn_left_unchecked));
        }
    }

    /**
     * Same as setLeftIsEnable, for the right arrow with its own checked and unchecked drawables.
     */
    private void setRightIsEnable(boolean enable) {
        mIvRight.setEnabled(enable);
        if (enable) {
            mIvRight.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_learn_right_checked));
        } else {
            mIvRight.setImageDrawable(ResourceHelper.getDrawable(R.drawable.img_learn_right_unchecked));
        }
    }

}
