/*
 * Bottom popup that shows the HTML passed to its constructor in an HtmlView from its own layout.
 */
package com.elrenor.wszt.ui.topic;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.elrenor.wszt.R;
import com.elrenor.wszt.widget.HtmlView;

/**
 * 专题图文简介底部弹窗
 */
public class SpecialTopicInfoPopupView extends BottomPopupView {

    /**
     * Kept from construction until onCreate renders it.
     */
    private String mHtml;

    public SpecialTopicInfoPopupView(@NonNull Context context, String html) {
        super(context);
        mHtml = html;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_special_topic_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        HtmlView htmlView = findViewById(R.id.html_topic_info);
        // A null html string is shown as empty text rather than passed on.
        htmlView.setHtml(mHtml == null ? "" : mHtml);
    }
}
