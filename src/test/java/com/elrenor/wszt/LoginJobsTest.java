/*
 * Drives the login screens of the running app under Robolectric against the API backed by the
 * Store from store(). Each test starts an activity, types into fields, clicks, waits for a toast
 * or for the activity to finish, and then checks two sides: what the Store holds for the user, and
 * what LoginUserBean or SPUtils keeps on the client. SMS codes are read back from the Store only
 * after the send request has gone through. Tests that need a second, existing account create it
 * with loginNewUser or smsLogin, and reset LoginUserBean when the screen under test must start
 * logged out.
 */
package com.elrenor.wszt;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.EncryptUtils;
import com.elrenor.wszt.bean.Datainfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.http.ErrorException;
import com.elrenor.wszt.http.HttpObserver;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.stubserver.Store;
import com.elrenor.wszt.ui.activity.BindinviteCodeActivity;
import com.elrenor.wszt.ui.activity.FastLoginActivity;
import com.elrenor.wszt.ui.activity.ForgetPsdActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.activity.MainActivity;
import com.elrenor.wszt.ui.activity.RegisterActivity;
import com.elrenor.wszt.ui.activity.WebActivity;
import com.elrenor.wszt.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by SMS, bind an invite code, register, bind a phone, reset a forgotten password. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Stored passwords are compared in lowercase hex MD5, so the plain text the test typed is
     * hashed the same way before the assertEquals against Store.User.password.
     */
    private static String md5(String s) {
        return EncryptUtils.encryptMD5ToString(s).toLowerCase();
    }

    /** Types the phone, asks for the code, types what the server sent and logs in. */
    static void logInOnScreen(LoginActivity login, String phone) {
        type(login, R.id.et_account, phone);
        click(login, R.id.cv_countdown);
        // The send is asynchronous. Reading smsCode before this toast could return no code yet.
        waitUntil("the code", () -> "发送成功".equals(toast()));
        type(login, R.id.et_code, store().smsCode(phone));
        click(login, R.id.tv_login);
        waitUntil("the login", login::isFinishing);
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_me);
        click(main, R.id.iv_setting);
        LoginActivity login = next(main, LoginActivity.class);

        // A seven-digit number fails the format check on the client. The toast is asserted with no
        // wait, so this check runs synchronously and no request reaches the server.
        type(login, R.id.et_account, "1391234");
        click(login, R.id.cv_countdown);
        assertEquals("手机号码格式不正确", toast());

        String phone = newPhone();
        type(login, R.id.et_account, phone);
        click(login, R.id.cv_countdown);
        waitUntil("the code", () -> "发送成功".equals(toast()));
        String code = store().smsCode(phone);
        // The wrong code is chosen so it can never equal the real one. If the server sent "0000"
        // the test types "1111", otherwise "0000".
        type(login, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.tv_login);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        // A refused code keeps the login screen open, so the user can retry with the right code in
        // the same activity.
        assertFalse(login.isFinishing());

        type(login, R.id.et_code, code);
        click(login, R.id.tv_login);
        waitUntil("the login", login::isFinishing);
        Store.User user = user(phone);
        assertTrue(LoginUserBean.getInstance().isLogin());
        // The client must keep the exact token the server issued. Later authenticated calls are
        // expected to work with it.
        assertEquals(user.apiToken, LoginUserBean.getInstance().getLoginInfo().getData().getApi_token());
        // the RxBus event makes the home page and Me fetch the profile
        waitUntil("Me refreshed", () -> user.username.equals(text(main, R.id.tv_nickname)));
        // The Me tab shows the invite code with a fixed prefix. The same code also lands in the
        // saved user info, as the next line checks.
        assertEquals("推荐码:" + user.inviteCode, text(main, R.id.tv_sign));
        assertEquals(user.inviteCode, LoginUserBean.getInstance().getUserInfo().data.code);
        // a new user has no referrer yet: the invite-code screen follows, and 跳过 leaves it
        BindinviteCodeActivity bind = next(login, BindinviteCodeActivity.class);
        // Skipping binds nothing and closes the screen at once, with no server round trip to wait
        // for.
        click(bind, R.id.tv_skip);
        assertTrue(bind.isFinishing());

        // the saved login outlives the process: a fresh getInstance reads it back
        Field instance = LoginUserBean.class.getDeclaredField("instance");
        // The private static singleton is cleared by reflection so that getInstance cannot return
        // the cached object and must rebuild from what was saved.
        instance.setAccessible(true);
        instance.set(null, null);
        assertTrue(LoginUserBean.getInstance().isLogin());
        assertEquals(user.id, LoginUserBean.getInstance().getLoginInfo().getData().getId());
    }

    @Test
    public void bindAReferrersInviteCodeAfterLogin() {
        // Only the referrer's Store record is needed. Its login is then dropped so the app starts
        // logged out and the new phone logs in on screen.
        Store.User referrer = user(loginNewUser());
        LoginUserBean.getInstance().reset();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_me);
        click(main, R.id.iv_setting);
        LoginActivity login = next(main, LoginActivity.class);
        String phone = newPhone();
        logInOnScreen(login, phone);
        BindinviteCodeActivity bind = next(login, BindinviteCodeActivity.class);

        click(bind, R.id.tv_confirm);
        // An empty invite code is rejected on the client without a request.
        assertEquals("请输入推荐人编号", toast());
        type(bind, R.id.et_code, referrer.inviteCode);
        click(bind, R.id.tv_confirm);
        waitUntil("the binding", bind::isFinishing);
        assertEquals("绑定成功", toast());
        // The binding is checked on the server side: the new user's referrerId points at the
        // referrer's id.
        assertEquals(referrer.id, user(phone).referrerId);
        // the user is fetched again: 专属客服 now dials the referrer
        waitUntil("the new profile", () -> LoginUserBean.getInstance().getUserInfo().data.invite_data != null);
        // CALL_PHONE is granted first so the tap dials directly. The started intent carries the
        // referrer's phone as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.tv_special_service);
        assertEquals("tel:" + referrer.phone, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void registerWithCodePasswordAndRefereeCode() {
        Store.User referrer = user(loginNewUser());
        LoginUserBean.getInstance().reset();
        RegisterActivity register = start(RegisterActivity.class);

        click(register, R.id.tv_xieyi);
        WebActivity web = next(register, WebActivity.class);
        // The agreement link only starts WebActivity with the URL as the web_url extra. Nothing is
        // loaded in this test.
        assertEquals("http://app.example/api/h5/view/user_agree", web.getIntent().getStringExtra("web_url"));

        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        click(register, R.id.cv_countdown);
        // Registration confirms the sent code with a different toast than login. The wait must
        // match this screen's text.
        waitUntil("the code", () -> "验证码已发送，请注意查收".equals(toast()));
        type(register, R.id.et_code, store().smsCode(phone));
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_key, referrer.inviteCode);
        click(register, R.id.btn_login);
        // The registration is sent with the code, the password and the referrer's invite code
        // together. The activity finishing marks the server's answer.
        waitUntil("the registration", register::isFinishing);
        assertEquals("注册成功", toast());

        Store.User user = user(phone);
        // The server keeps the MD5 of the password typed here, and the referrer comes from the
        // typed invite code.
        assertEquals(md5("secret1"), user.password);
        assertEquals(referrer.id, user.referrerId);
        // Registration also saves the session through SPUtils, separately from LoginUserBean.
        assertEquals(phone, SPUtils.getUserInfo().phone);
        assertTrue(SPUtils.getIsLogin());
        // the home page opens logged in as the new user
        MainActivity main = next(register, MainActivity.class);
        click(main, R.id.tab_me);
        waitUntil("Me shows the new user", () -> ("推荐码:" + user.inviteCode).equals(text(main, R.id.tv_sign)));
    }

    @Test
    public void bindAPhoneAfterAThirdPartySignIn() {
        // The extras are what a third-party sign-in hands this screen: an open id, a display name
        // and an avatar URL.
        Intent intent = new Intent()
                .putExtra("open_id", "wx-open-id-1")
                .putExtra("user_name", "微信昵称")
                .putExtra("user_icon", "http://127.0.0.1/icon.png");
        FastLoginActivity fast = start(FastLoginActivity.class, intent);
        String phone = newPhone();
        type(fast, R.id.et_phone, phone);
        click(fast, R.id.cv_countdown);
        // This screen's send toast is not checked, so the wait is on the Store holding a code for
        // the phone.
        waitUntil("the code", () -> store().smsCode(phone) != null);
        type(fast, R.id.et_code, store().smsCode(phone));
        click(fast, R.id.btn_login);
        waitUntil("the binding", fast::isFinishing);

        Store.User user = user(phone);
        // Binding the phone copies all three third-party values onto the server's user record.
        assertEquals("wx-open-id-1", user.openid);
        assertEquals("微信昵称", user.name);
        assertEquals("http://127.0.0.1/icon.png", user.avatar);
        assertEquals(user.id, SPUtils.getUserId());
        assertTrue(SPUtils.getIsLogin());
        // next also asserts that MainActivity was the activity started from this screen.
        next(fast, MainActivity.class);
    }

    @Test
    public void resetAForgottenPasswordInThreeSteps() {
        String phone = loginNewUser();
        ForgetPsdActivity forget = start(ForgetPsdActivity.class);
        type(forget, R.id.et_phone, phone);
        click(forget, R.id.cv_password_forget_countdown);
        waitUntil("the code", () -> store().smsCode(phone) != null);
        type(forget, R.id.et_code, store().smsCode(phone));
        click(forget, R.id.btn_next);
        // Step 2 is reached only after the server accepts the code. Each step is a layout inside
        // the same activity, switched by visibility.
        waitUntil("step 2", () -> forget.findViewById(R.id.layout_forget_2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forget.findViewById(R.id.layout_forget_1).getVisibility());

        type(forget, R.id.et_password, "newpass9");
        click(forget, R.id.btn_next_2);
        waitUntil("step 3", () -> forget.findViewById(R.id.layout_forget_3).getVisibility() == View.VISIBLE);
        // By the time step 3 shows, the Store already holds the hash of the new password.
        assertEquals(md5("newpass9"), user(phone).password);
        click(forget, R.id.btn_login);
        // Going back to login from step 3 closes the screen synchronously.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void aStaleTokenLogsTheUserOut() {
        String phone = loginNewUser();
        // Kept before the second login, which replaces the token on the server.
        String stale = LoginUserBean.getInstance().getLoginInfo().getData().getApi_token();
        // the same account logs in elsewhere: the server hands out a new token
        smsLogin(phone);

        // The request uses the old token directly through the API. The Store answers it with the
        // token-expired message instead of an update.
        Datainfo answer = RetrofitHelper.apiService().updateUserName(stale, "x").blockingFirst();
        assertEquals("TOKEN过期", answer.msg);
        // Passing that message to an HttpObserver's onError is enough to clear the client's login,
        // as the next assertion shows.
        new HttpObserver<Datainfo>() {
        }.onError(new ErrorException(answer.msg));
        assertFalse(LoginUserBean.getInstance().isLogin());
    }
}
