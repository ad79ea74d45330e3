/*
 * Loads and shows, page by page, the university features for one province and category fetched
 * from the server. The constructor starts the first request through loadPage; each reply's JSON
 * "data" array is parsed with Gson into UniversityFeature objects, appended to features and the
 * list refreshed. Binding the last row while hasMore is true and loading is false raises page and
 * calls loadNextPage, so scrolling to the end fetches the next page. The loading flag keeps one
 * request pending at a time, and hasMore turns false once a page comes back empty or a request
 * fails. Only loadPage tells the OnEmptyListener, and only when nothing has been loaded.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.UniversityFeature;

import java.util.ArrayList;

import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import app.api.BestWillApi;

public class UniversityFeatureAdapter extends RecyclerView.Adapter{
    public Activity activity;
    /**
     * Created in the constructor before the first request, so the handlers can always append to
     * it; it only grows.
     */
    public final ArrayList<UniversityFeature> features;
    public OnEmptyListener listener;
    public String province, category;
    /**
     * Page number sent with each request, starting at 1; onBindViewHolder raises it just before
     * loadNextPage reads it.
     */
    public int page = 1;
    /**
     * hasMore stays false until a page returns items, so no next page is asked for before the
     * first reply; loading is true while a request is pending.
     */
    public boolean hasMore = false, loading = false;

    public class FeatureHolder extends RecyclerView.ViewHolder{

        public TextView nameView, remarkView;

        public FeatureHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView)itemView.findViewById(R.id.tv_university_feature_name);
            this.remarkView = (TextView)itemView.findViewById(R.id.tv_university_feature_remark);
        }
    }

    public interface OnEmptyListener{
        void onEmpty();
    }

    public void setListener(OnEmptyListener listener) {
        this.listener = listener;
    }

    public UniversityFeatureAdapter(Activity activity, String province, String category) {
        this.activity = activity;
        this.province = province;
        this.category = category;
        this.features = new ArrayList<>();
        loadPage();
        // Set after the request is enqueued and cleared by whichever handler answers, so binds in
        // between do not start another request.
        loading = true;
    }

    public final void loadPage(){
        // requests the current page; reports an empty list when nothing was loaded
        ApiClient.getInstance().createService(BestWillApi.class)
                .getUniversitySpecialMajors(this.page, this.province, this.category)
                .enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                Gson gson = new Gson();
                ArrayList<UniversityFeature> currentFeatures = new ArrayList<>();

                // Expects the body to be a JSON object with a "data" array; each element becomes
                // one UniversityFeature.
                JsonArray jsonArray = new JsonParser().parse(response.body()).getAsJsonObject()
                        .getAsJsonArray("data");
                for (JsonElement jsonElement : jsonArray) {
                    UniversityFeature feature = gson.fromJson(jsonElement, UniversityFeature.class);
                    currentFeatures.add(feature);
                }

                // An empty page ends paging by clearing hasMore; if the adapter still holds
                // nothing, the listener is told the list is empty.
                if(currentFeatures.size() == 0){
                    loading = false;
                    hasMore = false;
                    if(features == null || features.size() == 0){
                        if(listener != null){
                            listener.onEmpty();
                        }
                    }
                }else{
                    loading = false;
                    // Any non-empty page sets hasMore, so paging stops only when a later page
                    // comes back empty, for example pages 1 and 2 return rows and page 3 returns
                    // none.
                    hasMore = true;
                    features.addAll(currentFeatures);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void handleError(Response<String> response) {
                // An error reply ends paging like an empty page and reports empty only when no
                // rows were loaded.
                loading = false;
                hasMore = false;
                if(features == null || features.size() == 0){
                    if(listener != null){
                        listener.onEmpty();
                    }
                }
            }

            @Override
            public void handleFailure(String error) {
                loading = false;
                hasMore = false;
                if(features == null || features.size() == 0){
                    if(listener != null){
                        listener.onEmpty();
                    }
                }
            }
        });
    }

    public final void loadNextPage(){
        // requests the following page and appends it
        ApiClient.getInstance().createService(BestWillApi.class)
                .getUniversitySpecialMajors(this.page, this.province, this.category)
                .enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                Gson gson = new Gson();
                ArrayList<UniversityFeature> currentFeatures = new ArrayList<>();

                JsonArray jsonArray = new JsonParser().parse(response.body()).getAsJsonObject()
                        .getAsJsonArray("data");
                for (JsonElement jsonElement : jsonArray) {
                    UniversityFeature feature = gson.fromJson(jsonElement, UniversityFeature.class);
                    currentFeatures.add(feature);
                }

                // Unlike loadPage, an empty page here only ends paging and never reports empty,
                // since earlier rows are still shown.
                if(currentFeatures.size() == 0){
                    loading = false;
                    hasMore = false;
                }else{
                    loading = false;
                    hasMore = true;
                    features.addAll(currentFeatures);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void handleError(Response<String> response) {
                // A failed next page stops paging; rows already loaded stay, and no retry is made.
                loading = false;
                hasMore = false;
            }

            @Override
            public void handleFailure(String error) {
                loading = false;
                hasMore = false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return features==null || features.size()==0? 0 : features.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeatureHolder viewHolder = (FeatureHolder)holder;

        // Remark styling depends on the adapter's category: the two listed categories get small
        // text on a background, all others larger text with no background. Each branch sets
        // background, color and size, so a recycled holder never keeps another style.
        if(TextUtils.equals(this.category, "重点学科") ||
                TextUtils.equals(this.category, "特色专业")){
            viewHolder.remarkView.setBackgroundResource(R.drawable.background_university_remark);
            viewHolder.remarkView.setTextColor(Color.parseColor("#4F4F4F"));
            viewHolder.remarkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        }else{
            viewHolder.remarkView.setBackground(null);
            viewHolder.remarkView.setTextColor(Color.parseColor("#FF5245"));
            viewHolder.remarkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        }

        UniversityFeature feature = features.get(position);
        viewHolder.nameView.setText(feature.getName());
        viewHolder.remarkView.setText(feature.getRemark());

        // For example, with 20 rows from page 1, binding position 19 raises page to 2 and requests
        // it; setting loading right after keeps row 19 from asking again if it is bound before the
        // reply.
        if(position == features.size()-1 && this.hasMore && !this.loading){
            this.page++;
            this.loadNextPage();
            this.loading = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.item_university_feature, parent, false);
        return new FeatureHolder(itemView);
    }
}
