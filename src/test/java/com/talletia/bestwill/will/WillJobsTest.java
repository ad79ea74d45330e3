/*
 * Robolectric tests drive the app's probability test, recommendation and will-form screens through
 * Screens against a stub server, and check both the shown text and the records in the server's
 * Store. Each test first calls userWithScore with a phone number of its own, so users and their
 * forms never mix between tests. userWithScore logs in over real HTTP and writes the returned ids
 * and tokens into the SharedPreferences file, so it must run before any activity starts. Tests
 * then tap through the UI, wait with await for asynchronous replies, and read the server state
 * back through forms, group and firstGroupMajors.
 */
package com.talletia.bestwill.will;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.OneKeyTestProbabilityActivity;
import com.talletia.bestwill.activity.ProbabilityTestActivity;
import com.talletia.bestwill.activity.ProvinceListActivity;
import com.talletia.bestwill.activity.TestProbabilityActivity;
import com.talletia.bestwill.activity.SearchSchoolFirstActivity;
import com.talletia.bestwill.activity.VIPDetailActivity;
import com.talletia.bestwill.activity.VolunteerFormActivity;
import com.talletia.bestwill.fragment.VolunteerFormListFragment;
import com.talletia.bestwill.webview.TitleBarWebActivity;
import com.talletia.bestwill.webview.WillFormReportWebActivity;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import util.Md5Utils;

/** Probability test, recommendations and will forms, from Home with a score of 605 物理 本科 in 广东. */
@RunWith(RobolectricTestRunner.class)
public class WillJobsTest {

    /**
     * The app's preferences file, where userWithScore leaves the login and policy flags for the
     * activities to read.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpUtil2025", Context.MODE_PRIVATE);
    }

    /**
     * Sends one JSON request straight to the stub server, outside the app, so tests can set up
     * users, scores and forms without going through screens. The response status is not checked. A
     * body that is not a JSON object makes the parse throw, which fails the test.
     */
    static JsonObject call(String method, String path, String body, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(Screens.server().baseUrl() + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        // Requests made before login, such as v2/login itself, pass a null token and go out
        // without an Authorization header.
        if (token != null) {
            b.header("Authorization", token);
        }
        // send blocks until the reply arrives, so the setup is complete when call returns.
        HttpResponse<String> r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    /**
     * A user of this test's own, logged in through v2/login as the app keeps it, with a mock
     * score of 605 物理 本科 in 广东 posted through student/score/add.
     */
    static int userWithScore(String phone) throws Exception {
        Store store = Screens.server().store();
        // The user is created only when the store has none by that name, so a repeat call logs the
        // same user in again instead of adding a second one.
        if (store.userByName(phone) == null) {
            store.createUser(phone, Md5Utils.md5("123456")).students = "广东";
        }
        // The password goes out as the same Md5Utils.md5 value the store was given, so the login
        // matches. The data object carries both userId and the token object used below.
        JsonObject d = call("POST", "v2/login", "{\"name\":\"" + phone + "\",\"pwd\":\"" + Md5Utils.md5("123456")
                + "\",\"device\":\"t-will\"}", null).getAsJsonObject("data");
        JsonObject token = d.getAsJsonObject("token");
        int userId = d.get("userId").getAsInt();
        String access = token.get("accessToken").getAsString();
        // commit writes synchronously, so the values are in place before the test's first activity
        // reads them. The origin 广东 matches the user's students field and the score posted below.
        prefs().edit().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true)
                .putString("STUDENTS_ORIGIN", "广东").putString("STUDENTS_CITY", "广州")
                .putInt("USER_ID", userId)
                .putString("ACCESS_TOKEN", access)
                .putString("REFRESH_TOKEN", token.get("refreshToken").getAsString())
                .putString("USER_TYPE", token.get("role").getAsString()).commit();
        // Posts the mock score 605 at ranking 30000 with the new access token. The reply is
        // ignored; later screens show 605 only if this succeeded.
        call("POST", "student/score/add", "{\"userId\":" + userId + ",\"year\":2024,\"score\":605,\"provinceRanking\":30000,"
                + "\"students\":\"广东\",\"enrollType\":\"本科\",\"firstCategory\":\"物理\",\"secondCategory\":\"化学 生物\"}", access);
        return userId;
    }

    /** The user's forms on the server. */
    static List<JsonObject> forms(int userId) {
        // The result keeps the store's own order, and tests that use get(0) rely on the user
        // having a single form by then.
        return Screens.server().store().where("will_forms", f -> f.get("userId").getAsInt() == userId);
    }

    /** Home's will-form tab, with its list loaded. */
    private static Screens willTab() {
        // Every caller needs the list loaded before tapping, so this helper waits for both the
        // button text and the fragment's achievement field, not just the tab.
        Screens s = new Screens();
        s.start(HomeActivity.class);
        s.tap("志愿表");
        // 新建志愿表 does nothing until the tab's own request for the current score has answered.
        assertTrue(s.await(() -> s.texts().contains("新建志愿表") && ((HomeActivity) s.top()).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof VolunteerFormListFragment && ((VolunteerFormListFragment) f).achievement != null)));
        return s;
    }

