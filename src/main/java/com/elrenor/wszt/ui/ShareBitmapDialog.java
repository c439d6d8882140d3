/*
 * Builds a shareable course card inside a dialog. getView inflates the layout and keeps its child
 * views in fields. setData fills in the cover, title, member price and struck-through list price,
 * then starts a background task that encodes the current user's invite link as a QR code and shows
 * it in the QR ImageView. Tapping the share text renders the title container into a bitmap on a
 * worker thread and writes it to screenshot.png at the external storage root. It then returns to
 * the UI thread to open the system share chooser for that file. setData writes into the views that
 * getView stores, and the share handler uses the ScreenShot helper that setData creates, so the
 * calls must come in that order.
 */
package com.elrenor.wszt.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ScreenUtils;
import com.liverloop.baselibrary.image.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elrenor.wszt.R;
import com.elrenor.wszt.base.BaseDialog;
import com.elrenor.wszt.base.ScreenShot;
import com.elrenor.wszt.bean.CourseDetailInfo;
import com.elrenor.wszt.bean.LoginUserBean;

import java.io.File;
import java.lang.ref.WeakReference;

public class ShareBitmapDialog extends BaseDialog {

    private ImageView ivCourse;
    private TextView tvName, tvSellPrice, tvPrice, tvShare;
    private ImageView ivQrCode;
    private LinearLayout linTitle;

    private ScreenShot screenShot;
    private RxPermissions rxPermissions;
    /**
     * Kept apart from the base context because it serves as the RxPermissions host, the UI-thread
     * poster for the share intent and the source of the chooser title.
     */
    private Activity activity;

    public ShareBitmapDialog(Context context, Activity mActivity) {
        super(context);
        activity = mActivity;
    }

    @Override
    protected View getView() {
        // Each lookup is stored in a field so setData, the share handler and MyTask can reach the
        // views after inflation.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_bitmap, null);
        ivCourse = view.findViewById(R.id.iv_course);
        tvName = view.findViewById(R.id.tv_name);
        tvSellPrice = view.findViewById(R.id.tv_sell_price);
        tvPrice = view.findViewById(R.id.tv_price);
        ivQrCode = view.findViewById(R.id.iv_qrcode);
        tvShare = view.findViewById(R.id.tv_share);
        linTitle = view.findViewById(R.id.lin_title);
        return view;
    }

    public void setData(CourseDetailInfo bean) {

        // Created lazily once, so calling setData again reuses the same helpers.
        if (screenShot == null) {
            screenShot = new ScreenShot(context);
        }

        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(activity);
        }

        ImageLoader.loadImage(ivCourse, bean.getData().getCover());
        tvName.setText(bean.getData().getTitle());
        // Html.fromHtml turns the entity into a yen sign and the price is appended, so a member
        // price of 99 shows as ¥99.
        tvSellPrice.setText(Html.fromHtml("&yen") + bean.getData().getVip_price());
        tvPrice.setText(Html.fromHtml("&yen") + bean.getData().getPrice());
        // setFlags replaces the whole flag set, so anti-aliasing is passed again beside
        // strike-through, or it would be dropped.
        tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // Each setData call replaces the listener, so a tap runs only one share flow.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDynamicPermissions();
            }
        });

        // The QR image appears later, when onPostExecute runs on the UI thread; until then the QR
        // view keeps whatever the layout gives it.
        new MyTask(this).execute();

    }

    @Override
    public int getWidth() {
        // The width is 80% of the screen, truncated: a 1080 px screen gives 864 px.
        return (int) (ScreenUtils.getScreenWidth() * 0.8);
    }


    //截图保存到存储卡后调起系统分享
    private void getDynamicPermissions() {

        // Capturing and writing the file stay off the UI thread; only the intent launch is posted
        // back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("hhhhh", "TTTTTTTTTTTTTTTTTTTTTTTTT");
                // Only what sits inside linTitle ends up in the shared image.
                final Bitmap bitmap = screenShot.createBitmap2(linTitle);
                // context must be an Activity here, or the cast throws ClassCastException on the
                // worker thread.
                screenShot.savePic((Activity) context, bitmap, Environment.getExternalStorageDirectory() + "/screenshot.png");

                // The send intent is built only after savePic returns, so the chooser opens once
                // the write call has finished.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");

                        // This path must match the one passed to savePic above, or the share
                        // points at a missing or stale file.
                        File imgPath = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
                        //7.0及以上通过FileProvider生成content形式的uri
                        Uri imgUri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            imgUri = FileProvider.getUriForFile(
                                    context, "com.elrenor.wszt.fileprovider", imgPath);
                        } else {
                            imgUri = Uri.fromFile(imgPath);
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                        // NEW_TASK lets startActivity succeed even when context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(Intent.createChooser(intent, activity.getTitle()));
                    }
                });
            }
        }).start();
    }


    /**
     * Static, so it holds no hidden reference to the dialog; it takes no input, publishes no
     * progress and returns the QR bitmap.
     */
    private static class MyTask
            extends AsyncTask<String, String, Bitmap> {

        //弱引用持有对话框，避免任务持有对话框导致泄漏
        private final WeakReference<ShareBitmapDialog> dialogRef;

        MyTask(ShareBitmapDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // If the dialog has already been collected, the task returns null and onPostExecute
            // skips the view update.
            if (dialogRef.get() != null) {

                //这是一张默认小图，二维码的中心图片
                Bitmap logo = BitmapFactory.decodeResource(dialogRef.get().context.getResources(), R.mipmap.ic_launcher);
                // Encodes the invite address with the logged-in user's code as its query value, at
                // a size of 150 dp converted to pixels, black on white with the logo in the
                // centre.
                return QRCodeEncoder.syncEncodeQRCode("http://app.example/api/login_page?invite=" + LoginUserBean.getInstance().getUserInfo().data.code,
                        BGAQRCodeUtil.dp2px(dialogRef.get().context, 150), Color.BLACK, Color.WHITE, logo);

            } else {
                return null;
            }
        }


        /**
         * These overrides only defer to AsyncTask: doInBackground never publishes progress, and
         * cancellation needs no cleanup.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap resultBitmap) {
            super.onPostExecute(resultBitmap);
            // The reference is read again on the UI thread because the dialog may have gone while
            // the encoding ran.
            ShareBitmapDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.ivQrCode.setImageBitmap(resultBitmap);
            }

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Bitmap aVoid) {
            super.onCancelled(aVoid);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    @Override
    protected int getDialogStyleId() {
        return R.style.common_dialog_style;
    }
}
