/*
 * Builds share data step by step and shows a list dialog of share targets; picking one closes the
 * dialog and passes the data and listener to UmengClient.share.
 */
package com.elrenor.wszt.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.liverloop.baselibrary.umeng.Platform;
import com.liverloop.baselibrary.umeng.UmengClient;
import com.liverloop.baselibrary.umeng.UmengShare;

/**
 * 分享对话框：选择 QQ / 微信 / 朋友圈 后交给 UmengClient 分享
 */
public class ShareDialog {

    /**
     * PLATFORMS and PLATFORM_NAMES are parallel: the row index picked in the dialog selects the
     * platform at the same index, so both arrays must keep the same order and length.
     */
    private static final Platform[] PLATFORMS = {Platform.QQ, Platform.WEIXIN, Platform.CIRCLE};
    private static final String[] PLATFORM_NAMES = {"QQ", "微信", "朋友圈"};

    public static class Builder {

        private final Activity mActivity;
        private final UmengShare.ShareData mData;
        private UmengShare.OnShareListener mListener;

        public Builder(Activity activity) {
            mActivity = activity;
            // The share data is created once per builder and read only when a row is clicked, so
            // setters called after show still change what a later click shares.
            mData = new UmengShare.ShareData(activity);
        }

        public Builder setShareTitle(String title) {
            mData.setShareTitle(title);
            return this;
        }

        public Builder setShareDescription(String description) {
            mData.setShareDescription(description);
            return this;
        }

        public Builder setShareUrl(String url) {
            mData.setShareUrl(url);
            return this;
        }

        public Builder setShareLogo(int drawableId) {
            mData.setShareLogo(drawableId);
            return this;
        }

        public Builder setListener(UmengShare.OnShareListener listener) {
            // May stay null if this setter is never called; it is passed to UmengClient.share
            // unchanged.
            mListener = listener;
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setTitle("分享到")
                    .setItems(PLATFORM_NAMES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            d.dismiss();
                            UmengClient.share(mActivity, PLATFORMS[which], mData, mListener);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            dialog.show();
            return dialog;
        }
    }
}
