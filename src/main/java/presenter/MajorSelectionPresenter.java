/*
 * Loads the major configuration for two fixed types and turns config data into selection items.
 * loadSelections enqueues one getMajorConfig request per type. Each success hands its own type and
 * MajorConfigData list to showMajorConfig, and errors are ignored. buildSelections and
 * buildSelectionLists run at once on lists the caller already holds: they send no request and make
 * no view call.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorConfig;
import com.talletia.bestwill.bean.MajorConfigData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.SelectionListData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.MajorConfigView;

public class MajorSelectionPresenter {
    public MajorConfigView view;

    public MajorSelectionPresenter(MajorConfigView view) {
        this.view = view;
    }

    public void loadSelections() {
        // The two requests are independent. Their replies may arrive in either order, and if one
        // fails the view holds only the other type's data.
        loadMajorData("本科");
        loadMajorData("专科");
    }

    /**
     * majorType is final so the anonymous handler can capture it and report which type each reply
     * belongs to.
     */
    public void loadMajorData(final String majorType) {
        ApiClient.getInstance().createService(BestWillApi.class).getMajorConfig(majorType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                MajorConfig data = new Gson().fromJson(jsonObject, MajorConfig.class);
                ArrayList<MajorConfigData> configDatas = data.getData();
                view.showMajorConfig(majorType, configDatas);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }

    public ArrayList<SelectionData> buildSelections(String majorType, String majorCategory, ArrayList<MajorConfigData> bachelorConfigs, ArrayList<MajorConfigData> specialistConfigs) {
        ArrayList<SelectionData> selections = new ArrayList<>();
        List<String> majorList = new ArrayList<>();

        // Only the exact literal 本科 reads bachelorConfigs. Any other value, null included, reads
        // specialistConfigs.
        if ("本科".equals(majorType)) {
            for (int i = 0; i < bachelorConfigs.size(); i++) {
                // Every entry whose getXkml equals majorCategory contributes, in list order, and
                // duplicates are kept. For example, two matches with getZylb "A,B" and "C" give A,
                // B, C. majorCategory must not be null.
                if (majorCategory.equals(bachelorConfigs.get(i).getXkml())) {
                    majorList.addAll(Arrays.asList(bachelorConfigs.get(i).getZylb().split(",")));
                }
            }
        } else {
            for (int i = 0; i < specialistConfigs.size(); i++) {
                if (majorCategory.equals(specialistConfigs.get(i).getXkml())) {
                    majorList.addAll(Arrays.asList(specialistConfigs.get(i).getZylb().split(",")));
                }
            }
        }

        for (int i = 0; i < majorList.size(); i++) {
            // Only the text is set. The type stays unset, unlike the items from
            // buildSelectionLists.
            SelectionData selection = new SelectionData();
            selection.setText(majorList.get(i));
            selections.add(selection);
        }

        return selections;
    }

    public ArrayList<SelectionListData> buildSelectionLists(ArrayList<List> majorCombinedList) {
        ArrayList<SelectionListData> selectionLists = new ArrayList<>();

        SelectionListData bachelorList = new SelectionListData();
        ArrayList<SelectionData> bachelorSelections = new ArrayList<>();
        // Index 0 is read as the 本科 list and index 1 as the 专科 list, so the argument needs at
        // least two entries, and any further entries are ignored. The lists are raw, so each
        // item's text comes from toString.
        List bachelorMajors = majorCombinedList.get(0);
        for (int i = 0; i < bachelorMajors.size(); i++) {
            SelectionData selectionData = new SelectionData();
            selectionData.setText(bachelorMajors.get(i).toString());
            selectionData.setType("本科");
            bachelorSelections.add(selectionData);
        }
        bachelorList.setData(bachelorSelections);
        selectionLists.add(bachelorList);

        SelectionListData specialistList = new SelectionListData();
        ArrayList<SelectionData> specialistSelections = new ArrayList<>();
        List specialistMajors = majorCombinedList.get(1);
        for (int i = 0; i < specialistMajors.size(); i++) {
            SelectionData selectionData = new SelectionData();
            selectionData.setText(specialistMajors.get(i).toString());
            selectionData.setType("专科");
            specialistSelections.add(selectionData);
        }
        specialistList.setData(specialistSelections);
        selectionLists.add(specialistList);

        // The result always has two entries in that order, even when both source lists are empty.
        return selectionLists;
    }
}
