package app.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 功能描述:
 * 用于显示fragment的adapter
 */


public class FragmentListAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    // 页面数量
    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so positions passed to getItem() run from 0 to size -
        // 1.
        return (fragments != null && fragments.size() != 0) ? fragments.size() : 0;
    }

    // 取得对应位置的fragment
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so a position always maps to the same fragment object.
        return fragments.get(position);
    }
}
