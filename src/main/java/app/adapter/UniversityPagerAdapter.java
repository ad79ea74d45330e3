/*
 * Shows one ViewPager page per category, each holding a list of university features for the
 * adapter's province. The page views are inflated in the constructor and kept in pages;
 * instantiateItem gives the page at a position a new UniversityFeatureAdapter, which starts
 * loading at once, and adds the view to the pager, while destroyItem removes it again. When a
 * category loads nothing, its list is hidden and the page's header is shown instead.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import java.util.ArrayList;
import androidx.viewpager.widget.PagerAdapter;

public class UniversityPagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<View> pages;
    public String province;
    public String[] categories;

    public UniversityPagerAdapter(Activity activity, String province, String[] categories) {
        this.activity = activity;
        this.pages = new ArrayList<>();
        this.province = province;
        this.categories = categories;
        for(int i=0;i<categories.length;i++){
            // Inflated without a parent; the view gets one only when instantiateItem adds it to
            // the pager's container.
            View pageView = LayoutInflater.from(activity).inflate(R.layout.item_viewpager_university, null, false);
            this.pages.add(pageView);
        }
    }

    // removes a page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    // number of pages, one per category
    @Override
    public int getCount() {
        return this.categories==null || this.categories.length==0? 0 : this.categories.length;
    }

    // sets up the page for one category and adds it to the container
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same pre-inflated view is used each time this position is instantiated, so its index
        // in pages matches the category index.
        View pageView = this.pages.get(position);
        final RecyclerView list = (RecyclerView)pageView.findViewById(R.id.rcv_item_viewpager_university);
        list.setLayoutManager(new MyLinearLayoutManager(this.activity));
        // A new adapter is made every time a page is instantiated, so a page that was destroyed
        // and shown again reloads its list from page 1.
        UniversityFeatureAdapter adapter = new UniversityFeatureAdapter(
                this.activity, this.province, this.categories[position]);
        list.setAdapter(adapter);

        final LinearLayout header = (LinearLayout)pageView.findViewById(R.id.ll_viewpager_university_header);
        // Captures this page's own list and header, so an empty result on one category changes
        // only that page.
        adapter.setListener(new UniversityFeatureAdapter.OnEmptyListener() {
            @Override
            public void onEmpty() {
                list.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
            }
        });

        container.addView(pageView);
        return pageView;
    }

    // whether the page view belongs to the given page object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so comparing by identity is
        // enough.
        return view == object;
    }
}
