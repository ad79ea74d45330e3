/*
 * Robolectric tests that drive the app's enrollment screens against a stub server: batch-line
 * tables and charts, the score-ranking table, enrollment records and their VIP paging, mock and
 * gaokao score management, enrollment plans, and university admission history. Each test starts
 * from home(), often logs in, and sometimes seeds data by calling the server directly with the
 * token the app saved in its preferences. The static helpers come in three groups: navigation
 * (open, tapIn, row, searchScore), reading what views show (textsIn, scrolled, find), and server
 * access (call, status, mockScore, scores). Preferences and the server store are shared across all
 * of these, so token(), userId() and mockScore() only work after logIn.
 */
package com.talletia.bestwill.enroll;

import static com.talletia.bestwill.major.MajorJobsTest.home;
import static com.talletia.bestwill.major.MajorJobsTest.logIn;
import static com.talletia.bestwill.major.MajorJobsTest.prefs;
import static com.talletia.bestwill.major.MajorJobsTest.tapRow;
import static com.talletia.bestwill.major.MajorJobsTest.toast;
import static com.talletia.bestwill.major.MajorJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.AchievementListActivity;
import com.talletia.bestwill.activity.AddGaoKaoInfoActivity;
import com.talletia.bestwill.activity.EnrollActivity;
import com.talletia.bestwill.activity.EnrollHistoryActivity;
import com.talletia.bestwill.activity.EnrollLineActivity;
import com.talletia.bestwill.activity.EnrollListActivity;
import com.talletia.bestwill.activity.EnrollPlanActivity;
import com.talletia.bestwill.activity.HistoryDetailsActivity;
import com.talletia.bestwill.activity.HistorySearchActivity;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.PlanSearchActivity;
import com.talletia.bestwill.activity.ScoreRankingActivity;
import com.talletia.bestwill.activity.VIPDetailActivity;
import com.talletia.bestwill.activity.WriteAchievementActivity;
import com.talletia.bestwill.bean.RecommendUniversity;
import com.talletia.bestwill.fragment.ArtsLineFragment;
import com.talletia.bestwill.fragment.HistoryLineFragment;
import com.talletia.bestwill.fragment.HistorySegmentFragment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.EnrollRoutes;
import stubserver.Store;

/** Enrollment data, scores and recommendation conditions. */
@RunWith(RobolectricTestRunner.class)
public class EnrollJobsTest {

    /**
     * Opens the batch-line screen, checks the 物理 table and chart, then switches to the 音乐 art
     * track and its two-series chart.
     */
    @Test
    public void batchLinesByYearPerCategory() {
        Screens s = home();
        open(s, "招生类型");
        // Waiting for 442 makes sure the server's lines have reached the table before it is read.
        assertTrue(s.await(() -> s.texts().contains("442")));
        List<String> t = s.texts();
        // The seven texts from 本科 are the two column headers, then each year's row: 2024 with its
        // 本科 and 专科 lines, then 2023 checked up to its 本科 value.
        assertEquals(List.of("本科", "专科", "2024", "442", "200", "2023", "439"), t.subList(t.indexOf("本科"), t.indexOf("本科") + 7));
        // Each point of the 物理 chart stands over its own year's label.
        LineChart lines = ((FragmentActivity) s.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HistoryLineFragment && f.isMenuVisible()).findFirst().get().getView().findViewById(R.id.lineChart);
        // Each point is written as the x-axis label of its x plus its y cut to an int; the point
        // whose label is 2022 with y 445 gives "2022 445".
        List<String> points = new ArrayList<>();
        ILineDataSet benke = lines.getData().getDataSets().stream().filter(d -> d.getLabel().equals("本科")).findFirst().get();
        for (int i = 0; i < benke.getEntryCount(); i++) {
            points.add(lines.getXAxis().getFormattedLabel(benke.getEntryForIndex(i).getX()) + " " + (int) benke.getEntryForIndex(i).getY());
        }
        // The chart runs from the oldest year up, while the table lists the newest year first.
        assertEquals(List.of("2022 445", "2023 439", "2024 442"), points);
        tapRow(s, "音乐");
        assertTrue(s.await(() -> s.texts().containsAll(List.of("340", "190"))));
        // The shown page's chart switches from the 文化分 series to the 术科分 one.
        View page = ((FragmentActivity) s.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ArtsLineFragment && f.isMenuVisible()).findFirst().get().getView();
        LineChart chart = page.findViewById(R.id.line_chart);
        // A tolerance of zero means the series maximum must equal 340 exactly; after the 术科分 tap
        // the same chart object must top out at 190.
        assertEquals(340f, chart.getData().getYMax(), 0f);
        tapIn(s, page, "术科分");
        assertEquals(190f, chart.getData().getYMax(), 0f);
    }

    /** Opens a function from Home's grid, or from its 更多 when the grid doesn't show it. */
    static void open(Screens s, String word) {
        // If neither the word nor 更多 appears before the wait ends, the assertion fails rather than
        // tapping on a half-loaded grid.
        assertTrue(s.await(() -> s.texts().contains(word) || s.texts().contains("更多"))); // the grid comes from the server
        // When the word is hidden, 更多 opens the full list and the word is then tapped there.
        if (!s.texts().contains(word)) {
            s.tap("更多");
        }
        s.tap(word);
    }

