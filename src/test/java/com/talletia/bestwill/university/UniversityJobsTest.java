/*
 * Robolectric tests that drive the university screens against the store behind Screens.server():
 * each test starts activities through a Screens instance, taps by visible text or view, and waits
 * on shown text or on stored rows. Screens are reached from Home through Navigator keys, through
 * detail for the 中山大学 page, or by starting an activity class directly. Login state is set with
 * UnivUi.login or UnivUi.started before any screen starts. Several tests call makeVip on the
 * server between two runs of the same screen, so one test sees both the locked view and the open
 * view. Screens share no state across tests except that store, which tests read to check what a
 * tap wrote.
 */
package com.talletia.bestwill.university;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talletia.bestwill.Gallery;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.ChooseSchoolActivity;
import com.talletia.bestwill.activity.ConstitutionActivity;
import com.talletia.bestwill.activity.PkSchoolActivity;
import com.talletia.bestwill.activity.RankingDetailsActivity;
import com.talletia.bestwill.activity.RankingMenuActivity;
import com.talletia.bestwill.activity.SchoolRankingActivity;
import com.talletia.bestwill.activity.SsdBsdActivity;
import com.talletia.bestwill.activity.UniversityDepartmentActivity;
import com.talletia.bestwill.activity.UniversityFeatureActivity;
import com.talletia.bestwill.activity.UniversityPkActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.MajorChooseSchoolActivity;
import com.talletia.bestwill.activity.MajorPkGuideActivity;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.OrderModeActivity;
import com.talletia.bestwill.activity.SubjectChoiceSchoolActivity;
import com.talletia.bestwill.major.MajorJobsTest;
import com.talletia.bestwill.activity.SameDestinationActivity;
import com.talletia.bestwill.activity.UniversityBriefActivity;
import com.talletia.bestwill.activity.UniversityCommentActivity;
import com.talletia.bestwill.activity.UniversityCommentReplyActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.Navigator;

/** University library, page, rankings, PK and school-finding tools, from Home or a university row. */
@RunWith(RobolectricTestRunner.class)
public class UniversityJobsTest {

