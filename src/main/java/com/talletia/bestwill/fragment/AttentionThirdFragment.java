package com.talletia.bestwill.fragment;

import android.app.Fragment;

/**
 * The third tab of AttentionActivity ("我的关注"). Nothing names what it lists or where from, so it
 * shows nothing.
 */
public class AttentionThirdFragment extends Fragment {
}
