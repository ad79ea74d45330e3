package com.talletia.bestwill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talletia.bestwill.activity.GuideActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start chain: consent, guide with province and city, Home; a later start with the splash ad. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SpUtil2025", Context.MODE_PRIVATE);
    }

    @Test
    public void firstRunAsksConsentThenGuideSavesProvinceAndCityAndOpensHome() {
        Screens s = new Screens();
        s.start(SplashActivity.class);
        assertTrue(s.texts().contains("不同意"));
        s.tap("同意");
        assertTrue(s.top() instanceof GuideActivity);
        assertFalse(prefs().getBoolean("SHOW_POLICY", true));

        ViewPager pager = s.top().findViewById(R.id.pager);
        pager.setCurrentItem(3);
        assertTrue(s.await(() -> s.texts().contains("北京")));
        s.tap("北京");
        s.tap("下一步");
        assertTrue(s.texts().contains("东城区"));
        s.tap("东城区");
        s.tap("确定");

        assertTrue(s.top() instanceof HomeActivity);
        assertEquals("北京", prefs().getString("STUDENTS_ORIGIN", ""));
        assertEquals("东城区", prefs().getString("STUDENTS_CITY", ""));
        assertTrue(s.texts().contains("首页"));
    }

    @Test
    public void declinedConsentLeavesTheAppWithoutStartingSdks() {
        Screens s = new Screens();
        SplashActivity splash = (SplashActivity) s.start(SplashActivity.class);
        s.tap("不同意");
        assertTrue(splash.isFinishing());
        assertTrue(prefs().getBoolean("SHOW_POLICY", true));
        assertFalse(prefs().getBoolean("POLICY_CONFIRM", true));
    }

    @Test
    public void laterStartShowsTheProvincesSplashAdAndSkipOpensHome() {
        prefs().edit().putBoolean("SHOW_POLICY", false).putBoolean("POLICY_CONFIRM", true)
                .putString("STUDENTS_ORIGIN", "广东").commit();
        Screens s = new Screens();
        SplashActivity splash = (SplashActivity) s.start(SplashActivity.class);
        assertTrue(s.await(() -> splash.picUrl != null));
        TextView skip = splash.findViewById(R.id.tv_skip);
        s.advance(java.time.Duration.ofMillis(1100));
        assertTrue(skip.getText().toString().startsWith("跳过"));
        s.tap(skip);
        assertTrue(s.top() instanceof HomeActivity);
    }
}
