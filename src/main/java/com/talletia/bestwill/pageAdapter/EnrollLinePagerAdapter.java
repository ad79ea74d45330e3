/*
 * Shows batch lines in a ViewPager with one tab per EnrollLine, titled by its category. Each page
 * is built in code when the pager asks for it: a ScrollView holding a vertical LinearLayout with
 * one TextView per year entry, in the order the data lists them. The page view itself is returned
 * as the page key, which is why isViewFromObject compares identity and destroyItem removes that
 * same view.
 */
package com.talletia.bestwill.pageAdapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talletia.bestwill.bean.EnrollLine;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per subject track of EnrollLineActivity: a row per year with that year's batch lines
 * ("本科 442"), newest year first.
 */
public class EnrollLinePagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<EnrollLine> enrollLines;

    public EnrollLinePagerAdapter(Context context, ArrayList<EnrollLine> enrollLines) {
        this.context = context;
        this.enrollLines = enrollLines;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager never asks for a title or a page.
        return enrollLines == null ? 0 : enrollLines.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return enrollLines.get(position).getCategory();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ScrollView page = new ScrollView(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        page.addView(rows);
        List<EnrollLine.EnrollInfoBeanX> years = enrollLines.get(position).getEnrollInfo();
        if (years != null) {
            for (EnrollLine.EnrollInfoBeanX year : years) {
                // A year Y with lines 本科 442 and 专科 150 gives "Y年  本科 442  专科 150": the year, then
                // two spaces, the type and the score of each batch line. A year with no lines
                // shows the year alone.
                StringBuilder text = new StringBuilder().append(year.getYear()).append("年");
                if (year.getEnrollInfo() != null) {
                    for (EnrollLine.EnrollInfoBeanX.EnrollInfoBean line : year.getEnrollInfo()) {
                        text.append("  ").append(line.getEnrollType()).append(" ").append(line.getScore());
                    }
                }
                TextView row = new TextView(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // setPadding takes pixels and setTextSize(float) takes scaled pixels, so the
                // padding does not scale with screen density.
                row.setPadding(30, 24, 30, 24);
                row.setTextSize(15);
                row.setText(text);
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