    /** The university page as a row of the library opens it. */
    private static Screens detail(String name) {
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), UniversityDetailsActivity.class).putExtra("name", name));
        // The page counts as loaded only when its code line shows. The check matches the 中山大学 page
        // only, and that is the one name every caller passes.
        assertTrue(s.await(() -> s.texts().contains("院校代码：10558")));
        return s;
    }

    @Test
    public void libraryFiltersByLevelAndAreaAndOpensAUniversity() {
        UnivUi.started();
        Screens s = new Screens();
        s.start(HomeActivity.class);
        // navigateTo takes the same key a Home grid entry uses. settle lets the started activity
        // come up, so top() returns it for the check below.
        Navigator.navigateTo("school");
        s.settle();
        assertTrue(s.top() instanceof ChooseSchoolActivity);
        assertTrue(s.await(() -> s.texts().contains("北京大学")));
        MajorJobsTest.scrollTo(s, "郑州大学");

        // Tapping 层次 opens the filter drawer, mighterView. Its choices are tapped inside that
        // drawer only, so matching texts elsewhere on the screen are not hit.
        s.tap("层次");
        View drawer = s.top().findViewById(R.id.mighterView);
        UnivUi.tapIn(s, drawer, "985");
        UnivUi.tapIn(s, drawer, "广东");
        UnivUi.tapIn(s, drawer, "确定");
        // 北京大学 leaving the list shows that the filtered result has replaced the full one. The two
        // Guangdong picks that stay and the two that drop out check that the level and area picks
        // apply together.
        assertTrue(s.await(() -> !s.texts().contains("北京大学")));
        View list = s.top().findViewById(R.id.mCenterView);
        assertTrue(s.texts().contains("中山大学"));
        assertTrue(s.texts().contains("华南理工大学"));
        assertFalse(s.texts().contains("暨南大学"));
        assertFalse(s.texts().contains("深圳大学"));

        // The tap is limited to mCenterView so that it hits the list row and not a drawer label
        // with the same text.
        UnivUi.tapIn(s, list, "中山大学");
        assertTrue(s.top() instanceof UniversityDetailsActivity);
        assertTrue(s.await(() -> s.texts().contains("院校代码：10558")));
    }

    @Test
    public void universityPageFavoritesAndUnfavorites() throws Exception {
        // login returns the new user's id, which the store query below matches on.
        int userId = UnivUi.login("13700137033");
        Screens s = detail("中山大学");
        // The button text is awaited before the tap so that the tap lands on the loaded button.
        assertTrue(s.await(() -> s.texts().contains("收藏")));
        s.tap("收藏");
        assertTrue(s.await(() -> s.texts().contains("取消收藏")));
        // Exactly one matching university_attention row means the single tap stored the favourite
        // once, for this user and this university.
        assertEquals(1, Screens.server().store().where("university_attention",
                a -> a.get("userId").getAsInt() == userId && "中山大学".equals(a.get("universityName").getAsString())).size());
    }

    @Test
    public void overviewShowsAddressAndAlumni() {
        UnivUi.started();
        Screens s = detail("中山大学");
        // awaitShown waits until all three texts appear on the brief screen, the alumni and the
        // address together.
        s.tap("学校概况");
        assertTrue(s.top() instanceof UniversityBriefActivity);
        UnivUi.awaitShown(s, "校友甲", "校友乙", "广州市海珠区新港西路135号");
    }

    @Test
    public void featuredMajorsAndDepartments() {
        UnivUi.started();
        Screens s = detail("中山大学");
        s.tap("特色专业");
        assertTrue(s.top() instanceof UniversityFeatureActivity);
        UnivUi.awaitShown(s, "特色专业", "学科评估", "计算机科学与技术", "国家级特色专业");
        // Finishing the feature screen and settling brings the university page back to the top
        // before 院系设置 is tapped.
        s.top().finish();
        s.settle();
        s.tap("院系设置");
        assertTrue(s.top() instanceof UniversityDepartmentActivity);
        UnivUi.awaitShown(s, "计算机学院", "软件工程", "经济管理学院");
    }

    @Test
    public void doctoralProgrammesByCategory() {
        UnivUi.started();
        Screens s = detail("中山大学");
        s.tap("博士点");
        assertTrue(s.top() instanceof SsdBsdActivity);
        UnivUi.awaitShown(s, "工学", "计算机科学与技术", "软件工程");
    }

    @Test
    public void charterOpensItsWebPage() {
        UnivUi.started();
        Screens s = detail("中山大学");
        s.tap("招生章程");
        assertTrue(s.top() instanceof ConstitutionActivity);
        UnivUi.awaitShown(s, "中山大学2024年本科招生章程", "中山大学2023年本科招生章程");
        // The opened page gets the tapped title as its Title extra. Its url ends in the code 10558
        // and the year 2024 of that title.
        s.tap("中山大学2024年本科招生章程");
        assertEquals("中山大学2024年本科招生章程", s.top().getIntent().getStringExtra("Title"));
        assertTrue(s.top().getIntent().getStringExtra("url").endsWith("university/page/note-10558-2024.html"));
    }

    @Test
    public void planAndHistoryTabsShowTheLatestYear() throws Exception {
        UnivUi.login("13700137038");
        Screens s = detail("中山大学");
        s.tap("招录计划");
        // The plan tab is awaited before the history tab is tapped, so both tabs' data are checked
        // in turn.
        UnivUi.awaitShown(s, "专业组201", "080901", "选考化学");
        s.tap("招生历史");
        // lowest score 628 and the batch line 442 of 2024, 物理, 本科
        UnivUi.awaitShown(s, "平均分", "442", "628");
    }

    @Test
    public void reportIsBehindVipUntilTheUserIsVip() throws Exception {
        // The user is not VIP at first, so the report tab shows the ll_vip panel and no report.
        int userId = UnivUi.login("13700137040");
        Screens s = detail("中山大学");
        s.tap("分析报告");
        View vip = s.top().findViewById(R.id.ll_vip);
        assertTrue(s.await(() -> vip.getVisibility() == View.VISIBLE));

        assertTrue(Screens.server().makeVip(userId));
        // A fresh page is opened after makeVip because the first page has already rendered the
        // locked state.
        Screens again = detail("中山大学");
        WebView web = again.top().findViewById(R.id.webView);
        // String.valueOf turns a null last-loaded URL into the text "null", so the wait keeps
        // polling rather than throwing before the WebView has loaded anything.
        assertTrue(again.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("university/page/report-10558.html")));
    }

    @Test
    public void postedCommentLeadsTheList() throws Exception {
        UnivUi.login("13700137041");
        Screens s = detail("中山大学");
        s.tap("院校点评");
        // The message argument names the activity on top if the check fails.
        assertTrue(String.valueOf(s.top()), s.top() instanceof UniversityCommentActivity);
        Activity post = s.top();
        Gallery.addPhoto();
        // The add button sits in the first cell of the photo grid. Gallery prepares a photo before
        // the tap, and Gallery.pick answers the picker that the tap opens on post.
        s.tap(((RecyclerView) post.findViewById(R.id.photo_recycler_view)).getChildAt(0).findViewById(R.id.add_button));
        Gallery.pick(s, post);
        ((EditText) post.findViewById(R.id.content_edit)).setText("宿舍四人间，有空调。");
        s.tap("提交");
        // The post screen finishing is the sign that the submit succeeded, after which the comment
        // list is read.
        assertTrue(s.await(post::isFinishing));
        UnivUi.awaitShown(s, "宿舍四人间，有空调。");
        List<String> t = s.texts();
        // If the older comment were missing, its index would be -1 and this check would fail. So
        // the check also proves that both comments are shown.
        assertTrue(t.indexOf("宿舍四人间，有空调。") < t.indexOf("校园很美，图书馆资源丰富。"));
        JsonObject comment = Screens.server().store().find("university_questions", "content", "宿舍四人间，有空调。");
        // The first entry of the stored imgLink array is the photo that was picked. Gallery checks
        // that it was uploaded.
        Gallery.assertUploaded(comment.getAsJsonArray("imgLink").get(0).getAsString());
    }

    @Test
    public void aCommentPhotoThatFailsToUploadIsReported() throws Exception {
        UnivUi.login("13700137043");
        Screens s = detail("中山大学");
        s.tap("院校点评");
        UniversityCommentActivity post = (UniversityCommentActivity) s.top();
        Gallery.addPhoto();
        s.tap(((RecyclerView) post.findViewById(R.id.photo_recycler_view)).getChildAt(0).findViewById(R.id.add_button));
        Gallery.pick(s, post);
        ((EditText) post.findViewById(R.id.content_edit)).setText("照片没传上去。");
        // The picked photo is removed before 提交, so its upload fails. The post must then stay
        // open, show the network toast and store nothing.
        Gallery.removePhoto();
        s.tap("提交");
        assertTrue(s.await(() -> "网络错误，请检查网络后再试".equals(UnivUi.toast())));
        // Reference equality checks that the same post screen is still on top, and it must not be
        // finishing.
        assertTrue(s.top() == post && !post.isFinishing());
        // find returns null when no university_questions row has that content.
        assertEquals(null, Screens.server().store().find("university_questions", "content", "照片没传上去。"));
    }

    @Test
    public void rankingsListAndOpenAUniversity() {
        UnivUi.started();
        Screens s = new Screens();
        s.start(HomeActivity.class);
        // The schoolRanking key opens the ranking menu, which the checks below tap into twice.
        Navigator.navigateTo("schoolRanking");
        s.settle();
        assertTrue(s.top() instanceof RankingMenuActivity);
        s.tap("世界排名");
        assertTrue(s.top() instanceof RankingDetailsActivity);
        UnivUi.awaitShown(s, "QS", "北京大学");
        // Finishing the world-ranking screen returns to the menu for the second tap.
        s.top().finish();
        s.settle();
        s.tap("保研率");
        assertTrue(s.top() instanceof SchoolRankingActivity);
        UnivUi.awaitShown(s, "北京大学");
        s.tap("北京大学");
        assertTrue(s.top() instanceof UniversityDetailsActivity);
        // The name extra carries the tapped row's university to the page it opens.
        assertEquals("北京大学", s.top().getIntent().getStringExtra("name"));
    }

    /** Opens a Home grid tool and taps away the server's tip where one shows. */
    private static Screens tool(String key) {
        Screens s = new Screens();
        s.start(HomeActivity.class);
        Navigator.navigateTo(key);
        s.settle();
        // The condition never holds, so this call only lets queued work, such as a tip dialog, run
        // for as long as await waits. Its result is ignored.
        s.await(() -> false);
        // When the only text on screen is 确定, the tip dialog covers the tool and is dismissed.
        // Otherwise the tool is returned as it is.
        if (s.texts().equals(java.util.Collections.singletonList("确定"))) {
            s.tap("确定");
        }
        return s;
    }

    @Test
    public void sameScoreDestinationsAreForVipOnly() throws Exception {
        int userId = UnivUi.login("13700137045");
        Screens s = tool("scoreToSchool");
        assertTrue(s.top() instanceof SameDestinationActivity);
        // Before VIP the screen shows its default search, 600 to 610, 物理, 2024, with the VIP panel
        // up and no results.
        UnivUi.awaitShown(s, "600", "610", "物理", "2024");
        assertEquals(View.VISIBLE, s.top().findViewById(R.id.ll_vip).getVisibility());
        assertFalse(s.texts().contains("清华大学"));

        assertTrue(Screens.server().makeVip(userId));
        Screens vip = tool("scoreToSchool");
        ((EditText) vip.top().findViewById(R.id.edt_search2)).setText("700");
        vip.tap("搜索");
        UnivUi.awaitShown(vip, "清华大学", "北京大学");
        assertEquals(View.GONE, vip.top().findViewById(R.id.ll_vip).getVisibility());
    }

    @Test
    public void majorToSchoolsIsForVipOnly() throws Exception {
        int userId = UnivUi.login("13700137047");
        Screens s = tool("majorToSchool");
        assertTrue(s.top() instanceof MajorChooseSchoolActivity);
        assertTrue(s.await(() -> s.top().findViewById(R.id.mll_vip).getVisibility() == View.VISIBLE));
        assertFalse(s.texts().contains("清华大学"));
        // Without VIP, the collect icon leads to the order page and not to a list.
        s.tap(s.top().findViewById(R.id.iv_school_collect));
        assertTrue(s.top() instanceof OrderModeActivity);

        assertTrue(Screens.server().makeVip(userId));
        Screens vip = tool("majorToSchool");
        ((EditText) vip.top().findViewById(R.id.edtSearch)).setText("计算机科学与技术");
        vip.tap("搜索");
        UnivUi.awaitShown(vip, "清华大学");
        assertEquals(View.GONE, vip.top().findViewById(R.id.mll_vip).getVisibility());
        vip.tap(vip.top().findViewById(R.id.iv_filter));
        // The filter drawer opens from the END edge. 关闭 must close it again without applying
        // anything.
        assertTrue(((DrawerLayout) vip.top().findViewById(R.id.mDrawerLayout)).isDrawerOpen(GravityCompat.END));
        vip.tap("关闭");
        assertFalse(((DrawerLayout) vip.top().findViewById(R.id.mDrawerLayout)).isDrawerOpen(GravityCompat.END));
        // 确定 closes the drawer and shows the year picked in it.
        vip.tap(vip.top().findViewById(R.id.iv_filter));
        UnivUi.tapIn(vip, vip.top().findViewById(R.id.mighterView), "2023");
        vip.tap("确定");
        assertFalse(((DrawerLayout) vip.top().findViewById(R.id.mDrawerLayout)).isDrawerOpen(GravityCompat.END));
        assertEquals("2023", ((TextView) vip.top().findViewById(R.id.tvYear)).getText().toString());
    }

    @Test
    public void pkOfTwoUniversitiesIsForVipOnly() throws Exception {
        int userId = UnivUi.login("13700137044");
        Screens s = tool("schoolpk");
        assertTrue(s.top() instanceof PkSchoolActivity);
        View list = s.top().findViewById(R.id.cryList);
        // The wait is on a row inside cryList, so a matching text elsewhere on the screen cannot
        // end it.
        assertTrue(s.await(() -> UnivUi.find(list, "北京大学") != null));
        // With nothing picked, 开始PK keeps the user on the picker.
        s.tap("开始PK");
        assertTrue(s.top() instanceof PkSchoolActivity);
        // A RecyclerView only holds views for rows in sight, so each university is scrolled into
        // view before tapInside can find it.
        MajorJobsTest.scrollTo(s, list, "中山大学");
        UnivUi.tapIn(s, list, "中山大学");
        MajorJobsTest.scrollTo(s, list, "华南理工大学");
        UnivUi.tapIn(s, list, "华南理工大学");
        // The counter reads 2/6 after the two picks.
        UnivUi.awaitShown(s, "2/6");
        s.tap("开始PK");
        assertTrue(s.top() instanceof UniversityPkActivity);
        // nameList keeps the picks in the order they were tapped.
        assertEquals(java.util.Arrays.asList("中山大学", "华南理工大学"), s.top().getIntent().getStringArrayListExtra("nameList"));
        // Without VIP the PK screen shows the network toast and does not show the second
        // university's data.
        assertTrue(s.await(() -> "网络错误，请检查网络后重试".equals(UnivUi.toast())));
        assertFalse(s.texts().contains("华南理工大学"));

        assertTrue(Screens.server().makeVip(userId));
        Screens vip = new Screens();
        // The PK screen is started again with the same intent and the same nameList, so only the
        // VIP state differs from the first run.
        vip.start(s.top().getIntent());
        UnivUi.awaitShown(vip, "中山大学", "华南理工大学");
    }

    @Test
    public void subjectCombinationListsItsUniversities() throws Exception {
        UnivUi.login("13700137046");
        Screens s = tool("categoryToSchool");
        assertTrue(s.top() instanceof SubjectChoiceSchoolActivity);
        UnivUi.awaitShown(s, "学科选校", "中山大学(10558)", "物理+化学+生物");
    }

    @Test
    public void pkHubShowsBothTabsAndTheUniversityList() throws Exception {
        UnivUi.login("13700137107");
        Screens s = new Screens();
        s.start(MajorPkGuideActivity.class);
        // The hub shows both tabs and a list that mixes universities and a major.
        UnivUi.awaitShown(s, "院校对比", "专业对比", "北京大学", "中山大学", "计算机科学与技术");
    }

    @Test
    public void replyToAndLikeAComment() throws Exception {
        UnivUi.login("13700137042");
        Screens s = detail("中山大学");
        s.tap("校园很美，图书馆资源丰富。");
        assertTrue(s.top() instanceof UniversityCommentReplyActivity);
        TextView likes = s.top().findViewById(R.id.likeCountText);
        // The count is awaited before it is parsed, because an empty text would make parseInt
        // throw.
        assertTrue(s.await(() -> likes.getText().length() > 0));
        int before = Integer.parseInt(likes.getText().toString());

        ((EditText) s.top().findViewById(R.id.commentInput)).setText("同感");
        s.tap("发送");
        // The sent reply must appear on the same reply screen.
        UnivUi.awaitShown(s, "同感");

        s.tap(likes);
        // A single tap on the count adds one, for example 3 becomes 4.
        assertTrue(s.await(() -> String.valueOf(before + 1).equals(likes.getText().toString())));
    }

    @Test
    public void rules_libraryDrawerRestoreClearsEveryFilter() {
        UnivUi.started();
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), ChooseSchoolActivity.class));
        assertTrue(s.await(() -> s.texts().contains("北京大学")));
        // 郑州大学 is reached before filtering, so its later absence and return show the filter
        // working and then being cleared.
        MajorJobsTest.scrollTo(s, "郑州大学");
        View drawer = s.top().findViewById(R.id.mighterView);
        TextView level = s.top().findViewById(R.id.tv_school_level);

        // an untouched group reaches the list as "no filter"
        s.tap("类型");
        // Although 类型 opened the drawer, 985 is a level choice, and the level label alone takes
        // it.
        UnivUi.tapIn(s, drawer, "985");
        UnivUi.tapIn(s, drawer, "确定");
        assertTrue(s.await(() -> !s.texts().contains("郑州大学")));
        assertEquals("985", level.getText().toString());

        // The level label itself reopens the drawer. 重置 and then 确定 clear every group.
        s.tap(level);
        UnivUi.tapIn(s, drawer, "重置");
        UnivUi.tapIn(s, drawer, "确定");
        MajorJobsTest.scrollTo(s, "郑州大学");
        // After the reset, 郑州大学 can be scrolled to again and the label falls back to its 层次 title.
        assertEquals("层次", level.getText().toString());
    }

    @Test
    public void rules_favoriteNeedsLoginAndTogglesBack() throws Exception {
        UnivUi.started();
        Screens out = detail("中山大学");
        // Logged out, both 院校点评 and 收藏 lead to the login prompt. The prompt is finished between
        // the two taps so that the page is on top again.
        out.tap("院校点评");
        assertTrue(out.top() instanceof NotLoginActivity);
        out.top().finish();
        out.settle();
        out.tap("收藏");
        assertTrue(out.top() instanceof NotLoginActivity);

        int userId = UnivUi.login("13700137201");
        Screens s = detail("中山大学");
        assertTrue(s.await(() -> s.texts().contains("收藏")));
        s.tap("收藏");
        assertTrue(s.await(() -> s.texts().contains("取消收藏")));
        s.tap("取消收藏");
        assertTrue(s.await(() -> s.texts().contains("收藏")));
        // After favouriting and unfavouriting, no attention row at all is left for the user.
        assertTrue(Screens.server().store().where("university_attention",
                a -> a.get("userId").getAsInt() == userId).isEmpty());
    }

    @Test
    public void rules_emptyReplyIsNotSent() throws Exception {
        UnivUi.login("13700137202");
        Screens s = detail("中山大学");
        s.tap("校园很美，图书馆资源丰富。");
        assertTrue(s.top() instanceof UniversityCommentReplyActivity);
        // All university_questions rows are counted before sending an empty reply. The count must
        // be the same after the toast.
        int rows = Screens.server().store().where("university_questions", q -> true).size();
        s.tap("发送");
        assertEquals("您还没有填写点评哦", UnivUi.toast());
        assertEquals(rows, Screens.server().store().where("university_questions", q -> true).size());
    }

    @Test
    public void pkFilterPanelClosesAndConfirmsFromItsButtons() {
        // No login is set up here, because the drawer opens and closes without the server.
        Screens s = tool("schoolpk");
        assertTrue(s.top() instanceof PkSchoolActivity);
        DrawerLayout drawer = s.top().findViewById(R.id.drawer_layout);
        // The level row opens the filter drawer at the END edge. 关闭 and 确定 must each close it.
        s.tap(s.top().findViewById(R.id.llSchoolLevel));
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        s.tap("关闭");
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        s.tap(s.top().findViewById(R.id.llSchoolLevel));
        s.tap("确定");
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
    }
}
