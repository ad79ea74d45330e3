/*
 * Robolectric tests drive the student-side screens for personality tests and expert consulting,
 * then check activity types, intent extras, view visibility and the rows the stub server's Store
 * holds. Each test logs in, creates one or more Screens, walks the UI by taps and awaits, and
 * reads results back from the shared Store. Helpers share the common routes: opening the test
 * menu, answering the Holland test, opening the 问老师 tab, finding its fragment, and counting
 * favorite rows. Paid flows put an order id into prefs under ORDER_TEST or ORDER_QUESTION before
 * the screen starts, and the tests then check what the app does with that id.
 */
package com.talletia.bestwill.expert;

import static com.talletia.bestwill.expert.ExpertUi.EXPERT_ID;
import static com.talletia.bestwill.expert.ExpertUi.STUDENT;
import static com.talletia.bestwill.expert.ExpertUi.in;
import static com.talletia.bestwill.expert.ExpertUi.login;
import static com.talletia.bestwill.expert.ExpertUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.talletia.bestwill.activity.AskQuestionActivity;
import com.talletia.bestwill.activity.ExpertAuthorityActivity;
import com.talletia.bestwill.activity.ExpertCheckActivity;
import com.talletia.bestwill.activity.ExpertModuleActivity;
import com.talletia.bestwill.activity.MyQuestionActivity;
import com.talletia.bestwill.activity.QuestionSearchActivity;
import com.talletia.bestwill.activity.ServerModuleActivity;
import com.talletia.bestwill.activity.ServerQuestionDetailActivity;
import com.talletia.bestwill.activity.ServerServiceActivity;
import com.talletia.bestwill.bean.ServerModules;
import org.robolectric.shadows.ShadowToast;

import com.talletia.bestwill.Gallery;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.OrderConfirmActivity;
import com.talletia.bestwill.activity.OrderModeActivity;
import com.talletia.bestwill.activity.ServerAskActivity;
import com.talletia.bestwill.activity.ServerTeacherActivity;
import com.talletia.bestwill.activity.TeacherBriefActivity;
import com.talletia.bestwill.activity.TeacherBriefOrderActivity;
import com.talletia.bestwill.activity.TeacherNewsContentActivity;
import com.talletia.bestwill.fragment.AskTeacherBaseFragment;
import com.talletia.bestwill.activity.TestDetailsActivity;
import com.talletia.bestwill.activity.TestIntroActivity;
import com.talletia.bestwill.activity.TestMenuActivity;
import com.talletia.bestwill.activity.TestNoticeActivity;
import com.talletia.bestwill.activity.TestResultActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import util.Navigator;

/** Personality tests and consulting, student side. */
@RunWith(RobolectricTestRunner.class)
public class ExpertStudentJobsTest {

    /** Opens the test menu as Home's 性格测试 entry does. */
    private static void openTestMenu(Screens s) {
        // Opens HomeActivity and reaches the menu through Navigator's "natureTest" key instead of
        // tapping. settle() runs before top() is read, so the type check sees the screen the
        // navigation opened.
        s.start(HomeActivity.class);
        Navigator.navigateTo("natureTest");
        s.settle();
        assertTrue(s.top() instanceof TestMenuActivity);
    }

    /** From the test menu: Holland, intro and notice, then 是 on every question. */
    private static void takeHolland(Screens s) {
        // Only the menu tap lives here. The rest is shared with takeHollandFromIntro, so tests
        // that start TestIntroActivity directly can reuse it.
        s.tap(s.top().findViewById(R.id.holland));
        takeHollandFromIntro(s);
    }

    private static void takeHollandFromIntro(Screens s) {
        assertTrue(s.top() instanceof TestIntroActivity);
        s.tap("下一步");
        assertTrue(s.top() instanceof TestNoticeActivity);
        s.tap("下一步");
        // Waiting for the question text "修理" makes sure questions are on screen before the answer
        // loop looks for "是" buttons.
        assertTrue(s.await(() -> s.top() instanceof TestDetailsActivity && shows(s, "修理")));
        // Each "是" view is tapped at most once. Each pass taps the first untapped one in the shown
        // root and then breaks, so one answer is given per pass. For example, with three buttons
        // visible, pass 1 taps the first and pass 2 skips it and taps the second. The loop ends
        // when the top activity is no longer TestDetailsActivity, or after 60 passes if it never
        // leaves.
        Set<View> tapped = new HashSet<>();
        for (int n = 0; n < 60 && s.top() instanceof TestDetailsActivity; n++) {
            for (View yes : ExpertUi.all(s.shownRoot(), "是")) {
                if (tapped.add(yes)) {
                    s.tap(yes);
                    break;
                }
            }
        }
        // The result screen may open asynchronously after the last answer, so it is awaited rather
        // than checked at once.
        assertTrue(s.await(() -> s.top() instanceof TestResultActivity));
    }

