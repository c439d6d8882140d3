/*
 * Drives the settings screen through the app's real activities against the stub server: changing
 * the password, logging out, clearing the cache and switching messages. The helpers open the
 * settings from the Me tab, read the value on the right of a setting bar, and accept the logout
 * dialog. Each account uses a new phone number from newPhone, so tests don't share users in the
 * server's store, and the checks read both the screens and the store's user records.
 */
package com.elrenor.wszt;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.ui.activity.ChangePsdActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.activity.MainActivity;
import com.elrenor.wszt.ui.activity.RegisterActivity;
import com.elrenor.wszt.ui.activity.SettingActivity;
import com.elrenor.wszt.util.SPUtils;
import com.liverloop.baselibrary.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the password, log out, clear the cache and the message switch (SettingActivity). */
public class AccountJobsTest extends AppTestBase {

    /** Me's settings icon, as a logged-in user taps it. */
    private static SettingActivity openSettings(MainActivity main) {
        // Taps the Me tab and then its settings icon; next fails unless SettingActivity is the
        // activity started, then starts it.
        click(main, R.id.tab_me);
        click(main, R.id.iv_setting);
        return next(main, SettingActivity.class);
    }

    private static String rightText(SettingActivity setting, int barId) {
        // Each setting bar has its own sb_right child, so the lookup goes through the bar to pick
        // the right one.
        return ((TextView) setting.findViewById(barId).findViewById(R.id.sb_right)).getText().toString();
    }

    private static void confirmLogout(SettingActivity setting) {
        click(setting, R.id.btn_logout);
        // The latest dialog is the one the logout button just showed; its message is checked
        // before it is confirmed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出登陆？", ((TextView) dialog.findViewById(R.id.ll_message)).getText().toString());
        dialog.findViewById(R.id.ll_confirm).performClick();
        // Runs the work posted by the confirm click before the caller inspects the result.
        idle();
    }

    /** A registers and logs out; B, with a password on the server, logs in by SMS code and changes it. */
    @Test
    public void changeThePasswordAfterAnotherAccountLoggedOut() {
        // Account A registers through the screen; the countdown button sends the code, which
        // reaches the store on another thread, hence the wait.
        RegisterActivity register = start(RegisterActivity.class);
        String a = newPhone();
        type(register, R.id.et_phone, a);
        click(register, R.id.cv_countdown);
        waitUntil("the code", () -> store().smsCode(a) != null);
        type(register, R.id.et_code, store().smsCode(a));
        type(register, R.id.et_password, "first1");
        click(register, R.id.btn_login);
        waitUntil("the registration", register::isFinishing);
        // Registering logs A in; after logout the new home screen's settings icon leads to
        // LoginActivity instead.
        SettingActivity out = openSettings(next(register, MainActivity.class));
        confirmLogout(out);

        MainActivity main = next(out, MainActivity.class);
        click(main, R.id.tab_me);
        click(main, R.id.iv_setting);
        String phone = newPhone();
        LoginJobsTest.logInOnScreen(next(main, LoginActivity.class), phone);
        // B is given a stored password, as lowercase hex MD5 of "first1", so the old-password
        // check in ChangePsdActivity can pass.
        user(phone).password = EncryptUtils.encryptMD5ToString("first1").toLowerCase();
        // The nickname on Me turning to B's username shows the page refreshed for the new account,
        // and the saved user id must be B's.
        waitUntil("Me shows B", () -> user(phone).username.equals(text(main, R.id.tv_nickname)));
        assertEquals(user(phone).id, SPUtils.getUserId());
        SettingActivity setting = openSettings(main);

        click(setting, R.id.sb_setting_password);
        // getNextStartedActivity consumes the intent; it is kept so the result can be handed back
        // to the settings screen later.
        Intent request = shadowOf(setting).getNextStartedActivity();
        ChangePsdActivity change = start(ChangePsdActivity.class, new Intent(request));
        type(change, R.id.et_old, "first1");
        // The eye icon switches the old-password field to visible text.
        click(change, R.id.iv_password_1);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) change.findViewById(R.id.et_old)).getInputType());
        type(change, R.id.et_new, "second2");
        // "second2" against "second9" fails the match check, and the server still holds "first1".
        type(change, R.id.et_new_tw0, "second9");
        click(change, R.id.btn_ok);
        assertEquals("确认密码与新密码输入不一致，请重新输入", toast());

        type(change, R.id.et_new_tw0, "second2");
        click(change, R.id.btn_ok);
        waitUntil("the change", change::isFinishing);
        assertEquals("密码修改成功，请重新登录", toast());
        // Only B's stored hash changes; A, whose password is also "first1", keeps the old one.
        assertEquals(EncryptUtils.encryptMD5ToString("second2").toLowerCase(), user(phone).password);
        assertEquals(EncryptUtils.encryptMD5ToString("first1").toLowerCase(), user(a).password);
        // A successful change logs the app out and opens LoginActivity.
        assertFalse(SPUtils.getIsLogin());
        next(change, LoginActivity.class);
        // result 111 closes the settings as well
        assertEquals(111, shadowOf(change).getResultCode());
        // Robolectric doesn't pass a finished activity's result back by itself, so the settings
        // screen is handed code 111 here.
        shadowOf(setting).receiveResult(request, 111, new Intent());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void logOutClosesTheHomeScreen() {
        // loginNewUser sets the login state before MainActivity starts, so the settings show the
        // logout button.
        loginNewUser();
        MainActivity main = start(MainActivity.class);
        SettingActivity setting = openSettings(main);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_logout).getVisibility());

        confirmLogout(setting);
        assertFalse(LoginUserBean.getInstance().isLogin());
        // Logout finishes both the home and settings screens and opens a fresh home screen, whose
        // settings icon now leads to login.
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        MainActivity home = next(setting, MainActivity.class);
        click(home, R.id.tab_me);
        click(home, R.id.iv_setting);
        next(home, LoginActivity.class);
    }

    @Test
    public void clearTheCacheAndSwitchMessages() throws Exception {
        // 3072 bytes in the cache folder show as "3.00K" (3072 / 1024 = 3, two decimals), and "0K"
        // after clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old-image.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        loginNewUser();
        SettingActivity setting = openSettings(start(MainActivity.class));
        assertEquals("3.00K", rightText(setting, R.id.sb_setting_cache));

        click(setting, R.id.sb_setting_cache);
        assertFalse(cached.exists());
        // Moves the main looper's clock on two seconds so delayed work runs before the toast and
        // the new size are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清除缓存成功", toast());
        assertEquals("0K", rightText(setting, R.id.sb_setting_cache));

        SwitchButton messages = setting.findViewById(R.id.sb_setting_switch);
        // Messages start off; a click stores the flag as true, and a new SettingActivity reads it
        // back as checked.
        assertFalse(messages.isChecked());
        click(setting, R.id.sb_setting_switch);
        assertTrue(SPUtils.getBoolSp("wszt_message_flag"));
        SettingActivity again = start(SettingActivity.class);
        assertTrue(((SwitchButton) again.findViewById(R.id.sb_setting_switch)).isChecked());
    }
}
