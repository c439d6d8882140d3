// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager), which no registry serves
// in a support-library build. Tracks the one player that is playing, as the real manager does
// with its single media player.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private GSYVideoPlayer mCurrentPlayer;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return mCurrentPlayer;
    }

    public void setCurrentPlayer(GSYVideoPlayer player) {
        mCurrentPlayer = player;
    }

    /** Stops whatever is playing. */
    public static void releaseAllVideos() {
        GSYVideoPlayer player = instance().mCurrentPlayer;
        instance().mCurrentPlayer = null;
        if (player != null) {
            player.onCompletion();
        }
    }

    /** If a full-screen player covers this activity, leaves full screen and returns true. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = GSYVideoPlayer.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        View full = content.findViewById(GSYVideoPlayer.FULLSCREEN_ID);
        if (full instanceof GSYVideoPlayer) {
            GSYVideoPlayer origin = ((GSYVideoPlayer) full).getOriginPlayer();
            if (origin != null) {
                origin.clearFullscreenLayout();
            } else {
                content.removeView(full);
            }
            return true;
        }
        return false;
    }

    /** Deletes the default play-while-caching directory ("video-cache" in the cache dirs). */
    public void clearAllDefaultCache(Context context) {
        deleteRecursively(new File(context.getCacheDir(), "video-cache"));
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteRecursively(new File(external, "video-cache"));
        }
    }

    private static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
