/*
 * Serves a fixed list of fragments as ViewPager pages, one page per entry in list order; the title
 * is stored but not read in this class.
 */
package app.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter2 extends FragmentPagerAdapter {
    public String title;
    public ArrayList<Fragment>fragments;
    public FragmentListPagerAdapter2(FragmentManager fm, ArrayList<Fragment>fragments,String title) {
        super(fm);
        this.title = title;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages instead of failing on the size() call.
        if (fragments == null||fragments.size()==0) {
            return 0;
        }
        return fragments.size();
    }

}
