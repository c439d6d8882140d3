/*
 * Robolectric tests that drive the app's wallet screens against the stub server's Store and check
 * both the screens and the stored data: withdrawals, the VIP purchase, the VIP centre and
 * recharge. Each test logs in a fresh user, often sets that user's money straight on the
 * Store.User, then clicks through the screens and waits for asynchronous answers before asserting.
 * Two private helpers support them: ordersOf counts one user's orders of one kind, and host
 * attaches VipFragment to a bare activity. Payments never complete, because the server leaves
 * every order unpaid.
 */
package com.elrenor.wszt;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrenor.wszt.bean.LoginUserBean;
import com.elrenor.wszt.http.RetrofitHelper;
import com.elrenor.wszt.stubserver.Store;
import com.elrenor.wszt.ui.activity.BuyVipActivity;
import com.elrenor.wszt.ui.activity.ChongZhiActivity;
import com.elrenor.wszt.ui.activity.MainActivity;
import com.elrenor.wszt.ui.activity.WithDrawActivity;
import com.elrenor.wszt.ui.fragment.VipFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletJobsTest extends AppTestBase {

    @Test
    public void withdrawChecksTheBalanceThenSendsTheRequest() {
        String phone = loginNewUser();
        Store.User user = user(phone);
        // Set before openMe so that the Me tab's first load already shows 123.45, as the next
        // assertion expects.
        user.balance = new BigDecimal("123.45");
        MainActivity main = MeJobsTest.openMe();
        assertEquals("123.45", text(main, R.id.tv_yue));

        click(main, R.id.frame_yu_e);
        WithDrawActivity draw = next(main, WithDrawActivity.class);
        assertEquals("可提现：123.45", text(draw, R.id.tv_tixian));
        click(draw, R.id.tv_all_draw);
        assertEquals("123.45", text(draw, R.id.et_money));
        type(draw, R.id.et_name, "张三");
        type(draw, R.id.et_account, "zhangsan@example.com");
        // 130 is more than the 123.45 available, so the pay button reports disabled; the click
        // that follows must still give the over-limit toast and store no withdrawal.
        type(draw, R.id.et_money, "130");
        assertFalse(draw.findViewById(R.id.btn_pay).isEnabled());
        click(draw, R.id.btn_pay);
        assertEquals("提现金额不得高于可提现金额", toast());
        assertTrue(user.withdrawals.isEmpty());

        // 20 is within 123.45, so the button becomes enabled and this time the request reaches the
        // server.
        type(draw, R.id.et_money, "20");
        assertTrue(draw.findViewById(R.id.btn_pay).isEnabled());
        click(draw, R.id.btn_pay);
        waitUntil("the withdrawal", draw::isFinishing);
        assertEquals("申请提现已发起，请耐心等待1-3个工作日", toast());
        // The server keeps the amount with two decimals ("20" becomes "20.00") and lowers the
        // balance: 123.45 − 20 = 103.45.
        assertEquals("20.00", user.withdrawals.get(0).get("money"));
        assertEquals("zhangsan@example.com", user.withdrawals.get(0).get("alipay_number"));
        assertEquals("103.45", user.balance.toPlainString());
        // The Me tab is refreshed asynchronously after the withdrawal, so the test waits instead
        // of asserting at once.
        waitUntil("the Me tab refreshed by WithDrawSuccessEvent", () -> text(main, R.id.tv_yue).equals("103.45"));
    }

    @Test
    public void withdrawAllNeedsTenYuanByNumberNotByText() {
        // 7.95 is below 10 as a number, yet as text "7.95" sorts after "10"; the toast proves the
        // check compares numbers.
        user(loginNewUser()).balance = new BigDecimal("7.95");
        MainActivity main = MeJobsTest.openMe();
        click(main, R.id.frame_yu_e);
        WithDrawActivity draw = next(main, WithDrawActivity.class);
        click(draw, R.id.tv_all_draw);
        assertEquals("可提现金额低于10元", toast());
        assertEquals("", text(draw, R.id.et_money));
    }

    @Test
    public void buyingVipEndsUnpaidAndTheLevelStaysOrdinary() {
        String phone = loginNewUser();
        MainActivity main = MeJobsTest.openMe();
        assertEquals("普通用户", text(main, R.id.tv_vip_tip));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_buy_vip).getVisibility());

        click(main, R.id.iv_buy_vip);
        BuyVipActivity buy = next(main, BuyVipActivity.class);
        click(buy, R.id.layout_pay);
        // Waits for the Alipay attempt's answer; since the order stays unpaid, the screen toasts a
        // failure.
        waitUntil("the Alipay answer", () -> "支付失败".equals(toast()));
        // Switches the channel to WeChat and pays again, which creates a second vip order.
        click(buy, R.id.layout_pay_wei);
        click(buy, R.id.layout_pay);
        // Done once both vip orders exist and the latest dialog has closed.
        waitUntil("the WeChat answer", () -> ordersOf(phone, "vip") == 2 && !ShadowDialog.getLatestDialog().isShowing());

        // After two failed payments the screen stays open for another try.
        assertFalse(buy.isFinishing());
        List<Store.Order> orders = CourseJobsTest.ordersOf(phone);
        for (Store.Order o : orders) assertEquals("unpaid", o.status);
        // The two newest orders of this user, in creation order: Alipay first, then WeChat.
        assertEquals("alipay", orders.get(orders.size() - 2).channel);
        assertEquals("wechat", orders.get(orders.size() - 1).channel);
        // Nothing was paid, so the level and the Me tab label stay ordinary.
        assertEquals("0", user(phone).level);
        assertEquals("普通用户", text(main, R.id.tv_vip_tip));
    }

    @Test
    public void vipCentreShowsTheAccountAndItsRecords() {
        String phone = loginNewUser();
        user(phone).balance = new BigDecimal("50.00");
        // blockingFirst makes the 20 withdrawal finish before the fragment loads, so the totals
        // show 50 − 20 = 30 and there is one record.
        RetrofitHelper.apiService().withDraw(user(phone).apiToken, "20", "zs@example.com").blockingFirst();

        AppCompatActivity host = host(VipFragment.newInstance());
        // A whole-yuan result is displayed as "30", while the cents test below expects "39.50".
        waitUntil("the account totals", () -> text(host, R.id.tv_yue_number).equals("30"));
        assertEquals("普通会员", text(host, R.id.tv_title));
        RecyclerView list = host.findViewById(R.id.recycler_view);
        waitUntil("the records", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals("提现", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The withdrawal is an expense, so the record shows its amount with a minus sign.
        assertEquals("-20", ((TextView) list.getChildAt(0).findViewById(R.id.tv_numbers)).getText().toString());

        // Switches to the points tab. A new user has no points, so the test waits until the
        // refresh has stopped and the total reads 0.00.
        click(host, R.id.layout_jifen);
        SwipeRefreshLayout refresh = host.findViewById(R.id.refresh_layout);
        waitUntil("the points tab", () -> !refresh.isRefreshing() && text(host, R.id.tv_yue_number).equals("0.00"));
        assertEquals("总积分", text(host, R.id.tv_yue));
        // The recharge entry is hidden on the points tab.
        assertEquals(View.GONE, host.findViewById(R.id.tv_chongzhi).getVisibility());
        // For an ordinary user, the tag leads to the VIP purchase screen.
        click(host, R.id.iv_image_tag);
        next(host, BuyVipActivity.class);
        // a member's tag opens the invite QR with the user's own code (only a test raises the level)
        LoginUserBean.getInstance().getUserInfo().data.level = "1";
        click(host, R.id.iv_image_tag);
        // The dialog shows the invite code stored for this user on the server.
        assertEquals("推荐码:  " + user(phone).inviteCode, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tuijianma)).getText().toString());
    }

    @Test
    public void vipCentreKeepsTheCentsOfTheBalanceAndItsRecords() {
        String phone = loginNewUser();
        user(phone).balance = new BigDecimal("50.00");
        // 50 − 10.5 = 39.50, so the totals and the record's remaining balance must keep their
        // cents.
        RetrofitHelper.apiService().withDraw(user(phone).apiToken, "10.5", "zs@example.com").blockingFirst();

        AppCompatActivity host = host(VipFragment.newInstance());
        waitUntil("the account totals", () -> text(host, R.id.tv_yue_number).equals("39.50"));
        RecyclerView list = host.findViewById(R.id.recycler_view);
        waitUntil("the records", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals("-10.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_numbers)).getText().toString());
        assertEquals("余额:  39.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_others)).getText().toString());
    }

    @Test
    public void rechargeMakesAnUnpaidOrder() {
        String phone = loginNewUser();
        AppCompatActivity host = host(VipFragment.newInstance());
        click(host, R.id.tv_chongzhi);
        ChongZhiActivity pay = next(host, ChongZhiActivity.class);
        // OK stays disabled until an amount is typed.
        assertFalse(pay.findViewById(R.id.btn_ok).isEnabled());
        type(pay, R.id.et_money, "12.5");
        click(pay, R.id.layout_pay_ali);
        click(pay, R.id.btn_ok);
        // The order stays unpaid, so the recharge screen toasts a failure and stays open.
        waitUntil("the Alipay answer", () -> "充值失败".equals(toast()));

        // This relies on the newest order in the whole store being this test's recharge.
        Store.Order order = store().orders.get(store().orders.size() - 1);
        assertEquals(user(phone).id, order.userId);
        assertEquals("recharge", order.kind);
        // compareTo is used because BigDecimal.equals also compares scale, and 12.5 is not equal
        // to 12.50 by that test.
        assertEquals(0, new BigDecimal("12.50").compareTo(order.amount));
        assertEquals("unpaid", order.status);
        // The unpaid recharge leaves the balance at its starting 0.00.
        assertEquals("0.00", user(phone).balance.toPlainString());
        assertFalse(pay.isFinishing());
    }

    /**
     * Counts the orders of one kind; the VIP test waits for this to reach 2.
     */
    private static int ordersOf(String phone, String kind) {
        int n = 0;
        for (Store.Order o : CourseJobsTest.ordersOf(phone)) {
            if (o.kind.equals(kind)) n++;
        }
        return n;
    }

    /** Nothing in the app shows VipFragment: it is hosted in a plain activity. */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = start(AppCompatActivity.class);
        // commitNow attaches the fragment synchronously to the activity's content view, so its
        // views exist before the helper returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return host;
    }
}
