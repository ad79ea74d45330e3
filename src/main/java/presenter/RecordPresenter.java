/*
 * Backs a record-editing screen: it builds subject choices from fixed string arrays, fetches
 * cities, districts and schools from BestWillApi, and adds or updates a student record. The local
 * lists reach SelectionView2 at once, while the network calls are asynchronous and reach the view
 * only from their success handlers. Every failure callback here is empty; error responses are
 * ignored by the lookups but shown through showServerMessage by the add and update calls. Each
 * network method creates its service through the ApiClient singleton.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.CityBean;
import com.talletia.bestwill.bean.SchoolListData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.constant.ComString;
import com.talletia.bestwill.requestbody.StudentRecordAddRequest;
import com.talletia.bestwill.requestbody.StudentRecordUpdateRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.ToastUtils;
import view.SelectionView2;

import java.io.IOException;
import java.util.ArrayList;


public class RecordPresenter
{
    /**
     * Set in the constructor and used by every callback; the class holds no other state.
     */
    public SelectionView2 selectionView2;

    public RecordPresenter(SelectionView2 view)
    {
        this.selectionView2 = view;
    }

    public void updateRecord(StudentRecordUpdateRequest studentRecordUpdateRequest)
    {
        // The view hears back only when the request succeeds. An error response shows the server's
        // message, and a network failure the handler's own toast.
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.updateStudentRecord(studentRecordUpdateRequest).enqueue(new ResponseHandler<String>()
        {
            @Override
            public void handleFailure(String msg)
            {
            }

            @Override
            public void handleSuccess(Response<String> response)
            {
                selectionView2.showEmpty();
            }

            @Override
            public void handleError(Response<String> response)
            {
                showServerMessage(response);
            }
        });
    }


    /** Shows the msg of an error response's JSON body, as a toast. */
    private static void showServerMessage(Response<String> response)
    {
        try
        {
            // string() consumes the OkHttp response body, so the error text is read once here and
            // parsed from that copy.
            JsonObject jsonObject = new JsonParser().parse(response.errorBody().string()).getAsJsonObject();
            // If msg is absent, Gson yields null and that null is passed to the toast as is.
            ToastUtils.showShortToast(new Gson().fromJson(jsonObject.get("msg"), String.class));
        } catch (IOException | RuntimeException e)
        {
            // A body that is not a JSON object, or a null errorBody, throws here and is only
            // logged, so the user sees no toast.
            e.printStackTrace();
        }
    }

    public void loadArtSubjects()
    {
        ArrayList<SelectionData> selectionDatas = new ArrayList<SelectionData>();
        // One SelectionData per array entry, holding only its text, in array order; an empty array
        // gives the view an empty list.
        for (int i = 0; i < ComString.ART_SUBJECT_LIST.length; i++)
        {
            SelectionData selectionData = new SelectionData();
            selectionData.setText(ComString.ART_SUBJECT_LIST[i]);
            selectionDatas.add(selectionData);
        }
        selectionView2.showSelections(selectionDatas);
    }

    public void loadCities(String keyword)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // The literal "city" is passed as the first query value; the district and school lookups
        // pass "district" and "school" in the same position.
        bestWillApi.getSchoolScoresByProvince("city", keyword).enqueue(new ResponseHandler<String>()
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
                CityBean bean = gson.fromJson(json, CityBean.class);
                // Only the data list of the mapped CityBean reaches the view, not the outer
                // envelope.
                selectionView2.showOptions(bean.getData());
            }

            @Override
            public void handleError(Response<String> response)
            {
            }
        });
    }

    public void loadDistricts(String keyword, String school)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getSchoolScores("district", keyword, school).enqueue(new ResponseHandler<String>()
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
                CityBean bean = gson.fromJson(json, CityBean.class);
                // Districts use the same bean as cities but go to showKeys instead of showOptions.
                selectionView2.showKeys(bean.getData());
            }

            @Override
            public void handleError(Response<String> response)
            {
            }
        });
    }

    public void loadFirstSubjects()
    {
        ArrayList<SelectionData> selectionDatas = new ArrayList<SelectionData>();
        for (int i = 0; i < ComString.FIRST_SUBJECT_LIST.length; i++)
        {
            SelectionData selectionData = new SelectionData();
            selectionData.setText(ComString.FIRST_SUBJECT_LIST[i]);
            selectionDatas.add(selectionData);
        }
        // Built the same way as the art subjects but delivered through appendSelections.
        selectionView2.appendSelections(selectionDatas);
    }

    public void loadSecondSubjects()
    {
        ArrayList<SelectionData> selectionDatas = new ArrayList<SelectionData>();
        for (int i = 0; i < ComString.SCOND_SUBJECT_LIST.length; i++)
        {
            SelectionData selectionData = new SelectionData();
            selectionData.setText(ComString.SCOND_SUBJECT_LIST[i]);
            selectionDatas.add(selectionData);
        }

        // Second subjects go to showFilteredSelections, a third view entry point for the same
        // element type.
        selectionView2.showFilteredSelections(selectionDatas);
    }

    public void loadSchools(String keyword, String subject, String title)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // keyword, subject and title follow the "school" literal in that order.
        bestWillApi.getSchoolScoresByDistrict("school", keyword, subject, title).enqueue(new ResponseHandler<String>()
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
                SchoolListData bean = gson.fromJson(json, SchoolListData.class);
                selectionView2.showSchoolList(bean);
            }

            @Override
            public void handleError(Response<String> response)
            {
            }
        });
    }


    public void addRecord(StudentRecordAddRequest studentRecordAddRequest)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // Mirrors updateRecord: success calls onSubmitSuccess, an error response shows the server
        // message, and the failure callback is empty.
        bestWillApi.addStudentRecord(studentRecordAddRequest).enqueue(new ResponseHandler<String>()
        {
            @Override
            public void handleFailure(String msg)
            {
            }

            @Override
            public void handleSuccess(Response<String> response)
            {
                selectionView2.onSubmitSuccess();
            }

            @Override
            public void handleError(Response<String> response)
            {
                showServerMessage(response);
            }
        });
    }
}
