/*
 * Shows the user's avatar and lets them replace it. The title bar's right action requests camera
 * and storage permissions, then opens the Matisse picker for one image cropped to 400 by 400 in a
 * circle style. onActivityResult compresses the chosen file and uploads it as a multipart part. A
 * successful upload displays the returned address and sends it to updateAvater. The loading
 * indicator shown in upLoadImage is closed on every ending path of the two requests, and a
 * successful update is posted on RxBus as an UpdateSuccessEvent.
 */
package com.elrenor.wszt.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.liverloop.baselibrary.image.ImageLoader;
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
import com.elrenor.wszt.bean.Datainfo;
import com.elrenor.wszt.bean.LoginBean;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.UploadImageInfo;
import com.elrenor.wszt.bean.UserInfo;
import com.elrenor.wszt.event.UpdateSuccessEvent;
import com.elrenor.wszt.helper.GlideEngine;
import com.elrenor.wszt.helper.RuntimeRationale;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.http.RxJavaHelper;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageActivity extends MyActivity{
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    private LoginBean mData;
    private boolean isChanged=false;
    private UserInfo userInfo;
    @Override
    protected void initView() {
        // The avatar shown comes from the stored login user, not from the intent, and loads only
        // when userInfo and its avatar are non-null and non-empty.
        if (getIntent()!=null){
            mData= (LoginBean) getIntent().getSerializableExtra("image_uri_data");
            userInfo = LoginUserBean.getInstance().getUserInfo();
            if (userInfo!=null){
                if (userInfo.data.avatar!=null){
                    if (!userInfo.data.avatar.equals("")){
                        ImageLoader.loadCircleImage(mPhotoView,userInfo.data.avatar);
                    }
                }
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected int getTitleId() {
        return R.id.title_bar;
    }

    /**
     * Inverts the base class's choice of dark status-bar text for this screen.
     */
    @Override
    public boolean statusBarDarkFont() {
        return !super.statusBarDarkFont();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
            // All three permissions are requested together, and the picker opens only when they
            // are granted.
            checkPermission(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    private void checkPermission(String... permissions){
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        openMatisse();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                // On denial only a toast is shown and the picker stays closed.
                toast("部分权限被禁止");
                AndPermission.hasAlwaysDeniedPermission(ImageActivity.this,permissions);
            }
        }).start();
    }
    private void openMatisse(){
        // capture(true) adds a camera option that stores photos through the given FileProvider
        // authority; maxSelectable(1) limits the result to one path.
        Matisse.Companion.from(this)
                .choose(MimeTypeManager.Companion.ofImage(),false)
                .capture(true)
                .countable(true)
                .captureStrategy(new CaptureStrategy(true,"com.elrenor.wszt.fileprovider"))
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
                .forResult(26);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without a toast when no result intent came back.
        if (data==null)return;
        if (requestCode==26&&resultCode==RESULT_OK){
            List<String> obtainPathResult = Matisse.Companion.obtainPathResult(data);
            // Only the first path is used, which matches maxSelectable(1).
            if (obtainPathResult!=null&&obtainPathResult.size()>0){
                File file = FileUtil.INSTANCE.getFileByPath(obtainPathResult.get(0));
                if (CompressHelper.Companion.getDefault(this)!=null){
                    File pressFile = CompressHelper.Companion.getDefault(this).compressToFile(file);
                    // The compressed file, not the picked original, becomes the body of a form
                    // part named "file".
                    RequestBody body=RequestBody.create(null,pressFile);
                    MultipartBody.Part part=MultipartBody.Part.createFormData("file",pressFile.getName(),body);
                    upLoadImage(part);
                    // This return skips the failure toast below, so the toast appears only when
                    // the path list was empty or no compressor was returned.
                    return;
                }
            }
            toast("头像上传失败，请稍后重试");
        }

    }
    private void upLoadImage(MultipartBody.Part file){
        // The indicator stays up across both requests; showComplete runs only when the upload
        // fails or when updateUserInfo finishes.
        showLoading();
        RetrofitHelper.apiService().uploadImage(file)
                .compose(RxJavaHelper.<UploadImageInfo>scheduler())
                .subscribe(new HttpObserver<UploadImageInfo>(){
                    @Override
                    public void onNext(UploadImageInfo uploadImageInfo) {
                        super.onNext(uploadImageInfo);
                        if (uploadImageInfo.getCode()==200){
                            // The returned src is both displayed and saved as the new avatar.
                            loadHeader(uploadImageInfo.getData().getSrc());
                        }else{
                            showComplete();
                            toast(uploadImageInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showComplete();
                    }
                });
    }

    private void loadHeader(final String data) {
        // The image is shown before the server confirms it, so the picture changes even if
        // updateAvater then fails.
        ImageLoader.loadCircleImage(this,mPhotoView,data);
        updateUserInfo(data);
    }

    private void updateUserInfo(final String data){
        // Authorised with the api_token of the stored login, so login info with data must already
        // be loaded.
        RetrofitHelper.apiService().
                updateAvater(LoginUserBean.getInstance().getLoginInfo().getData().getApi_token(),data)
                .compose(RxJavaHelper.<Datainfo>scheduler())
                .subscribe(new HttpObserver<Datainfo>(){
                    @Override
                    public void onNext(Datainfo datainfo) {
                        super.onNext(datainfo);
                        showComplete();
                        if (datainfo.code==200){
                            toast("修改成功");
                            // Subscribers on RxBus receive the new avatar address.
                            RxBus.getDefault().post(new UpdateSuccessEvent(data));
                        }else{
                            toast(datainfo.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        super.onError(e);
                    }
                });
    }
}
