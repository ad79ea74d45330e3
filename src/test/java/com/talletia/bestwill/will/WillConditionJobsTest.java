/*
 * Robolectric tests of the recommendation-conditions editors and of the volunteer forms built from
 * them, driven through Screens and checked against the server store. Helpers imported from
 * WillJobsTest read stored forms, post straight to endpoints and read preferences. The local
 * helpers pick a score from the score-ranking table, read the latest popup, find a view by text,
 * follow a university and create an empty form. Several tests run the same screen before and after
 * makeVip, so that a paid step is first refused and then stored. Picked collects
 * UniversityListEvent posts on the default EventBus, so the output of the group pickers can be
 * checked directly.
 */
package com.talletia.bestwill.will;

import static com.talletia.bestwill.will.WillJobsTest.call;
import static com.talletia.bestwill.will.WillJobsTest.forms;
import static com.talletia.bestwill.will.WillJobsTest.prefs;
import static com.talletia.bestwill.will.WillJobsTest.row;
import static com.talletia.bestwill.will.WillJobsTest.toast;
import static com.talletia.bestwill.will.WillJobsTest.userWithScore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.AddIntendedMajorActivity;
import com.talletia.bestwill.activity.AddIntendedUniversitiesActivity;
import com.talletia.bestwill.activity.CategoryNewActivity;
import com.talletia.bestwill.activity.ChongWenBaoActivity;
import com.talletia.bestwill.activity.GroupRecommendActivity;
import com.talletia.bestwill.activity.GroupUniversityActivity;
import com.talletia.bestwill.activity.IntendedUniversitiesActivity;
import com.talletia.bestwill.activity.OrderModeActivity;
import com.talletia.bestwill.activity.ProvinceListActivity;
import com.talletia.bestwill.activity.RecommendActivity;
import com.talletia.bestwill.activity.ScoreRankingActivity;
import com.talletia.bestwill.activity.StudentsActivity;
import com.talletia.bestwill.activity.StudentsConditionActivity;
import com.talletia.bestwill.activity.StudentsNewActivity;
import com.talletia.bestwill.activity.UniversityGroupActivity;
import com.talletia.bestwill.activity.VolunteerFormActivity;
import com.talletia.bestwill.activity.WriteWillFormActivity;
import com.talletia.bestwill.bean.UniversityList;
import com.talletia.bestwill.bean.WillFormNewInitData;
import com.talletia.bestwill.requestbody.UniversityGroupRequest;

import java.util.Arrays;
import java.util.List;

import event.UniversityListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recommendation conditions and the forms made from them. */
@RunWith(RobolectricTestRunner.class)
public class WillConditionJobsTest {

    /** The user's saved recommendation conditions on the server. */
    private static List<JsonObject> conditions(int userId) {
        // The list holds every stored condition row of that user and is empty when none was saved.
        // Tests compare its size to tell whether a save reached the server.
        return Screens.server().store().where("recommend_conditions", c -> c.get("userId").getAsInt() == userId);
    }

    /**
     * Taps the score row of a conditions screen: the score-ranking table opens for a result; the
     * score's row is tapped there, which closes the table with that row's score and ranking.
     * Returns the ranking the row shows.
     */
    private static String pickScore(Screens s, int rowId, String score) {
        Activity editor = s.top();
        // The row tap opens ScoreRankingActivity on top of the editor. The editor is kept so that
        // the result can be read after the table closes.
        s.tap(editor.findViewById(rowId));
        assertTrue(s.top() instanceof ScoreRankingActivity);
        Activity table = s.top();
        // The table counts as loaded once the top score, 750, shows.
        assertTrue(s.await(() -> s.texts().contains("750")));
        // The user scrolls the first tab's table (物理) down to the score.
        ((RecyclerView) table.findViewById(R.id.recyclerView)).scrollToPosition(750 - Integer.parseInt(score));
        s.settle();
        // row climbs from the score text to its whole row. The ranking is read from that row's
        // tv_major_name, the value the editor should receive.
        android.view.View picked = row(s.byText(score));
        String ranking = ((TextView) picked.findViewById(R.id.tv_major_name)).getText().toString();
        s.tap(picked);
        // The table must finish as soon as a row is tapped, handing the pick back to the editor.
        assertTrue(table.isFinishing());
        return ranking;
    }

