// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener.LockClickListener), which no
// registry serves in a support-library build.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    /** The full-screen lock button was tapped; lock is the new state. */
    void onClick(View view, boolean lock);
}
