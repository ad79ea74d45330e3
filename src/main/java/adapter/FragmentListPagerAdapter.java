/*
 * Feeds a fixed list of fragments to a ViewPager, one page per list entry, in list order.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so changes to the caller's list change the count and the pages returned.
     */
    public ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions run from 0 to size minus 1, as reported by getCount.
        return fragments.get(position);
    }

}
