/*
 * Opens the special admission topic screens straight from an intent and checks what each one shows
 * and where it leads. The first test goes from a topic to its page of policy, FAQ and schools,
 * opens the full school list and the policy list and comes back from each, then opens an article.
 * The second test checks the order of sections on the 提前批 screen and its school list. Back
 * navigation is checked by identity: the same MoreDetailActivity instance must be on top again.
 */
package com.talletia.bestwill.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.AheadActivity;
import com.talletia.bestwill.activity.MoreActivity;
import com.talletia.bestwill.activity.MoreDetailActivity;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.activity.SpecialNewsActivity;
import com.talletia.bestwill.activity.SpecialSchoolActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Special admission topics, started as the manifest allows: nothing in the app opens MoreActivity. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicsTest {

    @Before
    public void setUp() {
        // Gives every topic test the same starting state with consent given and a province chosen.
        NewsJobsTest.startedBefore();
    }

    @Test
    public void topicPageShowsItsPolicyFaqAndSchoolsAndOpensAnArticle() {
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class));
        s.tap("中外合办");
        assertTrue(s.top() instanceof MoreDetailActivity);
        // Waits for the topic's content from the server; a school name showing marks the load as
        // done.
        assertTrue(s.await(() -> s.texts().contains("中山大学")));
        assertEquals("中外合办", ((TextView) s.top().findViewById(R.id.tv_title)).getText().toString());
        assertTrue(s.texts().containsAll(java.util.Arrays.asList("中外合办招生政策", "中外合办报考问答", "华南理工大学")));
        // Kept so the test can check that going back returns to this same instance rather than a
        // newly started one.
        MoreDetailActivity topic = (MoreDetailActivity) s.top();
        s.tap("全部院校");
        assertTrue(s.top() instanceof SpecialSchoolActivity);
        assertTrue(s.await(() -> s.texts().containsAll(java.util.Arrays.asList("中山大学", "华南理工大学"))));
        // Each list screen has its own back control, so back is tapped by that screen's view id.
        s.tap(s.top().findViewById(R.id.common_top_bar_back_fl));
        assertTrue(s.top() == topic);

        s.tap("更多政策");
        assertTrue(s.top() instanceof SpecialNewsActivity);
        assertEquals("政策资讯", ((TextView) s.top().findViewById(R.id.frame_activity_title)).getText().toString());
        s.tap(s.top().findViewById(R.id.frame_activity_back));
        assertTrue(s.top() == topic);

        s.tap("中外合办报考问答");
        assertTrue(s.top() instanceof ShareDetailsActivity);
        assertEquals("中外合办报考问答", s.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void topicTabsShowEachModulesArticlesUnderTheirHeadingsAndItsSchools() {
        Screens s = new Screens();
        s.start(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class));
        s.tap("提前批");
        assertTrue(s.top() instanceof AheadActivity);
        assertTrue(s.await(() -> s.texts().contains("军检提前批政策解读")));
        List<String> shown = s.texts();
        // Each section lists its own kind of article: the policy first, then the FAQ.
        assertEquals(shown.indexOf("政策资讯") + 2, shown.indexOf("三项招飞政策解读"));
        assertEquals(shown.indexOf("常见问题") + 2, shown.indexOf("三项招飞常见问题汇总"));
        // The schools load apart from the articles, so the test waits for them on their own.
        assertTrue(s.await(() -> s.texts().contains("郑州大学")));

        // Articles of a topic open in the share details page, with their title as an extra.
        s.tap("三项招飞政策解读");
        assertTrue(s.top() instanceof ShareDetailsActivity);
        assertEquals("三项招飞政策解读", s.top().getIntent().getStringExtra("title"));
    }
}
