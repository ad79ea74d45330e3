/*
 * Builds one ranking-list page per area string, each a RecyclerView backed by a RankingAdapter for
 * the shared category. An empty areas list still yields a single page, whose adapter receives a
 * null area. The constructor creates the RecyclerViews once and they are reused, while each
 * instantiateItem attaches a new adapter.
 */
package app.adapter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RankingAdapter;

import java.util.ArrayList;
import androidx.viewpager.widget.PagerAdapter;

public class NestedListPagerAdapter extends PagerAdapter {

    public Activity activity;
    public ArrayList<String> items;
    public ArrayList<RecyclerView> recyclerViews = new ArrayList<>();
    public String category;

    public NestedListPagerAdapter(Activity activity, ArrayList<String> areas, String category) {
        this.activity = activity;
        // An empty list is turned into null so that getCount and instantiateItem take the
        // single-page branch; e.g. areas of size 0 gives one page, and size 3 gives three pages.
        if (areas.size() == 0) {
            items = null;
        } else {
            items = areas;
        }
        this.category = category;
        if (items == null) {
            RecyclerView rv = new RecyclerView(activity);
            recyclerViews.add(rv);
        } else {
            for (int i = 0; i < areas.size(); i++) {
                RecyclerView rv = new RecyclerView(activity);
                recyclerViews.add(rv);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items == null ? 1 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The index stays in range because recyclerViews has exactly getCount() entries.
        RecyclerView rv = recyclerViews.get(position);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        RankingAdapter adapter;
        if (items == null) {
            // Single-page case: the adapter gets a null area and position 0.
            adapter = new RankingAdapter(activity, category, null, position);
            rv.setAdapter(adapter);
        } else {
            adapter = new RankingAdapter(activity, category, items.get(position), position);
            rv.setAdapter(adapter);
        }
        adapter.setLoadListener(new RankingAdapter.OnRankingLoadListener() {
        });
        adapter.setScrollListener(new RankingAdapter.OnRankingScrollListener() {
        });
        container.addView(rv);
        adapter.setClickListener(new RankingAdapter.OnRankingClickListener() {
        });
        return rv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
