/*
 * Sends an SMS verification code and checks a code the user enters, both as asynchronous
 * BestWillApi calls. sendSms signs its request with an MD5 key over the phone number, a
 * millisecond timestamp and the installation id, while verifyCode posts the number and code. Only
 * a successful check reaches the view, through showEmpty; server errors become toasts, and
 * transport failures are ignored.
 */
package presenter;

import com.google.gson.Gson;
import com.talletia.bestwill.bean.ErrorBean;
import com.talletia.bestwill.requestbody.SmsRequest;

import app.AppContextHolder;
import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.InstallationIdUtils;
import util.Md5Utils;
import util.ToastUtils;
import view.EmptyView;

public class SmsPresenter {
    public EmptyView view;

    public SmsPresenter(EmptyView view) {
        this.view = view;
    }

    /**
     * A correct code makes handleSuccess call view.showEmpty; a rejected one shows the server's
     * message or a fixed fallback toast.
     */
    public void verifyCode(String num, String code){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getSmsCode(num,code)
                .enqueue(new ResponseHandler<String>() {


                    @Override
                    public void handleError(Response<String> error) {
                        //验证码错误
                        try{
                            Gson gson = new Gson();
                            // Reads the text of error.errorBody() as an ErrorBean. For example,
                            // {"msg":"m"} gives m.
                            ErrorBean errorBean = gson.fromJson(error.errorBody().string(), ErrorBean.class);
                            ToastUtils.showShortToast(errorBean.getMsg());
                        }catch (Exception e){
                            // Any exception in the parsing above, such as unreadable JSON, falls
                            // back to this fixed text.
                            ToastUtils.showShortToast("抱歉，验证码错误~");
                        }
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showEmpty();
                    }

                    @Override
                    public void handleFailure(String res) {

                    }
                });
    }

    public void sendSms(String num) {
        // The timestamp is the current time in milliseconds as a decimal string. It is sent
        // alongside the key, so the key and the request carry the same value.
        String time = String.valueOf(System.currentTimeMillis());
        String uid = InstallationIdUtils.getInstallationId(AppContextHolder.getContext());
        // The key is an MD5 hash over a fixed prefix, the number, the time and the uid, then a
        // fixed suffix: for number n, time t and uid u the input is prefix+n+t+u+suffix.
        String key = Md5Utils.md5("SALT_PLACEHOLDER"+num+time+uid+"SALT_PLACEHOLDER");
        SmsRequest smsRequest = new SmsRequest();
        smsRequest.setPhoneNum(num);
        smsRequest.setKey(key);
        smsRequest.setTimestamp(time);
        smsRequest.setUid(uid);
        ApiClient.getInstance().createService(BestWillApi.class)
                .sendSms(smsRequest)
                .enqueue(new ResponseHandler<String>() {


                    // Parses the error body as in verifyCode; if that throws, a different fixed
                    // toast is shown.
                    @Override
                    public void handleError(Response<String> error) {
                        try{
                            Gson gson = new Gson();
                            ErrorBean errorBean = gson.fromJson(error.errorBody().string(), ErrorBean.class);
                            ToastUtils.showShortToast(errorBean.getMsg());
                        }catch (Exception e){
                            ToastUtils.showShortToast("抱歉，验证码获取已达上限~");
                        }
                    }

                    // Left empty: a sent code gives the view no callback.
                    @Override
                    public void handleSuccess(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String res) {

                    }
                });
    }
}