    // 102
    @Test
    public void conditionsEditorSavesTheScoreOnlyForVip() throws Exception {
        int userId = userWithScore("13912100102");
        Screens s = new Screens();
        s.start(StudentsNewActivity.class);
        // 2024年 showing marks the editor as loaded with its year before the score row is tapped.
        assertTrue(s.await(() -> s.texts().contains("2024年")));
        // Not VIP: the save is refused (403) and the editor closes with nothing stored.
        StudentsNewActivity editor = (StudentsNewActivity) s.top();
        pickScore(s, R.id.ll_students_score, "612");
        assertTrue(s.await(editor::isFinishing));
        assertTrue(conditions(userId).isEmpty());
        // VIP: the same save is stored and shown.
        Screens.server().store().makeVip(userId);
        Screens v = new Screens();
        v.start(StudentsNewActivity.class);
        assertTrue(v.await(() -> v.texts().contains("2024年")));
        String ranking = pickScore(v, R.id.ll_students_score, "612");
        // Exactly one stored row is expected, the one save made by the VIP run.
        assertTrue(v.await(() -> conditions(userId).size() == 1));
        JsonObject c = conditions(userId).get(0);
        assertEquals(612, c.get("score").getAsInt());
        // The stored ranking must equal the one the table row showed. enrollType is the editor's
        // 本科 default.
        assertEquals(ranking, c.get("ranking").getAsString());
        assertEquals("本科", c.get("enrollType").getAsString());
        // The editor shows the saved score after the table closes.
        assertTrue(v.await(() -> ((TextView) v.top().findViewById(R.id.tv_students_score)).getText().toString().equals("612")));
    }

