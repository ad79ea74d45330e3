/*
 * Fetches the 本科 catalogue, then the 专科 one, and hands both to a MajorInquireView as three pages.
 * load() wraps one GET for a level and turns a successful body into a list of MajorConfigData.
 * loadCatalogue() nests the second call inside the first one's callback, so the two requests run
 * one after the other and the view is called only once both have arrived.
 */
package com.talletia.bestwill.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorConfig;
import com.talletia.bestwill.bean.MajorConfigData;
import com.talletia.bestwill.mvp.view.MajorInquireView;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * Loads the major catalogue (GET major/config, 本科 and 专科) for the catalogue screen.
 */
public class MajorInquirePresenter {
    public final Context context;
    public final MajorInquireView view;

    public MajorInquirePresenter(Context context, MajorInquireView view) {
        this.context = context;
        this.view = view;
    }

    /** Loads both catalogues; the 学科评估 page shows the disciplines of the given level. */
    public void loadCatalogue(final String level) {
        // If either request errors or fails, its handlers do nothing and showPages is never
        // reached.
        load("本科", bachelor -> load("专科", specialist -> {
            ArrayList<List> pages = new ArrayList<>();
            pages.add(bachelor);
            pages.add(specialist);
            // The third page reuses one of the two lists: the 专科 list for "专科", and the 本科 list
            // for any other level, null included.
            pages.add("专科".equals(level) ? specialist : bachelor);
            view.showPages(pages);
        }));
    }

    interface Loaded {
        void onLoaded(ArrayList<MajorConfigData> configs);
    }

    private void load(String level, final Loaded loaded) {
        ApiClient.getInstance().createService(BestWillApi.class).getMajorConfig(level).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                MajorConfig config = new Gson().fromJson(jsonObject, MajorConfig.class);
                // A missing data field becomes an empty list, so the page still appears.
                loaded.onLoaded(config.getData() == null ? new ArrayList<>() : config.getData());
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String error) {
            }
        });
    }
}
