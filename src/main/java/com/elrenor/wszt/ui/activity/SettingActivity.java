/*
 * Runs the settings screen. The message switch shows a stored flag, and each toggle writes the new
 * value back under the same key. The logout button shows only while logged in, and the cache row
 * shows the current cache size. Clicks are routed through onClick: changing the password sends a
 * logged-out user to login first, clearing the cache refreshes the size after a delay, and logout
 * clears the user only after the user confirms. A password-change screen started with request code
 * 110 closes this screen when it returns result 111.
 */
package com.elrenor.wszt.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.liverloop.baselibrary.dialog.MessageDialog;
import com.liverloop.baselibrary.image.ImageLoader;
import com.liverloop.baselibrary.widget.SwitchButton;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.RxBus;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.event.LoginoutEvent;
import com.elrenor.wszt.helper.CacheDataManager;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.widget.SettingBar;

/**
 * @Description: 设置界面
 */
public class SettingActivity extends MyActivity implements SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.sb_setting_password)
    SettingBar mSettingPassword;//修改密码

    @BindView(R.id.sb_setting_message)
    SettingBar mSettingMessage;//消息管理

    @BindView(R.id.sb_setting_cache)
    SettingBar mSettingCache;//清理缓存

    @BindView(R.id.sb_setting_switch)
    SwitchButton mSwitchMessage;

    @BindView(R.id.btn_logout)
    Button btnLogout;  //退出登陆

    @Override
    protected void initView() {
        // The listener is attached before the stored state is applied to the switch.
        mSwitchMessage.setOnCheckedChangeListener(this);

        // This reads the same key that onCheckedChanged writes, so the switch shows the last saved
        // choice.
        Boolean temp = SPUtils.getBoolSp("wszt_message_flag");
        if (temp) {
            mSwitchMessage.setChecked(true);
        } else {
            mSwitchMessage.setChecked(false);
        }

        if (SPUtils.getIsLogin()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its space in the layout, so the other views do
            // not move.
            btnLogout.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    protected void initData() {
        // The size text is set here and set again after the cache is cleared.
        mSettingCache.setRightText(CacheDataManager.getTotalCacheSize(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @OnClick({R.id.sb_setting_password, R.id.sb_setting_cache, R.id.sb_setting_switch, R.id.btn_logout})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.sb_setting_password://修改密码
                // A logged-out user goes to login instead of changing the password.
                if (!SPUtils.getIsLogin()) {
                    startActivity(LoginActivity.class);
                } else {
                    intent = new Intent(this, ChangePsdActivity.class);
                    // Request code 110 is the one onActivityResult checks.
                    startActivityForResult(intent, 110);
                }

                break;
            case R.id.sb_setting_cache://清理缓存
                ImageLoader.clear(this);
                CacheDataManager.clearAllCache(this);

                // The video player's default cache is cleared as well as the image and app caches.
                GSYVideoManager.instance().clearAllDefaultCache(this);
                // The toast and the new size are shown after the 2000 ms delay passed to post, so
                // the size is read after the clearing calls above.
                post(new Runnable() {
                    @Override
                    public void run() {
                        toast("清除缓存成功");
                        mSettingCache.setRightText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
                    }
                }, 2000);

                break;
            case R.id.btn_logout://退出登陆
                logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each toggle is saved at once, so no separate save step is needed.
        SPUtils.putBoolSp("wszt_message_flag", isChecked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when both match, request 110 and result 111; any other result
        // leaves it open.
        if (requestCode == 110 && resultCode == 111) {
            finish();
        }

    }

    /**
     * Logout asks for confirmation first; onCancel does nothing, so cancelling leaves the login
     * state unchanged.
     */
    private void logout() {
        new MessageDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("是否确定退出登陆？")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // The user is reset and then saved, so the cleared state is stored; the
                        // event is then posted to RxBus subscribers before MainActivity opens and
                        // this screen finishes.
                        LoginUserBean.getInstance().reset();
                        LoginUserBean.getInstance().save();
                        RxBus.getDefault().post(new LoginoutEvent());
                        startActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
    }
}
