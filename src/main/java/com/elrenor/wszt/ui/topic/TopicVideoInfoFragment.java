/*
 * Shows a course's HTML description inside the layout_web container using an HtmlView. initView
 * reads the "content" argument and builds an HtmlView with a large text zoom. initData then sends
 * that value and the logged-in user's api token to getCourseDetail. On code 200 the returned HTML
 * goes to setVideoInfo, which puts the HtmlView into the container. onDestroyView detaches and
 * destroys the HtmlView and nulls it, so a later setVideoInfo builds a new one.
 */
package com.elrenor.wszt.ui.topic;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyLazyFragment;
import com.elrenor.wszt.bean.CourseDetailInfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.widget.HtmlView;

import java.util.List;

public class TopicVideoInfoFragment extends MyLazyFragment {
    @BindView(R.id.layout_web)    LinearLayout mLayoutWebInfo;

    /**
     * Taken from the "content" argument; it is sent as the first parameter of the course-detail
     * request, not rendered directly.
     */
    private String  content;
    HtmlView htmlView;
    WebSettings settings;

    public static TopicVideoInfoFragment newInstance(String content) {
        TopicVideoInfoFragment fragment = new TopicVideoInfoFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_web_info;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {


        if (getArguments() != null) {
            Log.e("infooooo","1111111");
            content = getArguments().getString("content");
        }

        Log.e("infooooo","1111111+"+content);
        htmlView = new HtmlView(getContext());
        settings = htmlView.getSettings();
        // 300 percent text zoom, so text renders at three times the default size.
        settings.setTextZoom(300);

        htmlView.imageClick(new HtmlView.OnImageClickListener() {
            @Override
            public void imageClicked(List<String> imgs, int position) {
            }
        });

        htmlView.urlClick(new HtmlView.OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                return false;
            }


        });
    }

    public  void  setVideoInfo(String Videoinfo){

        // Calls made before the view is bound, or after it is unbound, do nothing.
        if (mLayoutWebInfo==null) { return; }
        // The container is cleared first so repeated calls leave exactly one HtmlView in it;
        // re-adding a view that still has a parent would throw.
        mLayoutWebInfo.removeAllViews();

        // Rebuilds the HtmlView with the same zoom and listeners as initView when onDestroyView
        // has nulled it.
        if (htmlView==null) {
            htmlView = new HtmlView(getContext());
            settings = htmlView.getSettings();
            settings.setTextZoom(300);

            htmlView.imageClick(new HtmlView.OnImageClickListener() {
                @Override
                public void imageClicked(List<String> imgs, int position) {
                }
            });

            htmlView.urlClick(new HtmlView.OnUrlClickListener() {
                @Override
                public boolean urlClicked(String url) {
                    return false;
                }


            });
        }

        htmlView.setHtml(Videoinfo);
        mLayoutWebInfo.addView(htmlView);

    }

    @Override
    public void onDestroyView() {
        // The HtmlView is removed from its parent before destroy(), then both references are
        // nulled so setVideoInfo creates a fresh one.
        if (htmlView != null) {
            if (mLayoutWebInfo != null) {
                mLayoutWebInfo.removeView(htmlView);
            }
            htmlView.destroy();
            htmlView = null;
            settings = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {

        getCourseDetail(); //请求详情
    }


    private void getCourseDetail() {
        // Requires a stored login: getLoginInfo() and getData() must be non-null to read the api
        // token.
        RetrofitHelper.apiService().getCourseDetail(content,LoginUserBean.getInstance().getLoginInfo().getData().getApi_token())
                .compose(RxJavaHelper.<CourseDetailInfo>scheduler())
                .subscribe(new HttpObserver<CourseDetailInfo>() {
                    @Override
                    public void onNext(CourseDetailInfo courseinfo) {
                        super.onNext(courseinfo);

                        // Only code 200 shows the content; any other code shows the server's
                        // message as a toast.
                        if(courseinfo.getCode()==200){
                                   setVideoInfo(courseinfo.getData().getContent());
                        }
                        else {

                            toast(courseinfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
