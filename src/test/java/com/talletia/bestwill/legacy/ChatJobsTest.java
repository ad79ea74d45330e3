/*
 * Runs the older chat screens against a real XMPP server on localhost. The app's XMPPService signs
 * in as a teacher through the sign-in screen, or as a student from a stored login, and online()
 * tells when that sign-in has finished. Messages pass through the server, so a user who is signed
 * out receives them at the next sign-in; the @After method disconnects so that each test starts
 * signed out. One test uses a plain Smack client as a teacher on another device. The form and gift
 * tests also read or call the stub HTTP server.
 */
package com.talletia.bestwill.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.FillWillDetailsActivity;
import com.talletia.bestwill.activity.IsTeacherActivity;
import com.talletia.bestwill.activity.NewContactsActivity;
import com.talletia.bestwill.activity.NewFillWillActivity;
import com.talletia.bestwill.activity.NewWillDetailsActivity;
import com.talletia.bestwill.activity.NowPayActivity;
import com.talletia.bestwill.activity.ParamFillWillActivity;
import com.talletia.bestwill.activity.SendRedPackgeActivity;
import com.talletia.bestwill.activity.WillChatActivity;
import com.talletia.bestwill.activity.WillCommunitionActivity;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.bean.XMPPMessageContent;
import com.talletia.bestwill.data.bean.XMPPTextMessage;
import com.talletia.bestwill.data.bean.XMPPWillFormContent;
import com.talletia.bestwill.data.impl.ChatDataStoreImpl;
import com.talletia.bestwill.service.XMPPService;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older chat with teachers: XMPPService talks to the local ejabberd (.ci/run starts
 * it; without it these tests fail), registering each account in-band at sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Returns null until the application has created the service, which is why each test first
     * waits for it.
     */
    private static XMPPService chat() {
        return BestWillApplication.getInstance().getXmppService();
    }

    /** Whether the chat is signed in as user (the service keeps its connection to itself). */
    private static boolean online(String user) {
        try {
            // The connection is private to the service, so reflection is the only way to read it.
            java.lang.reflect.Field f = XMPPService.class.getDeclaredField("chatConnection");
            f.setAccessible(true);
            AbstractXMPPConnection c = (AbstractXMPPConnection) f.get(chat());
            // A connection counts only if it is authenticated as this user: its address must begin
            // with the id and "@", for example "2003@". A null user becomes "null" and does not
            // match.
            if (c == null || !c.isAuthenticated() || !String.valueOf(c.getUser()).startsWith(user + "@")) {
                return false;
            }
            // The sign-in is done when the service has added its connection listener, its last step
            // (after the offline messages and the chat listener).
            java.lang.reflect.Field own = XMPPService.class.getDeclaredField("connectionListener");
            own.setAccessible(true);
            f = AbstractXMPPConnection.class.getDeclaredField("connectionListeners");
            f.setAccessible(true);
            // The check is true only once the service's own listener object is in the connection's
            // listener list.
            return ((java.util.Collection<?>) f.get(c)).contains(own.get(chat()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A teacher signs in on the older sign-in screen, which starts the chat. */
    private static void teacherSignsIn(Screens s, String phone, String id) {
        // Fills the older sign-in screen with the phone and the shared password. The tap both
        // signs in and starts the chat for that account.
        Activity a = s.start(IsTeacherActivity.class);
        ((EditText) a.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) a.findViewById(R.id.et_pwd)).setText("123456");
        s.tap("登录");
        // Waits until the chat is signed in under the account id, which is a different value from
        // the phone used to log in.
        assertTrue("chat not signed in as " + id + " (ejabberd: sh stubs/xmpp/start-ejabberd.sh)", s.await(() -> online(id)));
    }

    /**
     * A student signed in as the older login keeps it (the older layer has no student sign-in
     * screen); the chat starts as the older main screen starts it.
     */
    private static void studentSignsIn(Screens s, int id, String phone) {
        // The older login is written first, so that the service, once started, signs in as this
        // student.
        LegacyJobsTest.signIn(id, phone);
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), XMPPService.class));
        assertTrue("chat not signed in as " + id + " (ejabberd: sh stubs/xmpp/start-ejabberd.sh)",
                s.await(() -> online(String.valueOf(id))));
    }

    private static void openChatWith(Screens s, String name) {
        // The conversation list loads asynchronously, so the test waits for the name before
        // tapping its row.
        s.start(WillCommunitionActivity.class);
        assertTrue(s.await(() -> s.texts().contains(name)));
        // The row is the parent of the name's text view, and tapping it opens the conversation.
        s.tap((View) s.byText(name).getParent());
        assertTrue(s.top() instanceof WillChatActivity);
    }

    private static void send(Screens s, String text) {
        ((EditText) s.top().findViewById(R.id.edt_write)).setText(text);
        s.tap("发送");
    }

    @After
    public void signOutOfTheChat() {
        // Guards against a test that failed before the application or the service existed.
        if (BestWillApplication.getInstance() != null && chat() != null) {
            chat().disconnect();
        }
    }

    @Test
    public void aStudentWritesToATeacherFromTheChatAndTheTeacherReadsItOnTheNextSignIn() {
        Screens s = new Screens();
        // The service is created asynchronously at start-up. Every sign-in below needs it to
        // exist.
        assertTrue(s.await(() -> chat() != null));
        // The first sign-in registers the teacher's account. The disconnect right after leaves her
        // offline while the student writes.
        teacherSignsIn(s, "13900139003", "2003");
        chat().disconnect();

        studentSignsIn(s, 1002, "13800138001");
        s.start(WillCommunitionActivity.class);
        s.tap(s.top().findViewById(R.id.img_contacts));
        assertTrue(s.await(() -> s.texts().contains("王静老师")));
        // The contacts screen has a "新的老师" entry whose list must show the teacher too.
        s.tap((View) s.byText("新的老师").getParent());
        assertTrue(s.top() instanceof NewContactsActivity);
        assertTrue(s.await(() -> s.texts().contains("王静老师")));
        // Finishes the new-contacts screen and then the contacts screen. The settle between them
        // lets the first finish take effect before the next top screen is taken.
        s.top().finish();
        s.settle();
        s.top().finish();
        openChatWith(s, "王静老师");
        // The nanoTime suffix makes each text unique to this run, so the single-copy checks at the
        // end cannot count messages kept from an earlier run.
        String text = "王老师好，高出一本线20分报哪里？" + System.nanoTime() % 100000;
        String more = "广东的学校也行" + System.nanoTime() % 100000;
        send(s, text);
        send(s, more);
        // Waiting for the second message to show means both sends have gone through the chat
        // screen.
        assertTrue(s.await(() -> s.texts().contains(more)));

        // The student signs out of the chat (as the settings screen does); the teacher, offline
        // until now, gets both messages at her second sign-in in this run.
        chat().disconnect();
        s.top().finish();
        s.settle();
        s.top().finish();
        teacherSignsIn(s, "13900139003", "2003");
        s.start(WillCommunitionActivity.class);
        assertTrue(s.await(() -> s.texts().contains(more)));
        // The conversation row is labelled with the student's display name followed by " (".
        assertTrue(s.texts().stream().anyMatch(t -> t.startsWith("豫小红  (")));
        s.tap((View) s.byText(more).getParent());
        assertTrue(s.top() instanceof WillChatActivity);
        // Each offline message must be delivered exactly once, not once from storage and again on
        // delivery.
        assertEquals(1, Collections.frequency(s.texts(), text));
        assertEquals(1, Collections.frequency(s.texts(), more));
    }

    @Test
    public void aTeachersMessageShowsAsItArrivesAndTheStudentsReplyReachesHer() throws Exception {
        Screens s = new Screens();
        assertTrue(s.await(() -> chat() != null));
        // The teacher writes from another device: a plain client on an account registered in-band
        // as the app registers it.
        XMPPTCPConnection teacher = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setServiceName("im.example").setHost("127.0.0.1").setPort(5222).build());
        // Connects to the same local server with the same service name as the app.
        teacher.connect();
        try {
            // Registers the account in-band as the app does. If the account already exists, the
            // conflict error is caught and the login goes ahead.
            AccountManager.getInstance(teacher).createAccount("2003", "e10adc3949ba59abbe56e057f20f883e");
        } catch (XMPPException.XMPPErrorException registeredBefore) {
            // conflict: the account exists
        }
        teacher.login("2003", "e10adc3949ba59abbe56e057f20f883e");
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The listener runs on Smack's threads. Only messages with a body are put in the queue,
        // and the test thread reads them from it.
        teacher.addAsyncStanzaListener(m -> received.add(((Message) m).getBody()),
                st -> st instanceof Message && ((Message) st).getBody() != null);
        ObjectMapper json = new ObjectMapper();
        try {
            studentSignsIn(s, 1001, "13800138000");
            s.start(WillCommunitionActivity.class);
            assertTrue(s.await(() -> s.texts().contains("王静老师")));
            String first = "小明，你的分数可以冲一下武大" + System.nanoTime() % 100000;
            // Addressed to the student's full address with the resource "Smack". The body is an
            // XMPPTextMessage serialized with Jackson, which is the JSON format the app reads.
            Message m = new Message("1001@im.example/Smack", Message.Type.chat);
            m.setBody(json.writeValueAsString(new XMPPTextMessage(first)));
            teacher.sendStanza(m);
            // The message must show on the conversation list as soon as it arrives, without the
            // chat screen being opened.
            assertTrue(s.await(() -> s.texts().contains(first)));

            s.tap((View) s.byText(first).getParent());
            assertTrue(s.top() instanceof WillChatActivity);
            String second = "志愿表发我看看";
            m = new Message("1001@im.example/Smack", Message.Type.chat);
            m.setBody(json.writeValueAsString(new XMPPTextMessage(second)));
            teacher.sendStanza(m);
            assertTrue(s.await(() -> s.texts().contains(second)));
            // Opening the chat must not show the earlier message twice, once from the list and
            // again from history.
            assertEquals(1, Collections.frequency(s.texts(), first));

            // Emptied so that only the student's reply can satisfy the wait below.
            received.clear();
            send(s, "好的王老师，马上发");
            assertTrue(s.await(() -> !received.isEmpty()));
            // The reply arrives as JSON and must decode as an XMPPMessageContent that carries the
            // typed text.
            assertEquals("好的王老师，马上发", json.readValue(received.poll(), XMPPMessageContent.class).getContent());
        } finally {
            teacher.disconnect();
        }
    }

    @Test
    public void aMessageSentWhileTheChatIsSignedOutIsMarkedUnsentAndABlankOneIsNotSent() {
        Screens s = new Screens();
        assertTrue(s.await(() -> chat() != null));
        studentSignsIn(s, 1001, "13800138000");
        openChatWith(s, "张志远老师");
        android.widget.ListView list = s.top().findViewById(R.id.lv_content);
        int rows = list.getAdapter().getCount();
        // A blank message is refused: the row count stays the same and a toast explains why.
        send(s, "   ");
        assertEquals(rows, list.getAdapter().getCount());
        assertEquals("请输入有效内容", ShadowToast.getTextOfLatestToast());

        // Once the chat is disconnected, a message still appears in the list but is marked as
        // failed, and a network toast is shown.
        chat().disconnect();
        send(s, "张老师，志愿表能帮我看看吗？");
        assertTrue(s.texts().contains("张老师，志愿表能帮我看看吗？"));
        assertTrue(s.texts().contains("发送失败"));
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGiftIsFilledFromTheBindingAndNeedsAnAmountBetweenTheBoundsANameAndAPhone() throws Exception {
        Screens s = new Screens();
        // The student asked the teacher to bind them, with her real name (the binding screens are
        // the expert part's).
        HttpResponse<String> bound = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create("http://127.0.0.1:" + Screens.server().port() + "/working/expert/bindOther"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"MSG\":-1,\"uid\":1002,\"relation\":2003,\"realName\":\"王小红\"}"))
                .build(), HttpResponse.BodyHandlers.ofString());
        // The binding must succeed before the gift screen opens, because the form takes the real
        // name from it.
        assertTrue(bound.body(), bound.body().contains("\"RESULT\":10000"));
        assertTrue(s.await(() -> chat() != null));
        studentSignsIn(s, 1002, "13800138001");
        openChatWith(s, "王静老师");
        s.tap("红包");
        Activity gift = s.top();
        assertTrue(gift instanceof SendRedPackgeActivity);
        assertTrue(s.texts().contains("王静老师"));
        EditText money = gift.findViewById(R.id.et_money);
        EditText name = gift.findViewById(R.id.et_name);
        EditText tel = gift.findViewById(R.id.et_tel);
        // The name is filled in asynchronously from the binding. The phone may be shown with
        // spaces, which the check removes.
        assertTrue(s.await(() -> "王小红".equals(name.getText().toString())));
        assertEquals("13800138001", tel.getText().toString().replace(" ", ""));

        // Both 0 and 100000 are refused with the same message.
        for (String amount : new String[] {"0", "100000"}) {
            money.setText(amount);
            s.tap("提交");
            assertEquals("你输入金额应该在0-100000元之间", ShadowToast.getTextOfLatestToast());
        }
        // A valid amount is combined with an empty name, so the name check is reached.
        money.setText("66");
        name.setText("");
        s.tap("提交");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        name.setText("王小红");
        // A seven-digit phone is refused, and the gift screen stays on top.
        tel.setText("1380013");
        s.tap("提交");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(s.top() == gift);

        tel.setText("13800138001");
        s.tap("提交");
        assertTrue(s.await(() -> s.top() instanceof NowPayActivity));
        // The payment screen shows the amount as a decimal followed by 元.
        assertTrue(s.texts().contains("66.0元"));
    }

    /** The forms pushed from one account to another, oldest first, as the server keeps them. */
    private static java.util.List<com.google.gson.JsonObject> pushes(int from, int to) {
        return Screens.server().store().where("legacy_will_pushes",
                p -> p.get("uidFrom").getAsInt() == from && p.get("uidTo").getAsInt() == to);
    }

    // 113: a form filled from the chat, with its target cities, is pushed to the teacher the chat is
    // with, and a form of 我的志愿表 as it was saved; the teacher opens the form from her chat, 修改志愿
    // lists the student's universities and cities, and her changed form goes back to the student.
    @Test
    public void aFormFilledFromTheChatIsPushedToItsTeacherWhoSendsItBackChanged() {
        // The whole flow is: the student fills a form from the chat and pushes it, then pushes a
        // saved form; the teacher opens the first push, edits it and pushes it back; finally the
        // student receives it.
        Screens s = new Screens();
        assertTrue(s.await(() -> chat() != null));
        studentSignsIn(s, 1002, "13800138001");
        openChatWith(s, "王静老师");
        s.tap("志愿表");
        s.tap("填写志愿表");
        Activity cond = s.top();
        assertTrue(cond instanceof ParamFillWillActivity);
        // Fills the conditions screen in the same way as the other older-layer tests.
        LegacyJobsTest.fillConditions(s);
        s.tap("目标地区");
        s.tap("广州");
        s.tap("武汉");
        // Back on the conditions screen, the chosen cities appear joined by a comma in the order
        // they were tapped.
        s.tap(s.top().findViewById(R.id.iv_back));
        assertTrue(s.texts().contains("广州,武汉"));
        s.tap("生成志愿");
        assertTrue(s.await(() -> s.top() instanceof NewFillWillActivity && s.texts().contains("1. 武汉大学")));
        Activity fill = s.top();
        // The form is saved before it is pushed, and the test waits for the save toast so that the
        // push does not start before the save has finished.
        s.tap("保存志愿");
        assertTrue(s.await(() -> "保存志愿成功".equals(ShadowToast.getTextOfLatestToast())));
        // Counts the pushes from this student to this teacher made before this test, so the new
        // ones can be found by index.
        int before = pushes(1002, 2003).size();
        s.tap("推送志愿");
        s.tap("发送");
        assertTrue(s.await(fill::isFinishing));
        assertEquals(before + 1, pushes(1002, 2003).size());
        // The push made from the chat carries the target cities as stored.
        assertEquals("广州,武汉", pushes(1002, 2003).get(before).get("city").getAsString());
        assertTrue(s.texts().contains("[志愿表]"));

        // The second push starts from the saved form, reached under 我的志愿表 by its title.
        s.tap("志愿表");
        s.tap("我的志愿表");
        assertTrue(s.await(() -> s.texts().contains("河南 理科 本科一批 640分")));
        s.tap("河南 理科 本科一批 640分");
        assertTrue(s.await(() -> s.top() instanceof FillWillDetailsActivity && s.texts().contains("推送志愿")));
        s.tap("推送志愿");
        s.tap("发送");
        assertTrue(s.await(() -> pushes(1002, 2003).size() == before + 2));
        // The second push's form list starts with the first university the generation produced.
        assertEquals("武汉大学", pushes(1002, 2003).get(before + 1).getAsJsonArray("list").get(0).getAsJsonObject().get("universityName").getAsString());

        // The student signs out before the teacher signs in on the same service.
        chat().disconnect();
        teacherSignsIn(s, "13900139003", "2003");
        s.start(WillCommunitionActivity.class);
        assertTrue(s.await(() -> s.texts().contains("[志愿表]")));
        s.tap((View) s.byText("[志愿表]").getParent());
        assertTrue(s.await(() -> s.top() instanceof WillChatActivity && s.texts().contains("[志愿表]")));
        s.tap("[志愿表]");
        // Opening the [志愿表] entry in the teacher's chat shows the pushed form with the same first
        // university.
        assertTrue(s.top() + " " + s.texts(), s.await(() -> s.top() instanceof NewWillDetailsActivity && s.texts().contains("1. 武汉大学")));
        s.tap("修改志愿");
        assertTrue(s.await(() -> s.top() instanceof NewFillWillActivity && s.texts().contains("1. 武汉大学")));
        // The editing screen keeps the student's target cities.
        assertTrue(s.texts().toString(), s.texts().stream().anyMatch(t -> t.endsWith("广州,武汉")));
        Activity change = s.top();
        // Counts the pushes in the opposite direction, from the teacher to the student.
        int back = pushes(2003, 1002).size();
        s.tap("推送志愿");
        s.tap("发送");
        assertTrue(s.await(change::isFinishing));
        assertEquals(back + 1, pushes(2003, 1002).size());
        assertEquals("广州,武汉", pushes(2003, 1002).get(back).get("city").getAsString());

        // the student gets it at her next sign-in
        int changed = pushes(2003, 1002).get(back).get("id").getAsInt();
        chat().disconnect();
        studentSignsIn(s, 1002, "13800138001");
        // Reads the student's stored chat with the teacher and waits until it holds a message from
        // the teacher whose content is a form with that id.
        assertTrue(s.await(() -> new ChatDataStoreImpl().getMessages("2003").stream().anyMatch(m -> "2003".equals(m.getFromUser())
                && m.getBody().getContent() instanceof XMPPWillFormContent
                && ((XMPPWillFormContent) m.getBody().getContent()).getWillFormId() == changed)));
    }
}
