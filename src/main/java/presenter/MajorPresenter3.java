/*
 * Loads one page of majors from BestWillApi and hands the unwrapped MajorList to a
 * MajorListReceiver. The call is asynchronous, and its failure and error callbacks are empty, so
 * the receiver is called only after a successful response.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorData;
import com.talletia.bestwill.bean.MajorList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.MajorListReceiver;


public class MajorPresenter3
{
    public MajorListReceiver majorListReceiver;

    public MajorPresenter3(MajorListReceiver majorListReceiver)
    {
        this.majorListReceiver = majorListReceiver;
    }

    public void loadMajors(String year, String score, String batch, String type, int page)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // The page size is fixed at 10; callers pick only the page.
        bestWillApi.getMajorList(year, score, batch, type, page, 10).enqueue(new ResponseHandler<String>()
        {
            @Override
            public void handleFailure(String msg)
            {
            }

            @Override
            public void handleSuccess(Response<String> response)
            {
                JsonParser parser = new JsonParser();
                JsonElement json = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                // The parsed object is turned back into text and mapped onto MajorData, whose data
                // member is what the receiver gets.
                MajorList bean = gson.fromJson(json.toString(), MajorData.class).getData();
                majorListReceiver.setMajorList(bean);
            }

            @Override
            public void handleError(Response<String> response)
            {
            }
        });
    }
}
