/*
 * Forms arrive as WillFormList items; removeForms receives the selected ids so the implementation
 * drops those rows.
 */
package view;

import com.talletia.bestwill.bean.WillFormList;

import java.util.ArrayList;
import java.util.List;

/**
 * The older will-form list (WillListFragment) as presenter.WillFormPresenter reports it.
 */
public interface WillListView {
    void showWillForms(ArrayList<WillFormList> forms);

    void showError();

    void removeForms(List<Integer> selectedIds);
}
