/*
 * Robolectric tests for the app's older screens: will forms, forum, VIP purchase, the profession
 * test and expert sign-in, each run against the stub server. Most tests sign in by writing a user
 * straight into PersonDataInterface storage, because these screens have no sign-in of their own,
 * then drive screens through Screens and check the stub server's Store. Small helpers search the
 * view tree for text, scroll lists, long-press and fill the older conditions form. Some steps call
 * PushWillInterface or UserInterface directly and expect an HttpException carrying a server code.
 * After each test the XMPP service is disconnected, since the expert sign-ins start the chat.
 */
package com.talletia.bestwill.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talletia.bestwill.Gallery;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.ExampleExportActivity;
import com.talletia.bestwill.activity.ExplainActivity;
import com.talletia.bestwill.activity.FillWillDetailsActivity;
import com.talletia.bestwill.activity.ForumNewDetailActivity;
import com.talletia.bestwill.activity.ForumNewInformationActivity;
import com.talletia.bestwill.activity.ForumPostActivity;
import com.talletia.bestwill.activity.ForumSecondInviationActivity;
import com.talletia.bestwill.activity.IsTeacherActivity;
import com.talletia.bestwill.activity.MyWillListActivity;
import com.talletia.bestwill.activity.NewFillWillActivity;
import com.talletia.bestwill.activity.NewPostsActivity;
import com.talletia.bestwill.activity.NewWillDetailsActivity;
import com.talletia.bestwill.activity.NowPayActivityForVip;
import com.talletia.bestwill.activity.ParamFillWillActivity;
import com.talletia.bestwill.activity.ProfessionTestActivity;
import com.talletia.bestwill.activity.ProfessionTestResultActivity;
import com.talletia.bestwill.activity.SchoolListActicity;
import com.talletia.bestwill.activity.TargetForumCollegeActivity;
import com.talletia.bestwill.activity.TestResultActiuvaity;
import com.talletia.bestwill.activity.VIPExhibitionActivity;
import com.talletia.bestwill.activity.WelcomeActivity;
import com.talletia.bestwill.activity.WishReportActivity;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.data.bean.XMPPWillFormContent;
import com.talletia.bestwill.datainterface.DaoInterface;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.PushWillInterface;
import com.talletia.bestwill.datainterface.UserInterface;
import com.talletia.bestwill.datainterface.entity.FormInfo;
import com.talletia.bestwill.datainterface.entity.University;
import com.talletia.bestwill.datainterface.req.SaveFormInput;
import com.talletia.bestwill.datainterface.res.College;
import com.talletia.bestwill.datainterface.res.ReportWebPostParas;
import com.talletia.bestwill.service.BestWillService;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.exception.HttpException;
import com.talletia.bestwilldata.util.ClientUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.Store;

