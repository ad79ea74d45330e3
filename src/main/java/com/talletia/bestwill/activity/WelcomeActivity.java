/*
 * Runs the splash screen. onCreate starts service setup on a background thread, draws a
 * three-digit day countdown and waits for splash data to load. Once the data is loaded and at
 * least three seconds have passed, it routes to the guide, initial-setup or main screen and
 * finishes. The countdown moves a fixed date window forward one year at a time until now is no
 * later than its end. It then counts whole days to the window's end when inside it, or to its
 * start when before it, and draws each digit as an image. Routing uses FirstLaunchHelper's
 * per-class launch mark and four fields of the stored MatchMeInEntity.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.image.SplashDataLoader;
import com.talletia.bestwill.util.FirstLaunchHelper;
import com.talletia.bestwill.service.BestWillService;
import com.talletia.bestwilldata.entity.MatchMeInEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class WelcomeActivity extends TitleBaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Set when waiting begins; the loader callback subtracts it from the current time to find how
     * much of the three-second minimum is left.
     */
    private long startTime;

    private Handler delayHandler = new Handler();

    private ImageView tensImage;

    private ImageView unitsImage;

    private ImageView hundredsImage;

    /**
     * Window bounds in epoch milliseconds; showCountdown recomputes both on each call.
     */
    private long periodStart;

    private long periodEnd;

    private RelativeLayout titleLayout;

    private LinearLayout countdownLayout;

    /**
     * Hides the title bar, sizes the countdown block to the screen, then picks the background and
     * the three digit images from the day count.
     */
    private void showCountdown() {
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        titleLayout.setVisibility(View.GONE);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        countdownLayout = (LinearLayout) findViewById(R.id.ll_daojishi);
        hundredsImage = (ImageView) findViewById(R.id.img_tianshu_bai);
        tensImage = (ImageView) findViewById(R.id.img_tianshu_shi);
        unitsImage = (ImageView) findViewById(R.id.img_tianshu_ge);

        // Scales a 720x1280 design: width 386/720 of the screen width, height 257/1280 and top
        // margin 372/1280 of the screen height. For example, a 1080x1920 screen gives 579 x 385
        // with a 558 top margin after integer division.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(386 * BestWillApplication.getInstance()
                .getScreenWidth() / 720, 257 * BestWillApplication.getInstance()
                .getScreenHeight() / 1280);
        layoutParams.setMargins(0, 372 * BestWillApplication.getInstance().getScreenHeight() / 1280, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        countdownLayout.setLayoutParams(layoutParams);

        long now = System.currentTimeMillis();
        int n = 0;

        try {
            // SimpleDateFormat uses the default time zone, so both bounds are local midnights.
            periodStart = formatter.parse("2016-06-08").getTime();
            periodEnd = formatter.parse("2016-06-27").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each pass moves both bounds forward 366 days on every fourth pass and 365 days
        // otherwise. For example, on 2017-03-01 one 365-day pass gives 2017-06-08 to 2017-06-27.
        // The trailing long literal makes 31,622,400 x 1000 a long product instead of an
        // overflowing int.
        while (now > periodEnd) {
            n++;
            if (n % 4 == 0) {
                periodStart = periodStart + 366 * 24 * 60 * 60 * 1000l;
                periodEnd = periodEnd + 366 * 24 * 60 * 60 * 1000l;
            } else {
                periodStart = periodStart + 365 * 24 * 60 * 60 * 1000l;
                periodEnd = periodEnd + 365 * 24 * 60 * 60 * 1000l;
            }
        }
        long daojishi;
        // Integer division drops partial days, so 2.9 days left shows 2. A time exactly equal to
        // periodStart falls to the else branch and shows 0.
        if (now > periodStart && now < periodEnd) {
            countdownLayout.setBackgroundResource(R.drawable.tianbaojifenpai);
            daojishi = (periodEnd - now) / (24 * 60 * 60 * 1000);
        } else {
            countdownLayout.setBackgroundResource(R.drawable.jifenpai);
            daojishi = (periodStart - now) / (24 * 60 * 60 * 1000);
        }

        // Splits the count into decimal digits and gives each value 0 to 9 its own drawable. For
        // example, 347 gives 3 here, (347 % 100) / 10 = 4 below and 347 % 10 = 7 last.
        if (daojishi / 100 == 0) {
            hundredsImage.setImageDrawable(getResources().getDrawable(R.drawable.ling));
        } else if (daojishi / 100 == 1) {
            hundredsImage.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        } else if (daojishi / 100 == 2) {
            hundredsImage.setImageDrawable(getResources().getDrawable(R.drawable.er));
        } else if (daojishi / 100 == 3) {
            hundredsImage.setImageDrawable(getResources().getDrawable(R.drawable.san));
        } else if (daojishi / 100 == 4) {
            hundredsImage.setImageDrawable(getResources().getDrawable(R.drawable.si));
        } else if (daojishi / 100 == 5) {
            hundredsImage.setImageDrawable(getResources().getDrawable(R.drawable.wu));
        } else if (daojishi / 100 == 6) {
            hundredsImage.setImageDrawable(getResources().getDrawable(R.drawable.liu));
        } else if (daojishi / 100 == 7) {
            hundredsImage.setImageDrawable(getResources().getDrawable(R.drawable.qi));
        } else if (daojishi / 100 == 8) {
            hundredsImage.setImageDrawable(getResources().getDrawable(R.drawable.ba));
        } else if (daojishi / 100 == 9) {
            hundredsImage.setImageDrawable(getResources().getDrawable(R.drawable.jiu));
        }

        // Tens digit: the remainder below 100 divided by 10, matched against the same ten
        // drawables.
        if ((daojishi % 100) / 10 == 0) {
            tensImage.setImageDrawable(getResources().getDrawable(R.drawable.ling));
        } else if ((daojishi % 100) / 10 == 1) {
            tensImage.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        } else if ((daojishi % 100) / 10 == 2) {
            tensImage.setImageDrawable(getResources().getDrawable(R.drawable.er));
        } else if ((daojishi % 100) / 10 == 3) {
            tensImage.setImageDrawable(getResources().getDrawable(R.drawable.san));
        } else if ((daojishi % 100) / 10 == 4) {
            tensImage.setImageDrawable(getResources().getDrawable(R.drawable.si));
        } else if ((daojishi % 100) / 10 == 5) {
            tensImage.setImageDrawable(getResources().getDrawable(R.drawable.wu));
        } else if ((daojishi % 100) / 10 == 6) {
            tensImage.setImageDrawable(getResources().getDrawable(R.drawable.liu));
        } else if ((daojishi % 100) / 10 == 7) {
            tensImage.setImageDrawable(getResources().getDrawable(R.drawable.qi));
        } else if ((daojishi % 100) / 10 == 8) {
            tensImage.setImageDrawable(getResources().getDrawable(R.drawable.ba));
        } else if ((daojishi % 100) / 10 == 9) {
            tensImage.setImageDrawable(getResources().getDrawable(R.drawable.jiu));
        }

        // Units digit: the last decimal digit, matched against the same ten drawables.
        if ((daojishi % 100) % 10 == 0) {
            unitsImage.setImageDrawable(getResources().getDrawable(R.drawable.ling));
        } else if ((daojishi % 100) % 10 == 1) {
            unitsImage.setImageDrawable(getResources().getDrawable(R.drawable.yi));
        } else if ((daojishi % 100) % 10 == 2) {
            unitsImage.setImageDrawable(getResources().getDrawable(R.drawable.er));
        } else if ((daojishi % 100) % 10 == 3) {
            unitsImage.setImageDrawable(getResources().getDrawable(R.drawable.san));
        } else if ((daojishi % 100) % 10 == 4) {
            unitsImage.setImageDrawable(getResources().getDrawable(R.drawable.si));
        } else if ((daojishi % 100) % 10 == 5) {
            unitsImage.setImageDrawable(getResources().getDrawable(R.drawable.wu));
        } else if ((daojishi % 100) % 10 == 6) {
            unitsImage.setImageDrawable(getResources().getDrawable(R.drawable.liu));
        } else if ((daojishi % 100) % 10 == 7) {
            unitsImage.setImageDrawable(getResources().getDrawable(R.drawable.qi));
        } else if ((daojishi % 100) % 10 == 8) {
            unitsImage.setImageDrawable(getResources().getDrawable(R.drawable.ba));
        } else if ((daojishi % 100) % 10 == 9) {
            unitsImage.setImageDrawable(getResources().getDrawable(R.drawable.jiu));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.welcome_activity);

        // Starts service setup first, so it runs while the countdown is drawn and the splash data
        // loads.
        new InitServiceThread().start();
        showCountdown();

        waitForInitAndEnter();
    }

    /**
     * Records the start time, then lets SplashDataLoader call back when it is done; the callback
     * is what eventually leaves this screen.
     */
    private void waitForInitAndEnter() {

        startTime = System.currentTimeMillis();
        new SplashDataLoader(getApplicationContext()).load(new SplashDataLoader.SplashDataCallback() {
            @Override
            public void onLoaded() {
                // 确保启动图片显示3秒
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a load taking 1200 ms leads to an 1800 ms sleep, and a load
                        // of 3000 ms or more skips the sleep.
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime < 3000) {
                            try {
                                Thread.sleep(3000l - costTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Restores the interrupt flag; the code still goes on to
                                // enterNextScreen after being woken early.
                                Thread.currentThread().interrupt();
                            }
                        }
                        // Runs on this worker thread, not the main thread, so startActivity and
                        // finish are called from here.
                        enterNextScreen();
                    }
                }).start();
            }
        });
    }


    /**
     * Picks the next screen and finishes this one, so Back from the next screen does not return to
     * the splash.
     */
    private void enterNextScreen() {
        MatchMeInEntity personinfo = DataManager.getInstance().getMatchMeInEntity();
        if (FirstLaunchHelper.hasLaunched(this, getClass().getName())) {// 已显示过引导页
            // Any of score, students, enrollType or category being null or empty sends the user to
            // InitialActivity; only all four being set leads to MainActivity.
            if (TextUtils.isEmpty(personinfo.getScore())
                    || TextUtils.isEmpty(personinfo.getStudents())
                    || TextUtils.isEmpty(personinfo.getEnrollType())
                    || TextUtils.isEmpty(personinfo.getCategory())) {
                startActivity(new Intent(this, InitialActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {// 安装后第一次启动显示引导页
            startActivity(new Intent(this, GuideActivity.class));
            // Marked after the guide starts, so the next launch goes down the branch above; the
            // application context is used for the mark.
            FirstLaunchHelper.markLaunched(BestWillApplication.getInstance(), getClass().getName());
        }
        finish();
    }

    class InitServiceThread extends Thread {
        @Override
        public void run() {
            initServices();
        }
    }

    /**
     * Configures MobclickAgent: online config update, no automatic activity duration tracking, no
     * crash capture, debug off and encryption on. It then sends BestWillService "bestwill.init"
     * and then "bestwill.loginauto", in that order.
     */
    private void initServices() {
        com.umeng.analytics.MobclickAgent.updateOnlineConfig(BestWillApplication.getInstance());
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
        com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(false);
        com.umeng.analytics.MobclickAgent.setDebugMode(false);

        com.umeng.analytics.AnalyticsConfig.enableEncrypt(true);

        startService(new Intent(this, BestWillService.class)
                .setAction("bestwill.init"));

        startService(new Intent(this, BestWillService.class)
                .setAction("bestwill.loginauto"));
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    public void e_() {

    }

    @Override
    protected void onDestroy() {
        // Clears the bitmap on the R.id.zairu image before teardown so the view stops holding it.
        ImageView imageView = (ImageView) findViewById(R.id.zairu);
        imageView.setImageBitmap(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause and the end of the page "WelcomeActivity"; onResume reports the
        // matching start.
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("WelcomeActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("WelcomeActivity");
    }
}
