/*
 * Shows admission figures in a ViewPager with one page per EnrollHistoryList. Each page is a
 * scrollable column of text rows built in code, one row per major of that year. The returned page
 * is the view itself, so isViewFromObject compares identity and destroyItem removes it.
 * getPageTitle is not overridden, so the PagerAdapter default of null applies.
 */
package com.talletia.bestwill.pageAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talletia.bestwill.bean.EnrollHistoryList;

import java.util.List;

/**
 * The list view of EnrollActivity: a page a year, a row per major with its lowest score and rank,
 * average score and number admitted.
 */
public class EnrollYearPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<EnrollHistoryList> lists;

    public EnrollYearPagerAdapter(Context context, List<EnrollHistoryList> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ScrollView page = new ScrollView(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        page.addView(rows);
        List<EnrollHistoryList.EnrollInfoBean> majors = lists.get(position).getEnrollInfo();
        // An entry without enrollInfo leaves its page empty.
        if (majors != null) {
            for (EnrollHistoryList.EnrollInfoBean major : majors) {
                TextView row = new TextView(context);
                row.setPadding(30, 20, 30, 20);
                // Name A, minimum 600, rank 1200, average 610 and count 30 give "A  最低分600
                // 最低位次1200  平均分610  录取30".
                row.setText(major.getMajorName() + "  最低分" + major.getMinScore() + "  最低位次" + major.getMinRanking()
                        + "  平均分" + major.getAverageScore() + "  录取" + major.getEnrollCount());
                rows.addView(row);
            }
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
