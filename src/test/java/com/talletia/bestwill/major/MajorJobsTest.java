/*
 * Robolectric tests for the major screens, run through the shared Screens harness against the stub
 * server. Each test first seeds preferences and opens Home with home(), then reaches a screen by
 * route name through Navigator, so home() must run before any navigation. Tests tap and type on
 * views found by their shown text, and wait with await for lists the server fills in. The static
 * helpers here create or log in accounts, scroll and tap the way a finger does, and read back
 * state: the server's favorite rows and the latest toast.
 */
package com.talletia.bestwill.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.ChooseMajorActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.LoginActivity;
import com.talletia.bestwill.activity.MajorBriefActivity;
import com.talletia.bestwill.activity.MajorDetailActivity;
import com.talletia.bestwill.activity.MajorDetailsActivity;
import com.talletia.bestwill.activity.MajorInquireActivity;
import com.talletia.bestwill.activity.MajorListActivity;
import com.talletia.bestwill.activity.MajorSearchActivity;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.MajorPkActivity;
import com.talletia.bestwill.activity.SubjectSchoolListActivity;
import com.talletia.bestwill.webview.NoTitleWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import util.Navigator;
import util.SpUtils;

/** Majors: the major library, a major's page, favorites, subject-to-major, major PK, the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class MajorJobsTest {

    /**
     * Returns the private preferences file that home() writes to, so the flags are in place before
     * a screen starts.
     */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpUtil2025", Context.MODE_PRIVATE);
    }

    /** Home as after the start chain (province 广东). */
    public static Screens home() {
        // commit writes synchronously, so the policy flags and the province are set by the time
        // HomeActivity starts on the next line.
        prefs().edit().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true)
                .putString("STUDENTS_ORIGIN", "广东").commit();
        Screens s = new Screens();
        s.start(HomeActivity.class);
        return s;
    }

    /** Logs in through LoginActivity with an account of this test's own (made once), VIP if asked. */
    public static void logIn(Screens s, String phone, boolean vip) {
        Store store = Screens.server().store();
        // The user is created only when absent, so two logins with one phone in a run make a
        // single account; the stored hash is of the same password typed below.
        if (store.userByName(phone) == null) {
            store.createUser(phone, Store.md5("123456"));
        }
        // VIP is granted on the server before the login, so the session that follows already has
        // it.
        if (vip) {
            Screens.server().makeVip(Screens.server().userId(phone));
        }
        LoginActivity login = (LoginActivity) s.start(LoginActivity.class);
        type(login, R.id.et_login_account, phone);
        type(login, R.id.et_login_password, "123456");
        s.tap(login.findViewById(R.id.chk_bind_agree));
        s.tap(login.findViewById(R.id.bt_login));
        // The login counts as successful once LoginActivity finishes itself; await returning false
        // on timeout fails the test here.
        assertTrue(s.await(login::isFinishing));
    }

    /** Taps the nearest clickable view around the text (a list row, a tab). */
    public static void tapRow(Screens s, String text) {
        // Climbs from the view holding the text to its first clickable ancestor, so a tap on a
        // label reaches its row or tab. The climb stops when the parent is no longer a View (the
        // window root); the last view reached is tapped even if it is not clickable.
        View v = s.byText(text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        s.tap(v);
    }

    /** Drags a finger up the middle of the screen, as a person scrolls a list, until the text shows; fails if it never does. */
    public static void scrollTo(Screens s, String text) {
        scrollTo(s, s.shownRoot(), text);
    }

    /** Drags a finger up the middle of area (a list), until the text shows; fails if it never does. */
    public static void scrollTo(Screens s, View area, String text) {
        // At most 12 drags, each from 70% to 30% of the area's height in 100 ms; the loop stops as
        // soon as the text appears, so a missing text ends at the assert instead of looping
        // forever.
        for (int i = 0; i < 12 && !s.texts().contains(text); i++) {
            s.drag(area, 0.5f, 0.7f, 0.5f, 0.3f, 100);
        }
        // The finger is off; the list comes to rest (a page that loaded on the way ends its footer) before the next tap.
        s.advance(Duration.ofMillis(1000));
        // The failure message lists every text on screen, to show what the list held instead.
        assertTrue("no \"" + text + "\" in " + s.texts(), s.texts().contains(text));
    }

    /** How many favorites of the major the server holds for the account. */
    static int favorites(String phone, String majorName) {
        // Counts rows in the server's major_attention table for this user and major name; a row
        // with no userId reads as 0 and never matches. 0 means not favorited; 1 is one favorite.
        int id = Screens.server().userId(phone);
        return Screens.server().store().where("major_attention",
                row -> Store.num(row, "userId", 0) == id && majorName.equals(Store.str(row, "majorName"))).size();
    }

    /** The text of the latest toast (ToastUtils shows it in its own layout). */
    public static String toast() {
        // Returns null when no toast has been shown; otherwise it reads the message from the
        // toast's own toast_msg view, not from the platform toast text.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    /**
     * Sets the text directly, without key events; the view at the id must be an EditText, or the
     * cast throws.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The search box narrows the library by substring: "软件" keeps both the 本科 row 080902 and the
     * 专科 row 510203 and drops 经济学.
     */
    @Test
    public void majorLibraryListsSearchesAndOpensAMajor() {
        Screens s = home();
        Navigator.navigateTo("allMajor");
        assertTrue(s.await(() -> s.texts().contains("经济学-020101")));
        assertTrue(s.top() instanceof ChooseMajorActivity);

        // tv_tips_hint is the search input on this screen, despite its id.
        type(s.top(), R.id.tv_tips_hint, "软件");
        assertTrue(s.await(() -> s.texts().contains("软件工程-080902")));
        assertTrue(s.texts().contains("软件技术-510203"));
        assertFalse(s.texts().contains("经济学-020101"));

        s.tap("软件工程-080902");
        assertTrue(s.top() instanceof MajorDetailActivity);
        assertTrue(s.await(() -> s.texts().contains("软件工程")));
    }

    // 48
    @Test
    public void majorLibraryFiltersByLevelInTheDrawer() {
        // The level drawer: picking 专科 reveals its categories, and 确定 applies the filter, so only
        // 专科 majors such as 510203 remain.
        Screens s = home();
        Navigator.navigateTo("allMajor");
        assertTrue(s.await(() -> s.texts().contains("经济学-020101")));
        s.tap("专业层次");
        assertTrue(s.await(() -> s.texts().containsAll(List.of("本科", "专科", "工学", "医学"))));
        s.tap("专科");
        assertTrue(s.texts().containsAll(List.of("电子与信息大类", "财经商贸大类", "计算机类")));
        s.tap("确定");
        assertTrue(s.await(() -> s.texts().contains("软件技术-510203")));
        assertTrue(s.texts().containsAll(List.of("专科", "电子与信息大类", "计算机类", "计算机应用技术-510201")));
        assertFalse(s.texts().contains("经济学-020101"));
    }

    /** Home grid 专业大全: types the search, taps the row, MajorDetail opens. */
    static void openMajor(Screens s, String search, String row) {
        Navigator.navigateTo("allMajor");
        assertTrue(s.await(() -> s.texts().contains("经济学-020101")));
        type(s.top(), R.id.tv_tips_hint, search);
        assertTrue(s.await(() -> s.texts().contains(row)));
        s.tap(row);
        assertTrue(s.top() instanceof MajorDetailActivity);
    }

    @Test
    public void majorPageShowsFiguresIntroJobsAndSchools() throws Exception {
        Screens s = home();
        openMajor(s, "计算机", "计算机科学与技术-080901");
        // Waits for a figure that only the loaded detail shows, so every later read comes from the
        // filled page.
        assertTrue(s.await(() -> s.texts().contains("10580")));
        List<String> t = s.texts();
        assertTrue(t.containsAll(List.of("本科", "男79:女21", "95%", "简介", "就业", "类似专业", "相关院校")));
        assertTrue(t.contains("数据结构、计算机组成原理、操作系统、计算机网络、编译原理"));

        s.tap("就业");
        // Takes the first NoTitleWebViewFragment; get() throws if the 就业 tab added none.
        NoTitleWebViewFragment jobs = (NoTitleWebViewFragment) ((MajorDetailActivity) s.top()).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof NoTitleWebViewFragment).findFirst().get();
        String loaded = shadowOf((WebView) jobs.getView().findViewById(R.id.webView)).getLastLoadedUrl();
        // The page is the server's job-analysis view, with the major's name in the URL's fragment
        // query.
        assertTrue(loaded, loaded.contains("/h5/index.html#/jobAnalysis?majorName=计算机科学与技术"));
        // Screens.served fetches what the stub server returns for that URL, to check the page has
        // content and not only an address.
        assertTrue(Screens.served(loaded).contains("就业分析"));

        s.tap("相关院校");
        assertTrue(s.await(() -> s.texts().contains("华南理工大学")));
        t = s.texts();
        // The related schools come in server order, 中山大学 before 华南理工大学; scrolling then loads 北京大学
        // further down, after them.
        assertTrue(t.indexOf("中山大学") < t.indexOf("华南理工大学"));
        scrollTo(s, "北京大学");
        t = s.texts();
        assertTrue(t.contains("华南理工大学") && t.indexOf("华南理工大学") < t.indexOf("北京大学"));
    }

    @Test
    public void favoriteAMajorAndTakeItBack() {
        Screens s = home();
        logIn(s, "13700137050", false);
        openMajor(s, "软件", "软件工程-080902");
        assertTrue(s.await(() -> s.texts().contains("收藏")));
        s.tap("收藏");
        assertTrue(s.await(() -> s.texts().contains("取消收藏")));
        // The count is read from the server's store, so this checks the tap reached the server,
        // not only the button label.
        assertEquals(1, favorites("13700137050", "软件工程"));

        s.tap("取消收藏");
        // texts() matches whole strings, so "收藏" is found only once the label has changed back
        // from "取消收藏".
        assertTrue(s.await(() -> s.texts().contains("收藏")));
        assertEquals(0, favorites("13700137050", "软件工程"));
    }

    @Test
    public void subjectCombinationListsMajorsAndTheirUniversities() {
        Screens s = home();
        logIn(s, "13700137051", true);
        Navigator.navigateTo("categoryToMajor");
        assertTrue(s.await(() -> s.texts().contains("经济学")));
        // The account is VIP, so the bar asking to join is absent and the full list scrolls down
        // to 计算机科学与技术.
        assertFalse(s.texts().contains("开通会员查看全部专业"));
        scrollTo(s, "计算机科学与技术");
        type(s.top(), R.id.tv_tips_hint, "临床");
        assertTrue(s.await(() -> s.texts().contains("临床医学") && !s.texts().contains("计算机科学与技术")));
        s.tap("临床医学");
        assertTrue(s.top() instanceof SubjectSchoolListActivity);
        assertTrue(s.await(() -> s.texts().contains("暨南大学")));
        List<String> t = s.texts();
        // Each school row adds two texts, name first, so the names sit at offsets 0, 2, 4 and 6
        // from 北京大学; this checks the four schools' order.
        assertEquals(List.of("北京大学", "中山大学", "郑州大学", "暨南大学"), List.of(t.get(t.indexOf("北京大学")),
                t.get(t.indexOf("北京大学") + 2), t.get(t.indexOf("北京大学") + 4), t.get(t.indexOf("北京大学") + 6)));
        assertTrue(t.contains("物理+化学+生物"));
    }

    @Test
    public void majorPkComparesTwoMajors() {
        Screens s = home();
        logIn(s, "13700137052", true);
        Navigator.navigateTo("majorpk");
        assertTrue(s.await(() -> s.texts().contains("经济学-020101")));
        type(s.top(), R.id.edt_search, "软件");
        s.tap("搜索");
        assertTrue(s.await(() -> s.texts().contains("软件技术-510203")));
        s.tap("软件工程-080902");
        s.tap("软件技术-510203");
        // The counter shows selected over the limit: two taps give 2/6.
        assertTrue(s.texts().contains("2/6"));
        s.tap("开始PK");
        MajorPkActivity pk = (MajorPkActivity) s.top();
        // The PK screen fills selectedNames from the server, so the test waits for both before
        // reading them.
        assertTrue(s.await(() -> pk.selectedNames.size() == 2));
        assertTrue(pk.selectedNames.containsAll(List.of("软件工程", "软件技术")));
        assertEquals(2, ((RecyclerView) pk.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertFalse(s.texts().contains("开通会员"));
        // Compared as sets, so the order the server returns the two majors in does not matter.
        assertEquals(java.util.Set.of("080902", "510203"), java.util.Set.of(pk.selectedCompares.get(0).getMajorCode(),
                pk.selectedCompares.get(1).getMajorCode()));
        assertTrue(s.texts().contains("计算机类"));
    }

    // 52
    @Test
    public void majorPkFiltersByLevelInTheDrawer() {
        // Needs no login: the drawer walks level, then category, then subcategory, and 确定 keeps
        // only 计算机类 majors of 专科.
        Screens s = home();
        Navigator.navigateTo("majorpk");
        assertTrue(s.await(() -> s.texts().contains("经济学-020101")));
        s.tap("专业层次");
        assertTrue(s.await(() -> s.texts().containsAll(List.of("本科", "专科", "工学", "医学"))));
        s.tap("专科");
        assertTrue(s.texts().contains("电子与信息大类"));
        s.tap("电子与信息大类");
        assertTrue(s.texts().contains("计算机类"));
        s.tap("计算机类");
        s.tap("确定");
        assertTrue(s.await(() -> s.texts().contains("软件技术-510203")));
        assertFalse(s.texts().contains("经济学-020101"));
    }

    @Test
    public void majorCatalogueAndAltMajorPages() {
        Screens s = home();
        s.start(new Intent(RuntimeEnvironment.getApplication(), MajorInquireActivity.class));
        assertTrue(s.await(() -> s.texts().contains("临床医学类")));
        assertTrue(s.texts().containsAll(List.of("本科", "专科", "学科评估", "计算机类")));
        s.tap("计算机类");
        assertTrue(s.top() instanceof MajorListActivity);
        assertTrue(s.await(() -> s.texts().containsAll(List.of("计算机类", "计算机科学与技术", "软件工程", "网络工程"))));

        // MajorBriefActivity takes the major's name, level, code and category as extras and shows
        // the code and name joined as one text.
        s.start(new Intent(RuntimeEnvironment.getApplication(), MajorBriefActivity.class).putExtra("majorName", "软件工程")
                .putExtra("education", "本科").putExtra("majorCode", "080902").putExtra("majorCategory", "计算机类"));
        assertTrue(s.await(() -> s.texts().contains("研究软件开发方法和工程管理的学科。")));
        assertTrue(s.texts().contains("080902软件工程"));

        s.start(new Intent(RuntimeEnvironment.getApplication(), MajorDetailsActivity.class).putExtra("major", "软件工程")
                .putExtra("education", "本科"));
        assertTrue(s.await(() -> s.texts().containsAll(List.of("软件工程", "计算机类", "080902"))));
        assertTrue(s.texts().contains("网络工程"));
        // 就业前景 asks a visitor to log in first; the back button closes the page.
        Activity page = s.top();
        s.tap("就业前景");
        assertTrue(s.top() instanceof NotLoginActivity);
        s.top().finish();
        s.tap(page.findViewById(R.id.ib_major_back));
        assertTrue(page.isFinishing());

        // A third way in: the search screen, where Enter in the input runs the search.
        Activity search = s.start(new Intent(RuntimeEnvironment.getApplication(), MajorSearchActivity.class));
        EditText input = search.findViewById(R.id.et_search);
        input.setText("软件");
        input.requestFocus();
        shadowOf(search).setCurrentFocus(input); // Robolectric keeps the activity's focus apart from the view's
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(s.await(() -> s.texts().containsAll(List.of("软件工程", "软件技术"))));
        s.tap("软件技术");
        assertTrue(s.top() instanceof MajorDetailActivity);
        assertTrue(s.await(() -> s.texts().contains("专科")));
        // The history holds the tapped major's name, not the typed term: "软件" was typed, but the
        // list is ["软件技术"].
        assertEquals(List.of("软件技术"), new SpUtils(search).getStringList("MAJORS_SEARCH"));
    }

    @Test
    public void withoutVipSubjectMajorsShowTheVipBarAndPkShowsTheExample() {
        Screens s = home();
        logIn(s, "13700137053", false);
        Navigator.navigateTo("categoryToMajor");
        // Without VIP the subject-to-major list shows the bar asking to join.
        assertTrue(s.await(() -> s.texts().contains("开通会员查看全部专业")));

        Navigator.navigateTo("majorpk");
        assertTrue(s.await(() -> s.texts().contains("经济学-020101")));
        s.tap("经济学-020101");
        scrollTo(s, "法学-030101K");
        s.tap("法学-030101K");
        s.tap("开始PK");
        MajorPkActivity pk = (MajorPkActivity) s.top();
        assertTrue(s.await(() -> s.texts().contains("以上为示例数据，开通会员查看完整对比")));
        // Without VIP the comparison shows example data, so selectedNames stays empty although two
        // majors were picked.
        assertTrue(pk.selectedNames.isEmpty());
        assertTrue(s.texts().contains("开通会员"));
    }

    @Test
    public void pkNeedsTwoToSixMajors() {
        Screens s = home();
        Navigator.navigateTo("majorpk");
        assertTrue(s.await(() -> s.texts().contains("经济学-020101")));
        s.tap("经济学-020101");
        s.tap("开始PK");
        // One selection is refused with a toast and no PK screen opens.
        assertEquals("至少选择两个对比", toast());
        assertFalse(s.top() instanceof MajorPkActivity);

        // Five more rows make six with 经济学; each may sit below the fold, so the test scrolls to it
        // first.
        for (String row : List.of("金融学-020301K", "保险学-020303", "法学-030101K", "汉语言文学-050101", "英语-050201")) {
            scrollTo(s, row);
            s.tap(row);
        }
        assertTrue(s.texts().contains("6/6"));
        scrollTo(s, "统计学-071201");
        s.tap("统计学-071201");
        // A seventh tap is refused with a toast and the counter stays at 6/6.
        assertEquals("最多可以选择6个专业进行PK", toast());
        assertTrue(s.texts().contains("6/6"));
        // Tapping a selected row deselects it, bringing the count down to 5/6.
        s.tap("英语-050201");
        assertTrue(s.texts().contains("5/6"));
    }

    @Test
    public void favoriteWhenLoggedOutAsksToLogIn() {
        Screens s = home();
        openMajor(s, "网络", "网络工程-080903");
        // Logged out, the favorite button opens the login prompt instead of writing a favorite.
        s.tap("收藏");
        assertTrue(s.top() instanceof NotLoginActivity);
    }
}
