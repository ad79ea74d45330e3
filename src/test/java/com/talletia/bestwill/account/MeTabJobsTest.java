/*
 * More Robolectric tests of the Me tab's features for a logged-in user and for a visitor, reusing
 * AccountJobsTest's helpers for preferences, accounts, login, typing and toasts. Most tests seed
 * rows in the stub server's Store or call its API with the app's stored token, then check what the
 * screens show. Other tests act on a screen and check the Store rows that result. Local helpers
 * search a view tree by text, wait while advancing the clock so list rows get laid out, scroll a
 * RecyclerView until a row appears, and make authorized HTTP calls. One test removes the rows it
 * seeds, so counts that other tests read stay as they were.
 */
package com.talletia.bestwill.account;

import static com.talletia.bestwill.account.AccountJobsTest.account;
import static com.talletia.bestwill.account.AccountJobsTest.loggedIn;
import static com.talletia.bestwill.account.AccountJobsTest.prefs;
import static com.talletia.bestwill.account.AccountJobsTest.toast;
import static com.talletia.bestwill.account.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletia.bestwill.Gallery;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.DetailsActivity;
import com.talletia.bestwill.activity.FansActivity;
import com.talletia.bestwill.activity.FavoriteActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.IdeaActivity;
import com.talletia.bestwill.activity.InformationActivity;
import com.talletia.bestwill.activity.InviteNumberActivity;
import com.talletia.bestwill.activity.MyShareActivity;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.OrderActivity;
import com.talletia.bestwill.activity.QRCodeActivity;
import com.talletia.bestwill.activity.SavingActivity;
import com.talletia.bestwill.activity.SavingInviteActivity;
import com.talletia.bestwill.activity.SetActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.Store;

