/*
 * Robolectric tests for the app's shell: the consent dialog's links and the legal pages, push
 * notifications, binding to an inviting expert from an install link, the web containers, token
 * refresh and the forced-logout notice. Tests use one of two approaches. Some drive screens
 * through Screens. Others call a receiver or listener directly and then read the next started
 * activity from the application's shadow, which removes it from the queue. Pages are checked both
 * by the URL the WebView last loaded and by what the stub server serves at it. Preferences come
 * from NewsJobsTest, and logins come from HomeGridJobsTest.
 */
package com.talletia.bestwill.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.NotificationMessage;

import com.fm.openinstall.model.AppData;

import com.talletia.bestwill.R;
import com.talletia.bestwill.Receiver.AccessTokenTimeOutReceiver;
import com.talletia.bestwill.Receiver.JpushReceiver;
import com.talletia.bestwill.activity.LoginActivity;
import com.talletia.bestwill.event.BusEvent;
import com.talletia.bestwill.receiver.GlobalEventUnConsumeReceiver;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.DetailsActivity;
import com.talletia.bestwill.activity.GuideActivity;
import com.talletia.bestwill.activity.MfrMessageActivity;
import com.talletia.bestwill.activity.SplashActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.activity.UserAgreementActivity;

import java.util.ArrayList;
import java.util.List;