    // 77
    @Test
    public void vipGeneratesAGroupFormFromTheConditionsAndSavesIt() throws Exception {
        int userId = userWithScore("13912100077");
        // VIP is set before the screen starts, so both the condition save and the form generation
        // go through.
        Screens.server().store().makeVip(userId);
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), StudentsConditionActivity.class)
                .putExtra("type", "new").putExtra("showNewRecommend", true));
        assertTrue(s.await(() -> s.texts().contains("2024年")));
        // 605 picked from the score-ranking table is saved as the condition, then the form is generated from it.
        String ranking = pickScore(s, R.id.ll_score_ranking, "605");
        // The conditions label joins score and ranking with a slash, for example 605/ followed by
        // the ranking the table showed.
        assertTrue(s.await(() -> conditions(userId).size() == 1 && s.texts().contains("605/" + ranking)));
        s.tap("生成志愿表");
        assertTrue(s.top() instanceof GroupRecommendActivity);
        // The generated form opens with the 冲刺 band and lists 华南理工大学 with its code and subject
        // line.
        assertTrue(s.await(() -> s.texts().containsAll(Arrays.asList("志愿推荐", "605", "冲刺", "华南理工大学", "10561 [物理]"))));
        // The slot picker: a 稳 university fills the next slot of the form.
        s.tap("添加院校");
        assertTrue(s.top() instanceof GroupUniversityActivity);
        Activity picker = s.top();
        s.tap("稳一稳");
        // The row text contains more than the name, so the match is by containment. The tap below
        // takes the first such text.
        assertTrue(s.await(() -> s.texts().stream().anyMatch(t -> t.contains("暨南大学"))));
        s.tap(s.texts().stream().filter(t -> t.contains("暨南大学")).findFirst().get());
        s.tap("确定");
        // The slot picker must finish on 确定, and the chosen university then shows in the form.
        assertTrue(picker.isFinishing());
        assertTrue(s.await(() -> s.texts().contains("暨南大学")));
        // The new form is read at index before. This relies on forms returning the rows in stored
        // order, with the new one last.
        int before = forms(userId).size();
        s.tap("保存");
        ((EditText) popup().findViewById(R.id.edit_name)).setText("条件推荐表");
        s.tap("确定");
        assertTrue(s.await(() -> forms(userId).size() == before + 1));
        JsonObject saved = forms(userId).get(before);
        assertEquals("条件推荐表", saved.get("willFormName").getAsString());
        assertEquals(605, saved.get("score").getAsInt());
        assertTrue(saved.get("universitys").toString().contains("华南理工大学"));
        assertTrue(saved.get("universitys").toString().contains("暨南大学"));
    }

    /** The content of the popup window shown last. */
    private static android.view.View popup() {
        // Robolectric's shadow of the application remembers the last PopupWindow shown. Its
        // content view is searched for the popup's fields.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The first shown view under root whose text is exactly text. */
    private static android.view.View find(android.view.View root, String text) {
        // The search is depth-first in child order, so when several views match, the first in
        // layout order is returned. String.valueOf keeps a null text from throwing.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    // 109
    @Test
    public void chongWenBaoListPutsAUniversityIntoANewForm() throws Exception {
        int userId = userWithScore("13912100109");
        Screens s = new Screens();
        // The conditions screen keeps the server's conditions (560 物理 本科) for the lists.
        s.start(new Intent(RuntimeEnvironment.getApplication(), StudentsConditionActivity.class).putExtra("type", "new"));
        assertTrue(s.await(() -> s.texts().contains("2024年")));
        // 确定 keeps the conditions shown, and the list screen started next reads them.
        s.tap("确定");
        // ChongWenBao is started on the same Screens with type chong and count 1. Its rows show
        // code, name and location.
        s.start(new Intent(RuntimeEnvironment.getApplication(), ChongWenBaoActivity.class).putExtra("type", "chong").putExtra("count", "1"));
        assertTrue(s.await(() -> s.texts().contains("11845 广东工业大学 （市内）")));
        // The row's subject requirement, 物理+不限, is what the form pickers later compare against a
        // form's subjects.
        assertTrue(s.texts().contains("[物理+不限]"));
        // 加入志愿表 offers the user's forms and a new one; the new one is named and saved with this university.
        s.tap("加入志愿表");
        // The popup fills from the server, so the wait is for its 新建志愿表 entry.
        assertTrue(s.await(() -> find(popup(), "新建志愿表") != null));
        s.tap("新建志愿表");
        ((EditText) popup().findViewById(R.id.editText)).setText("冲一冲");
        int before = forms(userId).size();
        s.tap("确定");
        assertTrue(s.await(() -> forms(userId).size() == before + 1));
        JsonObject saved = forms(userId).get(before);
        assertEquals("冲一冲", saved.get("willFormName").getAsString());
        // The new form takes its score, 560, from the server's conditions, not from anything
        // typed.
        assertEquals(560, saved.get("score").getAsInt());
        assertTrue(saved.get("universitys").toString().contains("广东工业大学"));
    }

    /** The conditions form (WriteWillForm) for 605 物理+化学+生物 本科, as a form's data hands it over. */
    private static Intent conditionsForm() {
        // Score 605 with ranking 30000 for 广东 本科 2024 and three subjects joined with +. This is
        // the data a form hands to WriteWillFormActivity.
        WillFormNewInitData d = new WillFormNewInitData();
        d.setScore(605);
        d.setRanking(30000);
        d.setCategory("物理+化学+生物");
        d.setEnrollType("本科");
        d.setYear(2024);
        d.setStudents("广东");
        return new Intent(RuntimeEnvironment.getApplication(), WriteWillFormActivity.class).putExtra("WillFormNewInitData", d);
    }

    // 100
    @Test
    public void conditionsFormGeneratesAFormFromTheStrategyProvinceAndIntendedChoices() throws Exception {
        int userId = userWithScore("13912100100");
        // The follow is stored before the screen starts, so 添加意向院校 can list 深圳大学.
        follow(userId, "深圳大学");
        Screens.server().store().makeVip(userId);
        Screens s = new Screens();
        s.start(conditionsForm());
        // The ranking shows with the 名 suffix, next to the three strategy choices.
        assertTrue(s.await(() -> s.texts().containsAll(Arrays.asList("605", "30000名", "激进型", "稳妥型", "保守型"))));
        // 选择省份 opens the province grid; 广东 comes back as a target province.
        s.tap("选择省份");
        assertTrue(s.top() instanceof ProvinceListActivity);
        s.tap("广东");
        s.tap("确定");
        // Back on the form, 广东 shows as the picked province.
        assertTrue(s.await(() -> s.top() instanceof WriteWillFormActivity && s.texts().contains("广东")));
        // 添加意向院校 lists the universities the user follows; 深圳大学 is picked as an intended one.
        s.tap("添加意向院校");
        assertTrue(s.top() instanceof AddIntendedUniversitiesActivity);
        assertTrue(s.await(() -> s.texts().contains("深圳大学")));
        s.tap(row(s.byText("深圳大学")));
        // The counter reads 1/6 after one university is picked.
        assertTrue(s.texts().contains("1/6"));
        s.tap("确定");
        assertTrue(s.await(() -> s.top() instanceof WriteWillFormActivity && s.texts().contains("深圳大学")));
        // 添加意向专业 searches the majors; 计算机科学与技术 is picked as an intended one.
        s.tap("添加意向专业");
        assertTrue(s.top() instanceof AddIntendedMajorActivity);
        ((EditText) s.top().findViewById(R.id.edt_search)).setText("计算机");
        // Major rows read name-code, which is why the full text 计算机科学与技术-080901 is awaited and
        // tapped.
        assertTrue(s.await(() -> s.texts().contains("计算机科学与技术-080901")));
        s.tap(row(s.byText("计算机科学与技术-080901")));
        s.tap("确定");
        assertTrue(s.await(() -> s.top() instanceof WriteWillFormActivity && s.texts().contains("计算机科学与技术")));
        // 激进型 is the strategy the generated form is built with.
        s.tap("激进型");
        int before = forms(userId).size();
        s.tap("一键生成志愿");
        // Generation both opens VolunteerFormActivity and stores exactly one new form. The wait
        // covers both.
        assertTrue(s.await(() -> s.top() instanceof VolunteerFormActivity && forms(userId).size() == before + 1));
        // The intended university comes first, then the bands with 冲 first.
        com.google.gson.JsonArray groups = forms(userId).get(before).getAsJsonArray("universitys");
        assertEquals("深圳大学", groups.get(0).getAsJsonObject().get("universityName").getAsString());
        assertEquals("华南理工大学", groups.get(1).getAsJsonObject().get("universityName").getAsString());
        // Province and major are stored as JSON arrays, compared here by their serialized text.
        assertEquals("[\"广东\"]", forms(userId).get(before).get("province").toString());
        assertEquals("[\"计算机科学与技术\"]", forms(userId).get(before).get("major").toString());
        // The editor shows the generated form.
        assertTrue(s.await(() -> s.texts().contains("华南理工大学(01)")));
        // The form screen is opened with type chong.
        assertEquals("chong", s.top().getIntent().getStringExtra("type"));
    }

    /** The user follows a university (attention/university, as its page's 关注 does). */
    private static void follow(int userId, String university) throws Exception {
        // The name is URL-encoded in UTF-8 for the query string. The body is null, and the token
        // comes from ACCESS_TOKEN, or an empty string when none is saved.
        call("POST", "attention/university?userId=" + userId + "&universityName=" + java.net.URLEncoder.encode(university, "UTF-8"),
                null, prefs().getString("ACCESS_TOKEN", ""));
    }

    /** Keeps the groups picked into a form. */
    public static final class Picked {
        /**
         * Events are appended in arrival order. Tests assert the count, 1 or none, and read the
         * first entry.
         */
        final List<UniversityListEvent> events = new java.util.ArrayList<>();

        /**
         * EventBus needs a public method annotated with Subscribe. With the default thread mode,
         * it runs on the thread that posts the event.
         */
        @Subscribe
        public void on(UniversityListEvent e) {
            events.add(e);
        }
    }

    // 101
    @Test
    public void anIntendedUniversitysGroupAndMajorArePickedForTheForm() throws Exception {
        int userId = userWithScore("13912100101");
        follow(userId, "华南理工大学");
        // The request carries subjects joined with ; rather than the + used by conditionsForm.
        UniversityGroupRequest request = new UniversityGroupRequest();
        request.setScore(605);
        request.setRanking(30000);
        request.setStudents("广东");
        request.setCategory("物理;化学;生物");
        request.setEnrollType("本科");
        request.setYear(2024);
        Screens s = new Screens();
        Picked picked = new Picked();
        // Picked is registered before the screen starts, so an event posted by the pickers cannot
        // be missed.
        EventBus.getDefault().register(picked);
        // The started activity is kept so that the test can check later that it also finished.
        Activity intended = s.start(new Intent(RuntimeEnvironment.getApplication(), IntendedUniversitiesActivity.class)
                .putExtra("UniversityGroupRequest", request));
        assertTrue(s.await(() -> s.texts().contains("华南理工大学")));
        s.tap(row(s.byText("华南理工大学")));
        assertTrue(s.top() instanceof UniversityGroupActivity);
        Activity groups = s.top();
        assertTrue(s.await(() -> s.texts().contains("专业组(01)")));
        // The major row is ticked before 确定, so the posted group carries that major.
        s.tap(row(s.byText("[080901]计算机科学与技术")));
        s.tap("确定");
        // The group with the ticked major goes to the form; both pickers close.
        assertEquals(1, picked.events.size());
        UniversityList group = picked.events.get(0).getUniversity();
        assertEquals("华南理工大学", group.getUniversityName());
        assertEquals("01", group.getGroupCode());
        assertEquals("计算机科学与技术", group.getMajors().get(0).getMajorName());
        // Both the group picker and the intended list must be finishing after a single 确定.
        assertTrue(groups.isFinishing() && intended.isFinishing());
    }

    /** An empty form of the user's own made on the server (willForm/empty/init). */
    private static void emptyForm(int userId, int score, int ranking, String category) throws Exception {
        // The JSON body fixes year 2024, 广东 and 本科; only userId, score, ranking and category vary.
        // The token is read from preferences as in follow.
        call("POST", "willForm/empty/init", "{\"userId\":" + userId + ",\"year\":2024,\"score\":" + score + ",\"ranking\":" + ranking
                + ",\"students\":\"广东\",\"enrollType\":\"本科\",\"category\":\"" + category + "\"}", prefs().getString("ACCESS_TOKEN", ""));
    }

    // 109: the form picker refuses a form made for another score; a new form needs a name.
    @Test
    public void chongWenBaoRefusesAFormOfAnotherScoreAndANewFormWithoutAName() throws Exception {
        int userId = userWithScore("13912101109");
        // The empty form is made for 605 with 物理+化学+生物 and is listed as 我的志愿表1.
        emptyForm(userId, 605, 30000, "物理+化学+生物");
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), StudentsConditionActivity.class).putExtra("type", "new"));
        assertTrue(s.await(() -> s.texts().contains("2024年")));
        s.tap("确定");
        s.start(new Intent(RuntimeEnvironment.getApplication(), ChongWenBaoActivity.class).putExtra("type", "chong").putExtra("count", "1"));
        assertTrue(s.await(() -> s.texts().contains("11845 广东工业大学 （市内）")));
        s.tap("加入志愿表");
        assertTrue(s.await(() -> find(popup(), "我的志愿表1") != null));
        // The 605 form does not take a university listed for 560; 添加 with no form picked only closes the picker.
        s.tap("我的志愿表1");
        assertEquals("该院校不符合志愿表选科条件", ShadowToast.getTextOfLatestToast());
        s.tap("添加");
        // The popup is closed and the form stays empty, so 添加 added nothing.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(0, forms(userId).get(0).getAsJsonArray("universitys").size());
        // A new form with an empty name is refused.
        s.tap("加入志愿表");
        assertTrue(s.await(() -> find(popup(), "新建志愿表") != null));
        s.tap("新建志愿表");
        // 确定 is tapped with the name field left empty.
        s.tap("确定");
        assertEquals("志愿表名字长度不够哦", ShadowToast.getTextOfLatestToast());
        // The form from emptyForm is still the only one stored.
        assertEquals(1, forms(userId).size());
    }

    // 100: 一键生成志愿 is paid: without VIP the server refuses and the order page opens; nothing is stored.
    @Test
    public void withoutVipTheConditionsFormOpensTheOrderPageAndStoresNothing() throws Exception {
        int userId = userWithScore("13912101100");
        Screens s = new Screens();
        s.start(conditionsForm());
        assertTrue(s.await(() -> s.texts().contains("保守型")));
        // 保守型 is chosen before generating, but the VIP check stops the request first.
        s.tap("保守型");
        s.tap("一键生成志愿");
        assertTrue(s.await(() -> s.top() instanceof OrderModeActivity));
        assertEquals("一键生成志愿", s.top().getIntent().getStringExtra("serviceName"));
        // The order page receives the service name and the score as a string, 605, as its limit.
        assertEquals("605", s.top().getIntent().getStringExtra("limitCondition"));
        assertTrue(forms(userId).isEmpty());
        // Opening the order page does not make the user VIP.
        assertFalse(Screens.server().store().isVip(Screens.server().store().userByName("13912101100")));
    }

    // 77: a generated form keeps at least one university, and is saved only under a name.
    @Test
    public void theGeneratedFormKeepsOneUniversityAndNeedsANameToBeSaved() throws Exception {
        int userId = userWithScore("13912101077");
        Screens.server().store().makeVip(userId);
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), StudentsConditionActivity.class).putExtra("type", "new"));
        assertTrue(s.await(() -> s.texts().contains("2024年")));
        String ranking = pickScore(s, R.id.ll_score_ranking, "605");
        assertTrue(s.await(() -> s.texts().contains("605/" + ranking)));
        s.tap("生成志愿表");
        assertTrue(s.await(() -> s.texts().contains("华南理工大学")));
        GroupRecommendActivity g = (GroupRecommendActivity) s.top();
        // The action icon removes a row. With 华南理工大学 as the only row, removal is refused and the
        // form keeps its one university.
        s.tap(row(s.byText("华南理工大学")).findViewById(R.id.university_layout_action_icon));
        assertEquals("至少保留一所院校", ShadowToast.getTextOfLatestToast());
        // universitys is read straight from the activity and must still hold one entry.
        assertEquals(1, g.universitys.size());
        s.tap("保存");
        // 确定 in the name popup with no name typed is refused, so no form is stored.
        s.tap("确定");
        assertEquals("志愿表名字长度不够哦", ShadowToast.getTextOfLatestToast());
        assertTrue(forms(userId).isEmpty());
    }

    // 101: a group the form already holds is locked; confirming with no major ticked is refused.
    @Test
    public void aGroupAlreadyInTheFormIsLockedAndNothingIsPickedWithoutAMajor() throws Exception {
        int userId = userWithScore("13912101101");
        follow(userId, "华南理工大学");
        // This request sets no ranking or year, unlike the one in the previous test.
        UniversityGroupRequest request = new UniversityGroupRequest();
        request.setScore(605);
        request.setStudents("广东");
        request.setCategory("物理;化学;生物");
        request.setEnrollType("本科");
        // The form already holds group 01 of 10561, 华南理工大学, which is passed in willFormNewInitData
        // so that the picker treats that group as taken.
        UniversityList held = new UniversityList();
        held.setUniversityCode("10561");
        held.setGroupCode("01");
        held.setUniversityName("华南理工大学");
        WillFormNewInitData form = new WillFormNewInitData();
        form.setUniversitys(new java.util.ArrayList<>(Arrays.asList(held)));
        Screens s = new Screens();
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        s.start(new Intent(RuntimeEnvironment.getApplication(), IntendedUniversitiesActivity.class)
                .putExtra("UniversityGroupRequest", request).putExtra("willFormNewInitData", form));
        assertTrue(s.await(() -> s.texts().contains("华南理工大学")));
        s.tap(row(s.byText("华南理工大学")));
        assertTrue(s.await(() -> s.texts().contains("专业组(01)")));
        // A held group shows no admission odds.
        assertFalse(s.texts().contains("录取概率："));
        // Tapping the major row of the locked group ticks nothing, so 确定 meets an empty pick,
        // posts no event and stays on the picker.
        s.tap(row(s.byText("[080901]计算机科学与技术")));
        s.tap("确定");
        assertEquals("没有选择专业~", toast());
        assertTrue(picked.events.isEmpty());
        assertTrue(s.top() instanceof UniversityGroupActivity);
    }

    // 102: the 2020 editor saves the subject picked in its dialog, for VIP only.
    @Test
    public void olderEditorSavesThePickedSubjectOnlyForVip() throws Exception {
        int userId = userWithScore("13912101102");
        Screens s = new Screens();
        s.start(StudentsActivity.class);
        assertTrue(s.await(() -> s.texts().contains("2024年")));
        s.tap("科目");
        // The 2020 editor offers only the two first subjects in its dialog.
        assertTrue(s.texts().containsAll(Arrays.asList("物理", "历史")));
        s.tap("历史");
        s.tap("确定");
        assertEquals("历史", ((TextView) s.top().findViewById(R.id.student_category)).getText().toString());
        Activity editor = s.top();
        // Without VIP the save is refused and the editor closes, as in the newer editor.
        pickScore(s, R.id.score_container, "590");
        assertTrue(s.await(editor::isFinishing));
        assertTrue(conditions(userId).isEmpty());
        Screens.server().store().makeVip(userId);
        Screens v = new Screens();
        v.start(StudentsActivity.class);
        // The reopened editor already shows 历史, so the dialog's pick outlived the first editor.
        assertTrue(v.await(() -> v.texts().contains("2024年") && v.texts().contains("历史")));
        pickScore(v, R.id.score_container, "590");
        assertTrue(v.await(() -> conditions(userId).size() == 1));
        assertEquals("历史", conditions(userId).get(0).get("category").getAsString());
        assertEquals(590, conditions(userId).get(0).get("score").getAsInt());
    }

    // 102: conditions are saved for the student's own province and come back when the editor reopens.
    @Test
    public void conditionsAreSavedForTheStudentsProvinceAndReadBack() throws Exception {
        int userId = userWithScore("13912102102");
        Screens.server().store().makeVip(userId);
        // The origin province is written synchronously before the editor starts, so the editor
        // opens on 河南 with 本科一批.
        prefs().edit().putString("STUDENTS_ORIGIN", "河南").commit();
        Screens s = new Screens();
        s.start(StudentsNewActivity.class);
        assertTrue(s.await(() -> s.texts().contains("河南") && s.texts().contains("本科一批")));
        pickScore(s, R.id.ll_students_score, "601");
        assertTrue(s.await(() -> conditions(userId).size() == 1));
        assertEquals("河南", conditions(userId).get(0).get("students").getAsString());
        assertEquals("本科一批", conditions(userId).get(0).get("enrollType").getAsString());
        Screens again = new Screens();
        again.start(StudentsNewActivity.class);
        // A fresh editor reads the stored conditions back and shows the saved score.
        assertTrue(again.await(() -> ((TextView) again.top().findViewById(R.id.tv_students_score)).getText().toString().equals("601")));
    }

    // 102: the 3+1+2 subjects are picked in CategoryNew (one first subject, at most two more, 不限
    // alone) and come back to the editor.
    @Test
    public void subjectsPickedInCategoryNewComeBackToTheEditor() throws Exception {
        userWithScore("13912103102");
        Screens s = new Screens();
        s.start(StudentsNewActivity.class);
        assertTrue(s.await(() -> s.texts().contains("2024年")));
        s.tap("科目");
        assertTrue(s.top() instanceof CategoryNewActivity);
        Activity picker = s.top();
        assertTrue(s.texts().containsAll(Arrays.asList("物理", "历史", "化学", "生物", "政治", "地理", "不限")));
        s.tap("历史");
        s.tap("确定");
        // 历史 alone, without a further subject or 不限, is refused with a toast, and the picker stays
        // open.
        assertEquals("至少选一科再选考科目或艺术类科目", ShadowToast.getTextOfLatestToast());
        s.tap("不限");
        // 化学 replaces 不限; a third further subject is ignored.
        s.tap("化学");
        s.tap("政治");
        s.tap("地理");
        s.tap("确定");
        // The picks are stored in tap order joined with ;, here 历史 then 化学 then 政治, without 地理.
        assertEquals("历史;化学;政治", prefs().getString("STUDENTS_CATEGORY_NEW", ""));
        assertTrue(picker.isFinishing());
        assertTrue(s.await(() -> s.texts().containsAll(Arrays.asList("历史", "化学", "政治"))));
        assertFalse(s.texts().contains("地理"));
    }

    /** The conditions screen on its 2020 tab. */
    private static Screens olderTab() {
        Screens s = new Screens();
        // type old opens the conditions screen on its 2020 tab.
        s.start(new Intent(RuntimeEnvironment.getApplication(), StudentsConditionActivity.class).putExtra("type", "old"));
        assertTrue(s.await(() -> s.texts().contains("2024年")));
        return s;
    }

    // 77: 志愿推荐 of the 2020 tab generates a form from the saved conditions, 冲 稳 保 in order (VIP
    // only), and saves it under a name.
    @Test
    public void olderTabsRecommendationListsTheBandsAndSavesTheForm() throws Exception {
        int userId = userWithScore("13912102077");
        Screens s = olderTab();
        s.tap("志愿推荐");
        assertTrue(s.top() instanceof RecommendActivity);
        // Without VIP, the recommendation shows its error view and stores no form.
        assertTrue(s.await(() -> s.top().findViewById(R.id.recommend_error).getVisibility() == android.view.View.VISIBLE));
        assertTrue(forms(userId).isEmpty());
        Screens.server().store().makeVip(userId);
        Screens v = olderTab();
        // The score picked on the 2020 tab is saved as a condition. A fresh tab then shows it as
        // 605/ranking.
        String ranking = pickScore(v, R.id.recommend_condition_scoreLayout, "605");
        assertTrue(v.await(() -> conditions(userId).size() == 1));
        Screens w = olderTab();
        assertTrue(w.await(() -> w.texts().contains("605/" + ranking)));
        w.tap("志愿推荐");
        assertTrue(w.await(() -> w.texts().contains("深圳大学")));
        List<String> t = w.texts();
        // The three universities must appear in the order 冲, 稳, 保. The message prints the shown
        // texts if the order is wrong.
        assertTrue(t.toString(), t.indexOf("华南理工大学") < t.indexOf("暨南大学") && t.indexOf("暨南大学") < t.indexOf("深圳大学"));
        // Each university's odds are the text right after its name in the shown order, 11% for the
        // 冲 pick and 95% for the 保 pick.
        assertEquals("11%", t.get(t.indexOf("华南理工大学") + 1));
        assertEquals("95%", t.get(t.indexOf("深圳大学") + 1));
        w.tap("保存");
        ((EditText) popup().findViewById(R.id.popup_name)).setText("推荐表2020");
        w.tap("保存");
        assertTrue(w.await(() -> forms(userId).size() == 1));
        assertEquals("推荐表2020", forms(userId).get(0).get("willFormName").getAsString());
        // The saved form holds all three listed universities.
        assertEquals(3, forms(userId).get(0).getAsJsonArray("universitys").size());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    // 77: when no university of the bands fits the conditions, 志愿推荐 reports the failure (3002).
    @Test
    public void olderTabsRecommendationWithNothingInTheBandsShowsTheFailure() throws Exception {
        int userId = userWithScore("13912103077");
        Screens.server().store().makeVip(userId);
        Screens v = olderTab();
        // Score 750 is the table's top row, so the label reads 750/1. At that score no band has a
        // university.
        pickScore(v, R.id.recommend_condition_scoreLayout, "750");
        assertTrue(v.await(() -> conditions(userId).size() == 1));
        Screens w = olderTab();
        assertTrue(w.await(() -> w.texts().contains("750/1")));
        w.tap("志愿推荐");
        // The no-data view shows, the failure toast is the last one, and no form is stored.
        assertTrue(w.await(() -> w.top().findViewById(R.id.recommend_no_data).getVisibility() == android.view.View.VISIBLE));
        assertEquals("生成志愿表失败，请修改志愿条件后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(forms(userId).isEmpty());
    }

    // 109: a listed university goes into an existing form whose score and subjects fit it; a form
    // of other subjects refuses it.
    @Test
    public void chongWenBaoAddsAUniversityToAnExistingFormThatFitsIt() throws Exception {
        int userId = userWithScore("13912102109");
        // Two empty 560 forms are made in this order, listed as 我的志愿表1 and 我的志愿表2. They differ
        // only in subjects.
        emptyForm(userId, 560, 59800, "物理;化学;生物");
        emptyForm(userId, 560, 59800, "历史;政治;地理");
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), StudentsConditionActivity.class).putExtra("type", "new"));
        assertTrue(s.await(() -> s.texts().contains("2024年")));
        s.tap("确定");
        s.start(new Intent(RuntimeEnvironment.getApplication(), ChongWenBaoActivity.class).putExtra("type", "chong").putExtra("count", "1"));
        assertTrue(s.await(() -> s.texts().contains("11845 广东工业大学 （市内）")));
        s.tap("加入志愿表");
        assertTrue(s.await(() -> find(popup(), "我的志愿表2") != null));
        s.tap("我的志愿表2");
        // The 历史 form refuses a university listed as 物理+不限.
        assertEquals("该院校不符合志愿表选科条件", ShadowToast.getTextOfLatestToast());
        s.tap("我的志愿表1");
        s.tap("添加");
        // The supplier reads the forms again on each call, so the wait below sees the form update
        // from the server.
        java.util.function.Supplier<JsonObject> form = () -> forms(userId).stream()
                .filter(f -> f.get("willFormName").getAsString().equals("我的志愿表1")).findFirst().get();
        assertTrue(s.await(() -> form.get().getAsJsonArray("universitys").size() == 1));
        JsonObject added = form.get().getAsJsonArray("universitys").get(0).getAsJsonObject();
        assertEquals("广东工业大学", added.get("universityName").getAsString());
        // The added entry keeps the listing's subject requirement, and no third form is created.
        assertEquals("物理+不限", added.get("category").getAsString());
        assertEquals(2, forms(userId).size());
    }

    // 100: a keyword typed faster than the server answers lists each of its universities once.
    @Test
    public void intendedUniversitiesSearchTypedQuicklyListsEachUniversityOnce() {
        Screens s = new Screens();
        s.start(AddIntendedUniversitiesActivity.class);
        EditText search = s.top().findViewById(R.id.edt_search);
        search.setText("清");
        // The second keyword replaces the first before the first answer arrives, so both searches
        // are in flight.
        search.setText("清华");
        assertTrue(s.await(() -> s.texts().contains("清华大学")));
        // Advancing a second lets both answers arrive. 清华大学 must then be listed once, not once for
        // each search.
        s.advance(java.time.Duration.ofSeconds(1));
        List<String> shown = s.texts();
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "清华大学"));
    }

    // 100: a major keyword typed faster than the server answers lists each of its majors once.
    @Test
    public void intendedMajorsSearchTypedQuicklyListsEachMajorOnce() {
        Screens s = new Screens();
        s.start(AddIntendedMajorActivity.class);
        EditText search = s.top().findViewById(R.id.edt_search);
        search.setText("计算");
        // As with universities, two keywords are typed back to back so that two searches overlap.
        search.setText("计算机");
        assertTrue(s.await(() -> s.texts().contains("计算机科学与技术-080901")));
        s.advance(java.time.Duration.ofSeconds(1));
        List<String> shown = s.texts();
        // The message prints the shown texts if the major is listed more than once.
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "计算机科学与技术-080901"));
    }

}
