// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer), which no
// registry serves in a support-library build. The player with the standard controls; see
// video.base.GSYVideoPlayer for what the stand-in does.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class NormalGSYVideoPlayer extends GSYVideoPlayer {

    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
