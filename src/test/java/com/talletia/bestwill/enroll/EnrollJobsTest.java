package com.talletia.bestwill.enroll;

import static com.talletia.bestwill.major.MajorJobsTest.home;
import static com.talletia.bestwill.major.MajorJobsTest.logIn;
import static com.talletia.bestwill.major.MajorJobsTest.tapRow;
import static com.talletia.bestwill.major.MajorJobsTest.toast;
import static com.talletia.bestwill.major.MajorJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.ScoreRankingActivity;
import com.talletia.bestwill.fragment.HistorySegmentFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.talletia.bestwill.Screens;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import util.Navigator;

/** Enrollment data, scores and recommendation conditions (issue 11). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class EnrollJobsTest {

    @Test
    public void job54_batchLinesByYearPerCategory() {
        Screens s = home();
        Navigator.navigateTo("enrollType");
        assertTrue(s.await(() -> s.texts().contains("442")));
        List<String> t = s.texts();
        assertEquals(List.of("本科", "专科", "2024", "442", "200", "2023", "439"), t.subList(t.indexOf("本科"), t.indexOf("本科") + 7));
        tapRow(s, "音乐");
        assertTrue(s.await(() -> s.texts().containsAll(List.of("340", "190"))));
    }

    /** Types a score in the 一分一段表 search box and taps 搜索 (the search event goes out 500 ms later). */
    static void searchScore(Screens s, String score) {
        EditText box = s.top().findViewById(R.id.edt_search);
        box.setText(score);
        box.requestFocus();
        shadowOf(s.top()).setCurrentFocus(box);
        s.tap("搜索");
        s.advance(Duration.ofMillis(600));
    }

    @Test
    public void job55_scoreRankTableJumpsToTheSearchedScore() {
        Screens s = home();
        Navigator.navigateTo("scoreRanking");
        s.settle();
        assertTrue(s.top() instanceof ScoreRankingActivity);
        assertTrue(s.await(() -> s.texts().contains("750")));
        searchScore(s, "600");
        HistorySegmentFragment physics = null;
        for (Fragment f : ((FragmentActivity) s.top()).getSupportFragmentManager().getFragments()) {
            if (physics == null && f instanceof HistorySegmentFragment) {
                physics = (HistorySegmentFragment) f;
            }
        }
        assertEquals(600, physics.adapter.selectedScore);
        assertTrue(s.texts().containsAll(List.of("599", "28225", "29423")));
        assertFalse(s.texts().contains("750"));
    }

    @Test
    public void scoreSearchRejectsScoresOutside100To750() {
        Screens s = home();
        Navigator.navigateTo("scoreRanking");
        assertTrue(s.await(() -> s.texts().contains("750")));
        searchScore(s, "90");
        assertEquals("请输入100~750的分数", toast());
        assertTrue(s.texts().contains("750"));
        searchScore(s, "");
        assertEquals("请输入100~750的分数", toast());
    }
}
