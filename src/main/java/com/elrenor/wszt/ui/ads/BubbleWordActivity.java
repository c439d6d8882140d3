/*
 * Shows HTML promotional content, passed in through the "content" extra, inside a WebView, and
 * lets the user copy a server-issued code before an external web page opens. initView sets up the
 * WebView. initData installs the page and progress clients, wraps the content in a styled HTML
 * shell, rewrites image, paragraph and embed tags with Jsoup, loads the result and then requests
 * the code. The code request fills mTvCode, and the OK button reads that text to decide whether to
 * copy it to the clipboard first. The WebView is resumed, paused and destroyed together with the
 * activity.
 */
package com.elrenor.wszt.ui.ads;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.CodeBean;
import com.elrenor.wszt.helper.WebViewLifecycleUtils;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.util.SPUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BubbleWordActivity extends MyActivity {

    @BindView(R.id.pb_web_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_code)
    TextView mTvCode;

    /**
     *
     * @param context 上下文
     * @param content 要显示的 HTML 内容
     */
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, BubbleWordActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ads_bubble_word;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarColor(R.color.color_button_right)
                .statusBarDarkFont(false)
                .init();


        // 垂直滚动条不显示
        mWebView.setVerticalScrollBarEnabled(false);
        // 水平滚动条不显示
        mWebView.setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = mWebView.getSettings();
        //设置允许访问文件属性
        webSettings.setAllowFileAccess(true);
        //设置允许运行JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置允许定位
        webSettings.setGeolocationEnabled(true);
        //设置支持保存密码
        webSettings.setSavePassword(true);

        // 默认情况下，WebView 是禁止加载 Http 与 Https 混合内容的，需要添加支持才能正常访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The setter exists only from Lollipop, so older devices keep their platform default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置允许加载图片
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
    }



    @Override
    protected void initData() {
        // 设置 WebView 客户端对象
        mWebView.setWebViewClient(new MyWebViewClient());
        // 设置 WebView 浏览器对象
        mWebView.setWebChromeClient(new MyWebChromeClient());


        if (getIntent() != null) {

            // The shell opens html, body and a style block; the closing tags are appended after
            // the content below, so the content sits inside body.
            String headString = "<html> <body>" +
                    "<style> p {font-size:48px;}" +
                    " body {margin-top:40px; margin-bottom:40px; line-height: 22px ;" +
                    "font-size:20px; margin-left:40px; margin-right:40px;}" +
                    "img{ width:100%; height:auto;}" +
                    "</style>";

            // getStringExtra returns null when the extra is missing, and string concatenation then
            // puts the text "null" into the page.
            String mContent = headString + getIntent().getStringExtra("content") + "</body></html>";


            // Jsoup parses the assembled markup into a tree so inline styles can be set per tag;
            // these repeat the img and p rules of the style block, and setting the style attribute
            // replaces any inline style the content already had on that tag.
            Document document = Jsoup.parse(mContent);
            Elements elements = document.getElementsByTag("img");
            for (int i = 0; i < elements.size(); i++) {
                Element img = elements.get(i);
                img.attr("style", "width: 100%; height: auto;");
            }
            Elements fonts = document.getElementsByTag("p");
            for (int j = 0; j < fonts.size(); j++) {
                Element f = fonts.get(j);
                f.attr("style", "font-size:48px");
            }
            // Embed tags get width and height attributes rather than a style; attr returns the
            // element, which allows the chained call.
            for (Element e :document.getElementsByTag("embed")){
                e.attr("width","100%").attr("height","auto");
            }

            // An empty base URL and a null history URL are passed, and the serialised Jsoup
            // document is loaded as UTF-8 HTML.
            mWebView.loadDataWithBaseURL("", document.toString(), "text/html", "utf-8", null);

        }

        // The code request runs whether or not an Intent was present.
        getRealCode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history; only when it has none is the key handled by
        // the activity as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Each WebView lifecycle call is made before the matching super call.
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

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    /**
     * 视图组件事件监听
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any reported load error switches the activity into its error state.
            showError();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            showComplete();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时拒绝加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Uri uri = Uri.parse(url);
            // 获取 url 的协议
            String scheme = uri.getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }

            // http and https links reload inside this WebView; any other scheme, or a URL with
            // none, also returns true, so the WebView does not load that link and nothing is
            // opened for it.
            if ("http".equalsIgnoreCase(scheme) ||
                "https".equalsIgnoreCase(scheme)) {
                // 在当前 WebView 中加载网页
                mWebView.loadUrl(url);
                return true;
            }

            return true;
        }

    }

    /**
     * 视图进度监听
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and drives the bar directly; onPageStarted shows the
            // bar and onPageFinished hides it.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        // Text in mTvCode is copied to the clipboard before the page opens; with empty text, for
        // example while the code request is still pending or after it failed, the page opens
        // straight away.
        if (!TextUtils.isEmpty(mTvCode.getText().toString())) {
            showDownloadApp(mTvCode.getText().toString());
        } else {
            openWebView();
        }

    }




    /**
     * 获取激活码
     */
    private void getRealCode() {
        // showLoading is matched by showComplete on both the success and the error path, so the
        // loading state ends however the request finishes.
        showLoading();

        JsonObject param = new JsonObject();
        // The request body is a JSON object with one studentId property, taken from the stored
        // user id.
        param.addProperty("studentId", SPUtils.getUserId());

        RetrofitHelper.apiService()
                .getPDCCode(param)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean codeBean) {
                        super.onNext(codeBean);
                        showComplete();
                        // The returned code replaces whatever mTvCode showed, ready for the OK
                        // button to copy.
                        mTvCode.setText(codeBean.code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    /**
     * 复制激活码到剪贴板并打开网页
     *
     * @param activationCode 激活码
     */
    private void showDownloadApp(String activationCode) {
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The code is stored as plain text under a fixed label and replaces the current primary
        // clip.
        ClipData mClipData = ClipData.newPlainText("Label", activationCode);
        mClipboardManager.setPrimaryClip(mClipData);
        openWebView();
    }

    private void openWebView(){

        // The system resolves an ACTION_VIEW Intent for an https address, usually to a browser;
        // startActivity throws ActivityNotFoundException if nothing can handle it.
        Intent intent= new Intent();
        intent.setData(Uri.parse("https://www.paoword.com/static/www/wap/index.html"));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent); //启动浏览器
    }
}
