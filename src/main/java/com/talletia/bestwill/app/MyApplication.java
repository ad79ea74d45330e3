/*
 * Tracks whether any of the app's activities is started, and keeps the Application object and its
 * context in static fields for code that has no context of its own. The lifecycle callbacks raise
 * and lower startedActivityCount. When an activity starts while backgroundFlag is true,
 * markForeground clears the flag and asks TokenManager to refresh the token; when the count
 * returns to zero, markBackground sets the flag again. A static initializer gives every
 * SmartRefreshLayout a default classic header and footer. getAppContext returns null until
 * onCreate has run.
 */
package com.talletia.bestwill.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import cn.jiguang.api.utils.JCollectionAuth;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.service.AccessTokenTimeOutService;

import app.AppContextHolder;

import java.util.LinkedList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import util.TokenManager;
import util.SpUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

/**
 * The Application, and the older screens' BestWillApplication too. appContext is set in every
 * process, but lifecycle tracking, the consent setup and the token service start only in a process
 * whose name does not end in pushcore.
 */
public class MyApplication extends BestWillApplication {

    /**
     * Filled by addActivity, which ImmerseBaseActivity.onCreate calls, and walked by
     * finishAllActivities; no code here removes entries.
     */
    public List<Activity> activities = new LinkedList();
    @SuppressLint({"StaticFieldLeak"})
    public static MyApplication instance;
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;

    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means none of
     * them is started.
     */
    public int startedActivityCount;

    public static int getStartedActivityCount(MyApplication app){
        return app.startedActivityCount;
    }

    /**
     * Uses post-increment, so it returns the count before the change; onActivityStarted ignores
     * that result.
     */
    public static int incrementStartedActivityCount(MyApplication app){
        return app.startedActivityCount++;
    }

    /**
     * Post-decrement as well, returning the old count; onActivityStopped ignores it and reads the
     * field after the call.
     */
    public static int decrementStartedActivityCount(MyApplication app){
        return app.startedActivityCount--;
    }

    /**
     * Starts as true, so the first onActivityStarted after launch counts as entering the
     * foreground and triggers a token refresh.
     */
    public boolean backgroundFlag = true;

    public static boolean isBackground(MyApplication app){
        return app.backgroundFlag;
    }

    public static void enterForeground(MyApplication app){
        app.markForeground();
    }

    public static void enterBackground(MyApplication app){
        app.markBackground();
    }

    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 进入前台后，验证是否登陆，若登陆，刷新token
     */
    public final void markForeground() {
        this.backgroundFlag = false;
        TokenManager.refreshTokenIfLoggedIn();
    }



    /**
     * Calls finish on every non-null stored activity and leaves the list itself as it is.
     */
    public void finishAllActivities() {
        for (Activity a : activities) {
            if (a != null) {
                a.finish();
            }
        }
    }

    static {
        /**
         * 设置全局默认配置（优先级最低，会被其他设置覆盖）
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs for each header created, giving the layout its primary colors from
                // app_main_line_color and black.
                layout.setPrimaryColorsId(R.color.app_main_line_color, android.R.color.black);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }


    /**
     * Scans the running processes for the given pid. A single space comes back when the list is
     * null or no entry matches; a space does not end in pushcore, so onCreate then runs the full
     * setup.
     */
    public final String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return " ";
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return " ";
    }



    /**
     * Each call registers a new callback object, so calling it twice would count every start and
     * stop twice.
     */
    public final void registerLifecycleCallbacks(){
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts first, then checks the flag: a start while backgrounded moves to the
                // foreground once, and later starts find the flag already false.
                incrementStartedActivityCount(MyApplication.this);
                if (isBackground(MyApplication.this)) {
                    enterForeground(MyApplication.this);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                decrementStartedActivityCount(MyApplication.this);
                // With two started activities, the count goes from 2 to 1 on the first stop and
                // from 1 to 0 on the second; only the second stop calls enterBackground.
                if (startedActivityCount == 0) {
                    enterBackground(MyApplication.this);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 进入后台后，给backgroundFlag打标。
     */
    public final void markBackground() {
        this.backgroundFlag = true;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before the process check, so getAppContext and getInstance return
        // this object in the pushcore process too.
        appContext = this;
        instance = this;
        String processName = getProcessName(this, Process.myPid());
        if(processName != null){
            // 处理各进程环境
            if(processName.endsWith("pushcore")){
                return ;
            }else {
                // 注册Activity声明周期回调监听器并设置MyApplication一些状态值
                registerLifecycleCallbacks();

                AppContextHolder.init(this);
                SpUtils spUtils = new SpUtils(this);
                // A missing key reads as false, so setAuth(appContext, false) runs on every launch
                // until true has been saved under POLICY_CONFIRM.
                boolean POLICY_CONFIRM = spUtils.getBoolean("POLICY_CONFIRM",false);
                if(!POLICY_CONFIRM){
                    JCollectionAuth.setAuth(appContext, false);
                }
                // Any exception from starting AccessTokenTimeOutService is caught and dropped, so
                // onCreate still finishes without the service.
                try {
                    startService(new Intent(this, AccessTokenTimeOutService.class));
                }catch (Exception e){

                }
            }
        }
    }

}