    /** A new form made from the will tab, open in its editor. */
    private static VolunteerFormActivity newForm(Screens s) {
        s.tap("新建志愿表");
        // Waiting for 605 as well as the activity makes sure the editor has loaded the score
        // before the caller reads willFormId or taps.
        assertTrue(s.await(() -> s.top() instanceof VolunteerFormActivity && s.texts().contains("605")));
        return (VolunteerFormActivity) s.top();
    }

    static String toast() {
        // The app may show a toast with its own layout. Its text is then read from R.id.toast_msg,
        // and the result is null when that view lacks one. A plain toast falls back to
        // ShadowToast's text.
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() != null) {
            TextView tv = t.getView().findViewById(R.id.toast_msg);
            return tv == null ? null : String.valueOf(tv.getText());
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list row that holds v. */
    static android.view.View row(android.view.View v) {
        // Climbs until the direct child of a RecyclerView is reached, which is the row a tap
        // should hit. v must sit inside a RecyclerView, otherwise the walk leaves the view tree
        // and fails.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (android.view.View) v.getParent();
        }
        return v;
    }

    /** True when a shown text contains part. */
    static boolean shows(Screens s, String part) {
        // Matches substrings, for items whose text carries extra prefixes such as the code in
        // (10561)华南理工大学.
        return s.texts().stream().anyMatch(t -> t.contains(part));
    }

