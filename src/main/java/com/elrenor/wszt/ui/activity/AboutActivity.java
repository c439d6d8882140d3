/*
 * Runs the About screen. initView sets the version label and underlines the two policy links.
 * Clicks arrive through two handlers wired up by AboutActivity_ViewBinding: the policy links open
 * WebActivity with an address and a title. The settings rows open feedback or login depending on
 * the stored login flag, open the market detail page when the market app is installed, request
 * call permission before showing the phone dialog, or ask the server for an update. When the
 * update reply flags a new version, storage permission is requested before the download is handed
 * to UpdateFragment.
 */
package com.elrenor.wszt.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.liverloop.baselibrary.dialog.MessageDialog;
import com.liverloop.updateapp.UpdateFragment;
import com.liverloop.updateapp.UpdateUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.bean.UpdateBean;
import com.elrenor.wszt.helper.RuntimeRationale;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.util.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends MyActivity {


    /**
     * These three fields are filled by AboutActivity_ViewBinding when views are bound, and set
     * back to null by its unbind.
     */
    @BindView(R.id.tv_xieyi)
    TextView mTvXieYi;
    @BindView(R.id.tv_yinsi)
    TextView mTvYinSi;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }


    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }


    @Override
    protected void initView() {

        mTvVersion.setText("当前版本:V" + "2.5.0");
        // setFlags replaces the paint's whole flag set, leaving only the underline flag on these
        // two labels.
        mTvXieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvYinSi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Nothing is loaded when the screen opens; all network work starts from a click.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_xieyi, R.id.tv_yinsi})
    public void OnClickProcol(View view) {
        Intent intent;
        // Both cases differ only in the page address and the title passed under the keys web_url
        // and web_title.
        switch (view.getId()) {
            case R.id.tv_xieyi:
                intent = new Intent(this,WebActivity.class);
                intent.putExtra("web_url","http://app.example/api/h5/view/user_agree");
                intent.putExtra("web_title","用户协议");
                startActivity(intent);
                break;
            case R.id.tv_yinsi:
                intent = new Intent(this,WebActivity.class);
                intent.putExtra("web_url","http://app.example/api/h5/view/user_private");
                intent.putExtra("web_title","隐私政策");
                startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.sb_setting_repack, R.id.sb_setting_comment, R.id.sb_setting_phone, R.id.sb_setting_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_repack:
                //判断是否登录···跳转
                if (SPUtils.getIsLogin()) {
                    // Feedback is reachable only with a stored login; otherwise the user goes to
                    // the login screen.
                    startActivity(FeedbackActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.sb_setting_comment:
                openComment();
                break;
            case R.id.sb_setting_phone:
                // The dialog appears only through checkPermission's granted callback, never
                // directly from this click.
                checkPermission(Manifest.permission.CALL_PHONE);
                break;
            case R.id.sb_setting_update:
                checkUpdate();
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // Confirm opens the dialer with the number pre-filled through ACTION_DIAL; cancel only
        // closes the dialog.
        new MessageDialog.Builder(this)
                .setTitle("客服电话")
                .setMessage("400-000-0000")
                .setConfirm("联系")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                    }
                })
                .show();
    }

    private void checkUpdate() {
        // showLoading is paired with showComplete in both onNext and onError, so the indicator is
        // dismissed whether the request succeeds or fails.
        showLoading();
        JsonObject jsonObject = new JsonObject();
        // A version name of 2.5.0 is sent as 250.
        jsonObject.addProperty("appVersion", AppUtils.getAppVersionName().replaceAll("\\.", ""));     //去掉版本号中的点
        jsonObject.addProperty("deviceType", "2");
        jsonObject.addProperty("appType", "2");
        RetrofitHelper.apiService().checkUpdate(jsonObject)
                .compose(RxJavaHelper.scheduler())
                .compose(RxJavaHelper.baseMapper())
                .subscribe(new HttpObserver<UpdateBean>() {

                    @Override
                    public void onNext(UpdateBean bean) {
                        super.onNext(bean);
                        showComplete();
                        if (bean.newMessage.equals("1")) {      //为1时有可用更新
                            // The download starts only after storage access is granted; a denial
                            // does nothing and shows no message.
                            AndPermission.with(AboutActivity.this)
                                    .runtime()
                                    .permission(Permission.Group.STORAGE)
                                    .onGranted(permissions -> {
                                        // With the platform separator this gives apk/downApk,
                                        // assigned before the update fragment is shown.
                                        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
                                        // The file name is the fixed prefix plus the server's new
                                        // version, so 2.6.0 yields the prefix followed by 2.6.0.
                                        UpdateFragment.showFragment(AboutActivity.this, bean.isForce(), bean.apkUrl, "elrenor-wszt-" + bean.newVersion, bean.messageInfo, "com.elrenor.wszt");
                                    })
                                    .onDenied(permissions -> {
                                    }).start();
                        } else {
                            // Any newMessage value other than "1" counts as up to date.
                            toast("已是最新版本");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }

    private void openComment() {
        // Checks that the market app is installed before sending the intent to it, so a missing
        // market gives a toast instead of a failed launch.
        if (isAvilible(this, "com.tencent.android.qqdownloader")) {
            launchAppDetail(AboutActivity.this, "com.elrenor.wszt", "com.tencent.android.qqdownloader");
        } else {
            toast("检测到未安装应用宝！");
        }
    }

    public static void launchAppDetail(Context ctx, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every installed package with flags 0 and collects their names. The check is an exact
     * match on the package name, and a null list from the manager gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * The granted branch always calls callPhone, whatever permission is passed, so this method
     * fits only the phone case. RuntimeRationale is shown when the library asks for a rationale,
     * and a denial shows a toast.
     */
    private void checkPermission(String... permission) {
        //先对权限检查，没有就申请，有就执行下一个步骤
        AndPermission.with(AboutActivity.this)
                .runtime()
                .permission(permission)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        callPhone();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        toast("部分权限被禁止");
                        AndPermission.hasAlwaysDeniedPermission(AboutActivity.this, permissions);
                    }
                })
                .start();
    }

}
