/*
 * Plays short sound effects through a SoundPool and looping background music through a
 * MediaPlayer, both at the current music-stream volume. getInstance hands out one shared object,
 * and init must run on it first. init builds the pool, loads every sample into the public static
 * id fields and creates the music player; until then the players are null and play, playBgMusic
 * and the other calls do nothing. Effects are started with play using those ids and are stopped
 * through the last stream id. Music is paused and resumed from a saved position, stopBgMusic marks
 * it so the next playBgMusic takes the re-prepare path, and release frees both players.
 */
package com.elrenor.wszt.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.elrenor.wszt.R;

import java.io.IOException;

/**
 * audio工具类
 */
public class SoundPoolUtil {
    /**
     * Created on the first getInstance call; it holds no players until init runs.
     */
    private static SoundPoolUtil soundPoolUtil;
    private static Context mContext;
    private SoundPool soundPool;
    // 按键音频
    public static int pressId = 1;
    public static int passId = 2;
    public static int moveId = 3;
    // 正确音
    public static int rightId = 4;
    public static int extendId = 5;
    // 错误音
    public static int wrongId = 6;
    // 新的正确音
    public static int newRightId = 8;
    // 新的错误音
    public static int newErrorId = 9;
    // 错误语音提示
    public static int cuoId1 = 10;
    public static int cuoId2 = 11;
    public static int cuoId3 = 12;
    public static int cuoId4 = 13;
    // 指导开始
    public static int startLearnId = 14;
    // 指导开始-z
    public static int startLearnZId = 15;
    // 指导开始-8
    public static int startLearn8Id = 16;
    // 指导开始-扩展
    public static int startLearnExtendId = 17;
    // 指导开始-舒尔特
    public static int startLearnShuId = 18;
    // 指导开始-考试
    public static int startLearnClassTestId = 19;

    /**
     * Stream id returned by the latest play call; stop and release can halt only this one stream,
     * not earlier overlapping ones.
     */
    private int curPlayId; // 当前播放音频id

    private AudioManager audioManager;
    private float audioMaxVolumn;

    private MediaPlayer mediaPlayer;
    private boolean isStoped = false;
    private boolean isPaused = false;
    /**
     * Playback position in milliseconds, saved by pauseBgMusic and sought to when music resumes.
     */
    private int curPos = 0; // 目前播放的位置

    public static SoundPoolUtil getInstance() {
        if (soundPoolUtil == null) {
            soundPoolUtil = new SoundPoolUtil();
        }
        return soundPoolUtil;
    }

    @SuppressWarnings("deprecation")
    public void init(Context context) {
        // mContext is static, so the context from the most recent init call is the one kept.
        this.mContext = context;
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Stored as a float so the division in getVolumn is not integer division.
        audioMaxVolumn = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 实例化SoundPool,最多容纳3个声音流 STREAM_MUSIC--音乐声音流
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

        // SoundPool.load returns one sample id per file, which replaces the preset value of the
        // field, so these ids are meaningful for play only after init.
        pressId = soundPool.load(context, R.raw.an, 1);
        passId = soundPool.load(context, R.raw.guo, 1);
        moveId = soundPool.load(context, R.raw.peng, 1);
        rightId = soundPool.load(context, R.raw.dui, 1);
        extendId = soundPool.load(context, R.raw.qing, 1);
        wrongId = soundPool.load(context, R.raw.cuo, 1);
        newRightId = soundPool.load(context, R.raw.newzhengque, 1);
        newErrorId = soundPool.load(context, R.raw.newcuowu, 1);
        cuoId1 = soundPool.load(context, R.raw.cuo1, 1);
        cuoId2 = soundPool.load(context, R.raw.cuo2, 1);
        cuoId3 = soundPool.load(context, R.raw.cuo3, 1);
        cuoId4 = soundPool.load(context, R.raw.cuo4, 1);
        startLearnId = soundPool.load(context, R.raw.learn_start, 1);
        startLearnZId = soundPool.load(context, R.raw.learn_move_z, 1);
        startLearn8Id = soundPool.load(context, R.raw.learn_move_8, 1);
        startLearnExtendId = soundPool.load(context, R.raw.learn_extend, 1);
        startLearnShuId = soundPool.load(context, R.raw.learn_shuerte, 1);
        startLearnClassTestId = soundPool.load(context, R.raw.learn_class_test, 1);
        // 音乐播放
        mediaPlayer = MediaPlayer.create(context, R.raw.qing);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(true); // 音乐循环播放
    }

    /**
     * 获取音量
     */
    public float getVolumn() {
        float audioCurrentVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Ratio of current to maximum music volume; for example level 6 of a maximum of 15 gives
        // 0.4, which is used as both the left and right volume.
        float volumnRatio = audioCurrentVolumn / audioMaxVolumn;
        return volumnRatio;
    }

    /**
     * soundpool播放音频
     */
    public void play(int soundId) {
        if (soundPool != null) {
            // Priority 0, no loop and rate 1, so the effect plays once at normal speed; the
            // returned stream id is kept for stop.
            curPlayId = soundPool.play(soundId, getVolumn(), getVolumn(), 0, 0, 1);
        }
    }

    /**
     * mediaplayer播放音频
     */
    public void playBgMusic() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(getVolumn(), getVolumn());
                // stopBgMusic() sets this flag. A stopped MediaPlayer has to be
                // prepared again before it can start, so this branch prepares it again instead of
                // calling start.
                if (isStoped) {
                    isStoped = false;
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        mediaPlayer = new MediaPlayer();
                    }
                    try {
                        mediaPlayer.prepare();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                            }
                        });
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.release();
                        }
                    });
                } else {
                    // Resumes from curPos, which is 0 before any pause and the saved pause
                    // position afterwards.
                    mediaPlayer.start();
                    mediaPlayer.seekTo(curPos);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止soundpool当前播放的音频
     */
    public void stop() {
        if (soundPool != null) {
            // Only the sound effect stops; the background music keeps its own state.
            soundPool.stop(curPlayId);
        }
    }

    /**
     * mediaplay暂停/继续播放方法
     */
    public void pauseBgMusic() {
        if (mediaPlayer != null) {
            // Toggles the music: a playing track saves its position and pauses, otherwise it
            // starts and jumps back to the saved position.
            if (mediaPlayer.isPlaying()) {
                curPos = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
                mediaPlayer.seekTo(curPos);
            }
        }
    }


    public void stopBgMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Makes the next playBgMusic go through the prepare branch rather than a plain start.
            isStoped = true;
        }
    }

    public void release() {
        if (soundPool != null) {
            // Stops the latest effect before freeing the pool; once both players are nulled, every
            // playback method does nothing until init runs again.
            soundPool.stop(curPlayId);
            soundPool.release(); //释放对象
            soundPool = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
