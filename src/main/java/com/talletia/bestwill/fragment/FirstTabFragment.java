package com.talletia.bestwill.fragment;

/**
 * A tab page of the older home screen (MainActivity). Its content is not in this tree: the page
 * stays empty.
 */
public class FirstTabFragment extends TabFragment {
}