    /** Types a score in the 一分一段表 search box and taps 搜索 (the search event goes out 500 ms later). */
    static void searchScore(Screens s, String score) {
        EditText box = s.top().findViewById(R.id.edt_search);
        // Tapping first gives the box focus the way a finger would, before its text is set.
        s.tap(box);
        box.setText(score);
        shadowOf(s.top()).setCurrentFocus(box); // Robolectric's activity knows its focus only when told
        s.tap("搜索");
        // Waiting 600 ms covers the 500 ms delay, so the table has jumped by the time this
        // returns.
        s.advance(Duration.ofMillis(600));
    }

    /**
     * Searches 600 in the physics table and checks that the list jumps to it and that a row tap
     * keeps the table open.
     */
    @Test
    public void scoreRankTableJumpsToTheSearchedScore() {
        Screens s = home();
        open(s, "一分一段");
        assertTrue(s.top() instanceof ScoreRankingActivity);
        assertTrue(s.await(() -> s.texts().contains("750")));
        searchScore(s, "600");
        // Only the first HistorySegmentFragment in the manager's list is kept, and it is taken to
        // be the physics tab.
        HistorySegmentFragment physics = null;
        for (Fragment f : ((FragmentActivity) s.top()).getSupportFragmentManager().getFragments()) {
            if (physics == null && f instanceof HistorySegmentFragment) {
                physics = (HistorySegmentFragment) f;
            }
        }
        // The adapter's selected score is the searched value, so a search that never ran would
        // fail here.
        assertEquals(600, physics.adapter.selectedScore);
        assertTrue(s.texts().containsAll(List.of("599", "28225", "29423")));
        // 750 is the table's top row, so its absence shows that the list has scrolled away from
        // the start.
        assertFalse(s.texts().contains("750"));
        // Opened from the grid, not for a result: a tapped row leaves the table open.
        Activity table = s.top();
        tapRow(s, "599");
        assertTrue(s.top() == table && !table.isFinishing());
    }

    /**
     * Scores outside 100 to 750, and an empty box, both give the same toast and leave the table
     * where it was.
     */
    @Test
    public void scoreSearchRejectsScoresOutside100To750() {
        Screens s = home();
        open(s, "一分一段");
        assertTrue(s.await(() -> s.texts().contains("750")));
        searchScore(s, "90");
        assertEquals("请输入100~750的分数", toast());
        // 750 still showing proves that the rejected search did not move the list.
        assertTrue(s.texts().contains("750"));
        searchScore(s, "");
        assertEquals("请输入100~750的分数", toast());
    }

    /**
     * Filters enrollment records in the side drawer, first by subject and batch, then by area.
     */
    @Test
    public void enrollmentRecordsBySubjectBatchAndArea() {
        Screens s = home();
        open(s, "录取数据");
        DrawerLayout drawer = s.top().findViewById(R.id.drawLayout);
        tapRow(s, "科目批次");
        // The same edge drawer is checked open after 科目批次 and closed again once 确定 applies the
        // choice.
        assertTrue(drawer.isDrawerOpen(8388613));
        tapRow(s, "物理");
        tapRow(s, "本科");
        tapRow(s, "确定");
        assertFalse(drawer.isDrawerOpen(8388613));
        // The condition label "物理,本科" and the first university must both appear before the list is
        // read.
        assertTrue(s.await(() -> s.texts().containsAll(List.of("物理,本科", "清华大学(10003)"))));
        RecyclerView rows = s.top().findViewById(R.id.rcy_history);
        // A RecyclerView only lays out its visible rows, so the full list is gathered by
        // scrolling.
        List<String> t = scrolled(s, rows);
        assertTrue(t.containsAll(List.of("北京大学(10001)", "武汉大学(10486)")));
        // One row's seven texts in layout order: name with code, province, type, ownership, year
        // and two figures.
        assertEquals(List.of("中山大学(10558)", "广东", "综合", "公办", "2024", "628", "11800"),
                t.subList(t.indexOf("中山大学(10558)"), t.indexOf("中山大学(10558)") + 7));

        tapRow(s, "地区");
        tapIn(s, s.top().findViewById(R.id.rv_major), "广东");
        tapRow(s, "确定");
        // Picking 广东 removes 清华大学, which is outside that area, while 中山大学 stays listed.
        assertTrue(s.await(() -> !scrolled(s, rows).contains("清华大学(10003)")));
        assertTrue(s.texts().contains("广东") && scrolled(s, rows).contains("中山大学(10558)"));
    }

