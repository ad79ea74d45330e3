/*
 * Builds one scrolling list page per entry of catalogueList, so the page count follows that list
 * and is zero when it is null. Each entry is a list of MajorConfigData. instantiateItem turns it
 * into plain names, shows them through StringListAdapter3 in a RecyclerView, and on the first two
 * pages wires taps to MajorListActivity with the level from LEVELS at the same index. The page
 * view is its own key for isViewFromObject and destroyItem.
 */
package com.talletia.bestwill.pageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talletia.bestwill.activity.MajorListActivity;
import com.talletia.bestwill.bean.MajorConfigData;

import java.util.ArrayList;
import java.util.List;

import app.adapter.StringListAdapter3;

/**
 * The pages of the major catalogue: pages 0 and 1 list the 专业类 of 本科 and 专科 (a tap opens
 * MajorListActivity with that level and class), page 2 (学科评估) lists the 本科 学科门类.
 */
public class MajorPagerAdapterLoader extends PagerAdapter {
    /**
     * Index i is the level of page i; pages at or past its length take the other branch in
     * instantiateItem.
     */
    public static final String[] LEVELS = {"本科", "专科"};

    public final ViewPager pager;
    public final Activity activity;
    public final ArrayList<List> catalogueList;

    public MajorPagerAdapterLoader(ViewPager pager, Activity activity, ArrayList<List> catalogueList) {
        this.pager = pager;
        this.activity = activity;
        this.catalogueList = catalogueList;
    }

    @Override
    public int getCount() {
        return catalogueList == null ? 0 : catalogueList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final List<String> names = new ArrayList<>();
        for (Object o : catalogueList.get(position)) {
            MajorConfigData config = (MajorConfigData) o;
            // Pages 0 and 1 split each comma-joined zylb into separate rows, so a value "a,b"
            // becomes two names; other pages add one xkml row per config.
            if (position < LEVELS.length) {
                for (String type : config.getZylb().split(",")) {
                    names.add(type);
                }
            } else {
                names.add(config.getXkml());
            }
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        StringListAdapter3 adapter = new StringListAdapter3(activity, names);
        if (position < LEVELS.length) {
            // Only level pages get a listener. The index is into names, so the title sent is the
            // exact row text and education is the page's level.
            adapter.setListener(new StringListAdapter3.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    Intent intent = new Intent(activity, MajorListActivity.class);
                    intent.putExtra("education", LEVELS[position]);
                    intent.putExtra("title", names.get(index));
                    activity.startActivity(intent);
                }
            });
        }
        list.setAdapter(adapter);
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
