/*
 * Shows and edits the signed-in user's profile. initData fills the avatar, nickname and masked
 * phone rows from the LoginUserBean singleton, and onClick opens a dialog or screen for each
 * editable row. Nickname edits go through the token-based updateUserName call. Grade, sex and
 * birthday are written into mData and sent as one-field JSON updates, and a successful reply's
 * LoginBean is stored through SPUtils. The avatar is reloaded when ImageActivity returns with
 * result 0x141 or when an UpdateSuccessEvent arrives on RxBus.
 */
package com.elrenor.wszt.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.liverloop.baselibrary.base.BaseDialog;
import com.liverloop.baselibrary.dialog.DateDialog;
import com.liverloop.baselibrary.dialog.InputDialog;
import com.liverloop.baselibrary.dialog.MenuDialog;
import com.liverloop.baselibrary.image.ImageLoader;
import com.google.gson.JsonObject;
import com.matisse.Matisse;
import com.matisse.MimeTypeManager;
import com.matisse.compress.CompressHelper;
import com.matisse.compress.FileUtil;
import com.matisse.entity.CaptureStrategy;
import com.matisse.widget.CropImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.MyActivity;
import com.elrenor.wszt.base.RxBus;
import com.elrenor.wszt.bean.BaseResponse;
import com.elrenor.wszt.bean.Datainfo;
import com.elrenor.wszt.bean.LoginBean;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.UpdateNameInfo;
import com.elrenor.wszt.bean.UserInfo;
import com.elrenor.wszt.event.UpdateSuccessEvent;
import com.elrenor.wszt.helper.GlideEngine;
import com.elrenor.wszt.helper.RuntimeRationale;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;
import com.elrenor.wszt.other.EventBusMessage;
import com.elrenor.wszt.util.SPUtils;
import com.elrenor.wszt.widget.SettingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * The bound fields below are assigned by UserInfoActivity_ViewBinding, which also sends each row's
 * click to onClick.
 */
public class UserInfoActivity extends MyActivity {
    /**
     * Local copy of the stored user data, which the grade, sex and birthday pickers write into. It
     * is replaced from SPUtils in initData (when a user is stored there, as after registering) and
     * again when the avatar screen returns.
     */
    private LoginBean mData = new LoginBean();
    /**
     * Profile snapshot taken from the LoginUserBean singleton in initData; initData and the
     * nickname dialog read userInfo.data without a null check, so a loaded user is a precondition,
     * and a successful nickname update writes the new name back here so the next dialog starts
     * from it.
     */
    private UserInfo userInfo;

    // 头像
    @BindView(R.id.image_header)
    CircleImageView mHeader;
    // 昵称
    @BindView(R.id.sb_name)
    SettingBar mSbName;
    // 年级
    @BindView(R.id.sb_grade)
    SettingBar mSbGrade;
    // 性别
    @BindView(R.id.sb_sex)
    SettingBar mSbSex;
    // 生日
    @BindView(R.id.sb_birthday)
    SettingBar mSbBirthDay;
    // 手机账号
    @BindView(R.id.sb_account)
    SettingBar mSbAccount;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // When nothing is stored, mData keeps its empty LoginBean, so the grade, sex and birthday
        // callbacks always have an object to write into.
        if (SPUtils.getUserInfo() != null) {
            mData = SPUtils.getUserInfo();
        }
        userInfo = LoginUserBean.getInstance().getUserInfo();

        // TextUtils.isEmpty treats null and "" alike, so either case falls back to the bundled
        // header image.
        if (!TextUtils.isEmpty(userInfo.data.avatar)) {
            ImageLoader.loadCircleImage(mHeader, userInfo.data.avatar);
        } else {
            ImageLoader.loadCircleImage(mHeader, R.mipmap.image_header);
        }
        if (!TextUtils.isEmpty(userInfo.data.username)) {
            mSbName.setRightText(userInfo.data.username);
        }
        if (!TextUtils.isEmpty(userInfo.data.phone)) {
            String phone = userInfo.data.phone;
            // Only 11-character numbers are masked and shown, for example "12345678901" becomes
            // "123****8901"; any other length leaves the account row as laid out.
            if (userInfo.data.phone.length() == 11) {
                // 隐藏手机号中间四位
                phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mSbAccount.setRightText(phone);
            }
        }

