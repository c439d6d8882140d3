/*
 * Robolectric tests for the institution features: markers on the learn tab's map, the list opened
 * from it, an institution's detail page with course and teacher tabs, and the application form
 * that sends a geocoded address. Each test drives real activities through the AppTestBase helpers
 * and checks views, toasts, started intents and the records kept by store(). The location is fixed
 * at one point, so the distances shown match the asserted values. The shadow geocoder gets no
 * Address before every test, and only geocodeTheAddress gives it one.
 */
package com.elrenor.wszt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.elrenor.wszt.ui.activity.JiGouActivity;
import com.elrenor.wszt.ui.activity.LoginActivity;
import com.elrenor.wszt.ui.activity.MachineDetailActivity;
import com.elrenor.wszt.ui.activity.MainActivity;
import com.elrenor.wszt.ui.activity.MchineListActivity;
import com.elrenor.wszt.ui.topic.SpecialTopicDetailActivity;
import com.elrenor.wszt.widget.tablayout.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Institutions on the map, the list, one institution, applying to list one. */
@Config(shadows = ShadowAnyGeocoder.class, qualifiers = "w360dp-h780dp")
public class InstitutionJobsTest extends AppTestBase {

    /**
     * Collects the titles of the markers the map reports as on screen, in the map's order. The
     * result is used both for waiting and for the message when a tap finds no marker.
     */
    private static List<String> markerTitles(MapView map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    /** A finger tap on the marker's icon (just above its anchor); the map waits out the double-tap time. */
    private static void tapMarker(MapView map, String title) {
        // Only on-screen markers are searched, so a marker outside the current view fails even if
        // it was added. The first marker with an equal title is tapped.
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (title.equals(marker.getTitle())) {
                // The projection turns the marker's LatLng into view pixels. The touch lands 8 px
                // above that point, on the icon rather than on its anchor.
                Point p = map.getMap().getProjection().toScreenLocation(marker.getPosition());
                long t = SystemClock.uptimeMillis();
                // DOWN and UP share the down time t, and UP comes 50 ms later, so the map reads
                // them as one short tap.
                map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 8, 0));
                map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 8, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                return;
            }
        }
        // The visible titles in the message tell a marker that is off screen from one that never
        // loaded.
        throw new AssertionError("no marker " + title + " on screen: " + markerTitles(map));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // first wait until the row exists.
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static View pageOf(FragmentActivity activity, int index) {
        // The index follows the fragment manager's list order, which the callers take as tab
        // order: 0 for courses, 1 for teachers.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(index);
        return page.getView();
    }

    private static String nextActivityName(Activity from) {
        Intent intent = nextStarted(from);
        // Null means no activity was started. Otherwise the started component's class name is
        // returned.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Before
    public void noAddressesYet() {
        // Called with no Address, so geocoding finds nothing until a test calls geocodeTheAddress.
        ShadowAnyGeocoder.answer();
    }

    @Test
    public void mapShowsInstitutionsAroundTheUserAndATapShowsOrOpensOne() {
        loginNewUser();
        // This fix is the origin for every distance shown, so the 1.6km and 6.8km asserted here
        // and in the list test depend on it.
        locateAt(30.2741, 120.1551);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_learn);

        MapView map = main.findViewById(R.id.mapview);
        // Markers appear only after an asynchronous load around the fix. Tapping before the title
        // is present would throw.
        waitUntil("the institutions around the fix", () -> markerTitles(map).contains("西湖阅读小站"));
        // The cards are looked up in the map's parent view, not in the whole activity.
        View page = (View) map.getParent();

        // level 0: the small card, with the distance from the user
        tapMarker(map, "西湖阅读小站");
        assertEquals(View.VISIBLE, page.findViewById(R.id.re_repair).getVisibility());
        assertEquals("西湖阅读小站", text(page, R.id.tv_name));
        assertEquals("杭州市文三路10号", text(page, R.id.tv_location));
        assertEquals("1.6km", text(page, R.id.tv_distance));

        // the user pans the map east: level 1 shows the VIP card
        map.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.2541, 120.1851)));
        tapMarker(map, "城东VIP学习中心");
        assertEquals(View.GONE, page.findViewById(R.id.re_repair).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.re_vip).getVisibility());
        assertEquals("0571-88000002", text(page, R.id.tv_phone));

        // and south: level 2 opens the institution
        map.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.2141, 120.1701)));
        tapMarker(map, "滨江高级校区");
        // At level 2 the tap starts the detail activity instead of showing a card.
        MachineDetailActivity detail = next(main, MachineDetailActivity.class);
        // The name comes from a network answer after the activity starts, hence the wait.
        waitUntil("the institution", () -> "滨江高级校区".equals(text(detail, R.id.tv_machine_name)));
    }

    @Test
    public void listFromTheMapShowsEveryInstitutionWithItsDistance() {
        // No login here, so the level 2 row below first leads to the login screen.
        locateAt(30.2741, 120.1551);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_learn);
        MapView map = main.findViewById(R.id.mapview);
        waitUntil("the fix", () -> !markerTitles(map).isEmpty());
        click(main, R.id.lin_list);

        MchineListActivity list = next(main, MchineListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_machine);
        // There are six institutions in all. Row 0 must also be laid out before it can be read.
        waitUntil("the institutions", () -> rows.getAdapter().getItemCount() == 6
                && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("西湖阅读小站", rowText(rows, 0, R.id.tv_name));
        assertEquals("1.6km", rowText(rows, 0, R.id.tv_distance));
        assertEquals("滨江高级校区", rowText(rows, 2, R.id.tv_name));
        assertEquals("6.8km", rowText(rows, 2, R.id.tv_distance));

        // a level 0 row opens nothing, a level 2 row opens the institution
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a level 0 row starts no activity.
        assertNull(nextActivityName(list));
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        next(list, LoginActivity.class);
        loginNewUser();
        // After login the same row opens the detail page, passing the institution id "3" as a
        // string extra.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        MachineDetailActivity detail = next(list, MachineDetailActivity.class);
        assertEquals("3", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void institutionShowsItsCoursesAndTeachers() {
        loginNewUser();
        // Started directly with id "3", the same institution that list row 2 opens.
        MachineDetailActivity detail = start(MachineDetailActivity.class, new Intent().putExtra("id", "3"));
        // The name and the course count come from separate answers, so the test waits for both.
        waitUntil("the institution and its courses", () -> "滨江高级校区".equals(text(detail, R.id.tv_machine_name))
                && "2门课".equals(text(detail, R.id.tv_course_num)));
        assertEquals("滨江高级校区，专注青少年阅读能力培养。", text(detail, R.id.tv_machine_desc));

        RecyclerView courses = pageOf(detail, 0).findViewById(R.id.recycler_video);
        waitUntil("the course tab", () -> courses.findViewHolderForAdapterPosition(1) != null);
        assertEquals("阅读理解精讲", rowText(courses, 0, R.id.tv_title));
        assertEquals("论语选读", rowText(courses, 1, R.id.tv_title));

        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        // The teacher list is read from the second page after its tab is selected. It shares the
        // recycler_video id with the course list, so the page index tells them apart.
        RecyclerView teachers = pageOf(detail, 1).findViewById(R.id.recycler_video);
        waitUntil("the teacher tab", () -> teachers.findViewHolderForAdapterPosition(1) != null);
        assertEquals("李老师", rowText(teachers, 0, R.id.tv_name));
        assertEquals("陈老师", rowText(teachers, 1, R.id.tv_name));

        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A course row opens the topic detail activity.
        assertEquals(SpecialTopicDetailActivity.class.getName(), nextActivityName(detail));
    }

    @Test
    public void applicationNeedsEveryFieldThenSendsTheGeocodedAddress() {
        String phone = loginNewUser();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_service);
        JiGouActivity form = next(main, JiGouActivity.class);
        // The count taken here shows that the refused submission adds nothing.
        int before = store().machineApplications.size();

        type(form, R.id.et_title, "湖滨阅读馆");
        type(form, R.id.et_dec, "小学生阅读训练");
        type(form, R.id.et_address, "杭州市湖滨路8号");
        type(form, R.id.et_name, "周老师");
        // The phone is still empty, so the form refuses with a toast and sends nothing.
        click(form, R.id.btn_ok);
        assertEquals("请填写机构联系人电话！", toast());
        assertEquals(before, store().machineApplications.size());

        // From here on the geocoder answers with the coordinates that are checked in the stored
        // record.
        geocodeTheAddress();
        type(form, R.id.et_phone, "13900000000");
        click(form, R.id.btn_ok);
        // A successful submission finishes the form, so isFinishing marks the server's answer.
        waitUntil("the server's answer", form::isFinishing);
        assertEquals("提交成功，请耐心等待工作人员审核！", toast());

        // The newest application is the last entry in the list.
        Map<String, String> stored = store().machineApplications.get(store().machineApplications.size() - 1);
        assertEquals(user(phone).id, stored.get("userId"));
        assertEquals("湖滨阅读馆", stored.get("name"));
        assertEquals("杭州市湖滨路8号", stored.get("address"));
        assertEquals("周老师", stored.get("principal"));
        // The coordinates are stored as strings equal to the decimals given to the shadow
        // geocoder.
        assertEquals("30.2591", stored.get("latitude"));
        assertEquals("120.1631", stored.get("longitude"));
    }

    /** The geocoder finds the form's address at 30.2591, 120.1631. */
    private static void geocodeTheAddress() {
        // The locale only sets up the Address. The assertions read only its latitude and
        // longitude.
        Address found = new Address(Locale.CHINA);
        found.setLatitude(30.2591);
        found.setLongitude(120.1631);
        ShadowAnyGeocoder.answer(found);
    }

    @Test
    public void anApplicationTheServerRefusesKeepsTheForm() {
        String phone = loginNewUser();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_service);
        JiGouActivity form = next(main, JiGouActivity.class);
        type(form, R.id.et_title, "湖滨阅读馆");
        type(form, R.id.et_dec, "小学生阅读训练");
        type(form, R.id.et_address, "杭州市湖滨路8号");
        type(form, R.id.et_name, "周老师");
        type(form, R.id.et_phone, "13900000000");
        // The fields and the geocoder match the successful test, so only the token differs.
        geocodeTheAddress();
        // the same account logs in elsewhere, so the form's token is stale
        smsLogin(phone);
        // The count is taken after the second login, so only this submission is measured.
        int before = store().machineApplications.size();

        click(form, R.id.btn_ok);
        // The wait ends on any toast, and its exact text is checked next.
        waitUntil("the server's answer", () -> toast() != null);
        assertEquals("TOKEN过期", toast());
        // A refused application leaves the form open with its fields still filled in.
        assertFalse(form.isFinishing());
        assertEquals("湖滨阅读馆", text(form, R.id.et_title));
        assertEquals(before, store().machineApplications.size());
    }
}
