/*
 * Shows a dialog whose confirm button downloads an apk on a worker thread and then starts the
 * system installer. show packs the force flag, URL, file name, message and package name into the
 * arguments, and the later steps read them back from there. The worker thread reports progress,
 * success and failure through a main-looper handler, so mDownloading and mDownloadedApk, which
 * decide what the next confirm click does, change only on the main thread. onDestroy sets mStopped
 * to end the copy loop, and subclasses change only the layout and how the message is shown.
 */
package com.liverloop.updateapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrenor.wszt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Update dialog: shows the release notes; "update" downloads the apk into
 * {@link UpdateUtils#APP_UPDATE_DOWN_APK_PATH} with a progress bar and hands it to the system
 * installer. A forced update has no cancel button and cannot be dismissed.
 */
public class UpdateFragment extends DialogFragment {

    /**
     * Package-visible keys of the arguments bundle, filled in by show for this class and its
     * subclasses.
     */
    static final String KEY_FORCE = "force";
    static final String KEY_URL = "apk_url";
    static final String KEY_FILE_NAME = "apk_file_name";
    static final String KEY_MESSAGE = "message";
    static final String KEY_PACKAGE = "package_name";

    /**
     * Tied to the main looper, so runnables posted from the download thread touch views on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TextView mConfirmView;
    private TextView mCancelView;
    private ProgressBar mProgressBar;
    private TextView mProgressText;

    /**
     * Written on the main thread in onDestroy and read in the worker's loop, hence volatile.
     */
    private volatile boolean mStopped;
    private boolean mDownloading;
    private File mDownloadedApk;

    public static void showFragment(FragmentActivity activity, boolean force, String apkUrl,
                                    String apkFileName, String message, String packageName) {
        show(activity, new UpdateFragment(), force, apkUrl, apkFileName, message, packageName);
    }

    /**
     * Takes the fragment instance so subclass factories reuse the same arguments; the tag is the
     * runtime class name, so each subclass gets its own tag.
     */
    static void show(FragmentActivity activity, UpdateFragment fragment, boolean force, String apkUrl,
                     String apkFileName, String message, String packageName) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_FORCE, force);
        args.putString(KEY_URL, apkUrl);
        args.putString(KEY_FILE_NAME, apkFileName);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_PACKAGE, packageName);
        // Arguments are set before the transaction so the fragment can read them again if it is
        // recreated.
        fragment.setArguments(args);
        // Callers show it from network callbacks, possibly after the state was saved.
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    protected int getLayoutId() {
        return R.layout.liverloop_fragment_update;
    }

    protected void bindMessage(TextView messageView, String message) {
        messageView.setText(message);
        messageView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the dialog's default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        boolean force = getArguments().getBoolean(KEY_FORCE);
        // A non-cancelable dialog ignores the back key and taps outside it.
        setCancelable(!force);

        bindMessage((TextView) view.findViewById(R.id.ll_message), getArguments().getString(KEY_MESSAGE));
        mConfirmView = view.findViewById(R.id.ll_confirm);
        mCancelView = view.findViewById(R.id.ll_cancel);
        mProgressBar = view.findViewById(R.id.ll_progress);
        mProgressText = view.findViewById(R.id.ll_progress_text);
        if (force) {
            mCancelView.setVisibility(View.GONE);
            // The divider goes with the cancel button, leaving confirm alone in the button row.
            view.findViewById(R.id.ll_divider).setVisibility(View.GONE);
        }
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm has three outcomes: once a file is downloaded it reopens the installer,
                // during a download it does nothing, otherwise it starts a download, including a
                // retry after onFailed.
                if (mDownloadedApk != null) {
                    // getUriForFile needs an authority registered for a FileProvider; it is formed
                    // here and in startDownload as the package name plus ".fileprovider".
                    install(getActivity(), mDownloadedApk, getArguments().getString(KEY_PACKAGE) + ".fileprovider");
                } else if (!mDownloading) {
                    startDownload();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        mStopped = true;
        super.onDestroy();
    }

    private void startDownload() {
        mDownloading = true;
        mConfirmView.setEnabled(false);
        mConfirmView.setText("下载中…");
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        mProgressText.setVisibility(View.VISIBLE);
        mProgressText.setText("0%");

        // The application context and argument values are captured up front so the installer can
        // start even if the dialog is gone by the time the download ends.
        final Context context = getActivity().getApplicationContext();
        final String url = getArguments().getString(KEY_URL);
        // The file name gets ".apk" appended; with the default folder, a name "app" gives
        // apk/app.apk under the app's external files folder.
        final File apk = new File(UpdateUtils.getApkDir(context), getArguments().getString(KEY_FILE_NAME) + ".apk");
        final String authority = getArguments().getString(KEY_PACKAGE) + ".fileprovider";

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, apk);
                    // On success the installer starts first, then onDownloaded records the file
                    // and updates or closes the dialog.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(context, apk, authority);
                            onDownloaded(apk);
                        }
                    });
                } catch (final IOException e) {
                    // Every IOException lands here, including a stop caused by onDestroy; onFailed
                    // then only clears mDownloading because the fragment is no longer added.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFailed();
                        }
                    });
                }
            }
        }, "apk-download").start();
    }

    /** Runs on the worker thread; the file appears under its name only when complete. */
    private void download(String url, File apk) throws IOException {
        // The folder is created on demand; if that fails the IOException reaches onFailed like any
        // network error.
        File dir = apk.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Bytes go to a .tmp file beside the target, so a partial download never carries the final
        // name.
        File temp = new File(dir, apk.getName() + ".tmp");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 30 s for each read; running out throws SocketTimeoutException, an
        // IOException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            // Any status other than 200 fails the download.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            // getContentLength gives -1 when the length is unknown; then no progress is posted and
            // the bar stays at 0.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The stop flag is checked only after a read returns, so a stalled read can
                    // hold the thread up to the read timeout.
                    if (mStopped) {
                        throw new IOException("download stopped");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Computed in long to avoid overflow, for example 4,096,000 of 8,192,000
                        // bytes gives 50; a post happens only when the whole percent changes, so
                        // at most 101 posts.
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onProgress(percent);
                                }
                            });
                        }
                    }
                }
            } finally {
                // Both streams are closed even after an error; a close that throws also reaches
                // the catch below.
                out.close();
                in.close();
            }
        } catch (IOException e) {
            // The partial temp file is removed on any failure and the exception is rethrown so the
            // caller shows the retry state.
            temp.delete();
            throw e;
        } finally {
            // The connection is released on success and on failure.
            connection.disconnect();
        }
        // A file left by an earlier download is removed first, since what File.renameTo does onto
        // an existing target depends on the platform.
        if (apk.exists()) {
            apk.delete();
        }
        if (!temp.renameTo(apk)) {
            throw new IOException("cannot write " + apk);
        }
    }

    private static void install(Context context, File apk, String authority) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, authority, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required when starting an activity from a non-activity context such as the
        // application context captured in startDownload.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onProgress(int percent) {
        // Progress posts can arrive after the dialog has been removed; its views are then left
        // alone.
        if (!isAdded()) {
            return;
        }
        mProgressBar.setProgress(percent);
        mProgressText.setText(percent + "%");
    }

    private void onDownloaded(File apk) {
        // State is recorded before the isAdded check so it stays correct even when the views are
        // not updated.
        mDownloading = false;
        mDownloadedApk = apk;
        if (!isAdded()) {
            return;
        }
        mProgressBar.setProgress(100);
        mProgressText.setText("下载完成");
        // A non-forced dialog closes once the installer has been started.
        if (getArguments().getBoolean(KEY_FORCE)) {
            // A forced update stays on screen; the button opens the installer again.
            mConfirmView.setEnabled(true);
            mConfirmView.setText("安装");
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void onFailed() {
        // mDownloadedApk stays null, so the re-enabled button starts a fresh download.
        mDownloading = false;
        if (!isAdded()) {
            return;
        }
        mProgressText.setText("下载失败，请检查网络后重试");
        mConfirmView.setEnabled(true);
        mConfirmView.setText("重新下载");
    }
}
