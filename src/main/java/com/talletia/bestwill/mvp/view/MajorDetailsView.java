/*
 * Callbacks of MajorDetailsPresenter: each load method ends in exactly one of these on success,
 * and every failed request, whichever it was, ends in showError.
 */
package com.talletia.bestwill.mvp.view;

import com.talletia.bestwill.bean.MajorInfo;
import com.talletia.bestwill.bean.MajorJobsBasic;

import java.util.List;

/**
 * The alternative major page: the major's texts, its job figures, similar majors and the
 * universities that teach it, page by page.
 */
public interface MajorDetailsView {
    void showMajorInfo(MajorInfo majorInfo);

    /** The first page of university names. */
    void showUniversities(List<String> universities);

    /** A further page of university names (empty at the end). */
    void appendUniversities(List<String> universities);

    void showJobs(MajorJobsBasic jobs);

    void showError();

    /**
     * Names only, read from each row's majorName.
     */
    void showSimilarMajors(List<String> similarMajors);
}
