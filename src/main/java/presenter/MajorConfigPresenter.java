/*
 * Turns the major configuration for one type into expandable groups of subclasses, and filters
 * those groups by keyword. Each config entry becomes a ProfessionalGroup named by its getXkml
 * value, and its getZylb value, split on commas, becomes that group's subclasses. Names listed in
 * majorData start selected and open their group. filterSubclasses works on groups the caller
 * already holds and sends the matches to the view without any request.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorConfig;
import com.talletia.bestwill.bean.MajorConfigData;
import com.talletia.bestwill.bean.ProfessionalGroup;
import com.talletia.bestwill.bean.ProfessionalSubclass;

import java.util.ArrayList;
import java.util.HashSet;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.MajorView2;

public class MajorConfigPresenter {
    public MajorView2 view;

    public MajorConfigPresenter(MajorView2 view) {
        this.view = view;
    }

    public void loadMajorConfig(String type, String majorData) {
        // A null type returns at once, with no request and no view call.
        if (type == null) {
            return;
        }
        ApiClient.getInstance().createService(BestWillApi.class).getMajorConfig(type).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                MajorConfig majorConfig = gson.fromJson(jsonObject, MajorConfig.class);
                ArrayList<MajorConfigData> data = majorConfig.getData();
                ArrayList<ProfessionalGroup> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    String xkml = data.get(i).getXkml();
                    ProfessionalGroup group = new ProfessionalGroup();
                    group.setGroupName(xkml);
                    group.setIsopen(false);
                    ArrayList<ProfessionalSubclass> subclassNameList = new ArrayList<>();
                    // String.split drops trailing empty pieces but keeps leading and inner ones,
                    // so "A,B," gives two names and ",A" gives "" and "A". For example, getZylb
                    // "A,B,C" with majorData "B,D" yields A, B and C, with only B selected and the
                    // group open.
                    String[] split = data.get(i).getZylb().split(",");
                    for (int j = 0; j < split.length; j++) {
                        ProfessionalSubclass subclass = new ProfessionalSubclass();
                        subclass.setSubclassName(split[j]);
                        subclass.setSelect(false);
                        subclassNameList.add(subclass);

                        // majorData is split again for every subclass. Matching is exact and
                        // case-sensitive with no trimming, so " B" does not match "B".
                        if (majorData != null) {
                            String majorSelect = majorData;
                            String[] split2 = majorSelect.split(",");
                            for (int k = 0; k < split2.length; k++) {
                                String str = split[j];
                                if (str.equals(split2[k])) {
                                    // A group is open exactly when at least one of its subclasses
                                    // matched. Otherwise it keeps the false set above.
                                    group.setIsopen(true);
                                    subclass.setSelect(true);
                                }
                            }
                        }
                    }
                    group.setSubclassNameList(subclassNameList);
                    list.add(group);
                }
                // 显示专业信息
                view.showGroups(list);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }

    /**
     * Groups are read but not changed. The matching subclass objects themselves, not copies, go to
     * showSubclassList, in group order and then list order.
     */
    public void filterSubclasses(ArrayList<ProfessionalGroup> groups, String keyword) {
        HashSet<String> filteredSubclassNames = new HashSet<>();
        ArrayList<ProfessionalSubclass> filteredSubclasses = new ArrayList<>();

        for (int i = 0; i < groups.size(); i++) {
            ArrayList<ProfessionalSubclass> subclassNameList = groups.get(i).getSubclassNameList();

            for (int j = 0; j < subclassNameList.size(); j++) {
                ProfessionalSubclass subclass = subclassNameList.get(j);
                String subclassName = subclass.getSubclassName();
                // The match is case-sensitive, and an empty keyword matches every name, which
                // yields all distinct subclass names.
                if (subclassName.contains(keyword)){ // 使用 contains() 进行模糊搜索
                    // 过滤重复的 subclassName
                    if (filteredSubclassNames.add(subclassName)) {
                        filteredSubclasses.add(subclass);
                    }
                }
            }
        }

        // 显示过滤后的 subclasses
        view.showSubclassList(filteredSubclasses);
    }
}
