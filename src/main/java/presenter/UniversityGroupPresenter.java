/*
 * Posts a UniversityGroupRequest to getUniversityGroup and shows the parsed UniversityGroupList in
 * the UniversityGroupView. Any error reply is reported with one fixed toast instead of the
 * server's message.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityGroupList;
import com.talletia.bestwill.requestbody.UniversityGroupRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.ToastUtils;
import view.UniversityGroupView;

public class UniversityGroupPresenter {
    public UniversityGroupView view;

    public UniversityGroupPresenter(UniversityGroupView view) {
        this.view = view;
    }

    public void loadGroups(UniversityGroupRequest request){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getUniversityGroup(request)
                .enqueue(new ResponseHandler<String>() {
                    // Every error status gets the same fixed toast; the error body is not read.
                    @Override
                    public void handleError(Response<String> error) {
                        ToastUtils.showShortToast("没有符合的专业组");
                    }

                    // Transport failures are silent, and the view gets no call.
                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        // The object is serialized back to text before Gson maps it into
                        // UniversityGroupList.
                        UniversityGroupList groupList = gson.fromJson(object.toString(),UniversityGroupList.class);
                        view.showGroups(groupList);
                    }
                });
    }
}