import network.ServerHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Agreement and legal pages, push notifications, binding to an inviting expert. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out with real glyph widths, so a finger finds the link's words
    public void consentDialogLinksOpenTheAgreementAndItsLegalStatement() throws Exception {
        Screens s = new Screens();
        s.start(SplashActivity.class);
        // The consent dialog is the shown root, not the activity's content, so the text is looked
        // up there.
        TextView text = s.shownRoot().findViewById(R.id.tv_agreement_text);
        tapWords(s, text, "《服务协议》");
        assertTrue(s.top() instanceof UserAgreementActivity);
        // ServerHost.url gives the address the app actually loads, so both sides of the comparison
        // go through the same host mapping.
        assertEquals(ServerHost.url("http://docs.example/document/userProtocal.html"),
                shadowOf(NewsJobsTest.findWebView(s.top().getWindow().getDecorView())).getLastLoadedUrl());
        // Checks the served page's heading, so a wrong path fails even when the URL matches.
        assertTrue(Screens.served(ServerHost.url("http://docs.example/document/userProtocal.html")).contains("<h1>用户服务协议</h1>"));

        // The consent dialog still shows under the agreement page: tap the page's own view.
        TextView legal = s.top().findViewById(R.id.txt_declaration);
        assertEquals("法律声明", legal.getText().toString());
        s.tap(legal);
        assertTrue(s.top() instanceof DetailsActivity);
        assertEquals("url", s.top().getIntent().getStringExtra("type"));
        // The legal statement opens in DetailsActivity as a url page, with the address both passed
        // as an extra and loaded by its WebView.
        assertEquals(ServerHost.url("http://docs.example/document/法律声明.html"), s.top().getIntent().getStringExtra("url"));
        assertEquals(ServerHost.url("http://docs.example/document/法律声明.html"),
                shadowOf(NewsJobsTest.findWebView(s.top().getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(Screens.served(ServerHost.url("http://docs.example/document/法律声明.html")).contains("<h1>法律声明</h1>"));
    }

    @Test
    public void meTabUsageGuideShowsTheUsagePage() throws Exception {
        NewsJobsTest.startedBefore();
        Screens s = new Screens();
        s.start(com.talletia.bestwill.activity.HomeActivity.class);
        s.tap(s.top().findViewById(R.id.rb_tab_me));
        s.tap(s.top().findViewById(R.id.usageGuideBar));
        String loaded = shadowOf(NewsJobsTest.findWebView(s.top().getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(ServerHost.url("http://docs.example/document/instructions.html"), loaded);
        assertTrue(Screens.served(loaded).contains("<h1>使用说明</h1>"));
    }

    /** Taps the linked words inside the text view as a finger does: down and up on them, through its window. */
    private static void tapWords(Screens s, TextView view, String words) {
        // Targets the middle character of the words: for "《服务协议》" (6 chars) that is its start plus
        // 3. If the words are missing, indexOf gives -1 and the tap lands elsewhere, so the
        // activity check after it fails.
        int at = view.getText().toString().indexOf(words) + words.length() / 2;
        Layout l = view.getLayout();
        int line = l.getLineForOffset(at);
        int[] in = new int[2];
        view.getLocationInWindow(in);
        // The window position plus the padding plus the character's position on its line gives x;
        // y is the middle of that line, less any scroll.
        float x = in[0] + view.getTotalPaddingLeft() + l.getPrimaryHorizontal(at);
        float y = in[1] + view.getTotalPaddingTop() + (l.getLineTop(line) + l.getLineBottom(line)) / 2f - view.getScrollY();
        // Both events share this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            // Dispatched from the root, so the touch passes through the window's view tree to the
            // link, as a real finger's would.
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        s.settle();
    }

    @Test
    public void openedJpushNotificationOpensItsLinkUniversityOrTheAppAndIgnoresBadExtras() {
        Application app = RuntimeEnvironment.getApplication();
        // A url extra opens DetailsActivity as a url page with the address unchanged; a university
        // extra opens its detail page by name.
        Intent started = opened(app, "{\"url\":\"http://docs.example/news/1.html\"}");
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("url", started.getStringExtra("type"));
        assertEquals("http://docs.example/news/1.html", started.getStringExtra("url"));

        started = opened(app, "{\"university\":\"中山大学\"}");
        assertEquals(UniversityDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("中山大学", started.getStringExtra("name"));

        // Extras with neither key start the app at SplashActivity; text that is not JSON starts
        // nothing, so the next intent is null.
        assertEquals(SplashActivity.class.getName(), opened(app, "{}").getComponent().getClassName());
        assertNull(opened(app, "not json"));
    }

    /**
     * Builds a message carrying only the extras and calls the receiver directly. It returns the
     * intent the receiver started, or null if none was started.
     */
    private static Intent opened(Context app, String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        new JpushReceiver().onNotifyMessageOpened(app, message);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void vendorPushClickOpensTheUniversityAndFinishes() {
        Intent click = new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class)
                .putExtra("body", "{\"extra\":{\"university\":\"中山大学\"}}");
        // setup runs the activity up to resumed; it must start the university page and finish
        // itself in that pass.
        MfrMessageActivity trampoline = Robolectric.buildActivity(MfrMessageActivity.class, click).setup().get();
        assertTrue(trampoline.isFinishing());
        Intent university = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UniversityDetailsActivity.class.getName(), university.getComponent().getClassName());
        assertEquals("中山大学", university.getStringExtra("name"));

        MfrMessageActivity empty = Robolectric.buildActivity(MfrMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class).putExtra("body", "{}")).setup().get();
        assertTrue(empty.isFinishing());
        // A body without extra finishes the activity without starting anything.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void installLinkBindsTheLoggedInUserToTheExpertOrKeepsTheExpertForLater() throws Exception {
        NewsJobsTest.startedBefore();
        // The expert's id comes from the server's account, so the install data names a real user.
        int expertId = Screens.server().userId("13900139002");
        String installData = "{\"userId\":\"" + expertId + "\"}";
        SplashActivity splash = (SplashActivity) new Screens().start(SplashActivity.class);
        // Logged out: the expert is kept until a login or registration sends it.
        splash.handleBindExpert(installData);
        // Logged out, the id is saved in preferences for a later login or registration to send.
        assertEquals(expertId, NewsJobsTest.prefs().getInt("BIND_EXPERT_ID", 0));

        int userId = HomeGridJobsTest.logIn("13700137803");
        Screens s = new Screens();
        splash = (SplashActivity) s.start(SplashActivity.class);
        // What the OpenInstall wake-up listener hands over from the link.
        splash.handleBindExpert(installData);
        // Logged in, the binding reaches the server: the user's expertId becomes the expert's id.
        assertTrue(s.await(() -> Screens.server().store().user(userId).expertId == expertId));
    }

    // 5: launched from a wake-up link, both the install and the wake-up data arrive
    @Test
    public void aWakeUpLinkWhileLoggedOutOpensTheGuideOnceAndKeepsTheExpert() throws Exception {
        // Consent given, no province yet, logged out.
        NewsJobsTest.prefs().edit().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true).commit();
        int expertId = Screens.server().userId("13900139002");
        new Screens();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // OpenInstall answers both: the install data (every launch) and the wake-up link's data.
        splash.wakeUpListener.onWakeUp(new AppData("", "{\"userId\":\"" + expertId + "\"}"));
        // Runs the work the listener posted, so every activity it starts is queued before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        int guides = 0;
        // Drains every started intent and counts GuideActivity; both data arriving must still open
        // the guide exactly once.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            guides += GuideActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, guides);
        assertEquals(expertId, NewsJobsTest.prefs().getInt("BIND_EXPERT_ID", 0));
    }

    @Test
    public void webContainersLoadTheirPageFromTheConfiguredServer() {
        NewsJobsTest.startedBefore();
        String page = "http://docs.example/newGaokao-1.0/static/news/101.html";
        Screens s = new Screens();
        Context app = RuntimeEnvironment.getApplication();
        // Each container takes the page under its own extra key (url, URL, or url with a type), so
        // all five are covered.
        Intent[] starts = {
                new Intent(app, com.talletia.bestwill.activity.WebActivity.class).putExtra("url", page).putExtra("Title", "招生章程"),
                new Intent(app, com.talletia.bestwill.webview.TitleBarWebActivity.class).putExtra("url", page),
                new Intent(app, com.talletia.bestwill.activity.NewsAdvertisementActivity.class).putExtra("URL", page),
                new Intent(app, com.talletia.bestwill.activity.RecruitRegulationsActivity.class).putExtra("url", page),
                new Intent(app, com.talletia.bestwill.activity.ShareDetailsActivity.class).putExtra("type", "url").putExtra("url", page),
        };
        for (Intent start : starts) {
            s.start(start);
            List<String> loaded = new ArrayList<>();
            // Every WebView in the window is collected, since the layout holds two and only one of
            // them loads.
            loadedUrls(s.top().getWindow().getDecorView(), loaded);
            assertTrue(start.getComponent().getShortClassName() + " " + loaded, loaded.contains(ServerHost.url(page)));
            // Finished and settled before the next start, so top() returns the new screen.
            s.top().finish();
            s.settle();
        }
    }

    @Test
    public void tokenTimeoutBroadcastRefreshesTheTokensAndARefusedRefreshLogsOut() throws Exception {
        int userId = HomeGridJobsTest.logIn("13700137804");
        Screens s = new Screens();
        // The default of first makes a missing key read as unchanged, so the wait passes only on a
        // new token.
        String first = NewsJobsTest.prefs().getString("REFRESH_TOKEN", "");
        new AccessTokenTimeOutReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertTrue(s.await(() -> !first.equals(NewsJobsTest.prefs().getString("REFRESH_TOKEN", first))));

        // Refused (the server revoked them): the app forgets the login.
        Screens.server().store().revokeTokens(userId);
        new AccessTokenTimeOutReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        // USER_ID goes to 0 on logout; the default -1 keeps an absent key from passing the check.
        assertTrue(s.await(() -> NewsJobsTest.prefs().getInt("USER_ID", -1) == 0));
        assertEquals("", NewsJobsTest.prefs().getString("REFRESH_TOKEN", null));
    }

    @Test
    public void accountChangeNoScreenTookPostsTheForcedLogoutNotice() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Taken by an open screen already (counted in): the receiver, last in line, leaves it.
        BusEvent<Object> taken = new BusEvent<>("event_account_change");
        taken.setCount(1);
        postLastInLine(app, taken);
        assertEquals(0, shadowOf(manager).size());

        // A fresh event has been taken by no screen, so the receiver posts one notice that opens
        // LoginActivity.
        postLastInLine(app, new BusEvent<>("event_account_change"));
        assertEquals(1, shadowOf(manager).size());
        android.app.Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您的账号在另一个地方被登录，您被迫下线！", shadowOf(notice).getContentText().toString());
        Intent login = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Sends the event as BusEvent.post does, with the receiver last in line. */
    private static void postLastInLine(Context app, BusEvent<?> event) {
        // The event is sent as an ordered broadcast, with the receiver passed as the result
        // receiver so it runs after all others; idle delivers it before the caller checks.
        Intent intent = new Intent(BusEvent.ACTION).setPackage(app.getPackageName()).putExtra(BusEvent.EXTRA, event);
        app.sendOrderedBroadcast(intent, null, new GlobalEventUnConsumeReceiver(), null, 0, null, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** What each WebView of the screen last loaded (activity_web holds two, one per screen that uses it). */
    private static void loadedUrls(View v, List<String> out) {
        // Recurses through every group in the tree, collecting each WebView's last loaded URL in
        // the order they are met.
        if (v instanceof android.webkit.WebView) {
            out.add(shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                loadedUrls(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
