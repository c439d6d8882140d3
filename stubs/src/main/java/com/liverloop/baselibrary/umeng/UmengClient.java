/*
 * Stand-in for the share SDK wrapper of the base library (an Umeng social-share bridge).
 * No share SDK is bundled here: share() shares nothing and reports an error to the listener.
 */
package com.liverloop.baselibrary.umeng;

import android.app.Activity;

/**
 * Entry point for sharing.
 */
public final class UmengClient {

    private UmengClient() {
    }

    /**
     * Would share data to platform; here no share SDK exists, so the listener (if any) gets
     * onError with an {@link UnsupportedOperationException}.
     */
    public static void share(Activity activity, Platform platform, UmengShare.ShareData data,
                             UmengShare.OnShareListener listener) {
        if (listener != null) {
            listener.onError(platform, new UnsupportedOperationException("当前版本不支持分享"));
        }
    }
}