/** Me tab jobs: profile, home province, feedback, favorites, points, QR code, shares, orders, fans. */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest {

    /**
     * Depth-first search for the first visible TextView whose text matches exactly. An invisible
     * view is skipped together with its whole subtree, so rows hidden inside a GONE parent are
     * never returned.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Waits until the condition holds, letting frames pass so new list rows are laid out. */
    static boolean shows(Screens s, java.util.function.BooleanSupplier condition) {
        // Each check first advances the clock by 20 ms, so pending layout passes run between
        // checks. A plain await could keep checking rows that were never laid out.
        return s.await(() -> {
            s.advance(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Scrolls the list until a row showing text is on screen. */
    static void scrollTo(Screens s, RecyclerView list, String text) {
        // Scrolls four positions at a time and stops as soon as the text is on screen. For 30
        // items it tries positions 0, 4, …, 28. If the text never shows, the loop ends quietly and
        // the caller's tap fails instead.
        for (int i = 0; i < list.getAdapter().getItemCount() && find(list, text) == null; i += 4) {
            list.scrollToPosition(i);
            s.advance(java.time.Duration.ofMillis(20));
        }
    }

    /** A call of the server's API with the app's stored access token. */
    static int call(String method, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Screens.server().baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        // The raw stored token goes in the Authorization header, with no scheme in front of it.
        c.setRequestProperty("Authorization", prefs().getString("ACCESS_TOKEN", ""));
        // getResponseCode sends the request with no body; only the status is returned, and callers
        // compare it to 200.
        return c.getResponseCode();
    }

    static String enc(String s) throws Exception {
        // Chinese university names must be percent-encoded as UTF-8 to fit in the query string.
        return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
    }

    /** A new account logs in, opens its profile from the avatar and picks a head photo from the gallery. */
    static InformationActivity profileWithAPickedPhoto(Screens s, String phone, String password) throws Exception {
        account(phone, password);
        HomeActivity home = loggedIn(s, phone, password);
        // Tapping the avatar on the Me tab opens the profile screen.
        s.tap(home.findViewById(R.id.avatarView));
        InformationActivity info = (InformationActivity) s.top();
        // The photo must be in the gallery before 头像 is tapped, so the picker has something to
        // pick.
        Gallery.addPhoto();
        s.tap("头像");
        Gallery.pick(s, info);
        return info;
    }

    @Test
    public void editMyProfile() throws Exception {
        String phone = "13612340018";
        Screens s = new Screens();
        InformationActivity info = profileWithAPickedPhoto(s, phone, "edit123");
        type(info, R.id.nickName, "新昵称同学");
        s.tap("所在地区");
        assertTrue(shows(s, () -> s.texts().contains("广州")));
        s.tap("广州");
        assertTrue(shows(s, () -> s.texts().contains("天河区")));
        s.tap("天河区");
        // The school popup is ready when its title shows and its list has at least one row.
        assertTrue(shows(s, () -> s.texts().contains("选择学校") && info.popupList.getChildCount() > 0));
        // Takes the second text on screen as the school to pick, once the popup list has rows.
        String school = s.texts().get(1);
        s.tap(school);
        assertEquals(school, ((TextView) info.findViewById(R.id.school)).getText().toString());
        s.tap("提交");
        assertTrue(s.await(info::isFinishing));
        assertEquals("新昵称同学", Screens.server().store().userByName(phone).nickName);
        // Checks that the head image URL saved on the server points to the uploaded photo.
        Gallery.assertUploaded(Screens.server().store().userByName(phone).headImageUrl);
        assertTrue(s.texts().contains("新昵称同学"));
        int userId = Screens.server().userId(phone);
        // The chosen school is stored in mid_schools for this user.
        assertTrue(Screens.server().store().where("mid_schools", m -> Store.num(m, "userId", 0) == userId).stream()
                .anyMatch(m -> school.equals(Store.str(m, "school"))));
    }

    @Test
    public void aHeadPhotoThatFailsToUploadIsReported() throws Exception {
        Screens s = new Screens();
        InformationActivity info = profileWithAPickedPhoto(s, "13612340027", "head123");
        // Removing the picked photo after the pick makes its upload fail at submit. The error
        // toast is shown and the screen still finishes.
        Gallery.removePhoto();
        s.tap("提交");
        assertTrue(s.await(() -> "网络错误，请检查网络后再试".equals(toast())));
        assertTrue(s.await(info::isFinishing));
    }

    @Test
    public void switchHomeProvinceAsAdmin() {
        String phone = "13612340019";
        account(phone, "admin123");
        // The admin flag is set on the server user before login, so settings shows the province
        // row.
        Screens.server().store().userByName(phone).isAdmin = 1;
        Screens s = new Screens();
        loggedIn(s, phone, "admin123");
        s.tap("设置");
        SetActivity set = (SetActivity) s.top();
        assertEquals(View.VISIBLE, set.findViewById(R.id.provinceLayout).getVisibility());
        s.tap("切换省份");
        RecyclerView provinces = s.shownRoot().findViewById(R.id.provinceRecycler);
        // More than 20 rows means the province list has loaded.
        assertTrue(s.await(() -> provinces.getAdapter().getItemCount() > 20));
        scrollTo(s, provinces, "湖南");
        s.tap("湖南");
        // Picking a province saves it as STUDENTS_ORIGIN and shows it in the settings row.
        assertTrue(s.await(() -> "湖南".equals(prefs().getString("STUDENTS_ORIGIN", ""))));
        assertEquals("湖南", ((TextView) set.findViewById(R.id.originText)).getText().toString());
    }

    @Test
    public void sendFeedback() {
        Screens s = new Screens();
        loggedIn(s, "13800138000", "123456");
        s.tap("设置");
        s.tap("意见反馈");
        IdeaActivity idea = (IdeaActivity) s.top();
        type(idea, R.id.edit_idea_feedback, "希望增加更多专业介绍 t-account");
        s.tap("提交");
        assertTrue(s.await(idea::isFinishing));
        assertEquals("提交成功", toast());
        // The feedback row is found by its marker text anywhere in the row's JSON.
        assertTrue(Screens.server().store().table("feedback").stream()
                .anyMatch(f -> f.toString().contains("希望增加更多专业介绍 t-account")));
    }

    @Test
    public void viewAndRemoveFavorites() throws Exception {
        String phone = "13612340021";
        account(phone, "fav123");
        Screens s = new Screens();
        loggedIn(s, phone, "fav123");
        // Favorites are added through the API with the logged-in token, so the list screen has two
        // rows to show.
        assertEquals(200, call("POST", "attention/university?universityName=" + enc("中山大学")));
        assertEquals(200, call("POST", "attention/university?universityName=" + enc("华南理工大学")));
        s.tap("我的收藏");
        assertTrue(s.top() instanceof FavoriteActivity);
        assertTrue(s.await(() -> s.texts().containsAll(java.util.Arrays.asList("中山大学", "华南理工大学"))));
        View row = s.byText("中山大学");
        // Climbs from the name's TextView up to the ancestor row that holds the delete icon, so
        // the icon tapped belongs to that university.
        while (row.findViewById(R.id.delete_icon) == null) {
            row = (View) row.getParent();
        }
        s.tap(row.findViewById(R.id.delete_icon));
        assertTrue(s.await(() -> !s.texts().contains("中山大学")));
        int userId = Screens.server().userId(phone);
        // Exactly one favorite remains on the server after the delete.
        assertEquals(java.util.List.of("华南理工大学"), Screens.server().store().where("university_attention", a -> Store.num(a, "userId", 0) == userId)
                .stream().map(a -> Store.str(a, "universityName")).collect(java.util.stream.Collectors.toList()));
    }

    /** The points of a user: what the server's history and consumption records add up to. */
    static String points(int userId) {
        Store store = Screens.server().store();
        // Adds spendScore over the user's score_details rows to score over the score_consume rows.
        // For example, spendScore 50 and 30 with score 10 gives "90".
        int sum = store.where("score_details", x -> Store.num(x, "userId", 0) == userId).stream()
                .mapToInt(x -> Store.num(x, "spendScore", 0)).sum();
        sum += store.where("score_consume", x -> Store.num(x, "userId", 0) == userId).stream()
                .mapToInt(x -> Store.num(x, "score", 0)).sum();
        return String.valueOf(sum);
    }

    @Test
    public void viewPointsAndWithdraw() {
        Screens s = new Screens();
        loggedIn(s, "13800138000", "123456");
        s.tap("我的积分");
        SavingActivity saving = (SavingActivity) s.top();
        // Waits until the score text equals the server total computed by points.
        assertTrue(s.await(() -> points(1001).equals(((TextView) saving.findViewById(R.id.tv_score)).getText().toString())));
        assertTrue(shows(s, () -> s.texts().containsAll(java.util.Arrays.asList("好友开通VIP卡", "分享资讯", "邀请好友注册"))));
        s.tap("邀请用户");
        assertTrue(s.top() instanceof SavingInviteActivity);
        // Goes back from the invite screen so the withdraw entry can be tapped next.
        s.tap(s.top().findViewById(R.id.ib_back));
        s.tap("积分提现");
        assertTrue(s.top() instanceof DetailsActivity);
        // Withdraw opens the generic details screen, told by its title extra what to show.
        assertEquals("积分提现", s.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void showMyQrCodeInvitesAndShareTheApp() {
        Screens s = new Screens();
        HomeActivity home = loggedIn(s, "13800138000", "123456");
        s.tap(home.findViewById(R.id.share_icon));
        View share = s.shownRoot();
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("QQ", "微信好友", "朋友圈", "微博", "取消")));
        s.tap("微信好友");
        // Tapping a share target here leaves the share panel open; only 取消 dismisses it.
        assertTrue(share.isAttachedToWindow());
        s.tap("取消");
        assertTrue(!share.isAttachedToWindow());

        s.tap(home.findViewById(R.id.qrcode_btn));
        QRCodeActivity qr = (QRCodeActivity) s.top();
        qr.onWindowFocusChanged(true); // its window gains focus, as on a device
        ImageView code = qr.findViewById(R.id.iv_qrcode_qrcode);
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
        // The QR code is drawn as a 500-pixel-wide bitmap.
        assertEquals(500, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        s.tap("QQ");
        // Sharing to QQ from the QR screen opens no new activity.
        assertTrue(s.top() == qr);
        s.tap("邀请记录");
        InviteNumberActivity invite = (InviteNumberActivity) s.top();
        // The invite record screen shows its empty-state layout once the load completes.
        assertTrue(s.await(() -> invite.findViewById(R.id.activity_invite_number_empty_layout).getVisibility() == View.VISIBLE));
    }

    @Test
    public void seeMyShareStatistics() {
        Screens s = new Screens();
        loggedIn(s, "13800138000", "123456");
        s.tap("我的分享");
        MyShareActivity share = (MyShareActivity) s.top();
        // The expected totals come from the server's share rows for user 1001: their count and the
        // sum of their readingCount.
        List<JsonObject> shares = Screens.server().store().where("shares", x -> Store.num(x, "userId", 0) == 1001);
        int reading = shares.stream().mapToInt(x -> Store.num(x, "readingCount", 0)).sum();
        assertTrue(s.await(() -> String.valueOf(shares.size()).equals(((TextView) share.findViewById(R.id.textView_total_count)).getText().toString())));
        assertEquals(String.valueOf(reading), ((TextView) share.findViewById(R.id.textView_total_reading_count)).getText().toString());
        assertTrue(shows(s, () -> s.texts().containsAll(java.util.Arrays.asList("专业PK", "2024年强基计划招生简章汇总"))));
    }

    @Test
    public void viewMyOrders() {
        String phone = "13612340025";
        account(phone, "order123");
        Store store = Screens.server().store();
        int userId = Screens.server().userId(phone);
        for (String service : new String[]{"一对一志愿指导", "志愿表审核"}) {
            // Seeds each service order only if the user doesn't have it yet: it creates the order,
            // mirrors it in pay_orders and marks it paid.
            if (store.where("pay_orders", o -> Store.num(o, "userId", 0) == userId && service.equals(Store.str(o, "serviceName"))).isEmpty()) {
                Store.Order order = store.createOrder(userId, "SERVICE", service, 199);
                JsonObject row = new JsonObject();
                row.addProperty("orderId", order.id);
                row.addProperty("userId", userId);
                row.addProperty("serviceName", service);
                row.addProperty("price", 199);
                row.addProperty("createTime", order.createTime);
                store.insert("pay_orders", row);
                Screens.server().markOrderPaid(order.id);
            }
        }
        Screens s = new Screens();
        loggedIn(s, phone, "order123");
        s.tap("我的订单");
        assertTrue(s.top() instanceof OrderActivity);
        assertTrue(shows(s, () -> s.texts().containsAll(java.util.Arrays.asList("一对一志愿指导", "志愿表审核"))));
    }

    @Test
    public void expertSeesFans() {
        Store store = Screens.server().store();
        String phone = "13612340026";
        account(phone, "fan123");
        int fanId = Screens.server().userId(phone);
        // A distinct nickname lets the fans list row be recognised.
        store.userByName(phone).nickName = "粉丝小张";
        JsonObject row = new JsonObject();
        row.addProperty("userId", fanId);
        row.addProperty("expertId", 2001);
        row.addProperty("createTime", System.currentTimeMillis());
        store.insert("expert_attention", row);
        // The finally block removes the seeded follower row even when an assertion fails.
        try {
            Screens s = new Screens();
            loggedIn(s, "13900139001", "123456");
            s.tap("我的粉丝");
            assertTrue(s.top() instanceof FansActivity);
            assertTrue(s.await(() -> s.texts().contains("粉丝小张")));
        } finally {
            // the expert's follower count is read by other parts' tests
            store.remove("expert_attention", a -> Store.num(a, "userId", 0) == fanId);
        }
    }

    @Test
    public void visitorMenuSendsGatedBarsToLoginAndSettingsHideAccountRows() {
        Screens s = new Screens();
        // Without logging in, the Me tab hides the points, favorites and QR entries.
        HomeActivity home = AccountJobsTest.meTab(s);
        assertEquals(View.GONE, home.findViewById(R.id.savingBar).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.favoriteBar).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.qrcode_btn).getVisibility());
        // Orders and shares are gated: each opens the not-logged-in screen, and its back arrow
        // returns to Home.
        s.tap("我的订单");
        assertTrue(s.top() instanceof NotLoginActivity);
        s.tap(s.top().findViewById(R.id.iv_not_login_back));
        s.tap("我的分享");
        assertTrue(s.top() instanceof NotLoginActivity);
        s.tap(s.top().findViewById(R.id.iv_not_login_back));

        s.tap("设置");
        SetActivity set = (SetActivity) s.top();
        // A visitor's settings hide logout, clean-up, password and province rows.
        assertEquals(View.GONE, set.findViewById(R.id.logoutButton).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.cleanUpLayout).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.passwordLayout).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.provinceLayout).getVisibility());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndPointsStillLoad() {
        Screens s = new Screens();
        loggedIn(s, "13800138000", "123456");
        String before = prefs().getString("ACCESS_TOKEN", "");
        // Expires every token on the server, so the next points request must refresh it before the
        // score can load.
        Screens.server().expireAccessTokens();
        s.tap("我的积分");
        SavingActivity saving = (SavingActivity) s.top();
        assertTrue(s.await(() -> points(1001).equals(((TextView) saving.findViewById(R.id.tv_score)).getText().toString())));
        assertTrue(shows(s, () -> s.texts().contains("好友开通VIP卡")));
        String after = prefs().getString("ACCESS_TOKEN", "");
        // The refresh stores a new, non-empty token in place of the old one.
        assertTrue(!after.isEmpty() && !after.equals(before));
    }
}
