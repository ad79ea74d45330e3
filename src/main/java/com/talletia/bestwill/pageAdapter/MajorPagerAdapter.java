/*
 * Shows a major's four texts as swipeable pages. getCount fixes the number of pages at four.
 * instantiateItem builds each page as a scrolling TextView whose text pageText picks by position,
 * adds it to the ViewPager's container and returns the page view itself as the key, which
 * isViewFromObject compares and destroyItem removes.
 */
package com.talletia.bestwill.pageAdapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talletia.bestwill.bean.MajorInfo;

/**
 * The four text pages of a major: 专业介绍 (summary), 培养目标 (educationGoal), 培养要求
 * (educationRequire) and 培养课程 (mainCourse).
 */
public class MajorPagerAdapter extends PagerAdapter {
    public final Context context;
    public final MajorInfo majorInfo;

    public MajorPagerAdapter(Context context, MajorInfo majorInfo) {
        this.context = context;
        this.majorInfo = majorInfo;
    }

    /**
     * Maps a page index to its text. Any index other than 0, 1 or 2 falls to the main courses, so
     * position 3 and anything past it show getMainCourse.
     */
    public String pageText(int position) {
        switch (position) {
            case 0:
                return majorInfo.getSummary();
            case 1:
                return majorInfo.getEducationGoal();
            case 2:
                return majorInfo.getEducationRequire();
            default:
                return majorInfo.getMainCourse();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ScrollView page = new ScrollView(context);
        TextView text = new TextView(context);
        // 15dp turned into pixels for this screen: at a density of 2.0 this is 30 px, and the cast
        // drops any fraction.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        text.setPadding(pad, pad, pad, pad);
        text.setText(pageText(position));
        page.addView(text);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
