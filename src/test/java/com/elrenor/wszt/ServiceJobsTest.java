/*
 * Exercises the About and feedback screens, the in-app update flow, and the web page's share menu
 * against the stub server. The update tests change the server's shared seed to offer a newer
 * version. heldUpdate keeps a copy of the original so that the @After method can put it back,
 * which keeps other tests seeing the app's own version. Permissions, installed packages and
 * started intents are faked or read back through Robolectric shadows.
 */
package com.elrenor.wszt;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrenor.wszt.stubserver.SharedServer;
import com.elrenor.wszt.ui.activity.AboutActivity;
import com.elrenor.wszt.ui.activity.FeedbackActivity;
import com.elrenor.wszt.ui.activity.MainActivity;
import com.elrenor.wszt.ui.activity.WebActivity;
import com.google.gson.JsonObject;
import com.liverloop.updateapp.UpdateFragment;
import com.liverloop.updateapp.UpdateUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceJobsTest extends AppTestBase {

    /**
     * This stays null unless a test changed the seed, and restoreTheServersVersion only acts when
     * it is set.
     */
    private JsonObject heldUpdate;

    @Test
    public void feedbackIsSentOnceThereIsText() {
        String phone = loginNewUser();
        AboutActivity about = start(AboutActivity.class);
        click(about, R.id.sb_setting_repack);
        FeedbackActivity feedback = next(about, FeedbackActivity.class);
        // Submit starts disabled and becomes enabled once text is entered.
        assertFalse(feedback.findViewById(R.id.btn_ok).isEnabled());
        type(feedback, R.id.et_content, "希望增加夜间模式");
        type(feedback, R.id.et_phone, "13800000000");
        assertTrue(feedback.findViewById(R.id.btn_ok).isEnabled());
        click(feedback, R.id.btn_ok);

        waitUntil("the feedback", feedback::isFinishing);
        assertEquals("意见反馈提交成功", toast());
        Map<String, String> sent = user(phone).feedback.get(0);
        assertEquals("希望增加夜间模式", sent.get("content"));
        assertEquals("13800000000", sent.get("phone"));
        // The stub server records each submission, including feedbackType, so the request fields
        // can be checked one by one.
        assertEquals("1", sent.get("feedbackType"));

        MainActivity main = MeJobsTest.openMe();
        click(main, R.id.tv_feedback);
        FeedbackActivity again = next(main, FeedbackActivity.class);
        type(again, R.id.et_content, "增加错题本");
        click(again, R.id.btn_ok);
        // The second entry point sends only content, and waiting for the count to reach 2 shows
        // that it was appended to the earlier entry.
        waitUntil("the second feedback", () -> user(phone).feedback.size() == 2);
        assertEquals("增加错题本", user(phone).feedback.get(1).get("content"));
    }

    @Test
    public void aboutOpensLegalPagesRatingAndHotline() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("当前版本:V2.5.0", text(about, R.id.tv_version));
        click(about, R.id.tv_yinsi);
        WebActivity web = next(about, WebActivity.class);
        assertEquals("隐私政策", web.getTitleBar().getTitleView().getText().toString());
        assertEquals("http://app.example/api/h5/view/user_private",
                shadowOf((WebView) web.findViewById(R.id.wv_web_view)).getLastLoadedUrl());

        // The first press happens before the market app is installed, so it toasts. Once the
        // package is installed, the same press starts an intent aimed at that package.
        click(about, R.id.sb_setting_comment);
        assertEquals("检测到未安装应用宝！", toast());
        PackageInfo market = new PackageInfo();
        market.packageName = "com.tencent.android.qqdownloader";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
        click(about, R.id.sb_setting_comment);
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals("market://details?id=com.elrenor.wszt", rate.getDataString());
        assertEquals("com.tencent.android.qqdownloader", rate.getPackage());

        // Without CALL_PHONE granted, the hotline dialog would not come up, so the permission is
        // granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about, R.id.sb_setting_phone);
        waitUntil("the hotline dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void homeUpdateCheckDownloadsTheServedApk() throws IOException {
        // The seed has to be changed before MainActivity starts, since the home screen checks for
        // updates as it opens.
        serverHoldsANewerVersion();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        UpdateFragment update = waitForUpdate(main);
        // On this path the cancel button is hidden, so the update dialog can only be confirmed.
        assertEquals(View.GONE, update.getView().findViewById(R.id.ll_cancel).getVisibility());
        update.getView().findViewById(R.id.ll_confirm).performClick();

        waitUntil("the download", () -> text(update.getView(), R.id.ll_progress_text).equals("下载完成"));
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                UpdateUtils.APP_UPDATE_DOWN_APK_PATH + "/elrenor-teacher-2.6.0.apk");
        // The file saved under the app's external files directory has to match the served APK byte
        // for byte.
        assertArrayEquals(served("files/apk/wszt-2.6.0.apk"), Files.readAllBytes(apk.toPath()));
        // When the download finishes, the app starts an install intent for the APK's MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aboutUpdateCheckOffersTheUpdate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity about = start(AboutActivity.class);
        click(about, R.id.sb_setting_update);
        // Before the seed changes, the server reports the same version, so only the toast appears.
        waitUntil("the answer to the same version", () -> "已是最新版本".equals(toast()));
        serverHoldsANewerVersion();
        click(about, R.id.sb_setting_update);
        UpdateFragment update = waitForUpdate(about);
        assertEquals("1. 新增阅读测试记录\n2. 修复已知问题",
                text(update.getView(), R.id.ll_message));
        // Unlike the home check, this dialog offers a cancel button.
        assertEquals(View.VISIBLE, update.getView().findViewById(R.id.ll_cancel).getVisibility());
    }

    @Test
    public void webPageShareReportsItCannotShare() {
        Intent intent = new Intent().putExtra("web_url", "http://app.example/news/1").putExtra("web_title", "新闻");
        WebActivity web = start(WebActivity.class, intent);
        assertTrue(web.getTitleBar().getRightView().isShown());
        web.getTitleBar().getRightView().performClick();
        idle();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(choose);
        // Item 1 of the share chooser is picked, and the toast reports the share error.
        shadowOf(choose).clickOnItem(1);
        idle();
        assertEquals("分享出错", toast());
    }

    /** The server holds 2.6.0, newer than the app's 2.5.0, until the test ends. */
    private void serverHoldsANewerVersion() {
        JsonObject up = store().seed.getAsJsonObject("update");
        // deepCopy is taken before any property is overwritten, because the edits below change the
        // seed object in place.
        heldUpdate = up.deepCopy();
        up.addProperty("version_code", 260);
        up.addProperty("version_name", "2.6.0");
        up.addProperty("apk", "/files/apk/wszt-2.6.0.apk");
    }

    @After
    public void restoreTheServersVersion() {
        if (heldUpdate != null) store().seed.add("update", heldUpdate);
    }

    private static UpdateFragment waitForUpdate(FragmentActivity activity) {
        String tag = UpdateFragment.class.getName();
        waitUntil("the update dialog", () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Finding the fragment by tag does not mean its view is ready, so the looper is idled
        // before the caller reads getView().
        idle();
        return (UpdateFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static byte[] served(String path) throws IOException {
        try (InputStream in = new URL(SharedServer.get().baseUrl() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // read returns -1 at the end of the stream, and with a 4096-byte buffer it never
            // returns 0, so the loop ends only when the stream is exhausted.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }
}