    // 78, 79
    @Test
    public void hollandTestEndsInTheUnpaidResultWithExpertsAndIsShownAgainFromTheMenu() throws Exception {
        int userId = login(STUDENT);
        Screens s = new Screens();
        openTestMenu(s);
        takeHolland(s);
        TestResultActivity result = (TestResultActivity) s.top();
        // Code 403 goes with btn_vip visible and btn_again gone. This is the unpaid result, and
        // its 去购买 button leads to OrderModeActivity for 霍兰德测试.
        assertEquals(403, result.getIntent().getIntExtra("code", 0));
        // The expert name appearing shows that the result screen's expert list has loaded.
        assertTrue(s.await(() -> shows(s, "李明华")));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_vip).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.btn_again).getVisibility());
        s.tap("去购买");
        assertTrue(s.top() instanceof OrderModeActivity);
        assertEquals("霍兰德测试", s.top().getIntent().getStringExtra("serviceName"));

        // 79: the saved result is found, the menu opens it without the intro
        assertEquals(1, Screens.server().store().where("test_results",
                x -> Store.num(x, "userId", 0) == userId && "holland".equals(Store.str(x, "test"))).size());
        // A fresh Screens repeats the navigation from Home. No paid order is in prefs, so the
        // reopened result still carries code 403.
        Screens again = new Screens();
        openTestMenu(again);
        again.tap(again.top().findViewById(R.id.holland));
        assertTrue(again.await(() -> again.top() instanceof TestResultActivity));
        assertEquals(403, again.top().getIntent().getIntExtra("code", 0));
    }

    // 78: the multiple-intelligence answers count for the types their questions carry
    @Test
    public void multipleIntelligenceTestFindsTheTypeAnsweredHighest() throws Exception {
        int userId = login(STUDENT);
        Screens s = new Screens();
        openTestMenu(s);
        // The mbti entry is opened only to check its "type" extra, then closed with ib_back before
        // the multiple-intelligence entry is tapped.
        s.tap(s.top().findViewById(R.id.mbti));
        assertEquals("mbti", s.top().getIntent().getStringExtra("type"));
        s.tap(s.top().findViewById(R.id.ib_back));
        s.tap(s.top().findViewById(R.id.mult));
        // The two 下一步 taps pass the intro and notice screens, as in takeHollandFromIntro.
        s.tap("下一步");
        s.tap("下一步");
        assertTrue(ExpertUi.where(s), s.await(() -> s.top() instanceof TestDetailsActivity && shows(s, "心算")));
        // Each question in the Store's "tests" doc, array "intelligent", is located by its text.
        // LM questions get option d and every other question gets option a, so only the LM answers
        // differ, and the stored result is expected to be 逻辑数学.
        for (com.google.gson.JsonElement q : Screens.server().store().doc("tests").getAsJsonArray("intelligent")) {
            // get(0) throws if the question text is not on screen. The text view's parent is taken
            // as the page that holds the option views.
            View page = (View) ExpertUi.all(s.shownRoot(), Store.str(q.getAsJsonObject(), "question")).get(0).getParent();
            s.tap(page.findViewById("LM".equals(Store.str(q.getAsJsonObject(), "type")) ? R.id.item_question_d : R.id.item_question_a));
        }
        // ExpertUi.where(s) is the assertion's failure message. The same pattern is used
        // throughout the tests.
        assertTrue(ExpertUi.where(s), s.await(() -> s.top() instanceof TestResultActivity));
        assertEquals("逻辑数学", Store.str(Screens.server().store().where("test_results",
                x -> Store.num(x, "userId", 0) == userId && "intelligent".equals(Store.str(x, "test"))).get(0), "result"));
    }

    /** Opens Home's 问老师 tab as its tab bar does. */
    private static void openAskTab(Screens s) {
        // The tab is opened by tapping its label on HomeActivity's tab bar.
        s.start(HomeActivity.class);
        s.tap("问老师");
    }

    // 80
    @Test
    public void askTabOpensTheAiAssistantForTheLoggedInUser() throws Exception {
        int userId = login(STUDENT);
        Screens s = new Screens();
        openAskTab(s);
        assertTrue(ExpertUi.where(s), s.texts().contains("Ai提问"));
        AskTeacherBaseFragment tab = askTab(s);
        // ViewPager item 0 is expected to be the AI page when the tab first opens.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) tab.getView().findViewById(R.id.vp)).getCurrentItem());
        // The AI page URL must carry this user's id and the host named by the ServerHost system
        // property. The page fetched through Screens.served must greet the user by the nickName
        // stored in the Store.
        assertTrue(tab.aiFragment.url, tab.aiFragment.url.contains("userId=" + userId));
        assertTrue(tab.aiFragment.url.contains("://" + System.getProperty(network.ServerHost.PROPERTY) + "/"));
        assertTrue(Screens.served(tab.aiFragment.url).contains("你好，" + Screens.server().store().user(userId).nickName));
    }

    /**
     * Scans HomeActivity's support fragment manager and returns the first AskTeacherBaseFragment.
     * It throws AssertionError, so a missing tab fails the test rather than giving null.
     */
    private static AskTeacherBaseFragment askTab(Screens s) {
        for (androidx.fragment.app.Fragment f : ((HomeActivity) s.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof AskTeacherBaseFragment) {
                return (AskTeacherBaseFragment) f;
            }
        }
        throw new AssertionError("no 问老师 tab");
    }

    // 81
    @Test
    public void recommendedTeachersShowOnTheAskTabAndARowOpensTheTeacher() throws Exception {
        login(STUDENT);
        Screens s = new Screens();
        openAskTab(s);
        s.tap("推荐老师");
        assertTrue(s.await(() -> shows(s, "张志远")));
        // The row is searched only inside recy_teacher, so the same name shown elsewhere on screen
        // is not tapped.
        View teachers = s.top().findViewById(R.id.recy_teacher);
        s.tap(ExpertUi.all(teachers, "张志远").get(0));
        assertTrue(ExpertUi.where(s), s.top() instanceof ServerTeacherActivity);
        // The teacher screen must be opened with EXPERT_ID as its "id" extra, and it must then
        // show "356人".
        assertEquals(EXPERT_ID, s.top().getIntent().getIntExtra("id", 0));
        assertTrue(s.await(() -> shows(s, "356人")));
    }

    // 82
    @Test
    public void favoritingAnExpertIsStoredAndUndone() throws Exception {
        // This account's favorite state may start either way in the shared Store, so the test
        // reads the starting count and toggles twice to return to it.
        int userId = login("13800138001");
        Screens s = new Screens();
        ServerTeacherActivity t = (ServerTeacherActivity) s.start(in(ServerTeacherActivity.class).putExtra("id", EXPERT_ID));
        // The wait ends only once attentionState is no longer -1, so the activity's state is set
        // before it is compared with the Store.
        assertTrue(ExpertUi.where(s), s.await(() -> shows(s, "356人") && t.attentionState != -1));
        int before = attention(userId);
        assertEquals(before, t.attentionState);
        assertEquals(before == 1 ? "已收藏" : "收藏", t.collectText.getText().toString());
        s.tap(t.collectLayout);
        assertTrue(s.await(() -> (before == 1 ? "收藏" : "已收藏").equals(t.collectText.getText().toString())));
        // 1 - before gives the expected count after one tap. With 0 rows at the start one row must
        // exist, and with 1 row none.
        assertEquals(1 - before, attention(userId));
        s.tap(t.collectLayout);
        assertTrue(s.await(() -> (before == 1 ? "已收藏" : "收藏").equals(t.collectText.getText().toString())));
        assertEquals(before, attention(userId));
    }

    /**
     * Counts expert_attention rows for this user and EXPERT_ID. The tests expect 0 or 1, matching
     * attentionState.
     */
    private static int attention(int userId) {
        return Screens.server().store().where("expert_attention",
                a -> Store.num(a, "userId", 0) == userId && Store.num(a, "expertId", 0) == EXPERT_ID).size();
    }

    // 83
    @Test
    public void expertNewsCanBeReadLikedAndCommented() throws Exception {
        int userId = login(STUDENT);
        Screens s = new Screens();
        ServerTeacherActivity t = (ServerTeacherActivity) s.start(in(ServerTeacherActivity.class).putExtra("id", EXPERT_ID));
        // briefLayout opens the expert's news list. The first row showing "评论" has its comment
        // area tapped to open that post.
        s.tap(t.briefLayout);
        assertTrue(ExpertUi.where(s), s.top() instanceof TeacherBriefActivity);
        assertTrue(ExpertUi.where(s), s.await(() -> s.texts().contains("评论")));
        s.tap(ExpertUi.row(s.byText("评论")).findViewById(R.id.expertNewsCommentArea));
        assertTrue(ExpertUi.where(s), s.top() instanceof TeacherNewsContentActivity);
        // The post's Store row must name EXPERT_ID, so the opened news belongs to this expert.
        int newsId = s.top().getIntent().getIntExtra("newsId", 0);
        assertEquals(EXPERT_ID, Store.num(Screens.server().store().find("expert_news", "id", newsId), "expertId", 0));
        TeacherNewsContentActivity news = (TeacherNewsContentActivity) s.top();
        ((EditText) news.findViewById(R.id.expert_news_reply_comment_input)).setText("谢谢老师，位次很关键。");
        // The await asks for exactly one matching comment row, so a duplicate insert would also
        // keep it waiting and fail.
        s.tap(news.sendButton);
        assertTrue(s.await(() -> Screens.server().store().where("expert_news_comments", c -> Store.num(c, "newsId", 0) == newsId
                && Store.num(c, "userId", 0) == userId && "谢谢老师，位次很关键。".equals(Store.str(c, "content"))).size() == 1));
        View comments = news.findViewById(R.id.expert_news_reply_comment_list);
        // Besides the Store row, the comment list view must show the new text.
        assertTrue(ExpertUi.where(s), s.await(() -> !ExpertUi.all(comments, "谢谢老师，位次很关键。").isEmpty()));
        // One tap must leave exactly one like row for this user and post.
        s.tap(news.likeContainer);
        assertTrue(s.await(() -> Screens.server().store().where("expert_news_likes",
                l -> Store.num(l, "newsId", 0) == newsId && Store.num(l, "userId", 0) == userId).size() == 1));
        // Her own comment's 删除 opens its menu, whose 删除 deletes it.
        s.tap("删除");
        s.tap("删除");
        // The deletion check matches on post and content only, not user, so every copy of that
        // text on the post must be gone.
        assertTrue(s.await(() -> Screens.server().store().where("expert_news_comments", c -> Store.num(c, "newsId", 0) == newsId
                && "谢谢老师，位次很关键。".equals(Store.str(c, "content"))).isEmpty()));
        // The list view must also drop the deleted comment, not just the Store.
        assertTrue(ExpertUi.where(s), s.await(() -> ExpertUi.all(comments, "谢谢老师，位次很关键。").isEmpty()));
    }

    // 84
    @Test
    public void askingAnExpertLeadsToPayingForTheQuestion() throws Exception {
        login(STUDENT);
        Screens s = new Screens();
        ServerTeacherActivity t = (ServerTeacherActivity) s.start(in(ServerTeacherActivity.class).putExtra("id", EXPERT_ID));
        // Waiting for questionGoodsId to be non-zero ensures questionPrice is set before the
        // button label is built from it.
        assertTrue(ExpertUi.where(s), s.await(() -> t.questionGoodsId != 0));
        s.tap("支付" + t.questionPrice + "积分向名师提问");
        assertTrue(s.top() instanceof ServerAskActivity);
        // A category is chosen and the question typed before submit. With no paid order in prefs,
        // submit leads to OrderModeActivity.
        s.tap("填报技巧");
        ((EditText) s.top().findViewById(R.id.et_question)).setText("物理类580分报哪个专业组？");
        s.tap(s.top().findViewById(R.id.iv_submit));
        assertTrue(s.await(() -> s.top() instanceof OrderModeActivity));
        assertEquals("名师答疑", s.top().getIntent().getStringExtra("serviceName"));
        // The order screen must carry the same price the teacher screen showed, and display it as
        // "￥" plus that price.
        assertEquals(t.questionPrice, s.top().getIntent().getIntExtra("price", 0));
        assertTrue(ExpertUi.where(s), s.texts().contains("名师答疑") && s.texts().contains("￥" + t.questionPrice));
    }

    // 79: a paid order for the Holland test, used in the submit, opens the full report
    @Test
    public void onlyThisUsersPaidOrderForTheTestUnlocksTheFullResult() throws Exception {
        // Three rounds put different order ids under ORDER_TEST. A paid order for another service
        // and an unpaid Holland order both give code 403, and only a paid Holland order gives 200.
        int userId = login("13800138001");
        Store store = Screens.server().store();
        String otherService = store.createOrder(userId, "single", "Mbti测试", 10).id;
        store.markOrderPaid(otherService);
        ExpertUi.prefs().edit().putString("ORDER_TEST", otherService).commit();
        Screens s = new Screens();
        // The intro screen is started directly with type "holland", skipping the menu. Each round
        // uses a new Screens, so prefs are read afresh.
        s.start(in(TestIntroActivity.class).putExtra("type", "holland"));
        takeHollandFromIntro(s);
        assertEquals(403, s.top().getIntent().getIntExtra("code", 0));

        String unpaid = store.createOrder(userId, "single", "霍兰德测试", 10).id;
        ExpertUi.prefs().edit().putString("ORDER_TEST", unpaid).commit();
        Screens s2 = new Screens();
        s2.start(in(TestIntroActivity.class).putExtra("type", "holland"));
        takeHollandFromIntro(s2);
        assertEquals(403, s2.top().getIntent().getIntExtra("code", 0));

        // A paid Holland order gives code 200 with btn_again visible. ORDER_TEST is then an empty
        // string, and the default "x" makes a missing key fail the check.
        String paid = store.createOrder(userId, "single", "霍兰德测试", 10).id;
        store.markOrderPaid(paid);
        ExpertUi.prefs().edit().putString("ORDER_TEST", paid).commit();
        Screens s3 = new Screens();
        s3.start(in(TestIntroActivity.class).putExtra("type", "holland"));
        takeHollandFromIntro(s3);
        TestResultActivity result = (TestResultActivity) s3.top();
        assertEquals(200, result.getIntent().getIntExtra("code", 0));
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_again).getVisibility());
        assertEquals("", ExpertUi.prefs().getString("ORDER_TEST", "x"));
    }

    // 85
    @Test
    public void questionsAndAnswersCanBeBrowsedAndSearched() throws Exception {
        login(STUDENT);
        Screens s = new Screens();
        openAskTab(s);
        s.tap("推荐老师");
        s.tap("更多问题");
        assertTrue(ExpertUi.where(s), s.top() instanceof AskQuestionActivity);
        assertTrue(ExpertUi.where(s), s.await(() -> shows(s, "专业组调剂要不要服从？")));
        s.tap(ExpertUi.row(s.byText("专业组调剂要不要服从？")));
        assertTrue(ExpertUi.where(s), s.top() instanceof ServerQuestionDetailActivity);
        assertTrue(ExpertUi.where(s), s.await(() -> shows(s, "建议服从")));

        Screens q = new Screens();
        openAskTab(q);
        q.tap("推荐老师");
        q.tap("搜索问题");
        assertTrue(ExpertUi.where(q), q.top() instanceof QuestionSearchActivity);
        EditText input = q.top().findViewById(R.id.ed_input);
        q.tap(ExpertUi.all(q.top().findViewById(R.id.sRecyclerView), "填报技巧").get(0));
        assertEquals("填报技巧", input.getText().toString());
        View results = q.top().findViewById(R.id.rView);
        assertTrue(ExpertUi.where(q), q.await(() -> ExpertUi.containing(results, "物理类560分能上华南理工吗？") != null));
        assertTrue(ExpertUi.containing(results, "专业组调剂要不要服从？") == null);
        q.tap(ExpertUi.all(q.top().findViewById(R.id.sRecyclerView), "大学专业").get(0));
        assertTrue(ExpertUi.where(q), q.await(() -> ExpertUi.containing(results, "专业组调剂要不要服从？") != null));
        assertTrue(ExpertUi.where(q), ExpertUi.containing(results, "物理类560分能上华南理工吗？") == null);
    }

    // 86 (student side), with 84's paid path: a paid order lets one question through, once
    @Test
    public void aPaidQuestionIsStoredOnceAndListedInMyQuestions() throws Exception {
        // The account is created only if absent, with the MD5 of "123456" as its password, so
        // reruns against the same Store skip creation.
        Store store = Screens.server().store();
        if (store.userByName("13700137013") == null) {
            store.createUser("13700137013", util.Md5Utils.md5("123456")).students = "广东";
        }
        int userId = login("13700137013");
        // A paid 名师答疑 order of 20 is put under ORDER_QUESTION before the ask screen starts, so
        // submit goes through without paying.
        String order = store.createOrder(userId, "service", "名师答疑", 20).id;
        store.markOrderPaid(order);
        ExpertUi.prefs().edit().putString("ORDER_QUESTION", order).commit();
        Screens s = new Screens();
        s.start(in(ServerAskActivity.class).putExtra("expertId", EXPERT_ID).putExtra("type", "toExpert").putExtra("price", 20));
        ((EditText) s.top().findViewById(R.id.et_question)).setText("物理类575分能报中山大学吗？");
        s.tap(s.top().findViewById(R.id.iv_submit));
        // Exactly one question row for this user must exist, and ORDER_QUESTION must then be an
        // empty string.
        assertTrue(s.await(() -> store.where("expert_questions", q -> Store.num(q, "userId", 0) == userId).size() == 1));
        assertEquals("", ExpertUi.prefs().getString("ORDER_QUESTION", "x"));
        // After 1600 ms the ask screen must no longer be on top. The check accepts either no
        // activity or a different one.
        s.advance(java.time.Duration.ofMillis(1600));
        assertTrue(s.top() == null || !(s.top() instanceof ServerAskActivity));

        // the same order again: sent to pay instead
        ExpertUi.prefs().edit().putString("ORDER_QUESTION", order).commit();
        // Reusing the spent order leads to OrderModeActivity, and the question count stays at 1,
        // so one paid order admits one question.
        Screens again = new Screens();
        again.start(in(ServerAskActivity.class).putExtra("expertId", EXPERT_ID).putExtra("type", "toExpert").putExtra("price", 20));
        ((EditText) again.top().findViewById(R.id.et_question)).setText("物理类575分能报暨南大学吗？");
        again.tap(again.top().findViewById(R.id.iv_submit));
        assertTrue(again.await(() -> again.top() instanceof OrderModeActivity));
        assertEquals(1, store.where("expert_questions", q -> Store.num(q, "userId", 0) == userId).size());

        // The stored question must be listed under 我的 then 我的咨询, which opens MyQuestionActivity
        // with type "ask".
        Screens me = new Screens();
        me.start(HomeActivity.class);
        me.tap("我的");
        me.tap("我的咨询");
        assertTrue(ExpertUi.where(me), me.top() instanceof MyQuestionActivity);
        assertEquals("ask", me.top().getIntent().getStringExtra("type"));
        assertTrue(ExpertUi.where(me), me.await(() -> shows(me, "物理类575分能报中山大学吗？")));
    }

    // 87
    @Test
    public void orderingAnExpertServiceLeadsToOrderConfirmation() throws Exception {
        login(STUDENT);
        Screens s = new Screens();
        ServerTeacherActivity t = (ServerTeacherActivity) s.start(in(ServerTeacherActivity.class).putExtra("id", EXPERT_ID));
        // The service row is looked up only inside expert_service_list. Its order screen's 确定
        // leads to OrderConfirmActivity with moduleName and expertId set.
        RecyclerView services = t.findViewById(R.id.expert_service_list);
        assertTrue(ExpertUi.where(s), s.await(() -> shows(s, "一对一咨询")));
        s.tap(ExpertUi.all(services, "一对一咨询").get(0));
        assertTrue(ExpertUi.where(s), s.top() instanceof TeacherBriefOrderActivity);
        s.tap("确定");
        assertTrue(ExpertUi.where(s), s.top() instanceof OrderConfirmActivity);
        assertEquals("一对一咨询", s.top().getIntent().getStringExtra("moduleName"));
        assertEquals(EXPERT_ID, s.top().getIntent().getIntExtra("expertId", 0));
    }

    // 88
    @Test
    public void applyingToBeAnExpertSendsTheFormWithTheUploadedWorkCard() throws Exception {
        int userId = login(STUDENT);
        Screens s = new Screens();
        s.start(HomeActivity.class);
        s.tap("我的");
        s.tap("认证中心");
        assertTrue(ExpertUi.where(s), s.top() instanceof ExpertAuthorityActivity);
        s.tap("申请认证");
        assertTrue(ExpertUi.where(s), s.top() instanceof ExpertCheckActivity);
        Activity check = s.top();
        // The phone field must be prefilled with the STUDENT login name before the form is filled
        // in.
        assertTrue(ExpertUi.where(s), s.await(() -> STUDENT.equals(((EditText) check.findViewById(R.id.expert_check_phone_edit)).getText().toString())));
        ((EditText) check.findViewById(R.id.expert_check_name_edit)).setText("陈晓明");
        // A photo is added to the gallery before the pick button is tapped, so Gallery.pick has
        // one to choose.
        Gallery.addPhoto();
        s.tap(check.findViewById(R.id.expert_check_pick_photo_button));
        Gallery.pick(s, check);
        s.tap("同意");
        s.tap("提交");
        // After 同意 and 提交, an expert_applications row for this user must appear, and its
        // workCardUrl must be a file Gallery.assertUploaded recognizes.
        assertTrue(ExpertUi.where(s), s.await(() -> Screens.server().store().find("expert_applications", "userId", userId) != null));
        Gallery.assertUploaded(Store.str(Screens.server().store().find("expert_applications", "userId", userId), "workCardUrl"));
    }

    // 108
    @Test
    public void expertServicesByModuleShowTheirExperts() throws Exception {
        login(STUDENT);
        Screens s = new Screens();
        // The module list must show all three modules.
        s.start(ExpertModuleActivity.class);
        assertTrue(ExpertUi.where(s), s.await(() -> shows(s, "志愿咨询") && shows(s, "特殊招生") && shows(s, "备考规划")));
        // The module object is built from JSON with id 1 and passed as the serverModules extra.
        // Its services and their expert must then appear, and 志愿审核 opens ServerModuleActivity
        // showing that expert.
        ServerModules m = new com.google.gson.Gson().fromJson("{\"id\":1,\"name\":\"志愿咨询\",\"introduce\":\"志愿填报相关服务\"}", ServerModules.class);
        Screens v = new Screens();
        v.start(in(ServerServiceActivity.class).putExtra("serverModules", m));
        assertTrue(ExpertUi.where(v), v.await(() -> shows(v, "志愿审核") && shows(v, "张志远")));
        v.tap("志愿审核");
        assertTrue(ExpertUi.where(v), v.top() instanceof ServerModuleActivity);
        assertTrue(ExpertUi.where(v), v.await(() -> shows(v, "张志远")));
    }

    // 84: what the ask form refuses before anything is sent
    @Test
    public void theAskFormRefusesShortQuestions() throws Exception {
        login(STUDENT);
        Screens s = new Screens();
        s.start(in(ServerAskActivity.class).putExtra("expertId", EXPERT_ID).putExtra("type", "toExpert").putExtra("price", 20));
        // The question count is taken before submit, so the test can show nothing was added.
        int before = Screens.server().store().table("expert_questions").size();
        EditText question = s.top().findViewById(R.id.et_question);
        // The text is two letters padded with spaces. Submit must raise the toast 问题太短了哦, keep
        // ServerAskActivity on top, and leave expert_questions unchanged.
        question.setText(" ab ");
        s.tap(s.top().findViewById(R.id.iv_submit));
        assertEquals("问题太短了哦", ShadowToast.getTextOfLatestToast());
        assertTrue(s.top() instanceof ServerAskActivity);
        assertEquals(before, Screens.server().store().table("expert_questions").size());
    }

    // 83: a post without photos is liked from its 赞 area on the expert's page
    @Test
    public void aPostWithoutPhotosIsLikedFromTheExpertsPage() throws Exception {
        int userId = login(STUDENT);
        // Any existing like by this user on post 1 is removed first, so the test starts unliked
        // and the later count of exactly 1 holds whatever earlier tests did.
        Screens.server().store().remove("expert_news_likes", l -> Store.num(l, "newsId", 0) == 1 && Store.num(l, "userId", 0) == userId);
        Screens s = new Screens();
        s.start(in(TeacherBriefActivity.class).putExtra("expertId", EXPERT_ID));
        assertTrue(ExpertUi.where(s), s.await(() -> shows(s, "位次比分数更重要")));
        // The praise area is taken from the row containing the post's text, so the like goes to
        // that post.
        s.tap(ExpertUi.row(ExpertUi.containing(s.shownRoot(), "位次比分数更重要")).findViewById(R.id.expertNewsPraiseArea));
        assertTrue(s.await(() -> Screens.server().store().where("expert_news_likes",
                l -> Store.num(l, "newsId", 0) == 1 && Store.num(l, "userId", 0) == userId).size() == 1));
    }
}