    /** What the list shows from its top to its end, as a finger scrolls it half a screen at a time. */
    static List<String> scrolled(Screens s, RecyclerView list) {
        // Keyed by adapter position, so a row seen on several passes is stored once and the rows
        // come out in list order.
        TreeMap<Integer, List<String>> rows = new TreeMap<>();
        // Starts from the top so that rows above the current scroll position are included.
        list.scrollToPosition(0);
        s.settle();
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.put(list.getChildAdapterPosition(list.getChildAt(i)), textsIn(list.getChildAt(i)));
            }
            // An empty list, or one that fits on screen, stops after a single pass.
            if (!list.canScrollVertically(1)) {
                break;
            }
            // Moving half a screen means each row is on screen in at least one pass before it
            // scrolls out.
            list.scrollBy(0, list.getHeight() / 2);
            s.settle();
        }
        List<String> out = new ArrayList<>();
        rows.values().forEach(out::addAll);
        return out;
    }

    /** Scrolls the list to its end and pulls it up with a finger for more rows. */
    static void loadMore(Screens s) {
        RecyclerView rows = s.top().findViewById(R.id.rcy_history);
        // Scrolling through the whole list leaves it at its end, where the upward drag can ask for
        // the next page.
        scrolled(s, rows);
        s.drag(rows, 0.5f, 0.8f, 0.5f, 0.3f, 0);
        // One second gives the page request and its answer time to finish.
        s.advance(Duration.ofSeconds(1));
    }

    /** The university names of the rows the enrollment list holds. */
    static List<String> listed(EnrollListActivity list) {
        // Read from the adapter's data rather than from views, so rows that are not on screen
        // still count.
        List<String> names = new ArrayList<>();
        list.adapter.getData().forEach(u -> names.add(u.getUniversityName()));
        return names;
    }

    /**
     * Shows that page 2 of the enrollment list is refused until the user is made VIP, and then
     * arrives.
     */
    @Test
    public void enrollListShowsItsSecondPageOnlyToVip() throws Exception {
        Screens s = home();
        logIn(s, "13900000153", false);
        // The score in use gives the list its starting subject and batch, so rows load without
        // picking any filter.
        mockScore(600);
        open(s, "录取数据");
        assertTrue(s.await(() -> s.texts().contains("清华大学(10003)")));
        EnrollListActivity list = (EnrollListActivity) s.top();
        // A page holds ten rows, and 广东工业大学 is the tenth.
        assertEquals(10, listed(list).size());
        assertEquals("广东工业大学", listed(list).get(9));

        loadMore(s);
        // Without VIP, the pull-up adds nothing; the direct request below shows that the server
        // answers 403 for page 2.
        assertEquals(10, listed(list).size());
        // The query values are UTF-8 URL-encoded because they are Chinese text.
        assertEquals(403, status("university/enrollList?page=2&pageSize=10&students=" + URLEncoder.encode("广东", StandardCharsets.UTF_8)
                + "&category=" + URLEncoder.encode("物理", StandardCharsets.UTF_8) + "&enrollType=" + URLEncoder.encode("本科", StandardCharsets.UTF_8)));

        // makeVip must succeed for the next pull to be allowed; this changes only the server side,
        // not the app's state.
        assertTrue(Screens.server().makeVip(userId()));
        loadMore(s);
        // The second page holds one row, so the list grows to 11.
        assertTrue(s.await(() -> listed(list).size() == 11));
        assertEquals("广州南方学院", listed(list).get(10));
        assertTrue(scrolled(s, list.findViewById(R.id.rcy_history)).contains("广州南方学院(13667)"));
    }

    /** The HTTP status of a GET the logged-in app would send. */
    static int status(String pathAndQuery) throws Exception {
        // The token goes into Authorization as it is, with no scheme prefix; the body is read but
        // only the status code is returned.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(Screens.server().baseUrl() + pathAndQuery))
                .header("Authorization", token()).GET();
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).statusCode();
    }

    /** Taps the nearest clickable view around the text shown inside root (a drawer, a row). */
    static void tapIn(Screens s, View root, String text) {
        // Matching is exact and the first hit wins, so a label that appears twice under root goes
        // to the first in view order.
        View v = find(root, text);
        assertTrue(text, v != null);
        // Climbs from the label until it reaches a clickable view, which is the label itself if it
        // is clickable.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        s.tap(v);
    }

    /**
     * Depth-first search, the parent before its children in index order; returns null when no
     * TextView under v shows exactly this text.
     */
    static View find(View v, String text) {
        // String.valueOf turns the CharSequence into a String so that equals compares text, not
        // object type.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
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

    /** The access token the app keeps after its login. */
    static String token() {
        // Null until a login has stored a token.
        return prefs().getString("ACCESS_TOKEN", null);
    }

    /**
     * The user id the login stored; 0 when there is none.
     */
    static int userId() {
        return prefs().getInt("USER_ID", 0);
    }

    /** A call to the server as the logged-in app makes it (its token). */
    static JsonObject call(String method, String path, String json) throws Exception {
        // Content-Type is sent even when there is no body; a null json sends the request with no
        // body.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(Screens.server().baseUrl() + path))
                .header("Content-Type", "application/json").header("Authorization", token())
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        HttpResponse<String> r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
        // The response must be a JSON object; any other body makes the parse throw.
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    /** Posts a mock score of the logged-in user in 广东 (it becomes the one in use). */
    static void mockScore(int score) throws Exception {
        // Only userId and score vary; year, province, batch and subjects are fixed, and later
        // tests look for 物理+化学 生物 because of this.
        call("POST", "student/score/add", "{\"userId\":" + userId() + ",\"year\":2024,\"score\":" + score
                + ",\"students\":\"广东\",\"enrollType\":\"本科\",\"firstCategory\":\"物理\",\"secondCategory\":\"化学 生物\"}");
    }

    /** The user's scores on the server. */
    static List<JsonObject> scores(String phone) {
        // Looks up the phone's user id on the server, then keeps the student_scores rows whose
        // userId matches, with 0 when the field is missing.
        int id = Screens.server().userId(phone);
        return Screens.server().store().where("student_scores", r -> Store.num(r, "userId", 0) == id);
    }

    /** The list row (RecyclerView item) that shows the text. */
    static View row(Screens s, String text) {
        // Walks up from the text to the view that sits directly under the RecyclerView, which is
        // the whole row item.
        View v = s.byText(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** 成绩管理 as opened from Home's 成绩档案, its lists loaded. */
    static void scoreList(Screens s, String shows) {
        // The list screen fills in from the server, so the test waits for a text known to be on
        // it.
        open(s, "成绩档案");
        assertTrue(s.top() instanceof AchievementListActivity);
        assertTrue(s.await(() -> s.texts().contains(shows)));
    }

    /** The list screen shown again (it reloads on resume). */
    static void backToList(Screens s, String shows) {
        // Returning from a form takes time, so both the screen and its reloaded content are waited
        // for.
        assertTrue(s.await(() -> s.top() instanceof AchievementListActivity));
        assertTrue(s.await(() -> s.texts().contains(shows)));
    }

    /**
     * Two mock scores are posted; the later one, 580, starts as the one in use.
     */
    @Test
    public void manageMockScoresChooseAndDelete() throws Exception {
        Screens s = home();
        logIn(s, "13900000056", false);
        mockScore(560);
        mockScore(580);
        scoreList(s, "560");
        assertEquals("使用中", ((TextView) row(s, "580").findViewById(R.id.tv_use_score)).getText().toString());
        assertEquals("使用", ((TextView) row(s, "560").findViewById(R.id.tv_use_score)).getText().toString());

        // Choosing 560 moves 使用中 to its row, and 580 drops back to 使用.
        tapIn(s, row(s, "560"), "使用");
        assertTrue(s.await(() -> "使用中".equals(((TextView) row(s, "560").findViewById(R.id.tv_use_score)).getText().toString())));
        assertEquals("使用", ((TextView) row(s, "580").findViewById(R.id.tv_use_score)).getText().toString());

        // 580 can be deleted because it is no longer in use; the confirm dialog must show before
        // anything is removed.
        tapIn(s, row(s, "580"), "删除");
        assertTrue(s.texts().contains("是否删除该成绩单？"));
        s.tap("确定");
        assertTrue(s.await(() -> !s.texts().contains("580")));
        // The server keeps only 560, now flagged as chosen.
        List<JsonObject> left = scores("13900000056");
        assertEquals(1, left.size());
        assertEquals(560, Store.num(left.get(0), "score", 0));
        assertEquals(1, Store.num(left.get(0), "isChoose", 0));
    }

    /**
     * A VIP adds a gaokao score after confirming the one-score notice; the province comes from the
     * app's stored origin.
     */
    @Test
    public void addGaokaoScoreAsVip() {
        Screens s = home();
        // The origin is set before login so that the form and the saved row both use 河南.
        prefs().edit().putString("STUDENTS_ORIGIN", "河南").commit();
        logIn(s, "13900000057", true);
        scoreList(s, "暂无高考成绩");
        s.tap("添加高考成绩");
        assertTrue(s.top() instanceof AddGaoKaoInfoActivity);
        assertTrue(s.texts().contains("2024年高考成绩"));
        tapRow(s, "物理");
        tapRow(s, "化学");
        tapRow(s, "生物");
        type(s.top(), R.id.edt_score, "612");
        type(s.top(), R.id.edt_classrank, "12000");
        s.tap("提交");
        // This dialog appears before the request is sent; the success toast only comes after 确定.
        assertTrue(s.texts().contains("已开通vip服务可添加一个高考成绩，添加其它高考成绩需重新购买"));
        s.tap("确定");
        assertTrue(s.await(() -> "添加高考成绩成功".equals(toast())));
        backToList(s, "612");
        assertTrue(s.texts().containsAll(List.of("2024年", "物理+化学 生物", "12000名", "添加其他高考成绩")));
        assertFalse(s.texts().contains("暂无高考成绩"));
        JsonObject saved = scores("13900000057").get(0);
        assertEquals("gaokao", Store.str(saved, "type"));
        assertEquals("河南", Store.str(saved, "students"));
        // The rank typed in edt_classrank is stored as provinceRanking.
        assertEquals(12000, Store.num(saved, "provinceRanking", 0));
    }

    /** On the mock-score form: 物理 + 化学, 生物 picked in 选择科目, 广州/天河区/天河中学 in 选择学校. */
    static void pickSubjectsAndSchool(Screens s) {
        // Picks the subjects and then works down area, district and school, waiting at each step
        // for the server's list.
        tapRow(s, "科目");
        tapRow(s, "物理");
        tapRow(s, "化学");
        tapRow(s, "生物");
        s.tap("确定");
        assertTrue(s.top() instanceof WriteAchievementActivity);
        tapRow(s, "学校");
        tapRow(s, "地区");
        assertTrue(s.await(() -> s.texts().contains("广州")));
        tapRow(s, "广州");
        s.tap("确定");
        tapRow(s, "区县");
        assertTrue(s.await(() -> s.texts().contains("天河区")));
        tapRow(s, "天河区");
        s.tap("确定");
        tapRow(s, "学校");
        assertTrue(s.await(() -> s.texts().contains("天河中学")));
        tapRow(s, "天河中学");
        s.tap("确定");
        // The last two 确定 taps close the school list and then the school step; the wait checks
        // that the form is back on top.
        s.tap("确定");
        assertTrue(s.await(() -> s.top() instanceof WriteAchievementActivity));
    }

    /**
     * Fills a mock score with grade size and grade rank, asks for a rank estimate, and saves it.
     */
    @Test
    public void addMockScoreWithRankConversion() {
        Screens s = home();
        logIn(s, "13900000058", true);
        scoreList(s, "添加模拟成绩");
        tapRow(s, "添加模拟成绩");
        assertTrue(s.top() instanceof WriteAchievementActivity);
        type(s.top(), R.id.edt_score, "580");
        pickSubjectsAndSchool(s);
        // 展开 shows the grade fields that the conversion needs.
        tapRow(s, "展开");
        type(s.top(), R.id.edt_gradenumber, "800");
        type(s.top(), R.id.edt_graderank, "50");
        s.tap("立即换算");
        assertTrue(s.await(() -> s.texts().contains("42000")));
        List<String> t = s.texts();
        // The four texts from 估算分数 pair the typed score with the estimated rank returned by the
        // conversion.
        assertEquals(List.of("估算分数", "580", "估算排名", "42000"), t.subList(t.indexOf("估算分数"), t.indexOf("估算分数") + 4));
        s.tap("历年位次");
        // 历年位次 opens a dialog titled with the score; 确定 closes it before saving.
        assertTrue(s.await(() -> s.texts().contains("580分 近三年的排位换算")));
        s.tap("确定");
        s.tap("保存");
        assertTrue(s.await(() -> "保存成功".equals(toast())));
        backToList(s, "580");
        assertTrue(s.texts().containsAll(List.of("物理+化学 生物", "天河中学", "50名", "42000名", "使用中")));
        JsonObject saved = scores("13900000058").get(0);
        assertEquals("moni", Store.str(saved, "type"));
        assertEquals(42000, Store.num(saved, "provinceRanking", 0));
        // The grade size typed in edt_gradenumber is stored as schoolNum, and the estimate as
        // provinceRanking.
        assertEquals(800, Store.num(saved, "schoolNum", 0));
    }

    /**
     * Choosing a school on the form updates the server's student record even though the score
     * itself is never saved.
     */
    @Test
    public void schoolAndSubjectsForTheStudentRecord() {
        Screens s = home();
        logIn(s, "13900000059", false);
        scoreList(s, "添加模拟成绩");
        tapRow(s, "添加模拟成绩");
        pickSubjectsAndSchool(s);
        assertEquals("物理+化学 生物", ((TextView) s.top().findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("天河中学", ((TextView) s.top().findViewById(R.id.tv_school)).getText().toString());
        JsonObject record = EnrollRoutes.record(Screens.server().store(), Screens.server().userId("13900000059"));
        assertEquals("天河中学", Store.str(record, "schoolName"));
    }

    /** Home (广东) for a student of the 物理 track, as the conditions screens store it. */
    static Screens physicsHome() {
        // The category is written after home(), so only screens opened later read 物理.
        Screens s = home();
        prefs().edit().putString("STUDENTS_CATEGORY", "物理").commit();
        return s;
    }

    /** An orphan screen started as `am start` would. */
    static Intent screen(Class<?> cls) {
        // An intent with the application context and no extras, so the screen starts with no
        // caller.
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Plans list, its batch filter and search, then the yearly admissions tab and its search.
     */
    @Test
    public void enrollmentPlansHistoryAndTheirSearches() {
        Screens s = physicsHome();
        s.start(screen(EnrollPlanActivity.class));
        assertTrue(s.await(() -> s.texts().containsAll(List.of("广东物理招录数据", "中山大学"))));
        EnrollPlanActivity plans = (EnrollPlanActivity) s.top();
        RecyclerView planList = plans.findViewById(R.id.plan_list);
        // 招生计划: one row a university, its 2024 plan summed over majors
        List<String> t = scrolled(s, planList);
        assertEquals(List.of("中山大学", "广东", "本科", "2024", "220"), t.subList(t.indexOf("中山大学"), t.indexOf("中山大学") + 5));
        assertTrue(t.containsAll(List.of("华南理工大学", "深圳大学", "广东工业大学", "广州番禺职业技术学院")));
        // The list's end asks for page 2; its empty answer ends the paging, no page 3, 4, ... is asked
        s.advance(Duration.ofSeconds(1));
        // After the first extra second, no further plan request appears in the next two seconds,
        // so paging has stopped.
        assertEquals(0, plansAsked(s, Duration.ofSeconds(2)));

        // 批次 in the plan tab's filter popup: 专科 keeps the 专科 plans alone, 本科 the others
        tapRow(s, "批次");
        tapRow(s, "专科");
        assertTrue(s.await(() -> !textsIn(planList).contains("中山大学")));
        // Only one row remains, and its first text is the university code.
        assertEquals(List.of("12046", "广州番禺职业技术学院", "广东", "专科", "2024", "300"), textsIn(planList));
        assertEquals("专科", ((TextView) plans.findViewById(R.id.plan_filter_batch_txt)).getText().toString());
        // The filter label now reads 专科, so tapping that label reopens the popup, where 本科 is then
        // picked.
        tapRow(s, "专科");
        tapRow(s, "本科");
        assertTrue(s.await(() -> textsIn(planList).contains("中山大学")));
        t = scrolled(s, planList);
        assertFalse(t.contains("广州番禺职业技术学院"));
        assertTrue(t.containsAll(List.of("华南理工大学", "深圳大学", "广东工业大学")));

        // Search opens on top of the plans screen; the results open on top of the search.
        s.tap(plans.findViewById(R.id.im_search));
        assertTrue(s.top() instanceof PlanSearchActivity);
        searchUniversity(s, R.id.searchInputET, "中山", "中山大学");
        assertTrue(s.await(() -> s.texts().contains("220")));
        assertFalse(s.texts().contains("华南理工大学"));

        // The two back taps unwind in reverse order, so the plans screen must be on top again.
        s.tap(s.top().findViewById(R.id.plan_back_btn)); // closes the results
        s.tap(s.top().findViewById(R.id.plan_back_btn)); // closes the search
        assertTrue(s.top() == plans);
        // 历年录取: yearly admissions
        tapRow(s, "历年录取");
        // The history tab's list is read directly without scrolling, since the rows checked are
        // near its top.
        t = textsIn(plans.findViewById(R.id.history_recycler));
        assertEquals(List.of("清华大学", "北京", "本科", "62", "62", "2024", "2023"), t.subList(t.indexOf("清华大学"), t.indexOf("清华大学") + 7));
        s.tap(plans.findViewById(R.id.im_search));
        assertTrue(s.top() instanceof HistorySearchActivity);
        searchUniversity(s, R.id.et_search_input, "中山", "中山大学");
        assertTrue(s.await(() -> s.texts().containsAll(List.of("10558", "本科", "2150"))));
        assertFalse(s.texts().contains("清华大学"));
    }

    /** How often the plan list is asked for while the time passes (the server logs each call it serves). */
    static int plansAsked(Screens s, Duration d) {
        // The stub server prints each request to standard out, so output is captured while time
        // passes.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            // The finally block restores System.out even if advance throws, so later output is not
            // lost.
            s.advance(d);
        } finally {
            System.setOut(out);
        }
        // The limit of -1 keeps trailing empty pieces, so pieces minus one is the number of
        // markers; a log holding the path twice splits into 3 pieces, giving 2.
        return log.toString().split("GET /enrollPlan/universitys/", -1).length - 1;
    }

    /** Texts of the shown views under v, in layout order. */
    static List<String> textsIn(View v) {
        List<String> out = new ArrayList<>();
        // INVISIBLE and GONE both stop the walk, which also hides everything under that view.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty labels are skipped so that blank cells do not shift the positions that tests index
        // into.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(textsIn(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Types the keyword in a search box, presses enter and picks the suggested university. */
    static void searchUniversity(Screens s, int box, String keyword, String university) {
        EditText input = s.top().findViewById(box);
        input.setText(keyword);
        // Only a key-down is sent, which is enough to trigger the search here.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(s.await(() -> s.texts().contains(university)));
        tapRow(s, university);
    }

    /** 中山大学's admission history as the recommendation lists open it: its 本科 level. */
    static Intent universityHistory() {
        // A one-item list with the 本科 level is passed as the levels extra alongside the university
        // name.
        ArrayList<RecommendUniversity> levels = new ArrayList<>();
        RecommendUniversity level = new RecommendUniversity();
        level.setUniversityName("中山大学");
        level.setEnrollType("本科");
        levels.add(level);
        return screen(EnrollActivity.class).putExtra("universityName", "中山大学").putExtra("levels", levels);
    }

    /**
     * A VIP sees the full yearly lines and the per-major details of 中山大学.
     */
    @Test
    public void universityAdmissionHistoryForVip() {
        Screens s = physicsHome();
        logIn(s, "13900000105", true);
        s.start(universityHistory());
        assertTrue(s.await(() -> s.texts().contains("物理历年录取")));
        assertTrue(s.texts().containsAll(List.of("中山大学", "本科", "2024年 2150人", "2023年 2150人")));
        // The double spaces are part of the expected texts; the figures must match exactly.
        assertTrue(s.texts().containsAll(List.of("2024年  批次线442  最低分628  平均分640  最低位次11800  录取2150人",
                "2023年  批次线439  最低分624  平均分636  最低位次13000  录取2150人",
                "2024年  最低位次11800  平均位次7900", "2023年  最低位次13000  平均位次10330")));
        assertFalse(s.texts().contains("开通VIP查看完整数据"));

        // Details take the name and batch from the intent and list each year's majors under a year
        // heading.
        s.start(screen(HistoryDetailsActivity.class).putExtra("universityName", "中山大学").putExtra("enrollType", "本科"));
        assertTrue(s.await(() -> s.texts().contains("中山大学 2024年")));
        List<String> t = s.texts();
        assertEquals(List.of("中山大学 2024年", "计算机科学与技术  最低分628  最低位次11800  平均分632  录取60",
                "临床医学  最低分631  最低位次11400  平均分635  录取120", "经济学  最低分634  最低位次11000  平均分638  录取40"),
                t.subList(t.indexOf("中山大学 2024年"), t.indexOf("中山大学 2024年") + 4));
        assertTrue(t.contains("中山大学 2023年"));
    }

    /**
     * The older batch-line screens show the same data as text rows and as a table with the rank
     * table below.
     */
    @Test
    public void batchLinesAltScreens() {
        Screens s = physicsHome();
        s.start(screen(EnrollLineActivity.class));
        assertTrue(s.await(() -> s.texts().contains("2024年  本科 442  专科 200")));
        // The whole screen's texts are compared in order: 物理 years, then 历史 years; 2022 has no 专科
        // line.
        assertEquals(List.of("广东批次线", "物理", "历史", "2024年  本科 442  专科 200", "2023年  本科 439  专科 200", "2022年  本科 445",
                "2024年  本科 428  专科 200", "2023年  本科 433", "2022年  本科 437"), s.texts());

        s.start(screen(EnrollHistoryActivity.class));
        assertTrue(s.await(() -> s.texts().contains("442")));
        List<String> t = s.texts();
        assertEquals(List.of("本科", "专科", "2024", "442", "200", "2023", "439", "200"), t.subList(t.indexOf("本科"), t.indexOf("本科") + 8));
        // The first row of the rank table: 750 followed by two counts of 1.
        assertEquals(List.of("750", "1", "1"), t.subList(t.indexOf("750"), t.indexOf("750") + 3));
        tapRow(s, "一分一段表");
        assertEquals("一分一段表", ((TextView) s.top().findViewById(R.id.tv_titlename)).getText().toString());
    }

    /** Taps the word and returns the toast it raised. */
    static String toastOf(Screens s, String word) {
        // Clears earlier toasts so that the value read belongs to this tap, or is null if the tap
        // raised none.
        ShadowToast.reset();
        tapRow(s, word);
        return toast();
    }

    /**
     * Checks form validation order, refusal to delete the score in use, and that conversion does
     * nothing without VIP.
     */
    @Test
    public void mockScoresRefuseBadInputAnInUseDeleteAndConversionWithoutVip() throws Exception {
        Screens s = home();
        logIn(s, "13900000061", false);
        mockScore(575);
        scoreList(s, "575");
        ShadowToast.reset();
        tapIn(s, row(s, "575"), "删除");
        // The in-use score is refused on the app side; the server still holds one row.
        assertEquals("使用中，不可删除", toast());
        assertEquals(1, scores("13900000061").size());

        tapRow(s, "添加模拟成绩");
        // The checks fire in order: empty score, then the range at both ends (99 and 751), then
        // subjects.
        assertEquals("请输入总分数", toastOf(s, "保存"));
        type(s.top(), R.id.edt_score, "99");
        assertEquals("请输入100~750的分数", toastOf(s, "保存"));
        type(s.top(), R.id.edt_score, "751");
        assertEquals("请输入100~750的分数", toastOf(s, "保存"));
        type(s.top(), R.id.edt_score, "580");
        assertEquals("请选择科目", toastOf(s, "保存"));
        tapRow(s, "展开");
        assertEquals("请输入年级排名", toastOf(s, "立即换算"));

        pickSubjectsAndSchool(s);
        type(s.top(), R.id.edt_graderank, "50");
        // Without VIP the conversion raises no toast, and after 500 ms no estimate is shown.
        assertEquals(null, toastOf(s, "立即换算"));
        s.advance(Duration.ofMillis(500));
        assertFalse(s.texts().contains("估算排名"));
        assertEquals(1, scores("13900000061").size());
    }

    /**
     * The gaokao form checks score, range, rank, track and subject count in that order before
     * sending.
     */
    @Test
    public void gaokaoFormRefusesBadInputAndWithoutVipTheServerRefuses() {
        Screens s = home();
        prefs().edit().putString("STUDENTS_ORIGIN", "河南").commit();
        logIn(s, "13900000062", false);
        scoreList(s, "暂无高考成绩");
        s.tap("添加高考成绩");
        assertEquals("请输入分数", toastOf(s, "提交"));
        type(s.top(), R.id.edt_score, "751");
        assertEquals("请输入100~750的分数", toastOf(s, "提交"));
        type(s.top(), R.id.edt_score, "612");
        assertEquals("请输入省排名", toastOf(s, "提交"));
        type(s.top(), R.id.edt_classrank, "12000");
        assertEquals("请选择非艺术类或者艺术类科目", toastOf(s, "提交"));
        tapRow(s, "物理");
        tapRow(s, "化学");
        // Two subjects are not enough; the third one lets the form be sent.
        assertEquals("请选择两科再选考科目", toastOf(s, "提交"));
        tapRow(s, "生物");
        s.tap("提交");
        // The server refuses a non-VIP, and the app sends the user to the VIP screen with the
        // refusal toast.
        assertTrue(s.await(() -> s.top() instanceof VIPDetailActivity));
        assertEquals("抱歉，您没有权限添加，请先开通VIP", toast());
        assertTrue(scores("13900000062").isEmpty());
    }

    /**
     * Without a score in use the filter needs both choices; after posting one, the list opens
     * already filtered.
     */
    @Test
    public void enrollListNeedsSubjectAndBatchAndStartsFromTheScoreInUse() throws Exception {
        Screens s = home();
        open(s, "录取数据");
        tapRow(s, "科目批次");
        assertEquals("请选择科目和批次", toastOf(s, "确定"));
        // Nothing loads until the filter is confirmed with both choices.
        assertTrue(textsIn(s.top().findViewById(R.id.rcy_history)).isEmpty());

        logIn(s, "13900000063", false);
        // Leaving the list makes the second open a fresh screen that reads the new score in use.
        s.tap("返回");
        mockScore(600);
        open(s, "录取数据");
        // On failure, the message shows the top screen and its texts.
        assertTrue(String.valueOf(s.top()) + s.texts(), s.await(() -> s.texts().containsAll(List.of("物理,本科", "清华大学(10003)"))));
    }

    /**
     * Without VIP only a sample and an upgrade link are shown; where the link leads depends on
     * login.
     */
    @Test
    public void admissionHistoryShowsOnlyTheExampleWithoutVip() {
        Screens s = physicsHome();
        s.start(universityHistory());
        assertTrue(s.await(() -> s.texts().contains("开通VIP查看完整数据")));
        assertFalse(s.texts().contains("物理历年录取"));
        s.tap("开通VIP查看完整数据");
        // With no login, the link goes to the login prompt.
        assertTrue(s.top() instanceof NotLoginActivity);

        logIn(s, "13900000064", false);
        s.start(screen(HistoryDetailsActivity.class).putExtra("universityName", "中山大学").putExtra("enrollType", "本科"));
        assertTrue(s.await(() -> s.texts().contains("开通VIP查看完整数据")));
        assertFalse(s.texts().contains("中山大学 2024年"));
        s.tap("开通VIP查看完整数据");
        // Once logged in, the same link leads to the VIP page.
        assertTrue(s.top() instanceof VIPDetailActivity);
    }

    /**
     * Editing from a row: a mock score is saved directly, while a gaokao change is confirmed in a
     * dialog first.
     */
    @Test
    public void scoresAreChangedFromTheirRows() throws Exception {
        Screens s = home();
        logIn(s, "13900000065", true);
        mockScore(570);
        scoreList(s, "570");
        tapIn(s, row(s, "570"), "编辑");
        assertTrue(s.top() instanceof WriteAchievementActivity);
        assertTrue(s.texts().containsAll(List.of("570", "物理+化学 生物")));
        type(s.top(), R.id.edt_score, "590");
        s.tap("保存");
        assertTrue(s.await(() -> "保存成功".equals(toast())));
        assertEquals(590, Store.num(scores("13900000065").get(0), "score", 0));

        prefs().edit().putString("STUDENTS_ORIGIN", "河南").commit();
        logIn(s, "13900000066", true);
        // The gaokao score is posted straight to the server with rank 15000, which the confirm
        // dialog later shows.
        call("POST", "student/gaokao/add", "{\"userId\":" + userId() + ",\"year\":2024,\"score\":600,\"ranking\":15000,"
                + "\"students\":\"河南\",\"enrollType\":\"本科\",\"firstCategory\":\"物理\",\"secondCategory\":\"化学 生物\"}");
        // Leaving and reopening the list makes it load the newly posted score.
        s.tap("返回");
        scoreList(s, "600");
        s.tap("修改");
        assertTrue(s.top() instanceof AddGaoKaoInfoActivity);
        type(s.top(), R.id.edt_score, "605");
        s.tap("提交");
        // The dialog lists the new score and the unchanged rank on separate lines.
        assertTrue(s.texts().contains("请确认您修改后的内容\n分数605\n排位15000"));
        s.tap("确定");
        assertTrue(s.await(() -> "更改成功！".equals(toast())));
        assertEquals(605, Store.num(scores("13900000066").get(0), "score", 0));
    }

    /**
     * A 专科 row with only a 术科分 must still show in the table without raising the 文化分 chart's top.
     */
    @Test
    public void batchLinesOfAnArtTrackShowWhenAYearHasNoScore() {
        // A 专科 line of 2024 given with its 术科分 only.
        JsonObject noScore = Screens.server().store().insert("enroll_lines", JsonParser.parseString(
                "{\"students\":\"广东\",\"year\":2024,\"category\":\"音乐\",\"enrollType\":\"专科\",\"courseScore\":150}").getAsJsonObject());
        // The finally block removes the added row even when an assertion fails, so other tests see
        // the store unchanged.
        try {
            Screens s = home();
            open(s, "招生类型");
            assertTrue(s.await(() -> s.texts().contains("442")));
            tapRow(s, "音乐");
            assertTrue(s.await(() -> s.texts().containsAll(List.of("340", "190", "150"))));
            View page = ((FragmentActivity) s.top()).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ArtsLineFragment && f.isMenuVisible()).findFirst().get().getView();
            LineChart chart = page.findViewById(R.id.line_chart);
            assertEquals(340f, chart.getData().getYMax(), 0f);
        } finally {
            // Removal matches this exact object, not equal content, so other rows are kept.
            Screens.server().store().remove("enroll_lines", r -> r == noScore);
        }
    }

    /**
     * The ranking dialog opens even when no year ranks the score, and it survives the screen being
     * recreated.
     */
    @Test
    public void yearRankingDialogShowsWhenNoYearRanksTheScoreAndAfterTheScreenIsRecreated() throws Exception {
        Screens s = home();
        logIn(s, "13900000235", true);
        mockScore(570);
        scoreList(s, "570");
        // The origin is changed to 北京 after the list loads and before the form opens.
        prefs().edit().putString("STUDENTS_ORIGIN", "北京").commit();
        tapIn(s, row(s, "570"), "编辑");
        s.tap("历年位次");
        assertTrue(s.await(() -> s.texts().contains("570分 近三年的排位换算")));
        // recreate() rebuilds the activity; settle lets the new instance finish drawing before its
        // texts are read.
        s.top().recreate();
        s.settle();
        assertTrue(s.top() instanceof WriteAchievementActivity);
        assertTrue(s.texts().contains("570分 近三年的排位换算"));
    }
}
