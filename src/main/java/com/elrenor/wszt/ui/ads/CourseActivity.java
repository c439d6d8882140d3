/*
 * Shows a course promotion screen whose OK button either prompts the user to buy VIP or offers a
 * free activation code, depending on the stored VIP level. initData reads the level once, and
 * onClick picks the dialog. Confirming the code dialog requests the code with the login token,
 * copies it to the clipboard and shows a download fragment for an app package. A failure that the
 * server reports in the response body is shown as a toast.
 */
package com.elrenor.wszt.ui.ads;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;

import butterknife.OnClick;

import com.liverloop.baselibrary.dialog.MessageDialog;
import com.liverloop.updateapp.DownloadAppFragment;
import com.liverloop.updateapp.UpdateUtils;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.ActivationCode;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.ui.activity.BuyVipActivity;
import com.elrenor.wszt.util.SPUtils;

import java.io.File;

public class CourseActivity extends MyActivity {
    /**
     * Starts as "0", so a click before initData is treated as non-VIP; initData then replaces it
     * with the stored level.
     */
    private String level = "0";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ads_course;
    }

    @Override
    protected void initView() {

        getStatusBarConfig()
                .statusBarColor(R.color.color_button_right)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initData() {
        level = SPUtils.getVipLevel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {

        // Only the exact string "0" leads to the VIP prompt; any other stored level leads to the
        // code offer.
        if(level.equals("0")){
            showVip();
        }else {
            showMessage();
        }
    }

    /**
     * 显示vip
     */
    private void showVip() {
        new MessageDialog.Builder(this)
                // 标题可以不用填写
                .setTitle("提示")
                // 内容必须要填写
                .setMessage("成为VIP,免费领取全套同步课程")
                .setConfirm("成为VIP")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        startActivity(BuyVipActivity.class);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    private void showMessage() {
        new MessageDialog.Builder(this)
                .setMessage("是否免费领取同步课堂激活码")
                .setConfirm("领取")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        getRealCode();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }

    private void getRealCode() {
        showLoading();
        // The token comes from the cached login info, so this call needs a user to be logged in.
        RetrofitHelper.apiService()
                .getActicationalCode(LoginUserBean.getInstance().getLoginInfo().getData().getApi_token())
                .compose(RxJavaHelper.scheduler())
                .subscribe(new HttpObserver<ActivationCode>() {
                    @Override
                    public void onNext(final ActivationCode activationCode) {
                        super.onNext(activationCode);
                        showComplete();
                        // The HTTP call can succeed while the body reports failure; only a body
                        // code of 200 yields an activation code, and any other value shows the
                        // server's message.
                        if (activationCode.getCode() == 200) {
                            showDownloadApp(activationCode.getData().getCode());
                        } else {
                            toast(activationCode.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    /**
     * 复制激活码到剪贴板并显示下载应用
     *
     * @param activationCode 激活码
     */
    private void showDownloadApp(String activationCode) {
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", activationCode);
        mClipboardManager.setPrimaryClip(mClipData);
        // 设置安装包下载目录
        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
        // The static download path set just above is changed before the fragment is shown and
        // stays changed for the rest of the process; the activation code is passed to the fragment
        // together with a fixed download address and package name.
        DownloadAppFragment.showFragment(this, false,
                "https://downloads.example/app.apk",
                "wszt-tongbuketang",
                activationCode, "com.elrenor.wszt");

    }
}
