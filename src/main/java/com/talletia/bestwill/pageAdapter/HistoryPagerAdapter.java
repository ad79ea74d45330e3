/*
 * Shows one university's history in a ViewPager with one tab per year entry, each tab titled with
 * its year. instantiateItem builds each page in code: a ScrollView over a vertical LinearLayout,
 * first a header row with the university name and year, then one row per major. row() gives all
 * rows the same padding and size. The returned page view is its own key, compared by identity and
 * removed on destroy.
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

import java.util.ArrayList;
import java.util.List;

/**
 * One page per year of HistoryDetailsActivity: the university's name, then a row per major with
 * its lowest score and rank, average score and admitted count of that year.
 */
public class HistoryPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<EnrollHistoryList> historyList;
    public final String universityName;

    public HistoryPagerAdapter(Context context, ArrayList<EnrollHistoryList> historyList, String universityName) {
        this.context = context;
        this.historyList = historyList;
        this.universityName = universityName;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so getPageTitle and instantiateItem are never reached
        // with it.
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(historyList.get(position).getYear());
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ScrollView page = new ScrollView(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        page.addView(rows);
        EnrollHistoryList year = historyList.get(position);
        // The header is the name, a space, the year and 年; a null universityName prints as the
        // text null.
        rows.addView(row(universityName + " " + year.getYear() + "年"));
        List<EnrollHistoryList.EnrollInfoBean> majors = year.getEnrollInfo();
        if (majors != null) {
            for (EnrollHistoryList.EnrollInfoBean major : majors) {
                rows.addView(row(major.getMajorName() + "  最低分" + major.getMinScore() + "  最低位次" + major.getMinRanking()
                        + "  平均分" + major.getAverageScore() + "  录取" + major.getEnrollCount()));
            }
        }
        container.addView(page);
        return page;
    }

    private TextView row(String text) {
        TextView row = new TextView(context);
        // Padding is in pixels and size in sp, and both are shared by the header and the major
        // rows.
        row.setPadding(30, 20, 30, 20);
        row.setTextSize(14);
        row.setText(text);
        return row;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
