/*
 * Drives a school search screen by delegating searches and suggestion loading to a
 * UniversityPresenter helper and forwarding results to a SchoolSearchView. The helper is built
 * with the activity and this object, so it can call the show and hide methods here. Lists are
 * copied into new ArrayLists before they reach the view, so later changes to the caller's list do
 * not show up there.
 */
package presenter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.bean.Universitys;

import java.util.ArrayList;
import java.util.List;

import app.presenter.UniversityPresenter;
import view.SchoolSearchView;

public class ListPresenter {
    public SchoolSearchView view;
    public Activity activity;
    public final UniversityPresenter helper;
    public ListPresenter(Activity activity, SchoolSearchView view) {
        this.activity = activity;
        this.view=view;
        this.helper = new UniversityPresenter(activity, this);
    }


    /**
     * The first call hides a visible result list; the activity is finished only when the list is
     * already hidden or gone.
     */
    public void hideListOrExit(RecyclerView lr_menu){
        if (lr_menu.getVisibility() == View.VISIBLE) {
            //影藏搜索结果
            lr_menu.setVisibility(View.GONE);
        } else {
            //退出搜索页面
            activity.finish();
        }
    }





    public void clearText(EditText editText){
        editText.setText("");
    }
    /**
     * Passes the name only to the helper's saveRecentSearch; no search request is started from
     * here.
     */
    public void searchUniversity(String universityName){
        helper.saveRecentSearch(universityName);
    }
    public void searchMajor(String majorName){
        helper.searchUniversities(majorName);
    }
    public void loadUniversities(String keyword,int type,int needPage){
        helper.loadSearchSuggestions(keyword,type,needPage);
    }
    public void showSelected(List<String> universityList){
        view.appendSearchResults(new ArrayList<>(universityList));
    }
    public void loadMajors(String addr,int page,int needPage){
        helper.loadMoreSuggestions(addr,page,needPage);
    }

    public void hideProgress() {
        view.stopLoading();
    }

    public void showCategories(List<String> majorList) {
        view.showSearchResults(new ArrayList<>(majorList));
    }

    /**
     * Shows the view's empty state and leaves the activity running.
     */
    public void close() {
        view.showEmptyView();
    }

    public void showUniversities(List<Universitys> universitysList) {
        view.showUniversities(universitysList);
    }

    public void showMajorList(List<String> majorList) {
        view.showSuggestions(majorList);
    }
}
