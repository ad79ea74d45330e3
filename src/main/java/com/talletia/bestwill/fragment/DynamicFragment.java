/*
 * Fetches an expert's news on a worker thread and rebuilds a scrolling list of rows on the main
 * thread through a Handler. setUserInfo must be called before the view is created, because
 * onCreateView starts the first load with the expertId and uid held at that moment. Any RESULT_OK
 * returned to this fragment starts a new load whose rows replace all earlier ones.
 */
package com.talletia.bestwill.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.req.ExpertNewsInput;
import com.talletia.bestwill.datainterface.res.ExpertNews;

import java.util.List;

/**
 * An expert's news (DynamicActivity): loads the newest page of expert expertId's news, as seen by
 * user uid, and lists them (text, time, praise count, picture count). Reloads when the publish
 * screen returns RESULT_OK.
 */
public class DynamicFragment extends Fragment {

    /**
     * Bound to the main looper, so show always runs on the thread that owns the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int uid;
    private int expertId;
    private String pwd;
    private String nickName;
    private LinearLayout list;

    /**
     * expertId and uid go into each request; nickName is printed on every row.
     */
    public void setUserInfo(int uid, int expertId, String pwd, String nickName) {
        this.uid = uid;
        this.expertId = expertId;
        this.pwd = pwd;
        this.nickName = nickName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        load();
        return scroll;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any screen started from here that returns OK reloads the
        // list.
        if (resultCode == Activity.RESULT_OK) {
            load();
        }
    }

    private void load() {
        final ExpertNewsInput input = new ExpertNewsInput();
        input.setExpertId(expertId);
        input.setUid(uid);
        // Each load starts its own thread, so two quick loads may finish in either order; the
        // later show replaces the earlier rows.
        new Thread() {
            @Override
            public void run() {
                try {
                    final List<ExpertNews> news = NetInterface_Expert.getExpertNews(input, 0);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            show(news);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void show(List<ExpertNews> news) {
        // The view may be gone or the fragment detached when the result arrives; the result is
        // then dropped.
        if (list == null || getActivity() == null) {
            return;
        }
        list.removeAllViews();
        // 12dp in pixels, e.g. 24 px at density 2.0, used on all four sides of every row.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (ExpertNews item : news) {
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView content = new TextView(getActivity());
            // An ellipsis is appended when hasMore equals 1.
            content.setText(item.getContent() + (item.getHasMore() == 1 ? "…" : ""));
            row.addView(content);
            String pics = item.getPicUrls();
            // picUrls is split on semicolons: "a.jpg;b.jpg" counts 2, and null or empty counts 0;
            // split drops trailing empty parts, so "a;b;" also counts 2.
            int picCount = pics == null || pics.isEmpty() ? 0 : pics.split(";").length;
            TextView info = new TextView(getActivity());
            // The picture part is left out when the count is 0.
            info.setText(nickName + "  " + item.getTime() + "  赞 " + item.getPraiseNum()
                    + (picCount > 0 ? "  图片 " + picCount : ""));
            info.setTextColor(Color.GRAY);
            row.addView(info);
            list.addView(row);
        }
    }
}
