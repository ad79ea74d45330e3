/*
 * Robolectric tests for the search reached from Home's search bar. Before each test the app is put
 * in the state NewsJobsTest.startedBefore sets, Home is opened, and the bar opens SearchActivity.
 * The search helper focuses the input, types the term and sends Enter down and up, as a keyboard
 * would. After that the tests check the suggested universities, the more-results page, the empty
 * view, and the history kept in preferences.
 */
package com.talletia.bestwill.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.Screens;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.SearchActivity;
import com.talletia.bestwill.activity.SearchResultActivity;
import com.talletia.bestwill.activity.UniversityDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.SpUtils;

/** Search of universities and majors by name from Home. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void setUp() {
        NewsJobsTest.startedBefore();
    }

    @Test
    public void searchBarShowsHotListsSuggestsByNameAndListsMore() {
        Screens s = new Screens();
        s.start(HomeActivity.class);
        s.tap("搜索院校、专业");
        assertTrue(s.top() instanceof SearchActivity);
        assertTrue(s.await(() -> s.texts().contains("经济学") && s.texts().contains("北京大学")));

        search(s, "中山");
        assertTrue(s.await(() -> s.texts().contains("中山大学")));
        s.tap("中山大学");
        assertTrue(s.top() instanceof UniversityDetailsActivity);
        assertEquals("中山大学", s.top().getIntent().getStringExtra("name"));
        // Back is pressed once the page has shown its enrolment plan's year, not while that is loading.
        UniversityDetailsActivity details = (UniversityDetailsActivity) s.top();
        // The wait holds until the second page fragment exists, has a view, and its tv_year shows
        // text, so the page has finished loading its enrolment plan.
        assertTrue(s.await(() -> details.fragments != null && details.fragments.get(1).getView() != null
                && ((TextView) details.fragments.get(1).getView().findViewById(R.id.tv_year)).length() > 0));
        s.top().finish();
        // settle lets the finish complete, so the tap below goes to SearchActivity again.
        s.settle();

        s.tap("查看更多院校");
        assertTrue(s.top() instanceof SearchResultActivity);
        assertEquals("university", s.top().getIntent().getStringExtra("type"));
        assertTrue(s.await(() -> s.texts().contains("相关院校") && s.texts().contains("中山大学")));
    }

    @Test
    public void aNameWithoutHitsShowsTheEmptyViewAndTermsGoToHistory() {
        Screens s = new Screens();
        s.start(HomeActivity.class);
        s.tap("搜索院校、专业");
        search(s, "无此院校七七");
        assertTrue(s.await(() -> s.texts().contains("没有找到相关院校或专业")));
        assertFalse(s.texts().contains("查看更多院校"));
        // Even a term with no hits goes to the head of the saved history.
        assertEquals("无此院校七七", new SpUtils(s.top()).getStringList("SEARCH_HISTORY").get(0));
    }

    /** Types the name into the focused search input and presses Enter. */
    static void search(Screens s, String keyword) {
        EditText input = s.top().findViewById(R.id.et_search);
        // Focus is set on the shadow activity before the keys, since the activity's focus is kept
        // apart from the view's.
        shadowOf(s.top()).setCurrentFocus(input);
        input.setText(keyword);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // settle runs the work the Enter posts before the caller checks the screen.
        s.settle();
    }
}
