package com.elrenor.wszt.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * WebView that shows an HTML fragment (article, live or course description). Clicks on images
 * are reported with all image urls of the page and the index of the clicked one; clicks on links
 * go to the url listener first, which returns true when it handled the link itself.
 */
public class HtmlView extends WebView {
    private static final String JS_NAME = "htmlView";
    /** Hooks every image of the page to the Java bridge once the page has loaded. */
    private static final String JS_IMAGE_CLICK = "javascript:(function(){"
            + "var imgs=document.getElementsByTagName('img');var urls=[];"
            + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
            + "var all=urls.join('\\n');"
            + "for(var j=0;j<imgs.length;j++){(function(k){imgs[k].onclick=function(){"
            + JS_NAME + ".openImage(all,k);};})(j);}"
            + "})()";

    private OnImageClickListener onImageClickListener;
    private OnUrlClickListener onUrlClickListener;

    public interface OnImageClickListener {
        void imageClicked(List<String> urls, int index);
    }

    public interface OnUrlClickListener {
        boolean urlClicked(String url);
    }

    public HtmlView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new ImageBridge(), JS_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onUrlClickListener != null && onUrlClickListener.urlClicked(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl(JS_IMAGE_CLICK);
            }
        });
    }

    /** Shows the html fragment, images scaled down to the view's width. */
    public void setHtml(String html) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    public HtmlView imageClick(OnImageClickListener listener) {
        this.onImageClickListener = listener;
        return this;
    }

    public HtmlView urlClick(OnUrlClickListener listener) {
        this.onUrlClickListener = listener;
        return this;
    }

    /** Called from the page's script on a JavaBridge thread; the listener runs on the UI thread. */
    private class ImageBridge {
        @JavascriptInterface
        public void openImage(String urls, final int index) {
            final List<String> list = new ArrayList<>(Arrays.asList(urls.split("\n")));
            post(new Runnable() {
                @Override
                public void run() {
                    if (onImageClickListener != null) {
                        onImageClickListener.imageClicked(list, index);
                    }
                }
            });
        }
    }
}
