/*
 * Drives a will form through its life against the BestWill API for a WillFormView: creating an
 * empty or recommended form, loading, editing, saving, downloading it in a browser and sharing
 * news. Each instance method queues one call with enqueue and returns at once, and the handlers
 * report through the view or short toasts. The update and save methods turn spaces in the category
 * into plus signs before sending. updateWillFormFiltered does the same on a deep copy after
 * stripping majors that have no code. downloadWillForm uses the static openUrl to open the
 * download address it builds.
 */
package presenter;

import network.ServerHost;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ErrorBean;
import com.talletia.bestwill.bean.MajorsList;
import com.talletia.bestwill.bean.ResponseData;
import com.talletia.bestwill.bean.UniversityList;
import com.talletia.bestwill.bean.WillFormNewInitData;
import com.talletia.bestwill.bean.WillFormNewInitList;
import com.talletia.bestwill.requestbody.NewsShareRequest;
import com.talletia.bestwill.requestbody.WilFormRecommendInitRequest;
import com.talletia.bestwill.requestbody.WillFormInitRequest;

import java.io.IOException;
import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.LogUtils;
import util.StringUtils;
import util.ToastUtils;
import view.WillFormView;

public class WillFormModel {
    public WillFormView view;
    public WillFormModel(WillFormView view) {
        this.view = view;
    }
    /**
     * Opens any URL string through an ACTION_VIEW intent. FLAG_ACTIVITY_NEW_TASK is added because
     * Android requires it when the context is not an Activity, such as an application context. If
     * no installed app can handle the intent, the ActivityNotFoundException is caught and a short
     * toast is shown instead of crashing.
     */
    public static void openUrl(Context context, String url) {
        Uri uri;
        uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(context, "无可用浏览器", Toast.LENGTH_SHORT).show();
        }
    }
    public void downloadWillForm(Context context,int userId,int willFormId){
        ApiClient.getInstance().createService(BestWillApi.class).getWillFormDownloadUrl(userId,willFormId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                JsonElement dataObject = jsonObject.get("data");
                // The "data" member is read as a plain string token. If the member is missing,
                // dataObject is null and this call throws, so the browser is not opened.
                String token = dataObject.getAsString();
                // The token is appended directly after the base address returned by
                // ServerHost.url, so that base must already end with the query key and its equals
                // sign.
                String url = ServerHost.url("http://203.0.113.10/newGaokao-1.0/willForm/download?token=") + token;
                openUrl(context,url);
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleForbidden(Response<String> response) {
                // A forbidden reply is routed to showVipRequired instead of to an error message.
                view.showVipRequired();
            }

            @Override
            public void handleFailure(String msg) {

            }
        });

    }
    public void loadWillForm(int id) {
        ApiClient.getInstance().createService(BestWillApi.class).getWillFormInfo(id).enqueue(new ResponseHandler<String>(){
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser=new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson=new Gson();
                WillFormNewInitList willFormNewInitList = gson.fromJson(jsonObject, WillFormNewInitList.class);
                view.showWillForm(willFormNewInitList);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }

        });
    }
    public void updateWillForm (WillFormNewInitData req){
        // This line changes the caller's object: spaces in the category become plus signs, for
        // example "a b c" is sent as "a+b+c", and the caller keeps that changed value afterwards.
        // getCategory must not be null, or replace throws before any request is sent.
        req.setCategory(req.getCategory().replace(" ","+"));
        ApiClient.getInstance().createService(BestWillApi.class).editWillFormInit(req).enqueue(new ResponseHandler<String>(){
            @Override
            public void handleSuccess(Response<String> response) {
                // No reply data is parsed here, so the view receives null, unlike saveWillForm,
                // which passes the decoded ResponseData.
                view.onWillFormSaved(null);
            }

            @Override
            public void handleError(Response<String> response) {
                ToastUtils.showShortToast("修改失败");
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtils.showShortToast("修改失败");
            }
        });
    }
    public void updateWillFormFiltered (WillFormNewInitData req){
        // The JSON round trip makes a deep copy, so the major removal and category rewrite below
        // change only postData and never the caller's req.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(req);
        WillFormNewInitData postData = gson.fromJson(jsonStr, WillFormNewInitData.class);
        ArrayList<UniversityList> list=postData.getUniversitys();
        // drop majors without a code from the copy that is sent
        if(list!=null&&list.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                ArrayList<MajorsList> majorsList=list.get(i).getMajors();
                for(int j=0;j<majorsList.size();j++){
                    if(majorsList.get(j).getMajorCode()==null||StringUtils.isBlank(majorsList.get(j).getMajorCode())){
                        majorsList.remove(j);
                        // Stepping j back keeps the index on the element that shifted into the
                        // freed slot. Example: codes ["01", "", null] keep index 0 and remove
                        // index 1. j then returns to 1, so the null that moved down is checked and
                        // removed too, leaving one major.
                        j--;
                    }
                }
            }
        }
        // Unlike updateWillForm, the plus-sign rewrite lands on the copy, so the caller's category
        // keeps its spaces.
        postData.setCategory(postData.getCategory().replace(" ","+"));
        ApiClient.getInstance().createService(BestWillApi.class).editWillFormInit(postData).enqueue(new ResponseHandler<String>(){
            @Override
            public void handleSuccess(Response<String> response) {
            }

            @Override
            public void handleError(Response<String> response) {
                ToastUtils.showShortToast("修改失败");
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtils.showShortToast("修改失败");
            }
        });
    }
    public void requestWillForm(WillFormInitRequest req){
        ApiClient.getInstance().createService(BestWillApi.class).initEmptyWillForm(req).enqueue(new ResponseHandler<String>(){
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser=new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson=new Gson();
                WillFormNewInitList willFormNewInitList = gson.fromJson(jsonObject, WillFormNewInitList.class);
                view.showWillForm(willFormNewInitList);
            }

            @Override
            public void handleError(Response<String> response) {

                // Any exception in this block, such as a missing error body, unreadable text or
                // JSON of another shape, drops to the fixed fallback toast, so a failed read or
                // decode still ends in a message.
                try {
                    // the error JSON is the error body's text
                    String errorJson = response.errorBody().string();
                    Gson gson = new Gson();
                    ErrorBean errorBean = gson.fromJson(errorJson, ErrorBean.class);
                    ToastUtils.showShortToast(errorBean.getMsg());
                } catch (Exception e) {
                    ToastUtils.showShortToast("抱歉，该分数低于本科线");
                }

            }

            @Override
            public void handleForbidden(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }
    public void requestRecommendWillForm(WilFormRecommendInitRequest req){
        ApiClient.getInstance().createService(BestWillApi.class).initWillFormRecommend(req).enqueue(new ResponseHandler<String>(){
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser=new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson=new Gson();
                WillFormNewInitList willFormNewInitList = gson.fromJson(jsonObject, WillFormNewInitList.class);
                // Recommended forms arrive as the same WillFormNewInitList and go to the same
                // showWillForm as empty and loaded forms.
                view.showWillForm(willFormNewInitList);
            }

            @Override
            public void handleError(Response<String> response) {
                // Unlike requestWillForm, a failed read or decode here only prints the stack trace
                // and shows no toast.
                try {
                    String str = response.errorBody().string();
                    JsonParser parser=new JsonParser();
                    JsonObject jsonObject = parser.parse(str).getAsJsonObject();
                    JsonElement msg=jsonObject.get("msg");
                    Gson gson=new Gson();
                    // If the error JSON has no "msg" member, msg is null and fromJson returns
                    // null, which is then passed to the toast.
                    String message=gson.fromJson(msg,String.class);
                    ToastUtils.showShortToast(message);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }
    public void saveWillForm(WillFormNewInitData req){
        // This applies the same in-place plus-sign rewrite as updateWillForm, so the caller's
        // object is changed.
        req.setCategory(req.getCategory().replace(" ","+"));
        ApiClient.getInstance().createService(BestWillApi.class).saveWillFormInit(req).enqueue(new ResponseHandler<String>(){
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser=new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson=new Gson();
                ResponseData data = gson.fromJson(jsonObject, ResponseData.class);
                // The view receives the decoded ResponseData before the success toast is shown.
                view.onWillFormSaved(data);
                ToastUtils.showShortToast("保存成功！");
            }

            @Override
            public void handleError(Response<String> response) {
                ToastUtils.showShortToast("保存失败");
            }

            @Override
            public void handleFailure(String msg) {
                ToastUtils.showShortToast("保存失败");
            }
        });
    }

    public void shareNews(NewsShareRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class).shareNews(request).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleSuccess(Response<String> response) {

            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {
                // Only failures are logged; a success or error reply is not read.
                LogUtils.logError(msg);
            }

        });
    }
}
