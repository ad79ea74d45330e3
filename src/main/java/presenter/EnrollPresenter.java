/*
 * Fetches enrollment lists, share settings and achievement data from BestWillApi and hands the
 * parsed beans to a ShareView2. Each method builds a service from the ApiClient singleton,
 * enqueues one asynchronous call and reacts inside a ResponseHandler subclass, so results reach
 * the view later rather than as return values. Success bodies are parsed as JSON text and mapped
 * with Gson; the share call maps only the data member, while the other two map the whole body.
 * Only the enrollment call overrides failure, error and forbidden with view calls; the other two
 * leave their failure and error callbacks empty.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.NewEnrollList;
import com.talletia.bestwill.bean.ShareDataBean;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.ShareView2;


public class EnrollPresenter
{
    /**
     * Set once in the constructor and read by every response handler below; the class keeps no
     * other state.
     */
    public ShareView2 shareView;

    public EnrollPresenter(ShareView2 shareView2)
    {
        this.shareView = shareView2;
    }

    public void fetchEnrollList(String year, String score, String batch, String province, String college, String major, int page)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // The page size is fixed at 10 here, so callers choose only which page to fetch.
        bestWillApi.getUniversityEnrollList(year, score, batch, province, college, major, page, 10).enqueue(new ResponseHandler<String>()
        {
            @Override
            public void handleFailure(String msg)
            {
                shareView.onShareSuccess();
            }

            @Override
            public void handleSuccess(Response<String> response)
            {
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                // The whole body, envelope included, is mapped onto NewEnrollList, so that bean
                // has to model the outer JSON object.
                NewEnrollList bean = gson.fromJson(json, NewEnrollList.class);
                shareView.showEnrollList(bean);
            }

            @Override
            public void handleError(Response<String> response)
            {
                shareView.onShareSuccess();
            }

            @Override
            public void handleForbidden(Response<String> response)
            {
                shareView.onShareSuccess();
            }
        });
    }


    public void fetchShareData(String type)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // Neither the failure nor the error callback reaches the view; only a successful parse
        // does.
        bestWillApi.getShareConfig(type).enqueue(new ResponseHandler<String>()
        {
            @Override
            public void handleFailure(String msg)
            {
            }

            @Override
            public void handleSuccess(Response<String> response)
            {
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(response.body()).getAsJsonObject();
                JsonElement data = json.get("data");
                Gson gson = new Gson();
                // If data is absent or JSON null, Gson returns null for the element, and the check
                // below keeps that null from reaching the view.
                ShareDataBean shareDataBean = gson.fromJson(data, ShareDataBean.class);
                if (shareDataBean != null)
                {
                    shareView.showShareData(shareDataBean);
                }
            }

            @Override
            public void handleError(Response<String> response)
            {
            }
        });
    }


    public void fetchAchievement(int page, String pageSize)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // The page goes as an int while pageSize passes through as the caller's string, unlike the
        // fixed size used by the enrollment call.
        bestWillApi.getStudentScoreChoose(page, pageSize).enqueue(new ResponseHandler<String>()
        {
            @Override
            public void handleFailure(String msg)
            {
            }

            @Override
            public void handleSuccess(Response<String> response)
            {
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                // As with the enrollment list, the full body is mapped, so DefaultAchievementData
                // describes the outer envelope.
                DefaultAchievementData data = gson.fromJson(json, DefaultAchievementData.class);
                shareView.showAchievementData(data);
            }

            @Override
            public void handleError(Response<String> response)
            {
            }
        });
    }
}
