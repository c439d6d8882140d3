package com.liverloop.updateapp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elrenor.wszt.R;

/**
 * Download dialog for a companion app: shows an activation code (a tap copies it) and downloads
 * and installs the app the same way as {@link UpdateFragment}.
 */
public class DownloadAppFragment extends UpdateFragment {

    /** message is the activation code shown to the user. */
    public static void showFragment(FragmentActivity activity, boolean force, String apkUrl,
                                    String apkFileName, String message, String packageName) {
        show(activity, new DownloadAppFragment(), force, apkUrl, apkFileName, message, packageName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liverloop_fragment_download;
    }

    @Override
    protected void bindMessage(final TextView messageView, final String code) {
        messageView.setText(code);
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("code", code));
                Toast.makeText(v.getContext(), "激活码已复制", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
