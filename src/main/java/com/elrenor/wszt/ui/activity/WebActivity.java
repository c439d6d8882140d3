/*
 * Shows one web page inside the app, taking its address and title from the intent extras web_url
 * and web_title. initView configures the WebView's settings, and initData installs the two client
 * classes and starts the load. The inner clients then drive the progress bar and switch the
 * activity to its error or complete state. The back key walks the page history before leaving, and
 * the right title action opens a share dialog for the URL and title. Pause, resume and destroy are
 * passed to WebViewLifecycleUtils before the matching super call.
 */
package com.elrenor.wszt.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.liverloop.baselibrary.umeng.Platform;
import com.liverloop.baselibrary.umeng.UmengShare;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.ShareDialog;
import com.elrenor.wszt.helper.WebViewLifecycleUtils;

public final class WebActivity extends MyActivity {

    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.wv_web_view)
    WebView mWebView;

    /**
     * Holds the address that was loaded and is later shared. It is set only in initData, so it
     * does not follow the user's navigation to other pages.
     */
    private String mUri;
    private String title;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSavePassword(true);

        // 适配5.0不允许http和https混合使用情况
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // From API 19 up, images load together with the page; on older versions automatic image
        // loading is turned off.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
    }

    @Override
    protected void initData() {
        // The clients are installed before loadUrl so that the first page's start, progress and
        // finish callbacks reach them.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mUri = "";
        if (getIntent() != null) {
            mUri = getIntent().getStringExtra("web_url");
            title = getIntent().getStringExtra("web_title");
            // For these two titles the right-hand title text is blanked. onRightClick below is
            // what opens the share dialog.
            if (title.equals("用户协议") || title.equals("隐私政策")) {
                getTitleBar().setRightTitle("");
            }
            setTitle(title);

        }
        mWebView.loadUrl(mUri);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * 设定返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, back steps to the previous page and returning true consumes
        // the event. With no history, the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Each of the three share outcomes only shows a toast and changes no state.
        new ShareDialog.Builder(this)
                .setShareTitle(title)
                .setShareDescription("赶快点击查看详情哦")
                .setShareUrl(mUri)
                .setShareLogo(R.mipmap.ic_launcher)
                .setListener(new UmengShare.OnShareListener() {

                    @Override
                    public void onSucceed(Platform platform) {
                        toast("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        toast("分享出错");
                    }

                    @Override
                    public void onCancel(Platform platform) {
                        toast("分享取消");
                    }
                })
                .show();


    }


    @Override
    protected void onResume() {
        WebViewLifecycleUtils.onResume(mWebView);
        super.onResume();
    }

    @Override
    protected void onPause() {
        WebViewLifecycleUtils.onPause(mWebView);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        WebViewLifecycleUtils.onDestroy(mWebView);
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Set by onReceivedError and reset by onPageStarted, so it only reflects the load in
         * progress. onPageFinished reads it so that a failed load is not followed by showComplete.
         */
        private boolean mLoadFailed;

        /**
         * This is the four-argument error callback. It marks the current load as failed and
         * switches the activity to its error state.
         */
        @Override
        public void onReceivedError(WebView view,
                                    int errorCode,
                                    String description,
                                    String failingUrl) {
            mLoadFailed = true;
            showError();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mLoadFailed = false;
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            // showComplete runs on every page finish unless the load reported an error.
            if (!mLoadFailed) {
                showComplete();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        //方法(过时)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String uri) {
            String scheme = Uri.parse(uri).getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }

            // 只在本页面内加载 http/https 链接，其他协议忽略
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                mWebView.loadUrl(uri);
            }
            // Returning true in every case tells the WebView not to load the URL itself, so only
            // the explicit loadUrl above navigates.
            return true;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and goes straight to the progress bar.
            mProgressBar.setProgress(newProgress);
        }

        /**
         * Left empty, so the title from the intent stays in the title bar instead of the page's
         * own title.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_web_title;
    }
}
