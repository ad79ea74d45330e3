/*
 * Serves three fixed pages that share one layout, each holding a single list with its own adapter.
 * Page 0 shows FavoriteSchoolAdapter, page 1 AttentionMajorAdapter and page 2
 * FavoriteExpertAdapter. Each adapter reports an empty result by showing the page's empty layout.
 * The adapters are stored in fields as their pages are created, and refreshAdapters uses those
 * fields to reload whichever pages exist.
 */
package app.adapter2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import app.adapter.AttentionMajorAdapter;
import app.adapter.FavoriteExpertAdapter;
import app.adapter.FavoriteSchoolAdapter;
import androidx.viewpager.widget.PagerAdapter;

public class SpecialTabPagerAdapter extends PagerAdapter {
    public Activity activity;
    /**
     * These three fields stay null until their page is instantiated, and each is replaced by a new
     * adapter if its page is instantiated again.
     */
    public FavoriteSchoolAdapter firstAdapter;
    public AttentionMajorAdapter secondAdapter;
    public FavoriteExpertAdapter thirdAdapter;

    public SpecialTabPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the three branches in instantiateItem.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_special_school, null, false);
        final RecyclerView svt_favorite_school_list = view.findViewById(R.id.svt_favorite_school_list);
        final LinearLayout ll_school_list_empty = view.findViewById(R.id.ll_school_list_empty);
        // The page does not scroll, so the list scrolls by itself and measures its rows at their own height.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        svt_favorite_school_list.setLayoutManager(manager);
        // Every page inflates the same layout and ids; only the adapter and its empty callback
        // differ by position.
        if (position == 0) { //我喜欢的院校
            firstAdapter = new FavoriteSchoolAdapter(activity);
            svt_favorite_school_list.setAdapter(firstAdapter);
            firstAdapter.setEmptyListener(new FavoriteSchoolAdapter.OnEmptyListener() {
                @Override
                public void onEmpty() {
                    // The empty layout is only ever made visible here, never hidden again, so it
                    // stays shown after a later refresh that returns data.
                    ll_school_list_empty.setVisibility(View.VISIBLE);
                }
            });
        } else if (position == 1) { //关注专业
            secondAdapter = new AttentionMajorAdapter(activity);
            svt_favorite_school_list.setAdapter(secondAdapter);
            secondAdapter.setEmptyListener(new AttentionMajorAdapter.EmptyListListener() {
                @Override
                public void onEmpty() {
                    ll_school_list_empty.setVisibility(View.VISIBLE);
                }
            });
        } else if (position == 2) {
            // Each adapter uses its own listener interface and setter name, so the three callbacks
            // are wired separately.
            thirdAdapter = new FavoriteExpertAdapter(activity);
            svt_favorite_school_list.setAdapter(thirdAdapter);
            thirdAdapter.setListener(new FavoriteExpertAdapter.EmptyListListener() {
                @Override
                public void onEmptyList() {
                    ll_school_list_empty.setVisibility(View.VISIBLE);
                }
            });
        }
        // The page view is attached here and returned as its own key for isViewFromObject.
        container.addView(view);
        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Refreshes only the adapters whose pages have been instantiated; a page not yet built is
     * skipped. For pages rebuilt by the pager, the field holds the newest adapter.
     */
    public void refreshAdapters() {
        if (firstAdapter != null) {
            firstAdapter.refresh();
        }
        if (secondAdapter != null) {
            secondAdapter.refresh();
        }
        if (thirdAdapter != null) {
            thirdAdapter.refresh();
        }
    }
}