        // Each UpdateSuccessEvent reloads the round avatar from the URL the event carries,
        // independent of mData.
        addRxBusSubscribe(UpdateSuccessEvent.class, new Action1<UpdateSuccessEvent>() {
            @Override
            public void call(UpdateSuccessEvent updateSuccessEvent) {
                ImageLoader.loadCircleImage(mHeader, updateSuccessEvent.getAvater());
            }
        });
    }

    @OnClick({R.id.sb_name, R.id.sb_grade,
                     R.id.sb_sex, R.id.sb_birthday, R.id.sb_account,R.id.sb_head})
    public void onClick(View view) {
        // sb_account is registered in the annotation but has no case here, so tapping it falls
        // through to default and does nothing.
        switch (view.getId()) {
        case R.id.sb_head:
            Intent intent = new Intent(this, ImageActivity.class);

            if (mData != null) {
                // ImageActivity gets the current mData; its 0x141 result is handled in
                // onActivityResult, which then reloads mData from SPUtils rather than from the
                // returned Intent.
                intent.putExtra("image_uri_data", mData);
            }
            startActivityForResult(intent, 0x140);
            break;
        // 昵称
        case R.id.sb_name:
            new InputDialog.Builder(this)
                .setTitle("修改昵称")
                .setContent(userInfo.data.username != null ? userInfo.data.username : "")
                .setHint("请输入你要修改的昵称")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new InputDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog, String content) {
                        // The row text changes before the request runs, so after a failed request
                        // it still shows the entered name while userInfo keeps the old one.
                        mSbName.setRightText(content);
                        updateUserInfo(content);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
            break;
        // 年级
        case R.id.sb_grade:
            List<String> grade = new ArrayList<>();
            grade.add("一年级");
            grade.add("二年级");
            grade.add("三年级");
            grade.add("四年级");
            grade.add("五年级");
            grade.add("六年级");
            grade.add("七年级");
            grade.add("八年级");
            grade.add("九年级");
            new MenuDialog.Builder(this)
                .setCancel(null)
                .setList(grade)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        mSbGrade.setRightText(string);
                        // List positions start at 0 but gradeId starts at 1: picking "三年级" at
                        // position 2 sends gradeId "3".
                        mData.gradeId = String.valueOf((position + 1));
                        updateUserInfo("gradeId", mData.gradeId);

                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .setGravity(Gravity.CENTER)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .show();
            break;
        // 性别
        case R.id.sb_sex:
            List<String> sex = new ArrayList<>();
            sex.add("保密");
            sex.add("男");
            sex.add("女");
            new MenuDialog.Builder(this)

                .setCancel(null)
                .setList(sex)

                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(Dialog dialog, int position, String string) {
                        mSbSex.setRightText(string);
                        // gender is the list index itself: position 0 sends "0", position 2 sends
                        // "2".
                        mData.gender = String.valueOf(position);
                        updateUserInfo("gender", mData.gender);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })

                .setGravity(Gravity.CENTER)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .show();
            break;
        // 生日
        case R.id.sb_birthday:
            new DateDialog.Builder(this)

                .setTitle("请选择日期")
                .setListener(new DateDialog.OnListener() {

                    @Override
                    public void onSelected(Dialog dialog, int year, int month, int day) {
                        mSbBirthDay.setRightText(
                            String.format("%s-%s-%s", String.valueOf(year), String.valueOf(month), String.valueOf(day)));
                        // The parts are not zero-padded, so year 2010, month 5, day 3 gives
                        // "2010-5-3", with month as DateDialog reports it.
                        mData.birthday = String.format("%s-%s-%s", String.valueOf(year), String.valueOf(month), String.valueOf(day));
                        updateUserInfo("birthday", mData.birthday);

                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                })
                .show();
            break;
        default:
            break;
        }
    }
    // 头像
    private void checkPermission(String... permissions) {
        // The image picker opens only from the granted callback; on denial a toast is shown and
        // the picker stays closed.
        AndPermission.with(this)
            .runtime()
            .permission(permissions)
            .rationale(new RuntimeRationale())
            .onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    openMatisse();
                }
            })
            .onDenied(new Action<List<String>>() {
                @Override
                public void onAction(@NonNull List<String> permissions) {
                    toast("部分权限被禁止");
                    AndPermission.hasAlwaysDeniedPermission(UserInfoActivity.this, permissions);
                }
            })
            .start();
    }

    private void openMatisse() {
        // Single-image picker with camera capture through the given file provider authority,
        // cropped as a circle to 400 by 400 output, locked to portrait; the result comes back with
        // request code 0x1a.
        Matisse.Companion.from(this)
            .choose(MimeTypeManager.Companion.ofImage(), false)
            .capture(true)
            .countable(true)
            .captureStrategy(new CaptureStrategy(true, "com.elrenor.wszt.fileprovider"))
            .maxSelectable(1)
            .isCrop(true)
            .cropOutPutX(400)
            .cropOutPutY(400)
            .cropStyle(CropImageView.Style.CIRCLE)
            .theme(R.style.Matisse_Default)
            .isCropSaveRectangle(true)
            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.8f)
            .setStatusIsDark(true)
            .imageEngine(new GlideEngine())
            .forResult(0x1a);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns before both branches, so an ImageActivity result of 0x141 that
        // carries no Intent is ignored as well.
        if (data == null) return;
        switch (requestCode) {
        case 0x1a:
            if (resultCode == RESULT_OK) {
                // Only the first picked path is used; the early return skips the failure toast,
                // which shows when there are no paths or CompressHelper gives null.
                List<String> paths = Matisse.Companion.obtainPathResult(data);
                if (paths != null && paths.size() > 0) {
                    File file = FileUtil.INSTANCE.getFileByPath(paths.get(0));
                    if (CompressHelper.Companion.getDefault(this) != null) {
                        CompressHelper.Companion.getDefault(this).compressToFile(file);
                        return;
                    }
                }
                toast("头像上传失败，请稍后重试");
            }
            break;
        }
        if (requestCode == 0x140 && resultCode == 0x141) {
            // Assumes SPUtils now holds a user, since mData.photo is read without a null check;
            // the EventBus post then tells other subscribers the profile changed.
            mData = SPUtils.getUserInfo();
            if (!TextUtils.isEmpty(mData.photo)) {
                ImageLoader.loadCircleImage(mHeader, mData.photo);
            } else {
                ImageLoader.loadCircleImage(mHeader, R.mipmap.image_header);
            }
            EventBus.getDefault().post(new EventBusMessage.updateUserInfoMessage());
        }

    }

    // 修改年级、性别、生日
    private void updateUserInfo(String key, String value) {
        // The body holds studentId plus one changed field, for example studentId with "gradeId"
        // "3"; on success the server's LoginBean replaces the stored user.
        JsonObject object = new JsonObject();
        object.addProperty("studentId", SPUtils.getUserId());
        object.addProperty(key, value);
        RetrofitHelper.apiService().updateUserInfo(object)
            .compose(RxJavaHelper.scheduler())
            .subscribe(new HttpObserver<BaseResponse<LoginBean>>() {
                @Override
                public void onNext(BaseResponse<LoginBean> entity) {
                    super.onNext(entity);
                    if (entity.isSuccess()) {
                        toast("修改成功");
                        SPUtils.putUserInfo(entity.data);
                    } else {
                        toast(entity.msg);
                    }
                }
            });
    }

    // 修改昵称
    private void updateUserInfo(final String name) {
        // Authenticates with the api_token from the login info; only code 200 counts as success,
        // which updates userInfo and posts UpdateNameInfo on RxBus, and showComplete runs on both
        // the success and error paths.
        RetrofitHelper.apiService()
            .updateUserName(LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(),name)
            .compose(RxJavaHelper.scheduler())
            .subscribe(new HttpObserver<Datainfo>() {
                @Override
                public void onNext(Datainfo entity) {
                    super.onNext(entity);
                    showComplete();
                    if (entity.code == 200) {
                        toast("修改成功");
                        userInfo.data.username = name;
                        RxBus.getDefault().post(new UpdateNameInfo());
                    } else {
                        toast(entity.msg);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    showComplete();
                    super.onError(throwable);
                }
            });
    }

}
