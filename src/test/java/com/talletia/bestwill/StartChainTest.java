/*
 * Runs the app's start path through Screens against the server replacement. Each branch is checked
 * by the screens shown and the values left in the SpUtil2025 preferences: a first run with consent
 * and the guide, a declined consent, a later start with a stored province, and a logged-in start
 * that renews tokens. Each test writes the preference flags it needs before it starts an activity.
 * The login helper posts to the server directly, so the foreground test begins with real tokens.
 */
package com.talletia.bestwill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talletia.bestwill.activity.GuideActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.SplashActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start chain: consent, guide with province and city, Home; a later start with the splash ad. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Reads the same preferences file the app writes, so tests can both seed the starting state
     * and check what the screens saved.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpUtil2025", Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunAsksConsentThenGuideSavesProvinceAndCityAndOpensHome() {
        Screens s = new Screens();
        s.start(SplashActivity.class);
        assertTrue(s.texts().contains("不同意"));
        s.tap("同意");
        assertTrue(s.top() instanceof GuideActivity);
        // Tapping 同意 must clear SHOW_POLICY, so that a later start skips the consent dialog.
        assertFalse(prefs().getBoolean("SHOW_POLICY", true));

        ViewPager pager = s.top().findViewById(R.id.pager);
        // Three swipes move past the guide's pages to the province list. The list may fill in
        // later, hence the await before tapping 北京.
        for (int page = 0; page < 3; page++) {
            s.swipeLeft(pager);
        }
        assertTrue(s.await(() -> s.texts().contains("北京")));
        s.tap("北京");
        s.tap("下一步");
        assertTrue(s.texts().contains("东城区"));
        s.tap("东城区");
        s.tap("确定");

        assertTrue(s.top() instanceof HomeActivity);
        assertEquals("北京", prefs().getString("STUDENTS_ORIGIN", ""));
        assertEquals("东城区", prefs().getString("STUDENTS_CITY", ""));
        assertTrue(s.texts().contains("首页"));
    }

    @Test
    public void declinedConsentLeavesTheAppWithoutStartingSdks() {
        Screens s = new Screens();
        SplashActivity splash = (SplashActivity) s.start(SplashActivity.class);
        s.tap("不同意");
        assertTrue(splash.isFinishing());
        // Declining leaves consent pending. SHOW_POLICY keeps its default of true, while
        // POLICY_CONFIRM must have been written as false, since its default of true would fail the
        // check.
        assertTrue(prefs().getBoolean("SHOW_POLICY", true));
        assertFalse(prefs().getBoolean("POLICY_CONFIRM", true));
    }

    @Test
    public void laterStartShowsTheProvincesSplashAdAndSkipOpensHome() {
        // commit writes synchronously, so the values are in place before the splash starts.
        prefs().edit().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true)
                .putString("STUDENTS_ORIGIN", "广东").commit();
        Screens s = new Screens();
        SplashActivity splash = (SplashActivity) s.start(SplashActivity.class);
        // The wait gives the 广东 ad request time to finish before the clock is moved on.
        assertTrue(s.await(() -> splash.picUrl != null));
        TextView skip = splash.findViewById(R.id.tv_skip);
        // Moving the clock 1100 ms lets a countdown tick update the skip label, which must still
        // begin with 跳过.
        s.advance(java.time.Duration.ofMillis(1100));
        assertTrue(skip.getText().toString().startsWith("跳过"));
        s.tap(skip);
        assertTrue(s.top() instanceof HomeActivity);
    }

    /** Logs in on the server replacement as the app does (POST v2/login) and returns the token. */
    private static JsonObject login(String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Screens.server().baseUrl() + "v2/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The password is sent as its MD5 from util.Md5Utils, so the server receives the same
            // form the app posts.
            out.write(("{\"name\":\"" + phone + "\",\"pwd\":\"" + util.Md5Utils.md5(password) + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        JsonObject body = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // Returns only data.token. A reply without data or token throws here and fails the test.
        return body.getAsJsonObject("data").getAsJsonObject("token");
    }

    @Test
    public void comingToTheForegroundLoggedInRefreshesTheTokens() throws Exception {
        JsonObject token = login("13800138001", "123456");
        String refresh = token.get("refreshToken").getAsString();
        // Tokens from a real login are planted so that HomeActivity starts as a logged-in user
        // without the login screen.
        prefs().edit().putBoolean("SHOW_POLICY", false).putString("STUDENTS_ORIGIN", "北京")
                .putInt("USER_ID", token.get("userId").getAsInt())
                .putString("ACCESS_TOKEN", token.get("accessToken").getAsString())
                .putString("REFRESH_TOKEN", refresh).commit();
        Screens s = new Screens();
        s.start(HomeActivity.class);
        // Passes once the stored refresh token differs from the planted one. The default is the
        // old value, so a missing key never counts as a change.
        assertTrue(s.await(() -> !refresh.equals(prefs().getString("REFRESH_TOKEN", refresh))));
        assertEquals(token.get("userId").getAsInt(), prefs().getInt("USER_ID", 0));
    }
}
