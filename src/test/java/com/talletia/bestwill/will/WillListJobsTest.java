/*
 * Robolectric tests that drive the app's probability-test filters and its older will-form screens
 * against the server store reached through Screens.server(). Each test logs a user in with a
 * direct server call, seeds data such as a score, a saved form or an expert push the same way,
 * then starts an activity through Screens. It drives the screens by tapping visible text, awaiting
 * text and advancing the test clock. Results are checked on screen and in the server's stored
 * forms and pushes. login writes the access token that token() reads, so login must come before
 * savedForm or any call that needs the token. A later login switches the acting user for every
 * call and screen after it.
 */
package com.talletia.bestwill.will;

import static com.talletia.bestwill.will.WillJobsTest.call;
import static com.talletia.bestwill.will.WillJobsTest.forms;
import static com.talletia.bestwill.will.WillJobsTest.prefs;
import static com.talletia.bestwill.will.WillJobsTest.shows;
import static com.talletia.bestwill.will.WillJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.OrderConfirmActivity;
import com.talletia.bestwill.activity.ProbabilityTestActivity;
import com.talletia.bestwill.activity.SearchMajorFirstActivity;
import com.talletia.bestwill.activity.WillFormAcceptActivity;
import com.talletia.bestwill.activity.WillFormAuditActivity;
import com.talletia.bestwill.activity.WillFormDetailsActivity;
import com.talletia.bestwill.activity.WillFormExpertActivity;
import com.talletia.bestwill.activity.WillFormExpertPushActivity;
import com.talletia.bestwill.activity.WillFormMajorActivity;
import com.talletia.bestwill.activity.WillFormMessageActivity;
import com.talletia.bestwill.activity.WillFormPayActivity;
import com.talletia.bestwill.activity.WillFormUniversityActivity;
import com.talletia.bestwill.activity.WillformTeacherActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.college.WillListFragment;
import stubserver.Store;
import util.Md5Utils;

/** The probability-test filters and the older will-form screens, for users with 605 物理 本科 in 广东. */
@RunWith(RobolectricTestRunner.class)
public class WillListJobsTest {

