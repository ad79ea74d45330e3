/*
 * Drives the university search screen: paged name suggestions, a capped recent-search history kept
 * through SpUtils, and a full university search, each reported to a ListPresenter view. The two
 * suggestion methods send the same query and differ only in which view method receives the names.
 * saveRecentSearch makes no request; it opens preferences with the Activity passed to the
 * constructor.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SearchInfo;
import com.talletia.bestwill.bean.Universitys;
import com.talletia.bestwill.bean.UniversitysData;
import com.talletia.bestwill.bean.UniversitysList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ListPresenter;
import util.SpUtils;

public class UniversityPresenter{
    private Activity activity;
    private ListPresenter view;

    public UniversityPresenter(Activity activity,ListPresenter view){
        this.activity=activity;
        this.view=view;
    }


    /**
     * Queries the "university" type for the given text and page, keeps only each result's name in
     * reply order and passes the list to showSelected. Failures only hide progress.
     */
    public void loadSearchSuggestions(String collageName,int curPage,int pageRows){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getQueryType("university",collageName,curPage,pageRows)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        List<String> data = new ArrayList<>();
                        JsonParser parser = new JsonParser();
                        JsonObject obj=parser.parse(response.body()).getAsJsonObject();
                        JsonArray array = obj.getAsJsonArray("data");

                        for (JsonElement element : array) {
                            SearchInfo.UniversityBean info = gson.fromJson(element, SearchInfo.UniversityBean.class);
                            data.add(info.getName());
                        }
                        view.showSelected(data);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideProgress();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Same request and parsing as loadSearchSuggestions, but the names go to showCategories.
     */
    public void loadMoreSuggestions(String info,int curPage,int pageRows){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getQueryType("university",info,curPage,pageRows)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonObject obj = parser.parse(response.body()).getAsJsonObject();
                        JsonArray array = obj.getAsJsonArray("data");
                        List<String> info = new ArrayList<>();

                        for (JsonElement element : array) {
                            SearchInfo.UniversityBean bean = gson.fromJson(element, SearchInfo.UniversityBean.class);
                            info.add(bean.getName());
                        }
                        view.showCategories(info);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideProgress();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.hideProgress();
                    }
                });
    }

    /**
     * A null name skips the update, so the stored list is only shown, newest first.
     */
    public void saveRecentSearch(String collageName){
        SpUtils utils=new SpUtils(activity);
        if (collageName!=null){
            List<String> history=utils.getStringList("RECENT_SEARCH");
            history.add(collageName);
            // Because the first occurrence is kept, searching an existing name again leaves it in
            // its old place: [A,B] plus A stays [A,B].
            List<String> historys=removeDuplicates(history);
            // Removing index 0 drops the oldest entry, so a stored list of five or fewer stays at
            // five or fewer; for example, [A,B,C,D,E] plus F becomes [B,C,D,E,F].
            if (historys.size()>=6)
                historys.remove(0);
            utils.putStringList("RECENT_SEARCH",historys);
        }
        // The list is read back and reversed so the newest search comes first; for example,
        // [B,C,D,E,F] is shown as F,E,D,C,B.
        List<String> historyInfo=utils.getStringList("RECENT_SEARCH");
        Collections.reverse(historyInfo);
        view.showMajorList(historyInfo);
    }

    /**
     * Asks for one result page with fixed arguments and the typed text, then maps the whole reply
     * through its JSON text into UniversitysData. The list inside its data wrapper is shown; on
     * error or failure the view is closed instead.
     */
    public void searchUniversities(String info){
        ApiClient.getInstance().createService(BestWillApi.class).
                searchUniversities(1,info,5,null,null,null)
                .enqueue(new ResponseHandler<String>() {

                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonParser parser=new JsonParser();
                        JsonObject obj=parser.parse(response.body()).getAsJsonObject();
                        Gson gson=new Gson();
                        UniversitysData universitysData=gson.fromJson(obj.toString(), UniversitysData.class);
                        UniversitysList listInfo=universitysData.getData();
                        showUniversities(listInfo.getList());
                    }

                    @Override
                    public void handleError(Response<String> response) {
                       view.close();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.close();
                    }
                });
    }

    private void showUniversities(List<Universitys> universitys){
        view.showUniversities(universitys);
    }

    /**
     * Keeps the first occurrence of each string in its original order; for example, [A,B,A,C]
     * becomes [A,B,C]. Each step checks the growing result list with contains.
     */
    private List<String> removeDuplicates(List<String> pics){
        List<String> list=new ArrayList<>();
        for (int i=0;i<pics.size();i++){
            if (!list.contains(pics.get(i)))
                list.add(pics.get(i));
        }
        return list;
    }

}
