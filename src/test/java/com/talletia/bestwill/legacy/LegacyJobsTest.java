package com.talletia.bestwill.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.ExampleExportActivity;
import com.talletia.bestwill.activity.ForumNewDetailActivity;
import com.talletia.bestwill.activity.ForumNewInformationActivity;
import com.talletia.bestwill.activity.ForumPostActivity;
import com.talletia.bestwill.activity.ForumSecondInviationActivity;
import com.talletia.bestwill.activity.IsTeacherActivity;
import com.talletia.bestwill.activity.NewPostsActivity;
import com.talletia.bestwill.activity.NowPayActivityForVip;
import com.talletia.bestwill.activity.ProfessionTestActivity;
import com.talletia.bestwill.activity.ProfessionTestResultActivity;
import com.talletia.bestwill.activity.TargetForumCollegeActivity;
import com.talletia.bestwill.activity.VIPExhibitionActivity;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwilldata.entity.UserInfoEntity;
import com.talletia.bestwilldata.util.ClientUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The older screens: forum, VIP purchase, profession test, expert sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LegacyJobsTest {

    /** Signs a seeded user of users.json in as the older login keeps it (it has no sign-in screen). */
    static void signIn(int id, String account) {
        UserInfoEntity u = new UserInfoEntity();
        u.setId(id);
        u.setAccount(account);
        u.setPwd("e10adc3949ba59abbe56e057f20f883e");
        PersonDataInterface.saveUserinfo(u);
        ClientUtils.saveUuid(ClientUtils.generateUuid(), RuntimeEnvironment.getApplication());
    }

    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T r = find(g.getChildAt(i), cls);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void forumListsPostsOpensOneWithItsRepliesAndTakesAReplyOnceInTenSeconds() {
        Screens s = new Screens();
        signIn(1001, "13800138000");
        s.start(new Intent(RuntimeEnvironment.getApplication(), ForumNewDetailActivity.class)
                .putExtra("bigBKId", 0).putExtra("bkName", "高考论坛"));
        assertTrue(s.await(() -> s.texts().contains("[置顶] 600分广东物理类能冲哪些学校？")));
        assertTrue(s.texts().contains("计算机还值得报吗"));

        ListView list = find(s.top().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(s.await(() -> s.top() instanceof ForumPostActivity
                && s.texts().contains("同问，我也是600分左右。")));
        assertTrue(s.texts().contains("可以看看华南理工、中山大学的部分专业，位次合适。"));
        Activity post = s.top();

        s.tap(post.findViewById(R.id.fabiao));
        assertEquals("请输入内容再发表", ShadowToast.getTextOfLatestToast());

        String reply = "我也想冲华南理工 " + System.nanoTime();
        type(post, R.id.write, reply);
        s.tap(post.findViewById(R.id.fabiao));
        assertTrue(s.await(() -> s.texts().contains(reply)));
        assertTrue(s.texts().stream().anyMatch(t -> t.startsWith("3楼  小明同学")));

        type(post, R.id.write, "再回一次");
        s.tap(post.findViewById(R.id.fabiao));
        assertEquals("请勿频繁回帖！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.server().store().where("legacy_forum_replies",
                r -> r.get("text").getAsString().equals("再回一次")).isEmpty());

        s.tap("评论");
        assertTrue(s.await(() -> s.top() instanceof ForumSecondInviationActivity));
        String comment = "同意楼上 " + System.nanoTime() % 100000;
        type(s.top(), R.id.write, comment);
        s.tap(s.top().findViewById(R.id.fabiao));
        assertTrue(s.await(() -> s.texts().stream().anyMatch(t -> t.startsWith("小明同学  "))));
        assertTrue(s.texts().contains("可以看看华南理工、中山大学的部分专业，位次合适。"));
        assertEquals(1, Screens.server().store().where("legacy_forum_comments",
                c -> c.get("uid").getAsInt() == 1001 && c.get("resid").getAsInt() == 1).size());
    }

    @Test
    public void vipPurchaseShowsThePriceAndOpensAnUnpaidOrder() {
        Screens s = new Screens();
        signIn(1002, "13800138001");
        s.start(ExampleExportActivity.class);
        s.tap(s.top().findViewById(R.id.ll_operation));
        assertTrue(s.await(() -> s.top() instanceof VIPExhibitionActivity && s.texts().contains("￥298")));
        assertTrue(s.texts().contains("一键生成志愿表"));

        s.tap(s.top().findViewById(R.id.btn_open_vip));
        assertTrue(s.await(() -> s.top() instanceof NowPayActivityForVip));
        assertTrue(s.texts().contains("￥298"));
        assertFalse(Screens.server().store().isVip(Screens.server().store().userByName("13800138001")));
    }

    @Test
    public void professionTestAsksEachStatementThenShowsTheResult() {
        Screens s = new Screens();
        s.start(ProfessionTestActivity.class);
        assertTrue(s.await(() -> s.texts().contains("1/6")));
        for (int i = 0; i < 6; i++) {
            s.tap(i % 2 == 0 ? "是" : "否");
        }
        assertTrue(s.top() instanceof ProfessionTestResultActivity);
        assertTrue(s.texts().contains("测试结果"));
    }

    @Test
    public void expertSignInRefusesAStudentAndSavesAnExpertsProfile() {
        Screens s = new Screens();
        Activity a = s.start(IsTeacherActivity.class);
        type(a, R.id.et_user_name, "13800138000");
        type(a, R.id.et_pwd, "123456");
        s.tap(a.findViewById(R.id.btn_login));
        assertTrue(s.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("服务器错误（10003）", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        type(a, R.id.et_user_name, "13900139001");
        s.tap(a.findViewById(R.id.btn_login));
        assertTrue(s.await(a::isFinishing));
        assertEquals(2001, PersonDataInterface.getUserInfo().getId());
        assertEquals("13900139001", PersonDataInterface.getAccount());
    }

    @Test
    public void forumUserPageListsTheUsersOwnPostsAndOpensTheSectionChoice() {
        Screens s = new Screens();
        signIn(1001, "13800138000");
        Activity forum = s.start(new Intent(RuntimeEnvironment.getApplication(), ForumNewDetailActivity.class)
                .putExtra("bigBKId", 0).putExtra("bkName", "高考论坛"));
        s.tap(forum.findViewById(R.id.iv_more));
        assertTrue(s.await(() -> s.top() instanceof ForumNewInformationActivity && s.texts().contains("小明同学")));
        s.tap(s.top().findViewById(R.id.rl_yifatiezi));
        assertTrue(s.await(() -> s.top() instanceof NewPostsActivity && s.texts().contains("中山大学珠海校区怎么样")));
        assertTrue(s.texts().contains("[置顶] 600分广东物理类能冲哪些学校？"));
        assertFalse(s.texts().contains("计算机还值得报吗"));

        s.tap(forum.findViewById(R.id.iv_changeColege));
        assertTrue(s.top() instanceof TargetForumCollegeActivity);
        assertTrue(s.texts().contains("更改关注"));
    }
}
