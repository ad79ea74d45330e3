/*
 * Binds a cellphone number to an existing user through the same account-binding request used for
 * third-party accounts, with the type set to cellphone. The resulting Login, or an error message,
 * goes to a SearchPresenter view. Callers can check the password length locally before they
 * submit.
 */
package app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Login;
import com.talletia.bestwill.requestbody.BindPhoneRequest;

import java.io.IOException;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.SearchPresenter;
import util.Md5Utils;

public class LoginPresenter2 {
    private Context context;
    private SearchPresenter view;

    public LoginPresenter2(SearchPresenter view,Context context){
        this.view=view;
        this.context=context;
    }

    public boolean isCellphoneValid(String info){
        return true;
    }

    /**
     * Requires a non-null string and passes at six characters or more, so 123456 is accepted and
     * 12345 is not.
     */
    public boolean isPasswordValid(String info){
        return info.length()>=6;
    }

    public void loginByCellphone(final String userName, final String password, String verifyCode, final int userId, String opendId, int roleType, final String avatarUrl, boolean isAccredit){

        BindPhoneRequest request=new BindPhoneRequest();
        request.setCellphone(userName);
        // The password is sent as an MD5 digest only when isAccredit is true. Otherwise an empty
        // password is sent.
        String pwd="";
        if (isAccredit)
            pwd= Md5Utils.md5(password);
        request.setPassword(pwd);
        request.setUserId(userId);
        request.setType("cellphone");
        // pwd is reassigned above, so a final copy is needed for the anonymous handler to capture
        // it. The view gets this digest or the empty string, never the raw password.
        final String pwd2=pwd;
        ApiClient.getInstance().createService(BestWillApi.class).updateAccountBinding(request)
                .enqueue(new ResponseHandler<String>() {


                    @Override
                    public void handleSuccess(Response<String> response) {
                        String data=response.body();
                        JsonParser parser=new JsonParser();
                        JsonObject obj = parser.parse(data).getAsJsonObject();
                        // getAsJsonObject requires data to be a JSON object, not null or a
                        // primitive, before Gson maps it to Login.
                        JsonElement element = obj.getAsJsonObject("data");
                        Login result = new Gson().fromJson(element, Login.class);
                        view.showLogin(result,pwd2,userName);
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        try {
                            // The msg member of the error body becomes the shown message. Only an
                            // IOException from reading the body is caught.
                            String data=response.errorBody().string();
                            JsonParser parser=new JsonParser();
                            JsonObject obj=parser.parse(data).getAsJsonObject();
                            JsonElement element=obj.get("msg");
                            Gson gson=new Gson();
                            String message=gson.fromJson(element,String.class);
                            view.showSearchError(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleFailure(String message) {
                        view.showSearchError(message);
                    }
                });
    }
}