/** The older screens: will forms, forum, VIP purchase, profession test, expert sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacyJobsTest {

    /** Signs a seeded user of users.json in as the older login keeps it (it has no sign-in screen). */
    static void signIn(int id, String account) {
        // Builds the stored user by hand with the given id and account and the same password
        // string that newAccount registers with the server.
        UserInfoEntity u = new UserInfoEntity();
        u.setId(id);
        u.setAccount(account);
        u.setPwd("e10adc3949ba59abbe56e057f20f883e");
        PersonDataInterface.saveUserinfo(u);
        // A freshly generated uuid is saved as well, so requests from the older screens carry a
        // device id.
        ClientUtils.saveUuid(ClientUtils.generateUuid(), RuntimeEnvironment.getApplication());
    }

    /** The TextView under root that shows text. */
    static TextView textView(View root, String text) {
        // contentEquals compares the CharSequence itself, so styled text matches the plain string
        // too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order: the first matching TextView wins, and null comes back
            // when nothing under root matches.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Scrolls the list down as a finger does, a bit at a time, until a shown text is text. */
    static boolean scrolledTo(Screens s, AbsListView list, String text) {
        // Each poll of await scrolls a quarter of the list's height and then checks the texts; the
        // result is false if await gives up first.
        return s.await(() -> {
            list.scrollListBy(list.getHeight() / 4);
            return s.texts().contains(text);
        });
    }

    /** On the older conditions form: score 640, 理科, 河南, 本科一批. */
    static void fillConditions(Screens s) {
        s.tap("分数");
        // The score input lives in a popup, found as the application's latest popup window.
        PopupWindow score = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) score.getContentView().findViewById(R.id.et_score)).setText("640");
        s.tap("确定");
        s.tap("科类");
        s.tap("理科");
        s.tap("生源地");
        s.tap("河南");
        s.tap("批次线");
        s.tap("本科一批");
    }

    /** The older forum's home: board 0, 高考论坛. */
    private static Activity forumHome(Screens s) {
        // Board 0 is the forum's home board; aPostFromTheForumHome checks that new posts land in
        // it.
        return s.start(new Intent(RuntimeEnvironment.getApplication(), ForumNewDetailActivity.class)
                .putExtra("bigBKId", 0).putExtra("bkName", "高考论坛"));
    }

    /** Holds a finger on v past the long-press time. */
    static void longPress(Screens s, View v) {
        // Finds the centre of v in window coordinates, because the events are sent to the root
        // view.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idles the main looper 200 ms past the system long-press timeout so the long-press
        // callback fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The up event reuses the down time, so the view treats both as one gesture.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        s.settle();
    }

    /** The expert sign-ins start the chat; it is signed out after each test, as ChatJobsTest does. */
    @After
    public void signOutOfTheChat() {
        // Both checks are needed because a test without an expert sign-in may leave no application
        // instance or no XMPP service.
        if (BestWillApplication.getInstance() != null && BestWillApplication.getInstance().getXmppService() != null) {
            BestWillApplication.getInstance().getXmppService().disconnect();
        }
    }

    @Test
    public void forumListsPostsOpensOneWithItsRepliesAndTakesAReplyOnceInTenSeconds() throws Exception {
        Screens s = new Screens();
        signIn(1001, "13800138000");
        forumHome(s);
        // The pinned post is listed first with its [置顶] prefix, and its appearance shows that the
        // board has loaded.
        assertTrue(s.await(() -> s.texts().contains("[置顶] 600分广东物理类能冲哪些学校？")));
        assertTrue(s.texts().contains("计算机还值得报吗"));

        s.tap("[置顶] 600分广东物理类能冲哪些学校？");
        assertTrue(s.top() instanceof ForumPostActivity);
        Activity post = s.top();
        // The post's school name is visible only once the post detail has loaded, so the reply
        // list can be searched after this.
        assertTrue(s.await(() -> post.findViewById(R.id.school_name).isShown()));
        ListView replies = post.findViewById(R.id.rf_listView);
        assertTrue(scrolledTo(s, replies, "同问，我也是600分左右。"));
        assertTrue(s.texts().contains("可以看看华南理工、中山大学的部分专业，位次合适。"));

        s.tap("发表");
        // An empty 发表 is refused on the device before any request goes out.
        assertEquals("请输入内容再发表", ShadowToast.getTextOfLatestToast());

        Gallery.addPhoto();
        s.tap(post.findViewById(R.id.img));
        s.tap("从相册选择");
        Gallery.pickFromSystem(s, post);
        // Picking from the system gallery uploads at once and confirms with a toast; clearing it
        // afterwards hides the thumbnail.
        assertTrue(s.await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast())));
        s.tap(post.findViewById(R.id.iv_clear_one));
        assertFalse(post.findViewById(R.id.img_one).isShown());

        // nanoTime makes the reply text unique, so a reply left by an earlier run cannot satisfy
        // the search.
        String reply = "我也想冲华南理工 " + System.nanoTime();
        type(post, R.id.write, reply);
        s.tap("发表");
        assertTrue(scrolledTo(s, replies, reply));
        // The new reply shows as the third floor, with two spaces between the floor and the
        // poster's name.
        assertTrue(s.texts().stream().anyMatch(t -> t.startsWith("3楼  小明同学")));

        type(post, R.id.write, "再回一次");
        s.tap("发表");
        // A second reply within ten seconds is refused on the device, and the check below proves
        // that it never reached the server.
        assertEquals("请勿频繁回帖！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.server().store().where("legacy_forum_replies",
                r -> r.get("text").getAsString().equals("再回一次")).isEmpty());

        s.tap("评论");
        assertTrue(s.await(() -> s.top() instanceof ForumSecondInviationActivity));
        String comment = "同意楼上 " + System.nanoTime() % 100000;
        type(s.top(), R.id.write, comment);
        s.tap("发表");
        assertTrue(s.await(() -> s.texts().stream().anyMatch(t -> t.startsWith("小明同学  "))));
        assertTrue(s.texts().contains("可以看看华南理工、中山大学的部分专业，位次合适。"));
        // Exactly one comment by user 1001 on reply 1 is stored.
        assertEquals(1, Screens.server().store().where("legacy_forum_comments",
                c -> c.get("uid").getAsInt() == 1001 && c.get("resid").getAsInt() == 1).size());
    }

    @Test
    public void aPostFromTheForumHomeGoesToBoardZeroAndIsListedThere() {
        Screens s = new Screens();
        signIn(1001, "13800138000");
        Activity forum = forumHome(s);
        s.tap(forum.findViewById(R.id.iv_write));
        Activity write = s.top();
        // The write screen's fields are reached by position in the content layout: child 1 is the
        // title and child 2 is the body.
        ViewGroup form = (ViewGroup) ((ViewGroup) write.findViewById(android.R.id.content)).getChildAt(0);
        String title = "首页发帖 " + System.nanoTime() % 100000;
        ((EditText) form.getChildAt(1)).setText(title);
        ((EditText) form.getChildAt(2)).setText("从论坛首页发的帖子。");
        s.tap("发表");
        assertTrue(s.await(write::isFinishing));
        // Posting from the forum home stores the post under board 0.
        assertEquals(0, Screens.server().store().find("legacy_forum_posts", "title", title).get("bigbkid").getAsInt());
        assertTrue(s.await(() -> s.texts().contains(title)));
    }

    /** Signs a new account of the server in, VIP when the server made it so (the older login answer carries isVIP). */
    static int newAccount(String phone, boolean vip) {
        // Creates a fresh account on the stub server with the password string that signIn stores.
        Store.User u = Screens.server().store().createUser(phone, "e10adc3949ba59abbe56e057f20f883e");
        if (vip) {
            // makeVip must succeed when VIP is asked for.
            assertTrue(Screens.server().makeVip(u.id));
        }
        signIn(u.id, phone);
        UserInfoEntity info = PersonDataInterface.getUserInfo();
        // signIn skips the older login answer, which carries isVIP, so the flag is copied by hand
        // from the server's state.
        info.setIsVIP(Screens.server().store().isVip(u) ? 1 : 0);
        PersonDataInterface.saveUserinfo(info);
        return u.id;
    }

    @Test
    public void willFormIsFilledFromConditionsSavedOnceListedAndReported() throws Exception {
        Screens s = new Screens();
        // Gives an 11-digit number in a band of its own: for example nanoTime/1000 % 10000 = 4321
        // gives 14321 and the phone 13700014321.
        String phone = "137000" + (System.nanoTime() / 1000 % 10000 + 10000);
        int uid = newAccount(phone, true);
        FillWillParam param = new FillWillParam();
        param.setFromUserId(uid);
        Activity list = s.start(new Intent(RuntimeEnvironment.getApplication(), MyWillListActivity.class)
                .putExtra("fillWillParam", param));
        assertTrue(s.await(() -> s.texts().contains("您还没有志愿表")));

        s.tap("创建志愿表");
        Activity cond = s.top();
        assertTrue(cond instanceof ParamFillWillActivity);
        s.tap("分数");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_score)).setText("80");
        s.tap("确定");
        assertEquals("广东分数在100-750之间！", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.getContentView().findViewById(R.id.et_score)).setText("0640");
        s.tap("确定");
        assertFalse(popup.isShowing());
        s.tap("科类");
        s.tap("理科");
        s.tap("生源地");
        s.tap("河南");
        s.tap("批次线");
        s.tap("本科一批");
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("640", "理科", "河南", "本科一批")));

        s.tap("生成志愿");
        assertTrue(s.await(() -> s.top() instanceof NewFillWillActivity && s.texts().contains("1. 武汉大学")));
        assertTrue(s.texts().contains("2. 郑州大学"));
        Activity fill = s.top();
        // The first save stores the form; the second tap is refused on the device, and exactly one
        // row for this user remains.
        s.tap("保存志愿");
        assertTrue(s.await(() -> "保存志愿成功".equals(ShadowToast.getTextOfLatestToast())));
        s.tap("保存志愿");
        assertTrue(s.await(() -> "该志愿已保存，无需重复保存".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, Screens.server().store().where("legacy_will_forms", f -> f.get("uid").getAsInt() == uid).size());

        s.tap(fill.findViewById(R.id.btn_open_vip));
        assertTrue(s.top() instanceof WishReportActivity);
        ReportWebPostParas report = (ReportWebPostParas) s.top().getIntent().getSerializableExtra("path");
        // The test posts the report's data to its URL itself and reads the page the server builds
        // from it.
        HttpURLConnection c = (HttpURLConnection) new URL(report.getPostUrl()).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(report.getPostData().getBytes(StandardCharsets.UTF_8));
        String page = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("河南 理科 本科一批 640分"));
        // 武汉大学 is reported at 32% as a 冲 choice, and the summary counts one 冲, no 稳 and one 保.
        assertTrue(page, page.contains("<td>武汉大学</td><td>32%</td><td>冲</td>") && page.contains("冲 1 所，稳 0 所，保 1 所"));

        // Every screen is closed and the list is started again, so the saved form has to come back
        // from the server.
        s.top().finish();
        fill.finish();
        cond.finish();
        list.finish();
        Activity again = s.start(new Intent(RuntimeEnvironment.getApplication(), MyWillListActivity.class).putExtra("fillWillParam", param));
        assertTrue(s.await(() -> s.texts().contains("河南 理科 本科一批 640分")));
        s.tap("河南 理科 本科一批 640分");
        assertTrue(s.await(() -> s.top() instanceof FillWillDetailsActivity
                && s.texts().stream().anyMatch(t -> t.contains("武汉大学"))));
        assertTrue(s.texts().stream().anyMatch(t -> t.contains("郑州大学")));
    }

    @Test
    public void teacherOpensAWillFormPushedToHimAndAgreesOnce() throws Exception {
        Screens s = new Screens();
        FormInfo info = new FormInfo();
        info.setStudents("河南");
        info.setCategory("理科");
        info.setScore("640");
        info.setEnrollType("本科一批");
        info.setMessage("老师帮我看看 " + System.nanoTime() % 100000);
        University school = new University();
        school.setUniversityName("武汉大学");
        school.setUniversityCode("10486");
        school.setChance(32);
        com.talletia.bestwill.datainterface.entity.Major major = new com.talletia.bestwill.datainterface.entity.Major();
        major.setInnerCode("01");
        major.setMajorName("计算机科学与技术");
        school.setList(java.util.Collections.singletonList(major));
        info.setList(java.util.Collections.singletonList(school));
        // Pushes a form from student 1002 to teacher 2002 directly through the interface; the
        // returned id names the push.
        int formId = PushWillInterface.xmppPushNewForm(1002, 2002, info);

        Activity login = s.start(IsTeacherActivity.class);
        type(login, R.id.et_user_name, "13900139002");
        type(login, R.id.et_pwd, "123456");
        s.tap("登录");
        // The sign-in screen finishes only after the teacher's login succeeds.
        assertTrue(s.await(login::isFinishing));
        XMPPWillFormContent content = new XMPPWillFormContent();
        content.setWillFormId(formId);
        // The same intent is started again later to check the screen once the form has been
        // agreed.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewWillDetailsActivity.class)
                .putExtra("XMPPWillFormContent", content).putExtra("fromName", "豫小红")
                .putExtra("uidFrom", 1002).putExtra("uidTo", 2002);
        Activity details = s.start(open);
        assertTrue(s.await(() -> s.texts().contains("1. 武汉大学")));
        assertTrue(s.texts().contains(info.getMessage()));
        assertTrue(s.texts().contains("河南 | 理科 | 640分|本科一批|"));
        assertTrue(s.texts().contains("修改志愿"));
        // 113: 修改志愿 opens the form to be changed and pushed back to the student.
        s.tap("修改志愿");
        // 修改志愿 opens the form screen in push mode; it is closed without pushing anything.
        assertTrue(s.await(() -> s.top() instanceof NewFillWillActivity && s.texts().contains("推送志愿")));
        s.top().finish();

        s.tap("同意志愿");
        assertTrue(s.await(() -> "赞同成功".equals(ShadowToast.getTextOfLatestToast())));
        // Agreeing closes the details screen and marks the push agreed on the server.
        assertTrue(details.isFinishing());
        assertEquals("agreed", Screens.server().store().find("legacy_will_pushes", "id", formId).get("status").getAsString());
        s.start(open);
        assertTrue(s.await(() -> s.texts().contains("1. 武汉大学")));
        // When a form that was already agreed is reopened, it no longer offers 同意志愿.
        assertFalse(s.texts().contains("同意志愿"));
    }

    @Test
    public void collegeForumIsFollowedFromTheUniversitiesTheOlderStartLoads() {
        Screens s = new Screens();
        signIn(1002, "13800138001");
        Activity welcome = s.start(WelcomeActivity.class);
        // the older start asks BestWillService to load the reference data; the device runs it
        Intent init;
        // Drains every started service, running only the init one through Robolectric; any others
        // are dropped.
        while ((init = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if ("bestwill.init".equals(init.getAction())) {
                Robolectric.buildService(BestWillService.class, init).create().startCommand(0, 1);
            }
        }
        // Waits until the universities are in the local database, since the college search below
        // reads them from there.
        assertTrue(s.await(DaoInterface::schoolIsExists));
        assertTrue(s.await(welcome::isFinishing));

        Activity forum = forumHome(s);
        s.tap(forum.findViewById(R.id.iv_changeColege));
        Activity target = s.top();
        assertTrue(target instanceof TargetForumCollegeActivity);
        // A place with no university is refused with a toast once the screen settles.
        type(target, R.id.ed_pop, "火星");
        s.settle();
        assertEquals("输入条件无效", ShadowToast.getTextOfLatestToast());
        type(target, R.id.ed_pop, "武汉");
        s.settle();
        ListView schools = target.findViewById(R.id.school_listview);
        // 武汉 narrows the search to one university, which is tapped and then added with 添加.
        assertEquals(1, schools.getAdapter().getCount());
        s.tap(schools.getChildAt(0));
        s.tap("添加");
        assertTrue(s.await(() -> "添加关注院校成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(s.await(() -> s.texts().contains("武汉大学")));
        JsonObject board = Screens.server().store().find("legacy_forum_boards", "bkName", "武汉大学");
        // Exactly one follow row links user 1002 to the 武汉大学 board.
        assertEquals(1, Screens.server().store().where("legacy_forum_board_follows",
                f -> f.get("uid").getAsInt() == 1002 && f.get("forumid").getAsInt() == board.get("id").getAsInt()).size());
    }

    @Test
    public void schoolListShowsTheUniversitiesOfOneBandAndFillsAWillFormFromThere() {
        Screens s = new Screens();
        signIn(1002, "13800138001");
        MatchMeInEntity term = new MatchMeInEntity();
        term.setStudents("河南");
        term.setCategory("理科");
        term.setEnrollType("本科一批");
        term.setScore("640");
        // chance 1 selects a single probability band; only 武汉大学, at 32%, is in it, and 郑州大学 is
        // not.
        term.setChance(1);
        Activity list = s.start(new Intent(RuntimeEnvironment.getApplication(), SchoolListActicity.class)
                .putExtra("term", term));
        assertTrue(s.await(() -> s.texts().contains("湖北  本科一批  录取概率 32%")));
        assertTrue(s.texts().contains("武汉大学  985  211"));
        assertFalse(s.texts().contains("郑州大学"));
        // 1/1 is the page counter, and its presence shows that the list has finished loading.
        assertTrue(s.await(() -> s.texts().contains("1/1")));
        // the first list shows its guide over the screen; a tap opens it, another closes it
        s.tap("点击查看我的志愿");
        // The second tap, on the guide popup itself, closes it so the filters underneath can be
        // reached.
        s.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());

        // the area filter asks again for the universities of one province
        s.tap("所有地区");
        s.tap("北京");
        s.tap("确定");
        // 北京 has no university in this band, so the list is empty and the counter reads 0/0.
        assertTrue(s.await(() -> s.texts().contains("0/0")));
        assertFalse(s.texts().contains("武汉大学  985  211"));
        s.tap(list.findViewById(R.id.tv_area));
        // Tapping 北京 again clears it, and 湖北 is chosen in its place.
        s.tap("北京");
        s.tap("湖北");
        s.tap("确定");
        assertTrue(s.await(() -> s.texts().contains("武汉大学  985  211") && s.texts().contains("1/1")));

        s.tap("我的志愿");
        // 我的志愿 opens a popup whose 填报志愿 builds a will form from this list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        s.tap("填报志愿");
        assertTrue(s.await(() -> s.top() instanceof NewFillWillActivity && s.texts().contains("1. 武汉大学")));
        assertTrue(s.texts().contains("2. 郑州大学"));
    }

    @Test
    public void savedWillFormIsDeletedOnlyByItsOwnerAndAModifiedPushIsAcceptedOnce() throws Exception {
        Screens s = new Screens();
        // a saved form: only its owner removes it, from the list's long press
        String phone = "137001" + (System.nanoTime() / 1000 % 10000 + 10000);
        int uid = newAccount(phone, false);
        SaveFormInput save = new SaveFormInput();
        save.setUid(uid);
        // The device string is stored with the form; the delete below uses another account's
        // device and account.
        save.setDevice("device-" + uid);
        save.setStudents("广东");
        save.setCategory("物理");
        save.setEnrollType("本科");
        save.setScore("600");
        College college = new College();
        college.setName("深圳大学");
        college.setCode("10590");
        college.setMajorList(new java.util.ArrayList<>());
        save.setCollegeList(java.util.Collections.singletonList(college));
        assertTrue(PushWillInterface.saveFromDetail(save));
        // The saved form's id is read from the Store, because saveFromDetail returns only success.
        int formId = Screens.server().store().where("legacy_will_forms", f -> f.get("uid").getAsInt() == uid).get(0).get("id").getAsInt();
        try {
            new UserInterface().delWillForm(formId, "device-1001", "13800138000");
            throw new AssertionError("another account removed the form");
        } catch (HttpException expected) {
            // The server refuses to delete another user's form with code 10002.
            assertEquals(10002, expected.getCode());
        }
        s.start(new Intent(RuntimeEnvironment.getApplication(), MyWillListActivity.class)
                .putExtra("fillWillParam", new FillWillParam()));
        assertTrue(s.await(() -> s.texts().contains("广东 物理 本科 600分")));
        // Deleting goes through the row's long-press menu.
        longPress(s, s.byText("广东 物理 本科 600分"));
        s.tap("删除");
        assertTrue(s.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(s.await(() -> s.texts().contains("您还没有志愿表")));
        assertTrue(Screens.server().store().where("legacy_will_forms", f -> f.get("id").getAsInt() == formId).isEmpty());

        // a pushed form: the teacher sends it back changed; only its receiver reads or answers it, once
        FormInfo info = new FormInfo();
        info.setStudents("广东");
        info.setCategory("物理");
        info.setScore("600");
        info.setEnrollType("本科");
        info.setList(java.util.Collections.singletonList(school("深圳大学", "10590")));
        // The student pushes a form to teacher 2001; setWillFormId then ties the changed form to
        // that push.
        int pushed = PushWillInterface.xmppPushNewForm(uid, 2001, info);
        info.setWillFormId(pushed);
        info.setList(java.util.Collections.singletonList(school("暨南大学", "10559")));
        try {
            PushWillInterface.xmppPushModifiedForm(1001, uid, info);
            throw new AssertionError("a third account changed the form");
        } catch (HttpException expected) {
            // User 1001 is neither side of the push, so changing it is refused with 10004.
            assertEquals(10004, expected.getCode());
        }
        // The teacher's change returns a new id, and the original push counts as replaced.
        int changed = PushWillInterface.xmppPushModifiedForm(2001, uid, info);
        try {
            PushWillInterface.xmppAgreeModifiedForm(2001, uid, pushed);
            throw new AssertionError("the replaced form was answered");
        } catch (HttpException expected) {
            // The replaced push can no longer be answered, which gives 10005.
            assertEquals(10005, expected.getCode());
        }
        XMPPWillFormContent content = new XMPPWillFormContent();
        content.setWillFormId(changed);
        Activity details = s.start(new Intent(RuntimeEnvironment.getApplication(), NewWillDetailsActivity.class)
                .putExtra("XMPPWillFormContent", content).putExtra("fromName", "张志远老师")
                .putExtra("uidFrom", 2001).putExtra("uidTo", uid));
        assertTrue(s.await(() -> s.texts().contains("1. 暨南大学")));
        // img_more expands the details so that both the changed school and the original are shown.
        s.tap(details.findViewById(R.id.img_more));
        assertTrue(s.texts().contains("暨南大学") && s.texts().contains("深圳大学"));
        s.tap("接受志愿");
        assertTrue(s.await(() -> "接受成功".equals(ShadowToast.getTextOfLatestToast())));
        try {
            PushWillInterface.xmppAcceptModifiedForm(uid, 2001, changed);
            throw new AssertionError("accepted twice");
        } catch (HttpException expected) {
            // The changed form was already accepted through the screen, so a second accept is
            // refused with 10005.
            assertEquals(10005, expected.getCode());
        }
    }

    /**
     * Each university gets one major, so the pushed form holds one school with one choice.
     */
    private static University school(String name, String code) {
        University u = new University();
        u.setUniversityName(name);
        u.setUniversityCode(code);
        com.talletia.bestwill.datainterface.entity.Major major = new com.talletia.bestwill.datainterface.entity.Major();
        major.setInnerCode("01");
        major.setMajorName("计算机科学与技术");
        u.setList(java.util.Collections.singletonList(major));
        return u;
    }

    @Test
    public void willConditionsCheckTheRankAndATargetUniversityNarrowsTheRecommendations() {
        Screens s = new Screens();
        signIn(1002, "13800138001");
        Activity cond = s.start(new Intent(RuntimeEnvironment.getApplication(), ParamFillWillActivity.class)
                .putExtra("fillWillParam", new FillWillParam()));
        s.tap("排位");
        PopupWindow rank = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText rankInput = rank.getContentView().findViewById(R.id.et_paiwei);
        // 0 is below the range of 1 to 999999, so the popup stays open and shows the range toast.
        rankInput.setText("0");
        s.tap("确定");
        assertEquals("排位不正确，在1-999999之间！", ShadowToast.getTextOfLatestToast());
        // 0012 is accepted and shown as 12, so leading zeros are dropped.
        rankInput.setText("0012");
        s.tap("确定");
        assertFalse(rank.isShowing());
        assertEquals("12", ((TextView) cond.findViewById(R.id.tv_paiwei)).getText().toString());

        fillConditions(s);

        s.tap("目标院校");
        Activity schools = s.top();
        // The university is chosen from the hot grid by its text; going back carries the choice to
        // the conditions form.
        s.tap(textView(schools.findViewById(R.id.hot_gridView), "武汉大学"));
        s.tap(schools.findViewById(R.id.iv_back));
        assertEquals("武汉大学", ((TextView) cond.findViewById(R.id.tv_mubiaoyuanxiao)).getText().toString());

        s.tap("生成志愿");
        assertTrue(s.await(() -> s.top() instanceof NewFillWillActivity && s.texts().contains("1. 武汉大学")));
        // With a target university set, only 武汉大学 is recommended and 郑州大学 drops out.
        assertFalse(s.texts().contains("2. 郑州大学"));
    }

    @Test
    public void vipPurchaseShowsThePriceAndOpensAnUnpaidOrder() {
        Screens s = new Screens();
        signIn(1002, "13800138001");
        s.start(ExampleExportActivity.class);
        s.tap("开通会员");
        // The VIP page shows the ￥298 price once it has loaded.
        assertTrue(s.await(() -> s.top() instanceof VIPExhibitionActivity && s.texts().contains("￥298")));
        assertTrue(s.texts().contains("一键生成志愿表"));

        s.tap("开通会员");
        assertTrue(s.await(() -> s.top() instanceof NowPayActivityForVip));
        assertTrue(s.texts().contains("￥298"));
        // Opening the payment screen does not pay, so the account is still not VIP on the server.
        assertFalse(Screens.server().store().isVip(Screens.server().store().userByName("13800138001")));
    }

    @Test
    public void professionTestShowsTheResultItsCareersAndKeepsItInTheHistory() {
        Screens s = new Screens();
        signIn(1001, "13800138000");
        Activity test = s.start(ProfessionTestActivity.class);
        assertTrue(s.await(() -> s.texts().contains("1/6")));
        for (int i = 0; i < 6; i++) {
            // Six answers alternate 是 and 否: even steps answer 是 and odd steps answer 否.
            s.tap(i % 2 == 0 ? "是" : "否");
        }
        assertTrue(s.top() instanceof ProfessionTestResultActivity);
        Activity result = s.top();
        assertTrue(s.texts().contains("测试结果"));
        // The top result is the first comma-separated part of the result text, and the careers
        // text starts with it followed by a colon.
        String top = ((TextView) result.findViewById(R.id.tv_jieguo)).getText().toString().split(",")[0];
        TextView careers = result.findViewById(R.id.tv_tiujianneirong);
        assertTrue(s.await(() -> careers.getText().toString().startsWith(top + "：")));
        // The careers text holds three lines.
        assertEquals(3, careers.getText().toString().split("\n").length);

        s.tap("保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        s.tap("重新测试");
        // 重新测试 goes back to the same test activity, which starts again at 1/6.
        assertTrue(s.await(() -> s.top() == test && s.texts().contains("1/6")));
        s.tap(test.findViewById(R.id.iv_gongneng));
        assertTrue(s.top() instanceof TestResultActiuvaity);
        ListView history = s.top().findViewById(R.id.lv_TestResultActiuvaity);
        // At least one entry is expected, because earlier runs can leave older results in the
        // history.
        assertTrue(history.getCount() >= 1);
        s.tap(history.getChildAt(0));
        assertTrue(s.top() instanceof ProfessionTestResultActivity);
        TextView again = s.top().findViewById(R.id.tv_tiujianneirong);
        assertTrue(s.await(() -> again.getText().toString().startsWith(top + "：")));
        // On the result screen the same iv_gongneng id opens the explanation screen.
        s.tap(s.top().findViewById(R.id.iv_gongneng));
        assertTrue(s.top() instanceof ExplainActivity);
    }

    @Test
    public void expertSignInRefusesAStudentAndSavesAnExpertsProfile() {
        Screens s = new Screens();
        Activity a = s.start(IsTeacherActivity.class);
        // 注册 opens the teacher registration, its card and attachment forms in their containers.
        s.tap("注册");
        // The registration screen shows its photo and attachment forms; it is then closed so the
        // sign-in form is on top again.
        assertTrue(s.texts().contains("添加身份证照片"));
        assertTrue(s.texts().contains("添加附件"));
        s.top().finish();
        s.settle();
        type(a, R.id.et_user_name, "13800138000");
        type(a, R.id.et_pwd, "123456");
        s.tap("登录");
        assertTrue(s.await(() -> ShadowToast.getTextOfLatestToast() != null));
        // A student account with the right password is refused with server code 10003, and the
        // screen stays open.
        assertEquals("服务器错误（10003）", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Only the account changes; the password typed earlier is kept, and the expert's id and
        // account are saved on success.
        type(a, R.id.et_user_name, "13900139001");
        s.tap("登录");
        assertTrue(s.await(a::isFinishing));
        assertEquals(2001, PersonDataInterface.getUserInfo().getId());
        assertEquals("13900139001", PersonDataInterface.getAccount());
    }

    @Test
    public void forumUserPageListsTheUsersOwnPostsAndOpensTheSectionChoice() {
        Screens s = new Screens();
        signIn(1001, "13800138000");
        Activity forum = forumHome(s);
        s.tap(forum.findViewById(R.id.iv_more));
        // iv_more opens the user's page, which shows the user's name once it has loaded.
        assertTrue(s.await(() -> s.top() instanceof ForumNewInformationActivity && s.texts().contains("小明同学")));
        s.tap("已发帖子");
        assertTrue(s.await(() -> s.top() instanceof NewPostsActivity && s.texts().contains("中山大学珠海校区怎么样")));
        assertTrue(s.texts().contains("[置顶] 600分广东物理类能冲哪些学校？"));
        // The list holds only the signed-in user's own posts, so a post by someone else is absent.
        assertFalse(s.texts().contains("计算机还值得报吗"));

        s.tap(s.top().findViewById(R.id.iv_back));
        // Two back taps return through the user page to the same forum home activity.
        s.tap(s.top().findViewById(R.id.iv_back));
        assertTrue(s.top() == forum);
        s.tap(forum.findViewById(R.id.iv_changeColege));
        assertTrue(s.top() instanceof TargetForumCollegeActivity);
        assertTrue(s.texts().contains("更改关注"));
    }

    @Test
    public void aWillHeldAndLetGoWhereItWasKeepsItsPlaceAndOneDraggedOntoTheNextSwapsWithIt() {
        Screens s = new Screens();
        signIn(1002, "13800138001");
        s.start(new Intent(RuntimeEnvironment.getApplication(), ParamFillWillActivity.class)
                .putExtra("fillWillParam", new FillWillParam()));
        fillConditions(s);
        s.tap("生成志愿");
        assertTrue(s.await(() -> s.top() instanceof NewFillWillActivity && s.texts().contains("2. 郑州大学")));
        // the finger rests on the first will past the list's one-second drag start, then lifts
        s.drag(s.byText("1. 武汉大学"), 0.5f, 0.5f, 0.5f, 0.5f, 600);
        // A hold that lifts without moving leaves the order as it was.
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("1. 武汉大学", "2. 郑州大学")));

        // a finger holds the first will past the drag start (its row hides), moves onto the second and lifts
        int[] from = new int[2];
        int[] to = new int[2];
        View root = s.byText("1. 武汉大学").getRootView();
        s.byText("1. 武汉大学").getLocationInWindow(from);
        s.byText("2. 郑州大学").getLocationInWindow(to);
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0] + 5, from[1] + 5, 0));
        // Idling 1.2 seconds passes the drag start; the held row hides while the second row stays
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(!s.texts().contains("1. 武汉大学") && s.texts().contains("2. 郑州大学"));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, to[0] + 5, to[1] + 5, 0));
        // One 16 ms frame lets the list react to the move before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to[0] + 5, to[1] + 5, 0));
        s.settle();
        // Lifting over the second row swaps them, so the numbering follows the new order.
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("1. 郑州大学", "2. 武汉大学")));
    }
}
