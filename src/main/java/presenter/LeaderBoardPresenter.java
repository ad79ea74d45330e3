/*
 * Requests a leaderboard for the given type and query through BestWillApi, with a fixed third
 * argument of 10. It then gives the list inside the parsed LeaderBoardsData to the
 * LeaderBoardView. The call is queued, so the view changes only once the success callback runs.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.LeaderBoardsData;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.LeaderBoardView;

public class LeaderBoardPresenter {

    public LeaderBoardView view;

    public LeaderBoardPresenter(LeaderBoardView view) {
        this.view = view;
    }

    public void loadLeaderBoards(int type, String query) {
        ApiClient.getInstance().createService(BestWillApi.class).getLeaderBoards(type, query, 10).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                LeaderBoardsData data = gson.fromJson(obj, LeaderBoardsData.class);
                // Only the data member of the parsed object reaches the view; any other top-level
                // fields are dropped.
                view.showLeaderBoards(data.getData());
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }
}
