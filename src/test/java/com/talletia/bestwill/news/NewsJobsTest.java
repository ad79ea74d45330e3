/*
 * Drives the news screens through Screens under Robolectric and checks them against the fake
 * server's store. It covers the paged hot-news list on Home and its read counter, the banner
 * filtered by province, the per-type tabs of the detailed news page, news search with its stored
 * history, and the scrolling message ticker. Every test starts from what startedBefore writes into
 * the preferences, so Home opens at once for 广东 without asking for consent or a province. The
 * package-visible helpers prefs, startedBefore and findWebView are reused by the other test
 * classes here.
 */
package com.talletia.bestwill.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.DetailsActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.InfoActivity;
import com.talletia.bestwill.activity.NewsMessageActivity;
import com.talletia.bestwill.activity.NewsSearchActivity;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.major.MajorJobsTest;
import com.talletia.bestwill.fragment.HomeFragment;

import java.time.Duration;
import java.util.List;

import network.ServerHost;
import util.SpUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** News on Home, news by type, news search and the scrolling messages. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * Returns the application's private preferences file of that name. Tests seed it before a
     * screen starts and afterwards read keys such as BIND_EXPERT_ID, USER_ID and REFRESH_TOKEN
     * back from it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpUtil2025", Context.MODE_PRIVATE);
    }

    /** A later start in 广东: consent given, province and city chosen. */
    static void startedBefore() {
        // commit blocks until the write is done, so no pending write can race the screen that a
        // test starts right after.
        prefs().edit().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true)
                .putString("STUDENTS_ORIGIN", "广东").putString("STUDENTS_CITY", "广州").commit();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each one starts past the consent step with a province and
        // city already chosen.
        startedBefore();
    }

    @Test
    public void homeShowsHotNewsPageByPageAndOpeningOneCountsTheRead() {
        Screens s = new Screens();
        s.start(HomeActivity.class);
        // Waits for the first page of hot news from the server. The pinned item is on that page,
        // while an item of the second page is not shown yet.
        assertTrue(s.await(() -> s.texts().contains("广东专科批次征集志愿安排")));
        assertTrue(s.texts().contains("置顶2024年广东高考分数线公布"));
        assertFalse(s.texts().contains("华南理工大学专业组调整说明"));
        // Pulling up past the first five loads the next page under them.
        HomeFragment home = (HomeFragment) ((HomeActivity) s.top()).tabs[0];
        MajorJobsTest.scrollTo(s, "华南理工大学专业组调整说明");
        // Two pages are now loaded: five from the first page plus three from the second gives 5 +
        // 3 = 8.
        assertEquals(8, home.newsAdapter.getData().size());
        JsonObject news = null;
        // Finds the article by title in the server's news table to get its id and its read count
        // before opening it. The loop keeps the last match, and a missing title leaves news null,
        // so the next line fails.
        for (JsonObject n : Screens.server().store().table("news")) {
            if ("华南理工大学专业组调整说明".equals(n.get("title").getAsString())) {
                news = n;
            }
        }
        int before = news.get("readNumber").getAsInt();

        s.tap("华南理工大学专业组调整说明");

        assertTrue(s.top() instanceof ShareDetailsActivity);
        Intent opened = s.top().getIntent();
        assertEquals("华南理工大学专业组调整说明", opened.getStringExtra("title"));
        assertEquals(news.get("newsId").getAsString(), opened.getStringExtra("newsId"));
        // The lambda given to await can only capture effectively final variables, and news was
        // reassigned in the loop, hence the copy.
        JsonObject read = news;
        // The read is counted on the server asynchronously, so the test polls until the stored
        // count is exactly one above the earlier value.
        assertTrue(s.await(() -> read.get("readNumber").getAsInt() == before + 1));
    }

    @Test
    public void homeBannerShowsTheProvincesAdsAndOpensOne() {
        Screens s = new Screens();
        s.start(HomeActivity.class);
        com.youth.banner.Banner banner = s.top().findViewById(R.id.banner);
        // The banner fills only after its ads are fetched, so the test waits for an adapter
        // holding at least one real item.
        assertTrue(s.await(() -> banner.getAdapter() != null && banner.getRealCount() > 0));
        // ViewPager2 keeps its pages in a RecyclerView as its first child, so tapping that
        // RecyclerView's first child taps the page on show.
        androidx.recyclerview.widget.RecyclerView pages =
                (androidx.recyclerview.widget.RecyclerView) banner.getViewPager2().getChildAt(0);
        // The expected count takes ads whose students field is the chosen province or 全国. Ads for
        // any other province must be left out of the banner.
        long ads = Screens.server().store().table("scroll_ads").stream()
                .filter(a -> "广东".equals(a.get("students").getAsString()) || "全国".equals(a.get("students").getAsString()))
                .count();
        assertEquals(ads, banner.getRealCount());
        // The first ad opens the share details page, carrying that ad's title and newsId as
        // extras.
        s.tap(pages.getChildAt(0));
        assertTrue(s.top() instanceof ShareDetailsActivity);
        assertEquals("志愿填报季 VIP限时优惠", s.top().getIntent().getStringExtra("title"));
        assertEquals("滚动新闻201", s.top().getIntent().getStringExtra("newsId"));
    }

    @Test
    public void detailedNewsShowsOneTabPerTypeAndOpensAnArticleOfTheChosenType() {
        Screens s = new Screens();
        s.start(HomeActivity.class);
        s.tap("详细资讯");
        assertTrue(s.top() instanceof InfoActivity);
        assertTrue(s.await(() -> s.texts().contains("平行志愿投档规则详解")));
        // The pager's page titles come from the news types, one tab each, in this order.
        ViewPager pager = s.top().findViewById(R.id.vp);
        assertEquals("招生动态", pager.getAdapter().getPageTitle(0));
        assertEquals("政策解读", pager.getAdapter().getPageTitle(1));

        s.tap("政策解读");
        // Tapping the tab label moves the pager to the second page, which lists the policy article
        // tapped next.
        assertEquals(1, pager.getCurrentItem());
        s.tap("平行志愿投档规则详解");
        assertTrue(s.top() instanceof ShareDetailsActivity);
        assertEquals("平行志愿投档规则详解", s.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void searchingNewsShowsHitsAndKeepsTheTermsInHistory() {
        Screens s = new Screens();
        s.start(HomeActivity.class);
        s.tap("详细资讯");
        s.tap("搜索");
        assertTrue(s.top() instanceof NewsSearchActivity);

        // The first search shows the hit and stores the term, so the history heading appears along
        // with the results.
        search(s, "强基计划");
        assertTrue(s.await(() -> s.texts().contains("强基计划2024年招生简章汇总")));
        assertTrue(s.texts().contains("搜索历史"));
        s.tap("强基计划2024年招生简章汇总");
        assertTrue(s.top() instanceof ShareDetailsActivity);
        assertEquals("强基计划2024年招生简章汇总", s.top().getIntent().getStringExtra("title"));

        // Finishing the article and settling brings back the search screen, ready for a second
        // search.
        s.top().finish();
        s.settle();
        search(s, "无此关键词七七");
        // No hits: the earlier results go and both terms stay in the history, newest first.
        assertTrue(s.await(() -> !s.texts().contains("强基计划2024年招生简章汇总")));
        List<String> shown = s.texts();
        assertTrue(shown.indexOf("无此关键词七七") < shown.lastIndexOf("强基计划"));
        // SpUtils reads the NEWS_SEARCH list back. Only its first two entries are checked, and
        // they must hold the two terms, newest first.
        assertEquals(java.util.Arrays.asList("无此关键词七七", "强基计划"),
                new SpUtils(s.top()).getStringList("NEWS_SEARCH").subList(0, 2));
    }

    /** Types the keyword into the focused search input and presses Enter. */
    private static void search(Screens s, String keyword) {
        EditText input = s.top().findViewById(R.id.editText_search);
        // Moves the test clock on by 600 ms before typing, letting work that the screen schedules
        // on opening run first.
        s.advance(Duration.ofMillis(600));
        // Marks the input as the activity's current focus, as a user's tap on it would.
        shadowOf(s.top()).setCurrentFocus(input);
        input.setText(keyword);
        // Sends a full key press, down and then up, so a listener that acts on either action sees
        // it.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void tickerOpensTheMessageListAndAMessageOpensItsPage() {
        Screens s = new Screens();
        s.start(HomeActivity.class);
        // Waits for the ticker to show this message from the server before tapping it.
        assertTrue(s.await(() -> s.texts().contains("广东本科批次投档线已公布，点击查看")));
        s.tap("广东本科批次投档线已公布，点击查看");
        assertTrue(s.top() instanceof NewsMessageActivity);
        assertTrue(s.await(() -> s.texts().contains("志愿填报常见误区，专家帮你避坑")));
        assertFalse(s.texts().contains("河南录取控制分数线公布"));

        s.tap("志愿填报常见误区，专家帮你避坑");
        assertTrue(s.top() instanceof DetailsActivity);
        assertEquals("url", s.top().getIntent().getStringExtra("type"));
        // The message opens a URL-type details page whose url ends in the article's static path.
        // The WebView has loaded that url after it passed through ServerHost.url.
        assertTrue(s.top().getIntent().getStringExtra("url").endsWith("/static/news/110.html"));
        WebView web = findWebView(s.top().getWindow().getDecorView());
        assertEquals(ServerHost.url(s.top().getIntent().getStringExtra("url")), shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null when there
     * is none.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
