/*
 * Presenter that turns each action on the scores screen into one server call through ApiClient and
 * BestWillApi and hands the result to the AchievementCallback. Bodies arrive as strings and are
 * parsed with Gson into StudentScoreYearData or StudentScoreList, or read as raw JSON for tips.
 * Only successful responses reach the view, because the error and failure handlers are empty.
 * Calls are queued asynchronously, so results may come back in any order, except that the
 * mock-exam list always follows the gaokao list.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.StudentScoreList;
import com.talletia.bestwill.bean.StudentScoreYearData;
import com.talletia.bestwill.requestbody.DeleteAttentionRequest;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;
import view.AchievementCallback;

/**
 * Loads and changes the student's scores for AchievementListActivity: the exam years, the gaokao
 * and mock-exam lists, the tip texts, choosing the score in use and deleting scores.
 */
public class AchievementPresenter {
    /**
     * Public and not final, so it can be replaced; every handler reads it at the moment its
     * response arrives.
     */
    public AchievementCallback view;

    public AchievementPresenter(AchievementCallback view) {
        this.view = view;
    }

    /**
     * students and userId identify the account. The view receives only the list inside the parsed
     * wrapper, not the wrapper itself.
     */
    public void loadScoreYear(String students, int userId) {
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreYear(students, userId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                StudentScoreYearData data = new Gson().fromJson(response.body(), StudentScoreYearData.class);
                view.onScoreYear(data.getData());
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    /**
     * Loads the scores of one type ("gaokao" or "moni"). The screen asks for "gaokao" only and
     * shows both lists, so the mock-exam list is loaded after the gaokao one.
     */
    public void loadScoreList(final String students, final int userId, final String type) {
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreList(userId, students, type).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                StudentScoreList list = new Gson().fromJson(response.body(), StudentScoreList.class);
                view.onScoreList(type, list);
                // Only the gaokao branch chains, so the recursion stops after one more call:
                // gaokao, then moni, which does not call again. The moni request starts only after
                // gaokao succeeded, so a failed gaokao load also leaves the mock list unloaded.
                if ("gaokao".equals(type)) {
                    loadScoreList(students, userId, "moni");
                }
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    /** Reads the tip text of a type from config/msg. */
    public void loadTip(final String type) {
        ApiClient.getInstance().createService(BestWillApi.class).getConfigMessage(type).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
                JsonElement data = json.get("data");
                // A missing data key and a JSON null both give null; otherwise data is read as a
                // string, so {"data":"text"} gives text. The type is passed back so the view knows
                // which tip it is.
                view.onTip(type, data == null || data.isJsonNull() ? null : data.getAsString());
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    /** Makes scoreId the score in use. */
    public void chooseScore(final int scoreId, int userId, String students) {
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreChange(scoreId, userId, students).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The id comes from the captured argument, not from the response, and tells the
                // view which row is now in use.
                view.onScoreChosen(scoreId);
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    /**
     * The request body names what the server deletes; scoreId is only echoed back to the view so
     * it can drop that row after success.
     */
    public void deleteScores(DeleteAttentionRequest request, final int scoreId) {
        ApiClient.getInstance().createService(BestWillApi.class).removeStudentScore(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.onScoreDeleted(scoreId);
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }
}
