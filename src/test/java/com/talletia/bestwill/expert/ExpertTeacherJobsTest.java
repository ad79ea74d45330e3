/*
 * Robolectric tests that drive the expert's screens, reached from Home's 我的 tab, against a stub
 * server, and check both what the screens show and what the server's Store holds afterwards. Each
 * test begins with fromMeTab and then taps, types and awaits through one Screens instance; store()
 * gives the same Store the server writes to, so assertions can read records directly. Tests that
 * change the seeded expert or module put the old values back in a finally block, holding the
 * Store's monitor, so later tests start from the seed. Photo tests put a photo on the device and
 * pick it, then either check its upload or remove the file before submitting so that the upload
 * fails.
 */
package com.talletia.bestwill.expert;

import static com.talletia.bestwill.expert.ExpertUi.EXPERT;
import static com.talletia.bestwill.expert.ExpertUi.EXPERT_ID;
import static com.talletia.bestwill.expert.ExpertUi.login;
import static com.talletia.bestwill.expert.ExpertUi.shows;
import static com.talletia.bestwill.expert.ExpertUi.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import java.time.Duration;

import com.google.gson.JsonObject;
import com.talletia.bestwill.Gallery;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.ExpertCustomActivity;
import com.talletia.bestwill.activity.ExpertModuleDetailActivity;
import com.talletia.bestwill.activity.ExpertModuleListActivity;
import com.talletia.bestwill.activity.ExpertServiceActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.IntroductionActivity;
import com.talletia.bestwill.activity.MyQuestionActivity;
import com.talletia.bestwill.activity.ServerQuestionDetailActivity;
import com.talletia.bestwill.activity.ServerQuestionReplyActivity;
import com.talletia.bestwill.activity.TeacherUpdatingsActivity;
import com.talletia.bestwill.activity.TeacherUpdatingsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The expert (teacher) side of consulting, as expert 张志远 from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class ExpertTeacherJobsTest {

    /** Logged in as the expert, Home's 我的 tab, then the bar with that id. */
    private static Screens fromMeTab(String bar) throws Exception {
        // Logs in before any screen starts, so HomeActivity opens with the expert's session
        // already in place.
        login(EXPERT);
        Screens s = new Screens();
        s.start(HomeActivity.class);
        s.tap("我的");
        s.tap(bar);
        return s;
    }

    private static Store store() {
        // Looked up on each call; the finally blocks also synchronize on this Store while
        // restoring seeded values.
        return Screens.server().store();
    }

    // 86 (expert side), 92 with a photo
    @Test
    public void theExpertSeesQuestionsToReplyAndAnswersOne() throws Exception {
        Screens s = fromMeTab("我的回复");
        assertTrue(where(s), s.top() instanceof MyQuestionActivity);
        assertTrue(where(s), s.await(() -> shows(s, "专业组调剂要不要服从？")));
        s.tap(ExpertUi.containing(s.shownRoot(), "专业组调剂要不要服从？"));
        assertTrue(where(s), s.top() instanceof ServerQuestionDetailActivity);
        // The question id comes from the detail screen's intent, with 0 if it is absent, so the
        // counts below are scoped to the question that was actually opened.
        int questionId = s.top().getIntent().getIntExtra("questionId", 0);
        // Counts the answers that already exist, so the check after submitting can prove that
        // exactly one more was added.
        int before = store().where("expert_answers", a -> Store.num(a, "questionId", 0) == questionId).size();
        s.tap("我来回答");
        assertTrue(where(s), s.top() instanceof ServerQuestionReplyActivity);
        Activity reply = s.top();
        // The photo has to exist on the device before the add button of the first image cell opens
        // the picker.
        Gallery.addPhoto();
        s.tap(((RecyclerView) reply.findViewById(R.id.rv_image_list)).getChildAt(0).findViewById(R.id.add_button));
        Gallery.pick(s, reply);
        ((EditText) reply.findViewById(R.id.et_answer)).setText("同意上面的回答，另外注意位次。");
        s.tap("提交");
        // Matches question, expert and text together, so an answer stored under the wrong expert
        // or question would not count.
        assertTrue(where(s), s.await(() -> store().where("expert_answers", a -> Store.num(a, "questionId", 0) == questionId
                && Store.num(a, "expertId", 0) == EXPERT_ID && "同意上面的回答，另外注意位次。".equals(Store.str(a, "answer"))).size() == 1));
        // Compared with the earlier baseline, this rules out a double submission that added a
        // second answer.
        assertEquals(before + 1, store().where("expert_answers", a -> Store.num(a, "questionId", 0) == questionId).size());
        // The answer text is unique in the seed, so the first match is the reply just sent.
        JsonObject answer = store().where("expert_answers", a -> "同意上面的回答，另外注意位次。".equals(Store.str(a, "answer"))).get(0);
        // The first image link stored with the answer has to be the upload of the photo that was
        // picked.
        Gallery.assertUploaded(answer.getAsJsonArray("imgLinks").get(0).getAsString());
    }

    // 92: a photo that cannot be uploaded (gone from the device before 提交) stops the reply and says so
    @Test
    public void aReplyPhotoThatFailsToUploadIsReported() throws Exception {
        Screens s = fromMeTab("我的回复");
        assertTrue(where(s), s.await(() -> shows(s, "专业组调剂要不要服从？")));
        s.tap(ExpertUi.containing(s.shownRoot(), "专业组调剂要不要服从？"));
        s.tap("我来回答");
        Activity reply = s.top();
        Gallery.addPhoto();
        s.tap(((RecyclerView) reply.findViewById(R.id.rv_image_list)).getChildAt(0).findViewById(R.id.add_button));
        Gallery.pick(s, reply);
        ((EditText) reply.findViewById(R.id.et_answer)).setText("照片没传上去。");
        // The file is deleted after it is picked, so at 提交 the upload has nothing to read and
        // fails.
        Gallery.removePhoto();
        s.tap("提交");
        // The reply screen reports the failure through a custom toast, found by its text and its
        // R.id.toast_msg view.
        assertTrue(where(s), s.await(() -> ShadowToast.showedCustomToast("网络错误，请检查网络后重试", R.id.toast_msg)));
        // The reply stays on top and is not finishing, so the typed answer is still there for a
        // retry.
        assertTrue(where(s), s.top() == reply && !reply.isFinishing());
        // No answer row may appear, which proves that the failed upload stopped the whole submit.
        assertTrue(store().where("expert_answers", a -> "照片没传上去。".equals(Store.str(a, "answer"))).isEmpty());
    }

    // 89
    @Test
    public void serviceSettingsAreEditedAndStored() throws Exception {
        Screens s = fromMeTab("我的专家服务");
        assertTrue(where(s), s.top() instanceof ExpertServiceActivity);
        EditText years = s.top().findViewById(R.id.service_years_edit);
        EditText count = s.top().findViewById(R.id.service_count_edit);
        // The form fills in after loading, so the test waits for the seeded 12 before reading the
        // other fields.
        assertTrue(where(s), s.await(() -> "12".equals(years.getText().toString())));
        assertEquals("1200", count.getText().toString());
        assertTrue(where(s), shows(s, "广州"));
        // This is the Store's own object, so later reads of it see the server's writes without
        // another lookup.
        JsonObject expert = store().find("experts", "id", EXPERT_ID);
        // Saved so the finally block can put the seeded introduction back.
        String detailInfo = Store.str(expert, "detailInfo");
        try {
            s.tap("个人简介");
            assertTrue(where(s), s.top() instanceof IntroductionActivity);
            ((EditText) s.top().findViewById(R.id.introduction_editor_text)).setText("擅长新高考选科与志愿梯度。");
            s.tap("提交");
            // Waits on the live record until the server has stored the new introduction.
            assertTrue(where(s), s.await(() -> "擅长新高考选科与志愿梯度。".equals(Store.str(expert, "detailInfo"))));
            // The introduction submit leaves other fields such as ranking as they were.
            assertEquals("广东十佳规划师", Store.str(expert, "ranking"));
            // Advancing the clock by 1.6 seconds lets the introduction screen close, after which
            // the service form is on top again.
            s.advance(Duration.ofMillis(1600));
            assertTrue(where(s), s.top() instanceof ExpertServiceActivity);
            years.setText("13");
            count.setText("1250");
            s.tap("提交");
            assertTrue(where(s), s.await(() -> Store.num(expert, "serviceYears", 0) == 13));
            assertEquals(1250, Store.num(expert, "serviceNum", 0));
            assertEquals("广州", Store.str(expert, "serviceCity"));
            // City and success count were not edited, so they must come back unchanged from the
            // form submit.
            assertEquals(860, Store.num(expert, "successNum", 0));
            assertEquals("擅长新高考选科与志愿梯度。", Store.str(expert, "detailInfo"));
        } finally {
            // Restores under the Store's lock so a server thread never reads a half-restored
            // record.
            synchronized (store()) {
                expert.addProperty("serviceYears", 12);
                expert.addProperty("serviceNum", 1200);
                expert.addProperty("detailInfo", detailInfo);
            }
        }
    }

    // 89: the ranges the form checks before sending
    @Test
    public void serviceYearsAndCountOutsideTheirRangesAreRefused() throws Exception {
        Screens s = fromMeTab("我的专家服务");
        EditText years = s.top().findViewById(R.id.service_years_edit);
        EditText count = s.top().findViewById(R.id.service_count_edit);
        assertTrue(where(s), s.await(() -> years.getText().length() > 0));
        JsonObject expert = store().find("experts", "id", EXPERT_ID);
        // 4 is one below the lower bound of 5, so submitting shows the years message.
        years.setText("4");
        s.tap("提交");
        assertEquals("服务年数必须在5~40年之间", ShadowToast.getTextOfLatestToast());
        // 40 is the upper bound and passes, so the refusal after this submit comes from 2001, one
        // above the 2000 limit.
        years.setText("40");
        count.setText("2001");
        s.tap("提交");
        assertEquals("服务人数必须在50~2000人之间", ShadowToast.getTextOfLatestToast());
        assertTrue(s.top() instanceof ExpertServiceActivity);
        // Both submits were refused on the device, so the stored years stay at the seeded 12.
        assertEquals(12, Store.num(expert, "serviceYears", 0));
    }

    // 90
    @Test
    public void aModuleIsOpenedAtAPriceInsideItsRange() throws Exception {
        Screens s = fromMeTab("我的专家服务");
        s.tap("服务项目");
        assertTrue(where(s), s.top() instanceof ExpertModuleListActivity);
        RecyclerView modules = s.top().findViewById(R.id.rv_modules);
        // Waits until the adapter is set and holds all 8 modules before the test taps anything in
        // the list.
        assertTrue(where(s), s.await(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 8));
        s.tap("添加自定义服务");
        assertTrue(where(s), s.top() instanceof ExpertCustomActivity);
        Activity custom = s.top();
        ((EditText) custom.findViewById(R.id.expert_custom_name_edit)).setText("志愿表逐条审核");
        ((EditText) custom.findViewById(R.id.expert_custom_price_edit)).setText("200");
        ((EditText) custom.findViewById(R.id.expert_custom_introduce_edit)).setText("逐条检查志愿表的梯度与风险。");
        s.tap("提交");
        // The custom-service screen finishing is the sign that the server accepted it.
        assertTrue(where(s), s.await(custom::isFinishing));
        assertEquals(200, Store.num(store().find("custom_services", "name", "志愿表逐条审核"), "price", 0));
        s.tap(ExpertUi.scrollTo(s, modules, "艺术类招生咨询"));
        assertTrue(where(s), s.top() instanceof ExpertModuleDetailActivity);
        EditText price = s.top().findViewById(R.id.et_price);
        // 50 is below this module's range of 99 to 398, so 开通服务 is refused and nothing is stored.
        price.setText("50");
        s.tap("开通服务");
        assertEquals("服务价格必须在99元到398元之间", ShadowToast.getTextOfLatestToast());
        assertTrue(service("艺术类招生咨询") == null);
        // 150 falls inside 99 to 398, so the module is stored opened (status 1) at that price.
        price.setText("150");
        s.tap("开通服务");
        assertTrue(where(s), s.await(() -> service("艺术类招生咨询") != null));
        assertEquals(150, Store.num(service("艺术类招生咨询"), "price", 0));
        assertEquals(1, Store.num(service("艺术类招生咨询"), "status", 0));
    }

    // 90: closing an opened module with the price field cleared keeps its stored price
    @Test
    public void anOpenedModuleClosesWithThePriceFieldCleared() throws Exception {
        Screens s = fromMeTab("我的专家服务");
        s.tap("服务项目");
        RecyclerView modules = s.top().findViewById(R.id.rv_modules);
        assertTrue(where(s), s.await(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 8));
        // Seeded as opened with price 59; the finally block writes these values back.
        JsonObject module = service("多元智能测评咨询");
        try {
            s.tap(ExpertUi.scrollTo(s, modules, "多元智能测评咨询"));
            assertTrue(where(s), s.top() instanceof ExpertModuleDetailActivity);
            Activity detail = s.top();
            ((EditText) detail.findViewById(R.id.et_price)).setText("");
            s.tap("关闭服务");
            assertTrue(where(s), s.await(detail::isFinishing));
            assertEquals(0, Store.num(module, "status", 1));
            assertEquals(59, Store.num(module, "price", 0));
        } finally {
            synchronized (store()) {
                module.addProperty("status", 1);
                module.addProperty("price", 59);
            }
        }
    }

    private static JsonObject service(String name) {
        // Returns the first expert_services row of this expert that has the given name, or null
        // when there is none, which is how the tests tell an unopened module.
        return store().where("expert_services", x -> Store.num(x, "expertId", 0) == EXPERT_ID && name.equals(Store.str(x, "name")))
                .stream().findFirst().orElse(null);
    }

    // 91, with a photo: uploaded through the OSS SDK, its address goes with the post
    @Test
    public void aPublishedPostIsStoredAndListed() throws Exception {
        Screens s = fromMeTab("老师动态");
        assertTrue(where(s), s.top() instanceof TeacherUpdatingsActivity);
        Activity list = s.top();
        // The add button sits in the list screen's top bar and opens the new-post screen.
        s.tap(list.findViewById(R.id.top_add_expert_news));
        assertTrue(where(s), s.top() instanceof TeacherUpdatingsNewActivity);
        Activity post = s.top();
        Gallery.addPhoto();
        s.tap(((RecyclerView) post.findViewById(R.id.rv_photo)).getChildAt(0).findViewById(R.id.add_button));
        Gallery.pick(s, post);
        ((EditText) post.findViewById(R.id.expert_news_content)).setText("今天答疑到晚上九点。");
        s.tap("发布");
        assertTrue(where(s), s.await(post::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // After the post closes, the list is on top again and has reloaded with the new post.
        assertTrue(where(s), s.await(() -> s.top() == list && shows(s, "今天答疑到晚上九点。")));
        JsonObject news = store().where("expert_news", n -> Store.num(n, "expertId", 0) == EXPERT_ID
                && "今天答疑到晚上九点。".equals(Store.str(n, "content"))).get(0);
        // The post's first image link has to be the upload of the photo that was picked.
        Gallery.assertUploaded(news.getAsJsonArray("imgLink").get(0).getAsString());
        Gallery.assertKept();
    }

    // 91: a photo that cannot be uploaded (gone from the device before 发布) stops the post and says so
    @Test
    public void aPhotoThatFailsToUploadIsReported() throws Exception {
        Screens s = fromMeTab("老师动态");
        s.tap(s.top().findViewById(R.id.top_add_expert_news));
        TeacherUpdatingsNewActivity post = (TeacherUpdatingsNewActivity) s.top();
        Gallery.addPhoto();
        s.tap(((RecyclerView) post.findViewById(R.id.rv_photo)).getChildAt(0).findViewById(R.id.add_button));
        Gallery.pick(s, post);
        ((EditText) post.findViewById(R.id.expert_news_content)).setText("照片没传上去。");
        // Removing the file after it is picked makes its upload fail at 发布.
        Gallery.removePhoto();
        s.tap("发布");
        // This screen shows a plain toast, so it is checked by its text alone; the wording differs
        // from the reply screen's message.
        assertTrue(where(s), s.await(() -> "网络错误，请检查网络后再试".equals(ShadowToast.getTextOfLatestToast())));
        // The post screen stays open, keeping the typed text, and the next check finds no stored
        // post.
        assertTrue(where(s), s.top() == post && !post.isFinishing());
        assertTrue(store().where("expert_news", n -> "照片没传上去。".equals(Store.str(n, "content"))).isEmpty());
    }
}
