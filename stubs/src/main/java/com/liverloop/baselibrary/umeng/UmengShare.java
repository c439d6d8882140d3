/*
 * Stand-in for the share SDK wrapper of the base library (an Umeng social-share bridge).
 * No share SDK is bundled here, so nothing is ever shared.
 */
package com.liverloop.baselibrary.umeng;

import android.content.Context;

/**
 * What to share and how the result is reported.
 */
public final class UmengShare {

    private UmengShare() {
    }

    /**
     * A web page to share: title, description, link and logo picture.
     */
    public static final class ShareData {

        private final Context mContext;
        private String mShareTitle;
        private String mShareDescription;
        private String mShareUrl;
        private int mShareLogo;

        public ShareData(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public String getShareTitle() {
            return mShareTitle;
        }

        public void setShareTitle(String title) {
            mShareTitle = title;
        }

        public String getShareDescription() {
            return mShareDescription;
        }

        public void setShareDescription(String description) {
            mShareDescription = description;
        }

        public String getShareUrl() {
            return mShareUrl;
        }

        public void setShareUrl(String url) {
            mShareUrl = url;
        }

        public int getShareLogo() {
            return mShareLogo;
        }

        /** A drawable resource id. */
        public void setShareLogo(int drawableRes) {
            mShareLogo = drawableRes;
        }
    }

    public interface OnShareListener {

        void onSucceed(Platform platform);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }
}
