/*
 * Single callback delivering a list of strings to an implementer.
 */
package view;

import java.util.List;

public interface StringListView {
    void showStrings(List<String> hitHabitList);
}
