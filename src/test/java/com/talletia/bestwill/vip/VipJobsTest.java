/*
 * Exercises VIP purchase, single-feature orders, card activation and points against the test
 * server. Each test makes its own user through ownUser, which logs in over HTTP and writes the
 * tokens the app reads into shared preferences. The test then drives the VIP page, the order
 * screens and WillFormPayActivity. awaitOrder waits for the server-created order id, and the store
 * is asked afterwards whether that order is paid. Only markOrderPaid and makeVip change the server
 * side; backTo then brings the pay screen to the front again so it re-checks and closes.
 */
package com.talletia.bestwill.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.AddGaoKaoInfoActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.OrderActivity;
import com.talletia.bestwill.activity.OrderModeActivity;
import com.talletia.bestwill.activity.VIPDetailActivity;
import com.talletia.bestwill.activity.VipActivateActivity;
import com.talletia.bestwill.activity.WillFormPayActivity;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import util.Md5Utils;
import util.Navigator;

/** VIP, orders and payment: every payment ends unpaid unless the test itself marks it paid. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    private static SharedPreferences prefs() {
        // Same file name and mode the app reads its login state from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpUtil2025", Context.MODE_PRIVATE);
    }

    /** Logs in through the server's v2/login and stores what the app keeps from the answer. */
    private static int login(String phone) throws Exception {
        // Nothing is cleared first: the policy flags, province and tokens are written in one
        // commit over whatever the file holds, so logging in again, as after makeVip, only
        // replaces these keys.
        String body = "{\"name\":\"" + phone + "\",\"pwd\":\"" + Md5Utils.md5("123456") + "\",\"device\":\"t-vip\"}";
        HttpResponse<String> r = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(Screens.server().baseUrl() + "v2/login"))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        // Needs data.userId and the token's accessToken, refreshToken and role; USER_TYPE takes
        // the role, which later asserts read as "user" or "vip".
        JsonObject d = JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonObject("data");
        JsonObject token = d.getAsJsonObject("token");
        prefs().edit().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true)
                .putString("STUDENTS_ORIGIN", "广东").putString("STUDENTS_CITY", "广州")
                .putInt("USER_ID", d.get("userId").getAsInt())
                .putString("ACCESS_TOKEN", token.get("accessToken").getAsString())
                .putString("REFRESH_TOKEN", token.get("refreshToken").getAsString())
                .putString("USER_TYPE", token.get("role").getAsString()).commit();
        return d.get("userId").getAsInt();
    }

    /** A user of this test's own, so that what the test marks paid or VIP touches nobody else. */
    private static int ownUser(String phone) throws Exception {
        Store store = Screens.server().store();
        // The row is created once per phone; every test passes a different number, so marking one
        // user paid or VIP leaves the others alone.
        if (store.userByName(phone) == null) {
            store.createUser(phone, Md5Utils.md5("123456")).students = "广东";
        }
        return login(phone);
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A toast with its own view keeps its text in R.id.toast_msg; without that id the result
        // is null.
        if (t.getView() != null) {
            TextView tv = t.getView().findViewById(R.id.toast_msg);
            return tv == null ? null : String.valueOf(tv.getText());
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static WillFormPayActivity awaitOrder(Screens s) {
        // A non-null orderId shows the pay screen has its order from the server; the instanceof in
        // the same condition guards the cast.
        assertTrue(s.await(() -> s.top() instanceof WillFormPayActivity && ((WillFormPayActivity) s.top()).orderId != null));
        return (WillFormPayActivity) s.top();
    }

    /** Leaves the pay screen for 获取积分 and comes back, as from the payment client; waits until it closes. */
    private static void backTo(Screens s, WillFormPayActivity pay) {
        s.tap("获取积分");
        // ib_back on the 获取积分 screen returns to the pay screen, which resumes and asks about its
        // order again.
        s.tap(s.top().findViewById(R.id.ib_back));
        assertTrue(s.await(() -> {
            // Each poll moves the clock on by 500 ms, so a delayed close becomes due while
            // waiting.
            s.advance(Duration.ofMillis(500));
            return pay.isFinishing();
        }));
    }

    // 93
    @Test
    public void vipPageFromHomeShowsItsPriceAndSharingEndsCancelled() throws Exception {
        ownUser("13914000093");
        Screens s = new Screens();
        s.start(HomeActivity.class);
        s.tap(s.top().findViewById(R.id.iv_vip));
        assertTrue(s.top() instanceof VIPDetailActivity);
        VIPDetailActivity vip = (VIPDetailActivity) s.top();
        // vipPrice is read from the activity field once the price has arrived; every VIP test
        // expects 298.
        assertTrue(s.await(() -> vip.vipPrice == 298));
        assertTrue(s.texts().containsAll(Arrays.asList("立即开通", "激活VIP卡", "分享")));

        s.tap("分享");
        assertTrue(s.await(() -> s.texts().containsAll(Arrays.asList("微信", "朋友圈", "微博", "QQ", "取消"))));
        // After 微信 the sheet must be gone (朋友圈 no longer shown), the VIP page still on top and
        // USER_TYPE still user.
        s.tap("微信");
        assertFalse(s.texts().contains("朋友圈"));
        assertSame(vip, s.top());
        assertEquals("user", prefs().getString("USER_TYPE", ""));
    }

    // 94
    @Test
    public void payingForVipWithAlipayFailsAndTheOrderStaysUnpaid() throws Exception {
        ownUser("13914000094");
        Screens s = new Screens();
        VIPDetailActivity vip = (VIPDetailActivity) s.start(VIPDetailActivity.class);
        assertTrue(s.await(() -> vip.vipPrice == 298));
        s.tap("立即开通");
        WillFormPayActivity pay = awaitOrder(s);
        // The pay screen must show its title, the item, the order id and the price.
        assertTrue(s.texts().containsAll(Arrays.asList("支付订单", "VIP卡", pay.orderId, "￥298")));
        s.tap("支付宝支付");
        s.tap("确认支付");
        // 支付宝支付 ends in 支付失败, leaving USER_TYPE, the order's paid flag and the top screen
        // unchanged.
        assertTrue(s.await(() -> "支付失败".equals(toast())));
        assertEquals("user", prefs().getString("USER_TYPE", ""));
        assertFalse(Screens.server().store().order(pay.orderId).paid);
        assertSame(pay, s.top());
    }

    // 95
    @Test
    public void vipCardIsNotActivatedAndAShortCardIsRefusedUnsent() throws Exception {
        ownUser("13914000095");
        Screens s = new Screens();
        VIPDetailActivity vip = (VIPDetailActivity) s.start(VIPDetailActivity.class);
        s.tap("激活VIP卡");
        assertTrue(s.top() instanceof VipActivateActivity);
        VipActivateActivity a = (VipActivateActivity) s.top();
        EditText card = a.findViewById(R.id.et_card);
        EditText password = a.findViewById(R.id.et_password);

        // "ab " fails the local format check, whose toast is read without waiting; "VIP0001"
        // passes it and is refused by the server, so that toast is awaited.
        card.setText("ab ");
        password.setText("123456");
        s.tap("提交");
        assertEquals("卡号或密码格式错误，请核对后重新输入", toast());

        card.setText("VIP0001");
        s.tap("提交");
        assertTrue(s.await(() -> "卡号或密码错误，VIP卡未激活".equals(toast())));
        assertEquals("user", prefs().getString("USER_TYPE", ""));
        assertSame(a, s.top());
    }

    // 96
    @Test
    public void singleFeatureOrderShowsItsPriceAndStaysUnpaid() throws Exception {
        ownUser("13914000096");
        Screens s = new Screens();
        s.start(HomeActivity.class);
        // Opens the ordering screen for the single feature 院校PK, which must show ￥6.
        Navigator.openOrderMode("single", "院校PK", null);
        s.settle();
        assertTrue(s.top() instanceof OrderModeActivity);
        assertTrue(s.await(() -> s.texts().contains("￥6")));
        assertTrue(s.texts().contains("院校PK"));
        s.tap("立即支付");
        WillFormPayActivity pay = awaitOrder(s);
        assertTrue(s.texts().containsAll(Arrays.asList("院校PK", "￥6", pay.orderId)));

        // WeChat is chosen at first; no WeChat client is installed.
        s.tap("确认支付");
        // That toast is read straight after the tap; the order stays unpaid and
        // ORDER_UNIVERSITY_PK stays unset.
        assertEquals("目前您的微信版本过低或未安装微信，需要安装微信才能使用", toast());
        assertFalse(Screens.server().store().order(pay.orderId).paid);
        assertNull(prefs().getString("ORDER_UNIVERSITY_PK", null));
        assertSame(pay, s.top());
    }

    // 97
    @Test
    public void pointsLowerTheVipPriceAndAFeatureCoveredByPointsStillEndsUnpaid() throws Exception {
        int user = ownUser("13914000097");
        JsonObject points = new JsonObject();
        points.addProperty("userId", user);
        points.addProperty("serviceName", "邀请好友注册");
        points.addProperty("spendScore", 180);
        points.addProperty("createTime", System.currentTimeMillis());
        // The credited 180 points lower the VIP price to 298 − 180 = 118, which must show next to
        // 原价 ￥298 and the 180 points.
        Screens.server().store().insert("score_details", points);
        Screens s = new Screens();
        VIPDetailActivity vip = (VIPDetailActivity) s.start(VIPDetailActivity.class);
        assertTrue(s.await(() -> vip.vipPrice == 298));
        s.tap("立即开通");
        awaitOrder(s);
        assertTrue(s.await(() -> s.texts().contains("￥118")));
        assertTrue(s.texts().containsAll(Arrays.asList("原价", "￥298", "180")));

        Navigator.openOrderMode("single", "院校PK", null);
        s.settle();
        assertTrue(s.await(() -> s.texts().contains("￥6")));
        s.tap("立即支付");
        WillFormPayActivity pay = awaitOrder(s);
        // The ￥6 feature is fully covered by the points, so it shows ￥0 and offers no 支付宝支付;
        // confirming still fails and nothing is marked paid.
        assertTrue(s.await(() -> s.texts().contains("￥0")));
        assertFalse(s.texts().contains("支付宝支付"));
        s.tap("确认支付");
        assertTrue(s.await(() -> "支付失败".equals(toast())));
        assertFalse(Screens.server().store().order(pay.orderId).paid);
        assertNull(prefs().getString("ORDER_UNIVERSITY_PK", null));
    }

    // 98. The server refuses a further gaokao score with 403; the form's answer to that is
    // checkAndAddScore (GaoKaoView), called here as the presenter's answer would call it.
    @Test
    public void extraGaokaoScoreSlotIsOfferedToVipOnlyAndStaysUnbought() throws Exception {
        int user = ownUser("13914000098");
        Screens s = new Screens();
        AddGaoKaoInfoActivity add = (AddGaoKaoInfoActivity) s.start(gaokaoIntent());
        // For a plain user, checkAndAddScore shows the open-VIP toast and moves to
        // VIPDetailActivity.
        add.checkAndAddScore();
        s.settle();
        assertEquals("抱歉，您没有权限添加，请先开通VIP", toast());
        assertTrue(s.top() instanceof VIPDetailActivity);

        assertTrue(Screens.server().makeVip(user));
        // Logging in again after makeVip stores the new role, which the next form reads; for a VIP
        // the same call asks to buy more and opens a ￥10 添加分数 order.
        login("13914000098");
        Screens v = new Screens();
        AddGaoKaoInfoActivity vipAdd = (AddGaoKaoInfoActivity) v.start(gaokaoIntent());
        vipAdd.checkAndAddScore();
        assertEquals("抱歉，您没有权限添加，请先购买次数", toast());
        WillFormPayActivity pay = awaitOrder(v);
        assertTrue(v.texts().containsAll(Arrays.asList("添加分数", "￥10", pay.orderId)));
        v.tap("支付宝支付");
        v.tap("确认支付");
        assertTrue(v.await(() -> "支付失败".equals(toast())));
        assertFalse(Screens.server().store().order(pay.orderId).paid);
        assertNull(prefs().getString("ADD_GAOKAO_INFO", null));
    }

    private static Intent gaokaoIntent() {
        // The year travels as an int extra.
        return new Intent(RuntimeEnvironment.getApplication(), AddGaoKaoInfoActivity.class).putExtra("year", 2024);
    }

    // Only the test's own markOrderPaid turns an order paid: the pay screen then reports success, and
    // the order is listed under 我的订单.
    @Test
    public void anOrderPaidByTheTestIsTakenOnResumeAndListedInOrders() throws Exception {
        ownUser("13914000099");
        Screens s = new Screens();
        HomeActivity home = (HomeActivity) s.start(HomeActivity.class);
        s.tap("我的");
        s.tap("我的订单");
        assertTrue(s.top() instanceof OrderActivity);
        // A new user starts with 暂无订单; the back button must return to the same HomeActivity.
        assertTrue(s.await(() -> s.texts().contains("暂无订单")));
        s.tap(s.top().findViewById(R.id.back));
        assertSame(home, s.top());

        // The 同分去向 order for the 550-560 range costs ￥9.
        Navigator.openOrderMode("single", "同分去向", "550-560");
        s.settle();
        assertTrue(s.await(() -> s.texts().contains("￥9")));
        s.tap("立即支付");
        WillFormPayActivity pay = awaitOrder(s);
        assertFalse(Screens.server().store().order(pay.orderId).paid);
        // markOrderPaid changes only the server's flag; the app learns of it only when the pay
        // screen resumes inside backTo.
        assertTrue(Screens.server().markOrderPaid(pay.orderId));
        // Back on the pay screen (from 获取积分 here, from the payment client on a device), it asks the
        // server again when it resumes, shows its result for half a second, then closes.
        backTo(s, pay);
        // iv_back leaves the screen reached after paying and returns to Home, whose 我的订单 must now
        // list the order.
        s.tap(s.top().findViewById(R.id.iv_back));
        assertSame(home, s.top());
        s.tap("我的订单");
        assertTrue(s.top() instanceof OrderActivity);
        assertTrue(s.await(() -> s.texts().contains("同分去向")));
        assertTrue(s.texts().contains("￥9"));
        assertFalse(s.texts().contains("暂无订单"));
    }

    // A VIP order the test marks paid makes the user VIP on this device and closes the VIP page;
    // a VIP's 立即开通 then opens no payment.
    @Test
    public void aPaidVipOrderMakesTheUserVipAndTheVipPageStopsSelling() throws Exception {
        int user = ownUser("13914000100");
        Screens s = new Screens();
        VIPDetailActivity vip = (VIPDetailActivity) s.start(VIPDetailActivity.class);
        assertTrue(s.await(() -> vip.vipPrice == 298));
        s.tap("立即开通");
        WillFormPayActivity pay = awaitOrder(s);
        // The server's side of a completed VIP purchase: the order paid, the user VIP.
        assertTrue(Screens.server().markOrderPaid(pay.orderId));
        assertTrue(Screens.server().makeVip(user));
        backTo(s, pay);
        // After backTo, USER_TYPE is vip, ADD_GAOKAO_INFO holds the order id, and the VIP page has
        // closed.
        assertEquals("vip", prefs().getString("USER_TYPE", ""));
        assertEquals(pay.orderId, prefs().getString("ADD_GAOKAO_INFO", null));
        assertTrue(vip.isFinishing());

        // For the now-VIP user a new page still loads the price, but 立即开通 opens no pay screen, so
        // the page stays on top.
        VIPDetailActivity again = (VIPDetailActivity) s.start(VIPDetailActivity.class);
        assertTrue(s.await(() -> again.vipPrice == 298));
        s.tap("立即开通");
        assertSame(again, s.top());
    }
}
