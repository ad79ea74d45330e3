package com.talletia.bestwill.fragment;

import android.content.Intent;

/**
 * The last tab page of the older home screen (MainActivity), the only one that receives the
 * activity's results. Its content is not in this tree: the page stays empty.
 */
public class FourthTabFragment extends TabFragment {

    /** A result for a screen this page started; the page has none to take. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