    // 60
    @Test
    public void probabilityTestFromHomeListsOneUniversityPerBandAndTheVipBanner() throws Exception {
        userWithScore("13912000060");
        Screens s = new Screens();
        s.start(HomeActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        s.tap("录取概率测试");
        assertTrue(s.top() instanceof ProbabilityTestActivity);
        // The stub data gives one university per band: 可冲刺, 较稳妥 and 可保底 each show a count of 1.
        assertTrue(s.await(() -> s.texts().containsAll(Arrays.asList("可冲刺（1）", "较稳妥（1）", "可保底（1）"))));
        // The university rows come in after the band counts, so the test lets a second pass before
        // waiting for them.
        s.advance(Duration.ofSeconds(1));
        assertTrue(s.await(() -> shows(s, "华南理工大学")));
        List<String> t = s.texts();
        int reach = t.indexOf("(10561)华南理工大学");
        int safe = t.indexOf("(10559)暨南大学");
        int sure = t.indexOf("(10590)深圳大学");
        // Checks both presence and order at once. reach >= 0 proves the first name is shown, and
        // each later index must exceed the one before, so none can be -1. For example, 3 < 7 < 11
        // passes.
        assertTrue(t.toString(), reach >= 0 && reach < safe && safe < sure);
        // Recommendations into a form are VIP only: the server refuses, the banner offers VIP.
        assertTrue(t.contains("开通VIP查看全部推荐院校"));
    }

    // 65
    @Test
    public void willTabListsTheUsersFormsWithNameAndScore() throws Exception {
        int userId = userWithScore("13912000065");
        String token = prefs().getString("ACCESS_TOKEN", "");
        // Two empty forms made over HTTP get the default names 我的志愿表1 and 我的志愿表2, which the list
        // must then show.
        for (int i = 0; i < 2; i++) {
            call("POST", "willForm/empty/init", "{\"userId\":" + userId + ",\"year\":2024,\"score\":605,\"ranking\":30000,"
                    + "\"students\":\"广东\",\"enrollType\":\"本科\",\"category\":\"物理+化学+生物\"}", token);
        }
        Screens s = new Screens();
        s.start(HomeActivity.class);
        s.tap("志愿表");
        // Waiting for the second name first means the whole reply has been drawn before the other
        // texts are checked.
        assertTrue(s.await(() -> s.texts().contains("我的志愿表2")));
        assertTrue(s.texts().contains("我的志愿表1"));
        assertTrue(s.texts().contains("605分"));
        assertTrue(s.texts().contains("新建志愿表"));
    }

    // 66
    @Test
    public void newFormFromTheWillTabOpensEmptyWithTheScore() throws Exception {
        int userId = userWithScore("13912000066");
        Screens s = willTab();
        // Counting first lets the default name be checked as 我的志愿表 followed by before + 1, so 0
        // existing forms expects 我的志愿表1.
        int before = forms(userId).size();
        newForm(s);
        assertEquals(before + 1, forms(userId).size());
        assertTrue(s.texts().containsAll(Arrays.asList("我的志愿表" + (before + 1), "605", "30000名")));
        // A new form starts with no groups, so its group counter reads 0.
        assertEquals("0", ((TextView) s.top().findViewById(R.id.tv_itemnumber)).getText().toString());
    }

    // 68
    @Test
    public void renamingAFormStoresTheNewName() throws Exception {
        int userId = userWithScore("13912000068");
        Screens s = willTab();
        VolunteerFormActivity form = newForm(s);
        // The form's server id is read from the editor, to find the same record in the store after
        // renaming.
        int id = form.willFormId;
        s.tap(form.findViewById(R.id.tvwillFormName));
        assertTrue(s.texts().contains("重命名"));
        // The rename dialog is outside the activity's view tree, so its input is looked up from
        // the shown root.
        EditText name = s.shownRoot().findViewById(R.id.et_edit_content);
        name.setText("冲刺表1");
        s.tap("确定");
        // The server saves asynchronously, so the store is polled until the stored name changes.
        assertTrue(s.await(() -> "冲刺表1".equals(forms(userId).stream().filter(f -> f.get("id").getAsInt() == id)
                .findFirst().get().get("willFormName").getAsString())));
        assertTrue(s.texts().contains("冲刺表1"));
    }

    // 69
    @Test
    public void addingAGroupPutsARecommendedUniversityIntoTheForm() throws Exception {
        int userId = userWithScore("13912000069");
        Screens s = willTab();
        VolunteerFormActivity form = newForm(s);
        s.tap("添加专业组");
        // The group counter reaching 1 shows the add finished before the row's text is checked.
        assertTrue(s.await(() -> "1".equals(((TextView) form.findViewById(R.id.tv_itemnumber)).getText().toString())));
        assertTrue(s.await(() -> shows(s, "华南理工大学")));
        assertTrue(s.texts().containsAll(Arrays.asList("专业组1", "招生代码(10561)", "[080901]计算机科学与技术")));
        // The first stored group must match the first university shown, so screen and server
        // agree.
        JsonObject stored = forms(userId).stream().filter(f -> f.get("id").getAsInt() == form.willFormId).findFirst().get();
        assertEquals("华南理工大学", stored.getAsJsonArray("universitys").get(0).getAsJsonObject().get("universityName").getAsString());
    }

    // 68: reorder and delete groups
    @Test
    public void groupsMoveDownAndDeleteOnScreenAndOnTheServer() throws Exception {
        int userId = userWithScore("13912000168");
        Screens s = willTab();
        VolunteerFormActivity form = newForm(s);
        s.tap("添加专业组");
        assertTrue(s.await(() -> shows(s, "华南理工大学")));
        s.tap("添加专业组");
        // After two adds the form holds 华南理工大学, then 暨南大学, which is the order the steps below
        // start from.
        assertTrue(s.await(() -> "2".equals(((TextView) form.findViewById(R.id.tv_itemnumber)).getText().toString())));
        // 下移 on the first group puts 暨南大学 first, on screen and on the server.
        s.tap(s.top().findViewById(R.id.iv_down));
        assertTrue(s.await(() -> "暨南大学".equals(group(userId, form.willFormId, 0))));
        assertTrue(s.texts().indexOf("暨南大学(01)") < s.texts().indexOf("华南理工大学(01)"));
        // 上移 on the first group is refused.
        s.tap(s.top().findViewById(R.id.iv_up));
        // After the move the first row is 暨南大学, and moving it up is refused with this toast.
        assertEquals("当前已经是第一位", toast());
        // 删除 asks first, then removes the group.
        s.tap(s.top().findViewById(R.id.iv_delete));
        assertTrue(s.texts().contains("确定删除这个专业组数据？"));
        s.tap("确定");
        assertTrue(s.await(() -> "华南理工大学".equals(group(userId, form.willFormId, 0))
                && forms(userId).get(0).getAsJsonArray("universitys").size() == 1));
        assertEquals("1", ((TextView) form.findViewById(R.id.tv_itemnumber)).getText().toString());
        assertFalse(shows(s, "暨南大学"));
    }

    private static String group(int userId, int formId, int index) {
        // get() throws when the form is not in the store, which fails the calling await.
        JsonObject f = forms(userId).stream().filter(x -> x.get("id").getAsInt() == formId).findFirst().get();
        com.google.gson.JsonArray u = f.getAsJsonArray("universitys");
        // Returns null when the form holds index or fewer groups, so an await keeps polling
        // instead of failing on a short list.
        return u.size() > index ? u.get(index).getAsJsonObject().get("universityName").getAsString() : null;
    }

    // 70
    @Test
    public void downloadingWithoutVipOpensTheVipPage() throws Exception {
        userWithScore("13912000070");
        Screens s = willTab();
        newForm(s);
        s.tap("下载");
        // Downloading is offered only to VIP users, so this test user is sent to the VIP page
        // instead.
        assertTrue(s.await(() -> s.top() instanceof VIPDetailActivity));
    }

    // 72
    @Test
    public void manageModeDeletesTheTickedFormAfterConfirming() throws Exception {
        int userId = userWithScore("13912000072");
        // Reuses the access token userWithScore stored, to make two forms before the screen opens.
        String token = prefs().getString("ACCESS_TOKEN", "");
        for (int i = 0; i < 2; i++) {
            call("POST", "willForm/empty/init", "{\"userId\":" + userId + ",\"year\":2024,\"score\":605,\"ranking\":30000,"
                    + "\"students\":\"广东\",\"enrollType\":\"本科\",\"category\":\"物理+化学+生物\"}", token);
        }
        Screens s = new Screens();
        s.start(HomeActivity.class);
        s.tap("志愿表");
        assertTrue(s.await(() -> s.texts().contains("我的志愿表2")));
        s.tap("管理");
        assertTrue(s.texts().contains("完成"));
        s.tap("删除");
        // Deleting with nothing ticked is refused with a toast and no dialog.
        assertEquals("请先勾选志愿表", toast());
        // In manage mode, tapping the row ticks that form.
        s.tap(row(s.byText("我的志愿表1")));
        s.tap("删除");
        assertTrue(s.texts().contains("确认要删除志愿表吗？"));
        s.tap("确定");
        // The store drops to one form only after the confirmed delete reaches the server, and the
        // one left must be 我的志愿表2.
        assertTrue(s.await(() -> forms(userId).size() == 1));
        assertEquals("我的志愿表2", forms(userId).get(0).get("willFormName").getAsString());
        assertFalse(s.texts().contains("我的志愿表1"));
        assertTrue(s.texts().contains("我的志愿表2"));
    }

    // 67
    @Test
    public void vipGeneratesAFormFromTheRecommendations() throws Exception {
        int userId = userWithScore("13912000067");
        // The user becomes VIP before the screen opens, so the probability test loads the full
        // recommendations without the banner.
        Screens.server().store().makeVip(userId);
        Screens s = new Screens();
        s.start(HomeActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        s.tap("录取概率测试");
        assertTrue(s.await(() -> s.texts().contains("可冲刺（1）")));
        assertFalse(s.texts().contains("开通VIP查看全部推荐院校"));
        s.tap("生成志愿表");
        assertTrue(s.await(() -> s.top() instanceof VolunteerFormActivity && s.texts().contains("智能推荐志愿表")));
        assertTrue(s.await(() -> shows(s, "深圳大学")));
        // One university from each band gives 3 groups: 1 + 1 + 1, both in the editor's counter
        // and in the single stored form.
        assertEquals("3", ((TextView) s.top().findViewById(R.id.tv_itemnumber)).getText().toString());
        assertEquals(1, forms(userId).size());
        assertEquals(3, forms(userId).get(0).getAsJsonArray("universitys").size());
    }

    // 71
    @Test
    public void reportNeedsAGroupAndThenAPurchase() throws Exception {
        userWithScore("13912000071");
        Screens s = willTab();
        newForm(s);
        s.tap("分析报告");
        // With no groups the report is refused with this toast, and the editor stays on top.
        assertEquals("志愿表数据不能为空~", toast());
        assertTrue(s.top() instanceof VolunteerFormActivity);
        s.tap("添加专业组");
        assertTrue(s.await(() -> shows(s, "华南理工大学")));
        s.tap("分析报告");
        // With a group the report page opens, but without a purchase it shows only the purchase
        // prompt.
        assertTrue(s.await(() -> s.top() instanceof WillFormReportWebActivity && s.texts().contains("去购买")));
        assertTrue(s.texts().contains("志愿分析报告需购买后查看"));
    }

    // 62
    @Test
    public void searchFromTheProbabilityTestFindsTheUniversitysGroup() throws Exception {
        userWithScore("13912000062");
        Screens s = new Screens();
        s.start(HomeActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        s.tap("录取概率测试");
        assertTrue(s.await(() -> s.texts().contains("可冲刺（1）")));
        s.tap("搜索");
        assertTrue(s.top() instanceof SearchSchoolFirstActivity);
        // Typed faster than the server answers: each keystroke's reply is asked for page 1.
        EditText search = s.top().findViewById(R.id.edt_search);
        // The two texts are set back to back, before the server has answered the first.
        search.setText("华南");
        search.setText("华南理工");
        assertTrue(s.await(() -> shows(s, "华南理工大学")));
        // A second passes so any late reply could land. Both 暨南大学 staying hidden and the single
        // row show that each reply replaced the list instead of adding to it.
        s.advance(Duration.ofSeconds(1));
        assertFalse(shows(s, "暨南大学"));
        // 华南理工大学's one group is listed once, not once per keystroke.
        assertEquals(1, ((RecyclerView) s.top().findViewById(R.id.rcy)).getAdapter().getItemCount());
    }

    // 99
    @Test
    public void oneTapProbabilityTestOpensTheBandsForTheScore() throws Exception {
        userWithScore("13912000099");
        Screens s = new Screens();
        // Starts straight at the test entry page, which shows the stored 605 and opens the bands
        // on 确定.
        s.start(TestProbabilityActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        s.tap("确定");
        assertTrue(s.top() instanceof ProbabilityTestActivity);
        assertTrue(s.await(() -> s.texts().contains("可冲刺（1）")));
    }

    // 99: limited to 985 schools, or to provinces picked in 编辑条件's grid, the test counts only those.
    @Test
    public void probabilityTestCountsOnlyTheChosenLevelOrProvinces() throws Exception {
        userWithScore("13912001099");
        Screens s = new Screens();
        s.start(TestProbabilityActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        // Choosing 985 limits the test to those schools. Of the three stub universities only the
        // reach band's one counts, giving 1, 0 and 0.
        s.tap(row(s.byText("985")));
        s.tap("确定");
        assertTrue(s.await(() -> s.texts().containsAll(Arrays.asList("可冲刺（1）", "较稳妥（0）", "可保底（0）"))));
        // A second entry page starts in the same Screens. Its province grid opens
        // ProvinceListActivity, and the choice returns to it.
        s.start(OneKeyTestProbabilityActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        s.tap(row(s.byText("选择省份")));
        assertTrue(s.top() instanceof ProvinceListActivity);
        s.tap(row(s.byText("北京")));
        s.tap("确定");
        assertTrue(s.top() instanceof OneKeyTestProbabilityActivity && s.texts().contains("北京"));
        s.tap("确定");
        // With only 北京 chosen, none of the stub universities count, so all three bands show 0.
        assertTrue(s.await(() -> s.top() instanceof ProbabilityTestActivity && s.texts().contains("可冲刺（0）")));
        assertTrue(s.texts().containsAll(Arrays.asList("较稳妥（0）", "可保底（0）")));
    }

    // 63
    @Test
    public void aMajorOfARecommendedGroupLeavesAndReentersTheGeneratedForm() throws Exception {
        int userId = userWithScore("13912000063");
        Screens.server().store().makeVip(userId);
        Screens s = new Screens();
        s.start(HomeActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        s.tap("录取概率测试");
        // For a VIP user the probability test also generates a form, and waiting for it makes
        // firstGroupMajors safe to call below.
        assertTrue(s.await(() -> s.texts().contains("可冲刺（1）") && forms(userId).size() == 1));
        s.advance(Duration.ofSeconds(1));
        assertTrue(s.await(() -> shows(s, "华南理工大学")));
        // The row label holds two spaces before 01, matching the shown text exactly.
        s.tap(row(s.byText("专业组  01")));
        assertTrue(s.await(() -> s.texts().contains("[080901]计算机科学与技术")));
        // The generated form holds the group with this major: the dialog shows it added.
        s.tap("已添加");
        // Tapping 已添加 removes the major from the generated form's first group on the server.
        assertTrue(s.await(() -> !firstGroupMajors(userId).contains("计算机科学与技术")));
        assertTrue(s.texts().contains("加入志愿表"));
        s.tap("加入志愿表");
        // Adding it again restores the major, and the button returns to 已添加.
        assertTrue(s.await(() -> firstGroupMajors(userId).contains("计算机科学与技术")));
        assertTrue(s.texts().contains("已添加"));
    }

    // 63
    @Test
    public void withoutAFormAMajorOfARecommendedGroupIsNotAddedAndSaysSo() throws Exception {
        // Not VIP: the server generates no form (403), so none is cached to add the major to.
        int userId = userWithScore("13912000163");
        Screens s = new Screens();
        s.start(HomeActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        s.tap("录取概率测试");
        assertTrue(s.await(() -> s.texts().contains("开通VIP查看全部推荐院校")));
        s.advance(Duration.ofSeconds(1));
        assertTrue(s.await(() -> shows(s, "华南理工大学")));
        s.tap(row(s.byText("专业组  01")));
        assertTrue(s.await(() -> s.texts().contains("[080901]计算机科学与技术")));
        s.tap("加入志愿表");
        // Without a generated form there is nothing to add the major to. The app answers with this
        // toast, keeps the button, and the store stays empty.
        assertEquals("抱歉数据异常...", toast());
        assertTrue(s.texts().contains("加入志愿表"));
        assertTrue(forms(userId).isEmpty());
    }

    private static String firstGroupMajors(int userId) {
        // Returns the first group's majors as JSON text, so callers test for a major by substring.
        return forms(userId).get(0).getAsJsonArray("universitys").get(0).getAsJsonObject().get("majors").toString();
    }

    // 64
    @Test
    public void thePagesOpenProbabilityTestCallOpensTheBandsForTheChosenScore() throws Exception {
        userWithScore("13912000064");
        Screens s = new Screens();
        s.start(TestProbabilityActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        s.tap("确定");
        assertTrue(s.await(() -> s.texts().contains("特色推荐")));
        s.tap("特色推荐");
        assertTrue(s.top() instanceof TitleBarWebActivity);
        TitleBarWebActivity web = (TitleBarWebActivity) s.top();
        // Reaches the page's JavaScript bridge through Robolectric's shadow of the WebView, the
        // first child of web.webView, under the name injectedObject.
        jsbridge.JsInterface page = (jsbridge.JsInterface) org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.webView.getChildAt(0))
                .getJavascriptInterface("injectedObject");
        // Called as the page would call it, with empty and zero arguments, the bands still open
        // with the user's stored 605.
        page.openProbabilityTest("", 0, "", 0);
        assertTrue(s.await(() -> s.top() instanceof ProbabilityTestActivity && s.top() != null
                && s.texts().contains("较稳妥（1）")));
        assertTrue(s.texts().contains("605"));
    }
}
