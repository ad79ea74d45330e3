/*
 * Shows one text built from a major's info in a scrolling TextView. After the view is made it asks
 * the server for the major named by the hosting activity's intent. It parses the JSON body with
 * Gson into MajorInfoData and writes text(...) of its data into the view. Error responses and
 * failures are ignored, so the view stays blank.
 */
package com.talletia.bestwill.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorInfoData;
import com.talletia.bestwill.bean.MajorInfos;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * The 专业简介 tab of SubjectIntroduceActivity, for the major named by the activity's "name" extra
 * (GET major/info/v2).
 */
public class SubjectIntroFragment extends Fragment {
    /**
     * Created in onCreateView; the callback writes to it only when it is set.
     */
    public TextView textView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        textView = new TextView(getContext());
        // 15 dp in whole pixels: at density 3.0 this is 45 px.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        scrollView.addView(textView);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String name = requireActivity().getIntent().getStringExtra("name");
        // The second argument is passed as null. Each of the three major tabs sends its own
        // request for the same name.
        ApiClient.getInstance().createService(BestWillApi.class).getMajorInfo(name, null).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                MajorInfoData data = new Gson().fromJson(new JsonParser().parse(response.body()).getAsJsonObject(), MajorInfoData.class);
                // Nothing is written when the response carries no data object, so the view stays
                // empty.
                if (textView != null && data.getData() != null) {
                    textView.setText(text(data.getData()));
                }
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String error) {
            }
        });
    }

    /** The summary and the education goal. */
    public String text(MajorInfos info) {
        // The summary, a blank line, then the goal after its label: summary "S" and goal "G" give
        // "S\n\n培养目标：G".
        return info.getSummary() + "\n\n培养目标：" + info.getEducationGoal();
    }
}
