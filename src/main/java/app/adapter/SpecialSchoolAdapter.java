/*
 * Fetches schools for one category from the server as soon as it is constructed and shows at most
 * four of them, each with a badge image and a name. Tapping a school opens
 * UniversityDetailsActivity with that school's name. The request combines the origin saved in
 * SpUtils with the category passed in. OnEmptyListener is told when the request errors, fails or
 * returns no schools. Because the request starts in the constructor, the listener must be set
 * right after construction, before the response arrives, or that signal is missed.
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
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.SpecialSchool;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import com.bumptech.glide.Glide;
import network.ApiClient;
import network.ResponseHandler;
import util.SpUtils;

public class SpecialSchoolAdapter extends RecyclerView.Adapter {
    public Activity context;
    public ArrayList<SpecialSchool> schools;
    public String category;

    public SpecialSchoolAdapter(Activity context, String category) {
        this.context = context;
        this.category = category;

        // The list is created before loadSchools runs. This means the callback appends into a
        // non-null list and getItemCount returns 0 until data arrives.
        schools = new ArrayList<>();
        loadSchools(category);
    }

    public final void loadSchools(String category) {
        // When no origin has been saved, a fixed default province is used.
        String origin = new SpUtils(context).getString("STUDENTS_ORIGIN", "广东");
        // The call is enqueued asynchronously, so rows appear only after handleSuccess has
        // appended the results and notified the adapter.
        ApiClient.getInstance().createService(BestWillApi.class)
                .getSpecialUniversities(1, origin, category)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> response) {
                        if (listener != null) {
                            listener.onEmpty();
                        }
                    }

                    @Override
                    public void handleFailure(String errorMsg) {
                        if (listener != null) {
                            listener.onEmpty();
                        }
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String entity = response.body();
                        // The body is expected to be a JSON object whose "data" member is an array
                        // of school objects. Each element is mapped to SpecialSchool by Gson.
                        JsonArray array = new JsonParser().parse(entity).getAsJsonObject().getAsJsonArray("data");
                        Gson gson = new Gson();
                        for (JsonElement jsonElement : array) {
                            SpecialSchool apply = gson.fromJson(jsonElement, SpecialSchool.class);
                            // Results are appended and nothing clears the list first, so a second
                            // call to loadSchools adds to the schools already held.
                            schools.add(apply);
                        }
                        notifyDataSetChanged();

                        // This check runs after notifying the adapter, so a successful response
                        // with an empty "data" array still triggers onEmpty.
                        if (schools == null || schools.size() == 0) {
                            if (listener != null) {
                                listener.onEmpty();
                            }
                        }
                    }
                });
    }

    public OnEmptyListener listener;

    public void setListener(OnEmptyListener listener) {
        this.listener = listener;
    }

    public interface OnEmptyListener {
        void onEmpty();
    }

    @Override
    public int getItemCount() {
        // The count is capped at four: 10 schools show 4 rows, and 3 schools show 3.
        if (schools == null || schools.size() == 0) {
            return 0;
        } else if (schools.size() >= 4) {
            return 4;
        } else {
            return schools.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecialSchoolViewHolder schoolViewHolder = (SpecialSchoolViewHolder) holder;

        final SpecialSchool school = schools.get(position);

        // The badge is treated as a path appended to the base that ServerHost.url returns. The
        // school placeholder image shows while it loads.
        Glide.with(context).load(ServerHost.url("http://assets.example/") + school.getBadge()).
                placeholder(R.mipmap.school).into(schoolViewHolder.badgeImage);

        schoolViewHolder.nameText.setText(school.getName());

        // The handler uses the final school captured at bind time, so it opens the school shown in
        // this row.
        schoolViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UniversityDetailsActivity.class);
                intent.putExtra("name", school.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecialSchoolViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_special_school, parent, false));
    }

    public class SpecialSchoolViewHolder extends RecyclerView.ViewHolder {
        public ImageView badgeImage;
        public TextView nameText;
        public LinearLayout itemLayout;

        public SpecialSchoolViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_school_name);
            badgeImage = itemView.findViewById(R.id.iv_university_badge);
            itemLayout = itemView.findViewById(R.id.layout_special_school);
        }
    }
}
