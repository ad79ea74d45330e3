package com.talletia.bestwill.mvp.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The major catalogue screen: one page per catalogue (本科, 专科, 学科评估).
 */
public interface MajorInquireView {
    /** Each entry is one page's list of MajorConfigData (学科门类 with its 专业类). */
    void showPages(ArrayList<List> catalogueList);
}
