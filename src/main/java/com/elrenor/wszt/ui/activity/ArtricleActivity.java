/*
 * Displays one news article. start puts a NewsBean into the intent. initView colours the status
 * bar, reads the bean back and, when one is present, sets up the HtmlView with enlarged text,
 * no-op image and link handlers, a shortened title and the article's HTML. onDestroy passes the
 * view to WebViewLifecycleUtils before the base teardown.
 */
package com.elrenor.wszt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.NewsBean;
import com.elrenor.wszt.helper.WebViewLifecycleUtils;
import com.elrenor.wszt.widget.HtmlView;

import java.util.List;

public class ArtricleActivity extends MyActivity {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_html)
    HtmlView htmlView;

    WebSettings settings;
    NewsBean mData;

    /**
     * The bean is read back in initView with getSerializableExtra under the same news_bean key.
     */
    public static void start(Context context, NewsBean newsBean) {
        Intent intent = new Intent(context, ArtricleActivity.class);
        intent.putExtra("news_bean", newsBean);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .statusBarColor(R.color.color_button_right)     //设置状态栏颜色
                .statusBarDarkFont(false)           //状态栏不使用深色字体
                .init();
        if (getIntent() != null) {
            mData = (NewsBean) getIntent().getSerializableExtra("news_bean");
        }
        // Without a bean the page keeps the layout's default title and shows no content.
        if (mData != null) {
            settings = htmlView.getSettings();
            // Text zoom is a percentage of the default size, so 300 renders text at three times
            // normal.
            settings.setTextZoom(300);
            htmlView.imageClick(new HtmlView.OnImageClickListener() {
                @Override
                public void imageClicked(List<String> list, int i) {
                }
            });

            htmlView.urlClick(new HtmlView.OnUrlClickListener() {
                @Override
                public boolean urlClicked(String s) {
                    return false;
                }
            });
            // Names longer than 11 characters are cut to their first 11 plus an ellipsis, so a
            // 15-character name shows 11 and "..."; one of exactly 11 is shown whole.
            if (mData.name.length() > 11) {
                mTitleBar.setTitle(mData.name.substring(0, 11) + "...");
            } else {
                mTitleBar.setTitle(mData.name);
            }
            htmlView.setHtml(mData.content);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // The HtmlView is handed to the cleanup helper before the base class tears the activity
        // down.
        WebViewLifecycleUtils.onDestroy(htmlView);
        super.onDestroy();
    }

}
