/*
 * Loads order lists for an expert or for a user and passes them to the view, decoding each "data"
 * element with Gson. loadOrders produces Order objects for showOrders, and loadUserOrders produces
 * UserOrder objects for showUserOrders, so the two result types never mix. Each call is enqueued
 * and returns immediately, so if both run at once their show calls can arrive in either order.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Order;
import com.talletia.bestwill.bean.UserOrder;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class OrderPresenter {
    public presenter.OrderPresenter view;

    public OrderPresenter(presenter.OrderPresenter view, Activity activity) {
        this.view = view;
    }

    /**
     * expertId is passed unchanged to getExpertOrders. loadUserOrders mirrors this with
     * getExpertOrdersByUser. Both share hideOrders for error and failure but report results
     * through separate show methods.
     */
    public void loadOrders(int expertId) {
        ApiClient.getInstance().createService(BestWillApi.class).getExpertOrders(expertId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                view.hideOrders();
            }

            @Override
            public void handleFailure(String error) {
                view.hideOrders();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String result = response.body();
                Gson gson = new Gson();
                List<Order> orderList = new ArrayList<>();
                JsonParser parser = new JsonParser();
                // The body must be a JSON object. A missing "data" key leaves orders null and the
                // for-each throws, so neither showOrders nor hideOrders is called in that case.
                JsonArray orders = parser.parse(result).getAsJsonObject().getAsJsonArray("data");
                for (JsonElement jsonElement : orders) {
                    Order order = gson.fromJson(jsonElement, Order.class);
                    orderList.add(order);
                }
                // A two-element array gives a two-item list in the same order, and an empty array
                // still calls showOrders with an empty list.
                view.showOrders(orderList);
            }

        });
    }
    public void loadUserOrders(int userId) {
        ApiClient.getInstance().createService(BestWillApi.class).getExpertOrdersByUser(userId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                view.hideOrders();
            }

            @Override
            public void handleFailure(String error) {
                view.hideOrders();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String result = response.body();
                Gson gson = new Gson();
                List<UserOrder> userOrderList = new ArrayList<>();
                JsonParser parser = new JsonParser();
                // Elements are decoded as UserOrder rather than Order. Gson still creates an
                // object for an element whose fields do not match, leaving the unmatched fields at
                // their defaults.
                JsonArray orders = parser.parse(result).getAsJsonObject().getAsJsonArray("data");
                for (JsonElement jsonElement : orders) {
                    UserOrder userOrder = gson.fromJson(jsonElement, UserOrder.class);
                    userOrderList.add(userOrder);
                }
                view.showUserOrders(userOrderList);
            }

        });
    }
}
