/*
 * Covers editing the profile from the Me tab's personal row, and changing the avatar with a picked
 * photo. The test works the dialogs each row opens, then checks three places: the right-hand text
 * of the settings bar, the Store's user once the save request has landed, and the client's saved
 * user info. The avatar test answers the picker intent with a PNG it writes itself, then checks
 * the uploaded image stored by the Store and the refreshed profile. openProfile waits for Me to
 * show the nickname before tapping, so the personal row opens with the profile already fetched.
 */
package com.elrenor.wszt;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.stubserver.Store;
import com.elrenor.wszt.ui.activity.ImageActivity;
import com.elrenor.wszt.ui.activity.MainActivity;
import com.elrenor.wszt.ui.activity.UserInfoActivity;
import com.elrenor.wszt.util.SPUtils;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit the profile (UserInfoActivity) and change the avatar (ImageActivity). */
public class ProfileJobsTest extends AppTestBase {

    /**
     * Each profile row is a settings bar whose right-hand view holds the current value. The bar is
     * found by its id, then its sb_right child.
     */
    private static String rightText(Activity activity, int barId) {
        return ((TextView) activity.findViewById(barId).findViewById(R.id.sb_right)).getText().toString();
    }

    /** Me's personal row, as a logged-in user taps it. */
    private static UserInfoActivity openProfile(MainActivity main, Store.User user) {
        click(main, R.id.tab_me);
        waitUntil("Me", () -> user.username.equals(text(main, R.id.tv_nickname)));
        click(main, R.id.lin_personal);
        return next(main, UserInfoActivity.class);
    }

    @Test
    public void editNicknameGradeSexAndBirthday() {
        Store.User user = user(loginNewUser());
        MainActivity main = start(MainActivity.class);
        UserInfoActivity info = openProfile(main, user);
        // The account row shows the phone masked as its first three digits, four asterisks, and
        // the digits from index 7 on.
        assertEquals(user.phone.substring(0, 3) + "****" + user.phone.substring(7), rightText(info, R.id.sb_account));

        click(info, R.id.sb_name);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.ll_input)).setText("小读者");
        input.findViewById(R.id.ll_confirm).performClick();
        // The Me tab picks up the new nickname, and the Store's user holds it too.
        waitUntil("the new name on Me", () -> "小读者".equals(text(main, R.id.tv_nickname)));
        assertEquals("小读者", user.username);
        assertEquals("小读者", rightText(info, R.id.sb_name));

        click(info, R.id.sb_grade);
        // Item 4 of the grade list, counted from zero, shows 五年级 at once. The server receives
        // grade id "5", so the wait is on the Store.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).performItemClick(4);
        assertEquals("五年级", rightText(info, R.id.sb_grade));
        waitUntil("the grade on the server", () -> "5".equals(user.gradeId));
        click(info, R.id.sb_sex);
        // Item 2 of the sex list shows 女 on the bar, and the server stores gender "2".
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ll_list)).performItemClick(2);
        assertEquals("女", rightText(info, R.id.sb_sex));
        waitUntil("the sex on the server", () -> "2".equals(user.gender));
        click(info, R.id.sb_birthday);
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.ll_picker)).updateDate(2013, 8, 21);
        date.findViewById(R.id.ll_confirm).performClick();
        assertEquals("2013-9-21", rightText(info, R.id.sb_birthday));
        waitUntil("the birthday on the server", () -> "2013-9-21".equals(user.birthday));
        assertEquals("修改成功", toast());
        // The saved birthday and the unchanged api token show the edit updated the local copy
        // without replacing the login.
        assertEquals("2013-9-21", SPUtils.getUserInfo().birthday);
        assertEquals(user.apiToken, LoginUserBean.getInstance().getLoginInfo().getData().getApi_token());
    }

    @Test
    public void changeTheAvatar() throws Exception {
        Store.User user = user(loginNewUser());
        MainActivity main = start(MainActivity.class);
        UserInfoActivity info = openProfile(main, user);
        click(info, R.id.sb_head);
        ImageActivity image = next(info, ImageActivity.class);

        // Camera and storage are granted before the tap, so the pick action can go straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TextView pick = ((TitleBar) image.findViewById(R.id.title_bar)).getRightView();
        assertTrue(pick.isShown());
        pick.performClick();
        // the home screen's own requests (permissions, update) are in the started list too
        Intent[] picker = new Intent[1];
        waitUntil("the picker", () -> {
            picker[0] = shadowOf(image).getNextStartedActivity();
            return picker[0] != null && Intent.ACTION_GET_CONTENT.equals(picker[0].getAction());
        });

        // the picker stand-in answers with a photo from the gallery
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 1200 by 900 solid image is large enough that the 400 by 400 upload checked below shows
        // the app resized it.
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered against the picker intent captured above, with the file's URI as
        // the chosen photo.
        shadowOf(image).receiveResult(picker[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil("the new avatar", () -> "修改成功".equals(toast()));

        // the compressed photo went up, and its address is the user's avatar
        Store.Upload upload = store().uploads.get(user.avatar.substring(user.avatar.lastIndexOf('/') + 1));
        assertEquals(user.avatar, upload.url);
        Bitmap sent = BitmapFactory.decodeByteArray(upload.bytes, 0, upload.bytes.length);
        // The stored bytes decode to a 400-pixel square, so the app changed both the size and the
        // shape of the 1200 by 900 source before uploading.
        assertEquals(400, sent.getWidth());
        assertEquals(400, sent.getHeight());
        // UpdateSuccessEvent makes Me fetch the profile again, now with the new avatar
        waitUntil("Me refreshed", () -> user.avatar.equals(LoginUserBean.getInstance().getUserInfo().data.avatar));
    }
}
