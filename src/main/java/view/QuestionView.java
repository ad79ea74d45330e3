/*
 * A page arrives as a List of ServerQuestion; the empty state and the network-error state carry no
 * data.
 */
package view;

import com.talletia.bestwill.bean.ServerQuestion;

import java.util.List;

/**
 * A list of expert questions: a page arrived, nothing (more) arrived, or the request failed.
 */
public interface QuestionView {
    void showQuestions(List<ServerQuestion> list);

    void showEmptyState();

    void showNetworkError();
}
