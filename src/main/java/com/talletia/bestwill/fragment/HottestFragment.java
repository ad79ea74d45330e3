package com.talletia.bestwill.fragment;

import android.app.Fragment;

/**
 * The page of ConsultHottestActivity (高考公告, the most read notices). Its list is not in this
 * tree: the page stays empty.
 */
public class HottestFragment extends Fragment {
}
