package app.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class FragmentTabAdapter extends androidx.fragment.app.n_2 {
    public ArrayList<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fs) {
        super(fm);
        this.fragments = fs;
    }

    @Override
    public int e() {
        // A null fragment list gives zero tabs.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment v(int position) {
        // The same fragment instance is returned for a position each time.
        return fragments.get(position);
    }
}
