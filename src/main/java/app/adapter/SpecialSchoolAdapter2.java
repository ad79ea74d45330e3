/*
 * Fetches a list of schools over the network and shows each with a badge image and a name; tapping
 * a row opens UniversityDetailsActivity with that school's name. Loading starts inside the
 * constructor: the student origin is read from SpUtils and the request is enqueued. On success the
 * "data" array of the JSON body is turned into SpecialSchool objects with Gson, appended to
 * schools and followed by notifyDataSetChanged. OnDataLoadListener is called on an error response,
 * on a failure and on a success that leaves the list empty, but not after a non-empty success.
 */
package app.adapter;

import network.ServerHost;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import app.api.BestWillApi;
import com.talletia.bestwill.bean.SpecialSchool;
import retrofit2.Response;
import com.bumptech.glide.Glide;
import network.ApiClient;
import network.ResponseHandler;
import util.SpUtils;

import java.util.ArrayList;

public class SpecialSchoolAdapter2 extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Starts empty and is filled only by the load callback; getItemCount and binding read it.
     */
    private ArrayList<SpecialSchool> schools;
    private String keyword;
    /**
     * Checked for null at each callback, so it may be set after construction, but a callback that
     * arrives before setDataListener is not replayed.
     */
    private OnDataLoadListener dataListener;
    public SpecialSchoolAdapter2(Activity activity,String keyword) {

        this.activity = activity;
        this.keyword = keyword;
        schools = new ArrayList<SpecialSchool>();
        // The request goes out before the caller can attach a data listener.
        loadSchools(keyword);
    }

    /**
     * 按生源地获取专业院校列表
     */
    private void loadSchools(String major) {
        SpUtils spUtils = new SpUtils(activity);
        // Falls back to "广东" when no origin has been stored.
        String studentsOrigin = spUtils.getString("STUDENTS_ORIGIN", "广东");
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // The query passes the constant 1, the stored origin and the keyword field given to the
        // constructor.
        bestWillApi.getSpecialUniversities(1, studentsOrigin, keyword).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                if (dataListener != null){
                    dataListener.onDataLoaded();
                }
            }

            @Override
            public void handleFailure(String message) {
                if (dataListener != null){
                    dataListener.onDataLoaded();
                }
            }

            @Override
            public void handleSuccess(Response<String> response) {

                //解析返回数据中的data数组
                String responseString = response.body();
                // Expects a JSON object with a "data" array; each element is mapped onto
                // SpecialSchool.
                JsonObject jsonObject = new JsonParser().parse(responseString).getAsJsonObject();
                JsonArray dataArray = jsonObject.getAsJsonArray("data");

                Gson gson = new Gson();
                for (JsonElement jsonElement : dataArray) {
                    SpecialSchool school = gson.fromJson(jsonElement, SpecialSchool.class);
                    schools.add(school);
                }
                // Refreshes the list; the data listener is called next only when parsing added no
                // schools.
                notifyDataSetChanged();
                if (schools == null || schools.size() == 0) {
                    if (dataListener != null){
                        dataListener.onDataLoaded();
                    }
                }
            }
        });
    }

    /**
     * The listener is notified when loading ends with no schools to show.
     */
    public void setDataListener(OnDataLoadListener listener) {
        dataListener = listener;
    }

    @Override
    public int getItemCount() {
        if (schools == null || schools.size() == 0) {
            return 0;
        } else {
            return schools.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SchoolHolder schoolHolder = (SchoolHolder) holder;
        final SpecialSchool school = schools.get(position);
        // The badge path is appended to the base from ServerHost.url; the default badge shows
        // while the image loads.
        Glide.with(activity).load(ServerHost.url("http://static.example/") + school.getBadge())
                .placeholder(R.mipmap.default_badge)
                .into(schoolHolder.badgeView);
        schoolHolder.nameText.setText(school.getName());

        schoolHolder.clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UniversityDetailsActivity.class);
                intent.putExtra("name", school.getName());
                activity.startActivity(intent);
            }
        });
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SchoolHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_google_school2, parent, false));
    }

    public class SchoolHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView badgeView;
        private LinearLayout clickableLayout;

        public SchoolHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.txt_google_name);
            badgeView = itemView.findViewById(R.id.image_school_badge);
            clickableLayout = itemView.findViewById(R.id.layout_news);
        }
    }

    public interface OnDataLoadListener {
        void onDataLoaded();
    }
}