    /** Logs phone in through v2/login (creating the user once) and keeps the answer as the app does. */
    private static int login(String phone) throws Exception {
        // The store may already hold this phone's user, so creation is guarded and a user is never
        // created twice; each test uses its own phone number so tests do not share forms.
        Store store = Screens.server().store();
        if (store.userByName(phone) == null) {
            // The password hash created here is the same hash sent in the login body below, so the
            // login matches.
            store.createUser(phone, Md5Utils.md5("123456")).students = "广东";
        }
        // The body is built by concatenation with no escaping, which holds only while phone has no
        // quotes or backslashes; the digit-only numbers used here meet that.
        JsonObject d = call("POST", "v2/login", "{\"name\":\"" + phone + "\",\"pwd\":\"" + Md5Utils.md5("123456")
                + "\",\"device\":\"t-willA\"}", null).getAsJsonObject("data");
        JsonObject token = d.getAsJsonObject("token");
        int userId = d.get("userId").getAsInt();
        // commit() writes synchronously, so the token and user id are in place before token()
        // reads them and before any screen starts; the origin written here matches the students
        // value set on the user above.
        prefs().edit().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true)
                .putString("STUDENTS_ORIGIN", "广东").putString("STUDENTS_CITY", "广州")
                .putInt("USER_ID", userId)
                .putString("ACCESS_TOKEN", token.get("accessToken").getAsString())
                .putString("REFRESH_TOKEN", token.get("refreshToken").getAsString())
                .putString("USER_TYPE", token.get("role").getAsString()).commit();
        return userId;
    }

    /**
     * Before any login this returns the empty default, and calls then carry an empty token.
     */
    private static String token() {
        return prefs().getString("ACCESS_TOKEN", "");
    }

    /** A form of the user's own as the older editor saves it (willForm/save/): one group, 华南理工大学 with one major. */
    private static int savedForm(int userId, String name) throws Exception {
        // Returns the new form's id from data; score 605 and ranking 30000 match the score the
        // probability tests add, and the single university with its single major is what the
        // editor tests later expand, extend and count.
        return call("POST", "willForm/save/", "{\"userId\":" + userId + ",\"willFormName\":\"" + name + "\",\"year\":2024,\"score\":605,"
                + "\"ranking\":30000,\"students\":\"广东\",\"enrollType\":\"本科\",\"category\":\"物理;化学;生物\",\"willFormGroups\":[{\"groupName\":\"本科批\","
                + "\"universitys\":[{\"universityCode\":\"10561\",\"universityName\":\"华南理工大学\",\"category\":\"物理\",\"probability\":\"45%\","
                + "\"majors\":[{\"majorCode\":\"080901\",\"majorName\":\"计算机科学与技术\"}]}]}]}", token()).get("data").getAsInt();
    }

    /** The shown view under root whose text is exactly text. */
    private static View in(View root, String text) {
        // Depth-first search: a view that is not VISIBLE hides its whole subtree, so labels inside
        // a closed drawer never match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact text match counts, not a substring; String.valueOf turns a null text into
        // the string "null" rather than throwing.
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            // Children are searched in index order and the first match wins; null comes back when
            // nothing matches.
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = in(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Home with the older will-form list (WillListFragment) shown over it: nothing in the code hosts it but HomeActivity, which it casts its host to. */
    private static Screens olderList() {
        // Screens tracks the activities it starts; after this its top stays the HomeActivity, with
        // the fragment laid over its content.
        Screens s = new Screens();
        HomeActivity home = (HomeActivity) s.start(HomeActivity.class);
        // commitNow attaches the fragment at once rather than on a later loop pass, so settle()
        // below can run the fragment's own loading.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WillListFragment()).commitNow();
        s.settle();
        return s;
    }

    // 61
    @Test
    public void filteringTheRecommendationsByProvinceLevelAndMajorNarrowsTheLists() throws Exception {
        int userId = login("13912100061");
        // The score is stored before Home starts, so Home can show 605 and the probability test
        // has a score to rank against.
        call("POST", "student/score/add", "{\"userId\":" + userId + ",\"year\":2024,\"score\":605,\"provinceRanking\":30000,"
                + "\"students\":\"广东\",\"enrollType\":\"本科\",\"firstCategory\":\"物理\",\"secondCategory\":\"化学 生物\"}", token());
        Screens s = new Screens();
        s.start(HomeActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        s.tap("录取概率测试");
        assertTrue(s.top() instanceof ProbabilityTestActivity);
        // Before any filter, each of the three lists holds one group: three groups in total.
        assertTrue(s.await(() -> s.texts().containsAll(java.util.Arrays.asList("可冲刺（1）", "较稳妥（1）", "可保底（1）"))));
        // The filter drawer stays hidden until a filter tab is tapped and hides again after 确定.
        View drawer = s.top().findViewById(R.id.fillrighter);
        assertFalse(drawer.isShown());
        // 地区: 广东 (all three groups are in 广东).
        s.tap("地区");
        assertTrue(drawer.isShown());
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("省份", "北京", "重置", "确定")));
        // Taps are scoped to the drawer with in(), because a label such as 双一流 can also appear
        // outside it, in the filter tab once it is chosen.
        s.tap(in(drawer, "广东"));
        s.tap(in(drawer, "确定"));
        assertFalse(drawer.isShown());
        assertEquals("广东", ((TextView) s.top().findViewById(R.id.tv_school_location)).getText().toString());
        // 层次/类型: 双一流.
        s.tap("层次/类型");
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("学校层次", "双一流", "学校类型")));
        s.tap(in(drawer, "双一流"));
        s.tap(in(drawer, "确定"));
        // 深圳大学, the only 保底 group, is not 双一流: its list empties.
        s.advance(java.time.Duration.ofSeconds(1));
        assertTrue(s.await(() -> s.texts().contains("双一流") && !shows(s, "深圳大学")));
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("(10561)华南理工大学", "(10559)暨南大学")));
        // The 保底 count falls from 1 to 0 because its only group was filtered out.
        assertTrue(s.await(() -> s.texts().contains("可保底（0）")));
        assertFalse(drawer.isShown());
        // By major: 专业优先, then 计算机类 picked by a search.
        s.tap("专业优先");
        s.advance(java.time.Duration.ofSeconds(1));
        s.tap("请选择想筛选的专业");
        assertTrue(s.top() instanceof SearchMajorFirstActivity);
        assertTrue(s.await(() -> s.texts().contains("工学")));
        ((android.widget.EditText) s.top().findViewById(R.id.edt_search)).setText("计算机");
        assertTrue(s.await(() -> s.texts().contains("计算机类")));
        s.tap("计算机类");
        s.tap("确定");
        assertTrue(s.top() instanceof ProbabilityTestActivity);
        // The chosen major is shown back on the probability screen in the search word view.
        assertEquals("计算机类", ((TextView) s.top().findViewById(R.id.tv_searchmajor_word)).getText().toString());
        s.advance(java.time.Duration.ofSeconds(1));
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("(10561)华南理工大学", "计算机科学与技术", "软件工程")));
        // With the major filter on, the university kept above remains and the other 冲刺/稳妥
        // university drops out.
        assertFalse(shows(s, "暨南大学"));
    }

    // 73
    @Test
    public void olderListOpensAFormAndAUniversityWithItsMajorsIsAddedAndSaved() throws Exception {
        int userId = login("13912100073");
        savedForm(userId, "旧志愿表73");
        Screens s = olderList();
        assertTrue(s.await(() -> s.texts().contains("旧志愿表73")));
        s.tap("华南理工大学");
        // 605分 on screen marks the form's details as loaded, not just the activity as started.
        assertTrue(s.await(() -> s.top() instanceof WillFormDetailsActivity && s.texts().contains("605分")));
        WillFormDetailsActivity details = (WillFormDetailsActivity) s.top();
        s.tap("添加院校");
        assertTrue(s.top() instanceof WillFormUniversityActivity);
        // 冲一冲 lists 华南理工大学, which the form holds already: a tap on it picks nothing.
        assertTrue(s.await(() -> s.texts().contains("10561华南理工大学[物理]")));
        // The university the form already holds cannot be picked, so 确定 right after finds no
        // choice and shows the toast.
        s.tap("10561华南理工大学[物理]");
        s.tap("确定");
        assertEquals("请选择一所学校", toast());
        s.tap("稳一稳");
        assertTrue(s.await(() -> s.texts().contains("10559暨南大学[物理]")));
        s.tap("10559暨南大学[物理]");
        s.tap("确定");
        // The cast fails the test if confirming a university opens anything other than the major
        // screen.
        WillFormMajorActivity majors = (WillFormMajorActivity) s.top();
        // The university's majors are offered and some are picked at once.
        assertTrue(s.await(() -> !majors.majors.isEmpty()));
        assertEquals("暨南大学", ((TextView) majors.findViewById(R.id.tv_willform_university_name)).getText().toString());
        s.tap("确定");
        // An identity check: the same details instance is back on top, not a new one.
        assertTrue(s.top() == details);
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("华南理工大学", "暨南大学", "77%")));
        // 展开专业 shows each university's majors.
        assertFalse(s.texts().contains("计算机科学与技术"));
        s.tap("展开专业");
        // Majors stay hidden until 展开专业 and then show for both universities, including the first
        // major picked for the new one.
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("院校列表", "计算机科学与技术", majors.majors.get(0).getMajorName())));
        s.tap("保存");
        // Saving from this editor adds a second form rather than changing the first, so the new
        // form is read as index 1.
        assertTrue(s.await(() -> forms(userId).size() == 2));
        assertEquals("[华南理工大学, 暨南大学]", names(forms(userId).get(1)));
        // The new university is stored second in the form, with as many majors as the major screen
        // held.
        assertEquals(majors.majors.size(), forms(userId).get(1).getAsJsonArray("universitys").get(1).getAsJsonObject().getAsJsonArray("majors").size());
    }

    // 74
    @Test
    public void sendingAFormToAPaidExpertGoesThroughTheOrderToAnUnpaidPayment() throws Exception {
        int userId = login("13912100074");
        int formId = savedForm(userId, "旧志愿表74");
        // Nothing in the app starts the expert picker (WillFormDetails.pushToExpert has no caller):
        // started as am start would, with the extras pushToExpert puts.
        JsonObject detail = call("GET", "willForm/detail/?willFormId=" + formId, null, token()).getAsJsonObject("data");
        // The fetched detail is turned into the WillFormDetails bean and passed as an extra beside
        // the id, so the expert picker starts with the form already loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WillFormExpertActivity.class)
                .putExtra("willFormId", formId)
                .putExtra("willFormDetails", new com.google.gson.Gson().fromJson(detail, com.talletia.bestwill.bean.WillFormDetails.class));
        Screens s = new Screens();
        s.start(intent);
        assertTrue(s.await(() -> s.texts().contains("张志远")));
        s.tap("下一步");
        // With no expert picked, 下一步 only shows a toast.
        assertEquals("请选择一位老师", toast());
        s.tap("张志远");
        s.tap("下一步");
        WillFormMessageActivity message = (WillFormMessageActivity) s.top();
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("张志远", "￥299.0", "旧志愿表74", "605", "华南理工大学")));
        ((android.widget.EditText) message.findViewById(R.id.et_willform_message_content)).setText("请帮我审核");
        // The counter shows the message length against its 200 limit: the five characters typed
        // give 5/200.
        assertTrue(s.texts().contains("5/200"));
        // The expert charges: the form goes through an order first.
        s.tap("提交");
        // A charged expert makes 提交 open an order screen rather than send the form.
        assertTrue(s.top() instanceof OrderConfirmActivity);
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("张志远", "￥299")));
        s.tap("支付");
        // Paying before agreeing to the service terms shows a toast and leaves the order screen on
        // top.
        assertEquals("请先阅读并同意服务协议", toast());
        assertTrue(s.top() instanceof OrderConfirmActivity);
        s.tap("同意");
        s.tap("支付");
        assertTrue(s.top() instanceof WillFormPayActivity);
        assertTrue(s.await(() -> s.texts().containsAll(java.util.Arrays.asList("志愿咨询", "确认支付", "￥299"))));
        s.tap("确认支付");
        // The payment stand-in answers unpaid: the screen stays and the form is not sent.
        assertTrue(s.top() instanceof WillFormPayActivity);
        // No push row exists for this form, so an unpaid payment does not send it.
        assertTrue(Screens.server().store().where("will_form_pushes", p -> p.get("willFormId").getAsInt() == formId).isEmpty());
    }

    // 75
    @Test
    public void aFormSentToAnExpertOpensItsFollowUpAndThePendingReview() throws Exception {
        int userId = login("13912100075");
        int formId = savedForm(userId, "旧志愿表75");
        // The push is seeded directly on the server, so the list opens already showing a review in
        // progress.
        call("POST", "willForm/push/", "{\"willFormId\":" + formId + ",\"fromUserId\":" + userId + ",\"toUserId\":2001,"
                + "\"studentsMessage\":\"请帮我看看冲刺院校\"}", token());
        Screens s = olderList();
        assertTrue(s.await(() -> s.texts().contains("旧志愿表75")));
        assertTrue(s.texts().contains("1位老师正在审核"));
        s.tap("华南理工大学");
        // A form with a push opens its follow-up screen instead of the editor.
        assertTrue(s.top() instanceof WillFormAcceptActivity);
        assertTrue(s.await(() -> s.texts().containsAll(java.util.Arrays.asList("旧志愿表75", "张志远", "审核中"))));
        s.tap("张志远");
        assertTrue(s.top() instanceof WillFormAuditActivity);
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("张志远", "请帮我看看冲刺院校", "605", "2024", "本科")));
    }

    // 76
    @Test
    public void teacherOpensAnAnsweredFormFromItsReceivedListIntoTheEditor() throws Exception {
        // The expert is created directly in the store, since login creates only plain users; the
        // role and nickname are set on the new user.
        Store store = Screens.server().store();
        if (store.userByName("13912200076") == null) {
            Store.User t = store.createUser("13912200076", Md5Utils.md5("123456"));
            t.role = "expert";
            t.nickName = "周老师76";
        }
        // The id is read after the guarded creation, so it is found whether the user was created
        // now or before.
        int teacherId = store.userByName("13912200076").id;
        int studentId = login("13912100076");
        int formId = savedForm(studentId, "旧志愿表76");
        call("POST", "willForm/push/", "{\"willFormId\":" + formId + ",\"fromUserId\":" + studentId + ",\"toUserId\":" + teacherId + ","
                + "\"studentsMessage\":\"老师您好\"}", token());
        // Logging in as the teacher switches the token, so the next push is sent as the teacher's
        // answer to the same form.
        login("13912200076");
        call("POST", "willForm/push/", "{\"willFormId\":" + formId + ",\"fromUserId\":" + teacherId + ",\"message\":\"第一志愿偏高\"}", token());
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), WillformTeacherActivity.class));
        s.tap("接收志愿表");
        assertTrue(s.await(() -> s.texts().contains("旧志愿表76")));
        // Once the teacher has answered, the received list marks the form 已评估.
        assertTrue(s.texts().contains("已评估"));
        s.tap("旧志愿表76");
        assertTrue(s.top() instanceof WillFormExpertPushActivity);
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("旧志愿表76", "老师您好", "华南理工大学")));
        // Tapping the form's name inside the push screen opens it in the editor.
        s.tap("旧志愿表76");
        assertTrue(s.await(() -> s.top() instanceof WillFormDetailsActivity && s.texts().contains("605分")));
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("旧志愿表76", "华南理工大学", "添加院校")));
    }

    // 61: the province drawer keeps its choice and 重置 clears it
    @Test
    public void rules_aProvinceWithoutGroupsEmptiesTheListsUntilReset() throws Exception {
        int userId = login("13912100161");
        call("POST", "student/score/add", "{\"userId\":" + userId + ",\"year\":2024,\"score\":605,\"provinceRanking\":30000,"
                + "\"students\":\"广东\",\"enrollType\":\"本科\",\"firstCategory\":\"物理\",\"secondCategory\":\"化学 生物\"}", token());
        Screens s = new Screens();
        s.start(HomeActivity.class);
        assertTrue(s.await(() -> s.texts().contains("605")));
        s.tap("录取概率测试");
        s.advance(java.time.Duration.ofSeconds(1));
        assertTrue(s.await(() -> shows(s, "深圳大学")));
        View drawer = s.top().findViewById(R.id.fillrighter);
        TextView location = s.top().findViewById(R.id.tv_school_location);
        s.tap("地区");
        // No group lies in 北京, so choosing it empties all three lists.
        s.tap(in(drawer, "北京"));
        s.tap(in(drawer, "确定"));
        s.advance(java.time.Duration.ofSeconds(1));
        assertEquals("北京", location.getText().toString());
        assertTrue(s.await(() -> !shows(s, "华南理工大学") && !shows(s, "暨南大学") && !shows(s, "深圳大学")));
        // Reopened, the drawer still holds 北京; 重置 then 确定 drops it.
        s.tap(location);
        s.tap(in(drawer, "重置"));
        s.tap(in(drawer, "确定"));
        s.advance(java.time.Duration.ofSeconds(1));
        // After 重置 and 确定 the label shows the 省份 placeholder again and every group comes back.
        assertEquals("省份", location.getText().toString());
        assertTrue(s.await(() -> shows(s, "华南理工大学") && shows(s, "深圳大学")));
    }

    // 75, 76: before and after the expert answers
    @Test
    public void rules_anUnansweredFormOpensStraightInTheTeachersEditorAndTheAnswerReachesTheStudent() throws Exception {
        Store store = Screens.server().store();
        if (store.userByName("13912200176") == null) {
            Store.User t = store.createUser("13912200176", Md5Utils.md5("123456"));
            t.role = "expert";
            t.nickName = "吴老师176";
        }
        int teacherId = store.userByName("13912200176").id;
        int studentId = login("13912100176");
        int formId = savedForm(studentId, "旧志愿表176");
        call("POST", "willForm/push/", "{\"willFormId\":" + formId + ",\"fromUserId\":" + studentId + ",\"toUserId\":" + teacherId + ","
                + "\"studentsMessage\":\"麻烦老师\"}", token());
        login("13912200176");
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), WillformTeacherActivity.class));
        s.tap("接收志愿表");
        assertTrue(s.await(() -> s.texts().contains("旧志愿表176")));
        // Before any answer, the teacher's list marks the form 等待审核, and tapping it opens the
        // editor directly.
        assertTrue(s.texts().contains("等待审核"));
        s.tap("旧志愿表176");
        assertTrue(s.await(() -> s.top() instanceof WillFormDetailsActivity && s.texts().contains("605分")));
        // The teacher answers with an edited copy; the student's follow-up then shows it received and opens the copy.
        int edited = savedForm(teacherId, "旧志愿表176-老师修改");
        call("POST", "willForm/push/", "{\"willFormId\":" + formId + ",\"fromUserId\":" + teacherId + ",\"editedWillFormId\":" + edited
                + ",\"message\":\"可以再稳一些\"}", token());
        // Logging back in as the student before olderList() is needed, because the list loads with
        // the token and user id in preferences.
        login("13912100176");
        Screens student = olderList();
        assertTrue(student.await(() -> student.texts().contains("旧志愿表176")));
        student.tap("华南理工大学");
        assertTrue(student.await(() -> student.texts().contains("吴老师176")));
        assertTrue(student.texts().contains("已接收"));
        // The follow-up shows the answer as 已接收, and the in-progress status is gone.
        assertFalse(student.texts().contains("审核中"));
        student.tap("吴老师176");
        // Tapping the expert opens the teacher's edited copy, not the student's own form.
        assertTrue(student.await(() -> student.top() instanceof WillFormDetailsActivity && student.texts().contains("旧志愿表176-老师修改")));
    }

    // 73: the older editor keeps one university and one major at least, and at most majorCount majors
    @Test
    public void rules_theOlderEditorKeepsAUniversityAndAMajorAndSavesChangedMajors() throws Exception {
        int userId = login("13912100173");
        savedForm(userId, "旧志愿表173");
        Screens s = olderList();
        assertTrue(s.await(() -> s.texts().contains("旧志愿表173")));
        s.tap("华南理工大学");
        assertTrue(s.await(() -> s.top() instanceof WillFormDetailsActivity && s.texts().contains("605分")));
        WillFormDetailsActivity details = (WillFormDetailsActivity) s.top();
        // The only university cannot be removed.
        s.tap(details.findViewById(R.id.iv_add));
        assertEquals("至少保留一所学校", toast());
        assertTrue(s.texts().contains("华南理工大学"));
        // Its majors open from the expanded list.
        s.tap("展开专业");
        s.tap("计算机科学与技术");
        WillFormMajorActivity majors = (WillFormMajorActivity) s.top();
        // Either the second major is already shown or the list of majors to add has loaded.
        assertTrue(s.await(() -> s.texts().contains("软件工程") || !majors.availableMajors.isEmpty()));
        androidx.recyclerview.widget.RecyclerView chosen = majors.findViewById(R.id.rv_willform_major_selected);
        // The first chosen row's delete button is tapped; with one major left it is refused.
        s.tap(chosen.getChildAt(0).findViewById(R.id.item_major_deleteButton));
        assertEquals("最少保留一个专业", toast());
        s.tap("添加专业");
        assertTrue(majors.findViewById(R.id.rv_willform_major_list).isShown());
        s.tap("软件工程");
        // Picking a major closes the list it was picked from and adds the major to the chosen
        // ones: one becomes two.
        assertFalse(majors.findViewById(R.id.rv_willform_major_list).isShown());
        assertEquals(2, majors.majors.size());
        s.tap("确定");
        assertTrue(s.top() == details);
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("计算机科学与技术", "软件工程")));
        s.tap("保存");
        assertTrue(s.await(() -> forms(userId).size() == 2));
        // The stored majors keep their order: the first major, then the one appended, each with
        // its code.
        assertEquals("[{\"majorCode\":\"080901\",\"majorName\":\"计算机科学与技术\"},{\"majorCode\":\"080902\",\"majorName\":\"软件工程\"}]",
                forms(userId).get(1).getAsJsonArray("universitys").get(0).getAsJsonObject().get("majors").toString());
    }

    // 73: leaving the older editor with changes asks first, and 保存 there edits the form in place
    @Test
    public void rules_leavingTheOlderEditorWithChangesSavesThemIntoTheSameForm() throws Exception {
        int userId = login("13912100373");
        int formId = savedForm(userId, "旧志愿表373");
        Screens s = olderList();
        assertTrue(s.await(() -> s.texts().contains("旧志愿表373")));
        s.tap("华南理工大学");
        assertTrue(s.await(() -> s.top() instanceof WillFormDetailsActivity && s.texts().contains("605分")));
        WillFormDetailsActivity details = (WillFormDetailsActivity) s.top();
        s.tap("展开专业");
        s.tap("计算机科学与技术");
        WillFormMajorActivity majors = (WillFormMajorActivity) s.top();
        assertTrue(s.await(() -> !majors.availableMajors.isEmpty()));
        s.tap("添加专业");
        s.tap("软件工程");
        s.tap("确定");
        s.tap(details.findViewById(R.id.ibt_back));
        // The latest popup is the prompt shown when leaving with unsaved changes; the activity
        // stays open until it is answered.
        android.widget.PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        assertFalse(details.isFinishing());
        s.tap("保存");
        // Saving from the prompt closes the editor and changes the same form in place: still one
        // form, same id, now with two majors.
        assertTrue(s.await(() -> details.isFinishing()));
        assertEquals(1, forms(userId).size());
        JsonObject saved = forms(userId).get(0);
        assertEquals(formId, saved.get("id").getAsInt());
        assertEquals(2, saved.getAsJsonArray("universitys").get(0).getAsJsonObject().getAsJsonArray("majors").size());
    }

    // 73: manage mode of the older list
    @Test
    public void rules_olderListEditModeSelectsAllAndDeletesFromItsMenu() throws Exception {
        int userId = login("13912100273");
        savedForm(userId, "旧志愿表273甲");
        savedForm(userId, "旧志愿表273乙");
        Screens s = olderList();
        assertTrue(s.await(() -> s.texts().contains("旧志愿表273乙")));
        assertFalse(s.texts().contains("全选"));
        // The fragment's own view is found, so in() looks only inside the list and not at the rest
        // of Home.
        View list = ((HomeActivity) s.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WillListFragment).findFirst().get().getView();
        // A form's card fills the screen: the user scrolls down to the older one.
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.will_recycler)).scrollToPosition(1);
        assertTrue(s.await(() -> s.texts().contains("旧志愿表273甲")));
        s.tap(in(list, "编辑"));
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("取消", "全选")));
        // In edit mode a tap on a form selects it instead of opening it.
        s.tap("华南理工大学");
        // In edit mode the tap only selects, so Home stays on top and no form screen opens.
        assertTrue(s.top() instanceof HomeActivity);
        s.tap(in(list, "全选"));
        s.tap(in(list, "更多"));
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        s.tap("删除");
        assertFalse(menu.isShowing());
        // 全选 then 删除 removes both forms on the server, clears them from the list and leaves edit
        // mode, with no 编辑 shown.
        assertTrue(s.await(() -> forms(userId).isEmpty()));
        assertFalse(shows(s, "旧志愿表273"));
        assertFalse(s.texts().contains("编辑"));
    }

    /**
     * Lists the form's university names in stored order; List.toString gives the "[a, b]" shape
     * compared above.
     */
    private static String names(JsonObject form) {
        List<String> out = new java.util.ArrayList<>();
        form.getAsJsonArray("universitys").forEach(u -> out.add(u.getAsJsonObject().get("universityName").getAsString()));
        return out.toString();
    }

}
