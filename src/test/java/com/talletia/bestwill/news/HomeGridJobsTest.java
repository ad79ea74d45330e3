/*
 * Robolectric tests of the home function grid and the app centre: moving functions to the home
 * grid, the nine-item limit, cancelling an edit, and opening web functions. Before each test,
 * setUp calls NewsJobsTest.startedBefore. logIn skips the login screen: it posts to the stub
 * server's v2/login and writes the returned user id and tokens into the preferences, so activities
 * started after it act for that account. homeTitles reads the items of the rcy_home list on the
 * top activity. Saved grid orders are checked as function_config rows in the server store.
 */
package com.talletia.bestwill.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.AppCenterActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.webview.HomeWebViewActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import adapter.FunctionAdapter;
import adapter.FunctionListAdapter;
import network.ServerHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** The home function grid: the app centre and web functions. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridJobsTest {

    @Before
    public void setUp() {
        // Runs before every test in this class.
        NewsJobsTest.startedBefore();
    }

    /** A new account of this test's own on the server, logged in through POST v2/login, its tokens in the prefs. */
    static int logIn(String phone) throws Exception {
        Store store = Screens.server().store();
        // The account is created only once per phone number, with the same md5 password hash that
        // the login request sends.
        if (store.userByName(phone) == null) {
            store.createUser(phone, util.Md5Utils.md5("123456"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Screens.server().baseUrl() + "v2/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // The body is JSON built by hand, holding the phone number and the md5 of the
            // password.
            out.write(("{\"name\":\"" + phone + "\",\"pwd\":\"" + util.Md5Utils.md5("123456") + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reads data.token from the login response. The values are then committed synchronously,
        // so they are stored before any activity starts.
        JsonObject token = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("token");
        NewsJobsTest.prefs().edit().putInt("USER_ID", token.get("userId").getAsInt())
                .putString("ACCESS_TOKEN", token.get("accessToken").getAsString())
                .putString("REFRESH_TOKEN", token.get("refreshToken").getAsString()).commit();
        return token.get("userId").getAsInt();
    }

    private static String homeTitles(Screens s) {
        // Joins the titles with a trailing comma, as in "A,B,". endsWith("院校PK,") therefore checks
        // the last item. split(",") drops the trailing empty piece, so its length equals the item
        // count.
        StringBuilder b = new StringBuilder();
        RecyclerView home = s.top().findViewById(R.id.rcy_home);
        for (Object f : ((FunctionListAdapter) home.getAdapter()).getData()) {
            b.append(((com.talletia.bestwill.bean.FunctionListData) f).getTitle()).append(',');
        }
        return b.toString();
    }

    @Test
    public void appCentreMovesAMoreFunctionToHomeAndSavesTheOrder() throws Exception {
        int userId = logIn("13700137801");
        Screens s = new Screens();
        s.start(HomeActivity.class);
        assertTrue(s.await(() -> s.texts().contains("更多")));
        // The grid's icons take an icon's size, so its words show on the first screen.
        int[] at = new int[2];
        // Checks that the bottom of 更多 lies within the window's height, so the grid's words are on
        // the first screen.
        s.byText("更多").getLocationInWindow(at);
        assertTrue(at[1] + s.byText("更多").getHeight() <= s.top().getWindow().getDecorView().getHeight());
        s.tap("更多");
        assertTrue(s.top() instanceof AppCenterActivity);
        assertTrue(s.await(() -> s.texts().contains("院校PK")));
        assertEquals("应用中心", ((TextView) s.top().findViewById(R.id.tv_titlename)).getText().toString());

        s.tap("编辑");
        assertEquals("编辑应用", ((TextView) s.top().findViewById(R.id.tv_titlename)).getText().toString());
        s.tap("院校PK");
        assertTrue(homeTitles(s).endsWith("院校PK,"));
        s.tap("保存");
        assertEquals("应用中心", ((TextView) s.top().findViewById(R.id.tv_titlename)).getText().toString());

        // The save reaches the server asynchronously, so the test waits for it. The stored keys
        // must end with schoolpk followed by more, meaning the added function goes just before 更多,
        // which stays last.
        assertTrue(s.await(() -> {
            JsonObject saved = Screens.server().store().find("function_config", "userId", userId);
            return saved != null && saved.get("keys").toString().endsWith("\"schoolpk\",\"more\"]");
        }));
        // Home shows the saved grid the next time it loads it.
        s.top().finish();
        s.settle();
        s.top().finish();
        s.start(HomeActivity.class);
        assertTrue(s.await(() -> s.texts().contains("院校PK")));
    }

    @Test
    public void homeGridTakesAtMostNineAndEditingNeedsALogin() throws Exception {
        Screens s = new Screens();
        s.start(AppCenterActivity.class);
        assertTrue(s.await(() -> s.texts().contains("院校PK")));
        s.tap("编辑");
        // For a visitor, 编辑 opens the login prompt. Closing the prompt leaves the app centre
        // unchanged.
        assertTrue(s.top() instanceof NotLoginActivity);
        s.top().finish();
        s.settle();
        assertEquals("应用中心", ((TextView) s.top().findViewById(R.id.tv_titlename)).getText().toString());
        s.top().finish();

        logIn("13700137802");
        s.start(AppCenterActivity.class);
        assertTrue(s.await(() -> s.texts().contains("院校PK")));
        s.tap("编辑");
        s.tap("院校PK");
        s.tap("专业PK");
        // After two additions the grid holds nine items. A third addition is refused with a toast,
        // and the count stays at 9.
        assertEquals(9, homeTitles(s).split(",").length);
        s.tap("AI问答");
        assertEquals(9, homeTitles(s).split(",").length);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg);
        assertEquals("首页最多可添加9个应用 请先移除后添加", toast.getText().toString());
        assertTrue(s.texts().contains("AI问答"));
    }

    @Test
    public void cancelInTheAppCentreUndoesTheEdit() throws Exception {
        logIn("13700137803");
        Screens s = new Screens();
        s.start(AppCenterActivity.class);
        assertTrue(s.await(() -> s.texts().contains("院校PK")));
        s.tap("编辑");
        s.tap("院校PK");
        assertTrue(homeTitles(s).contains("院校PK,"));
        s.tap("取消");
        assertEquals("应用中心", ((TextView) s.top().findViewById(R.id.tv_titlename)).getText().toString());
        assertFalse(homeTitles(s), homeTitles(s).contains("院校PK,"));
    }

    @Test
    public void webFunctionOpensItsPageAndThePageCanOpenAUniversity() {
        Screens s = new Screens();
        s.start(AppCenterActivity.class);
        assertTrue(s.await(() -> s.texts().contains("AI问答")));
        s.tap("AI问答");
        assertTrue(s.top() instanceof HomeWebViewActivity);
        // The web function hands its page to HomeWebViewActivity through the url extra.
        String link = s.top().getIntent().getStringExtra("url");
        assertTrue(link.endsWith("/static/news/402.html"));
        android.webkit.WebView web = NewsJobsTest.findWebView(s.top().getWindow().getDecorView());
        // The WebView loads the full address that ServerHost.url builds from that link.
        assertEquals(ServerHost.url(link), shadowOf(web).getLastLoadedUrl());

        // The page calls the bridge it was given as injectedObject.
        ((callback.JsInterface) shadowOf(web).getJavascriptInterface("injectedObject")).openUniversityDetails("中山大学");
        // Calling openUniversityDetails on the bridge starts UniversityDetailsActivity with the
        // university name in its name extra. getNextStartedActivity reads that start.
        android.content.Intent university = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UniversityDetailsActivity.class.getName(), university.getComponent().getClassName());
        assertEquals("中山大学", university.getStringExtra("name"));
    }
}
