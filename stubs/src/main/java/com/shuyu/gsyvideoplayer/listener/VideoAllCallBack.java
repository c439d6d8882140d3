// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener.VideoAllCallBack), which no
// registry serves in a support-library build. objects[0] is the title, objects[1] the player.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** Preparing has started. */
    void onStartPrepared(String url, Object... objects);

    /** Ready: playing. */
    void onPrepared(String url, Object... objects);

    /** The start button was tapped in the normal state. */
    void onClickStartIcon(String url, Object... objects);

    /** The start button was tapped in the error state. */
    void onClickStartError(String url, Object... objects);

    /** The thumb (start) was tapped to play. */
    void onClickStartThumb(String url, Object... objects);

    /** Paused by the start button. */
    void onClickStop(String url, Object... objects);

    /** Resumed by the start button. */
    void onClickResume(String url, Object... objects);

    /** Played to its end. */
    void onAutoComplete(String url, Object... objects);

    /** Stopped (released or reset). */
    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    /** The source could not be played. */
    void onPlayError(String url, Object... objects);
}
