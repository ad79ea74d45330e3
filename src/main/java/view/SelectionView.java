/*
 * A single callback receives the matching targets as plain strings.
 */
package view;

import java.util.List;

/**
 * The target picker as presenter.SelectionPresenter sees it (StudentsSearchActivity).
 */
public interface SelectionView {
    void showResults(List<String> searchResults);
}
