package com.elrenor.wszt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrenor.wszt.bean.LoginInfo;
import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.bean.UserInfo;
import com.elrenor.wszt.http.ApiService;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.stubserver.SharedServer;
import com.elrenor.wszt.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stub server; every test starts logged out. */
@RunWith(WsztTestRunner.class)
public abstract class AppTestBase {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void startLoggedOut() throws Exception {
        String baseUrl = SharedServer.get().baseUrl();
        if (!baseUrl.equals(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))) {
            // -Dwszt.port=N runs the server elsewhere: point the app's one Retrofit there too
            Field api = RetrofitHelper.class.getDeclaredField("sApiService");
            api.setAccessible(true);
            api.set(null, new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class));
        }
        LoginUserBean.getInstance().reset();
    }

    /** Closes the screens the test opened, so that none of them still hears RxBus or EventBus in the next test. */
    @After
    public void closeStartedActivities() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // closing is not what the test checks
            }
        }
        STARTED.clear();
    }

    /** Leaves a started screen as finishing it does on a device: pause, stop and destroy. */
    protected static void leave(Activity activity) {
        for (ActivityController<?> controller : STARTED) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                STARTED.remove(controller);
                return;
            }
        }
    }

    protected static Store store() {
        return SharedServer.get().store();
    }

    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** Logs a new user in as LoginActivity and MainActivity do, and returns the phone number. */
    protected static String loginNewUser() {
        String phone = newPhone();
        LoginInfo info = smsLogin(phone);
        UserInfo user = RetrofitHelper.apiService().getUserInfo(info.getData().getId()).blockingFirst();
        LoginUserBean bean = LoginUserBean.getInstance();
        bean.setLogin(true);
        bean.setLoginInfo(info);
        bean.setUserInfo(user);
        bean.save();
        return phone;
    }

    /** Logs the account in through the API by SMS code, without signing the app in; the server hands out a new token. */
    protected static LoginInfo smsLogin(String phone) {
        RetrofitHelper.apiService().getCode(phone).blockingFirst();
        RetrofitHelper.apiService().checkCode(phone, store().smsCode(phone)).blockingFirst();
        return RetrofitHelper.apiService().login(phone).blockingFirst();
    }

    protected static Store.User user(String phone) {
        return store().user(phone);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(controller);
        idle();
        return controller.get();
    }

    /** The next started activity, past permission requests (the home page asks for some at any time); null if none. */
    protected static Intent nextStarted(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        while (intent != null && (intent.getComponent() == null || intent.getComponent().getClassName().endsWith(".BridgeActivity"))) {
            shadowOf(from).getNextStartedActivity();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        return intent;
    }

    /** The activity's fragment of the given class (the last one added). */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) found = cls.cast(f);
        }
        assertNotNull("no " + cls.getSimpleName(), found);
        return found;
    }

    /** Puts the user at a place: Android's last known GPS fix. */
    protected static void locateAt(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The next activity that the given one started, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        nextStarted(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(expected, intent);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The item view at an adapter position of a list, scrolled to and laid out as on screen. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the Schulte-grid cell showing the number (cells read "01".."25"). */
    protected static void tapNumber(RecyclerView grid, int number) {
        String label = number < 10 ? "0" + number : String.valueOf(number);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (label.equals(((TextView) cell.findViewById(R.id.sg_number_tv)).getText().toString())) {
                cell.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no cell " + label + " among " + grid.getChildCount());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
