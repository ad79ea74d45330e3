package com.talletia.bestwill.fragment;

import android.app.Fragment;

/**
 * One of the four tab pages of the older home screen (MainActivity), which shows one at a time and
 * keeps the others added but hidden.
 */
public abstract class TabFragment extends Fragment {
}
