/*
 * Shows the signed-in user's followed majors as a paged list that loads itself. The constructor
 * fetches page 1, and binding the last row fetches the next page while the previous reply still
 * returned rows. Each page arrives as a JSON string whose "data" array Gson maps into
 * AttentionMajor rows; page 1 replaces the list and later pages append to it. Rows can be removed
 * through a server call or tapped to open a detail screen. An optional EmptyListListener is told
 * whenever a reply leaves the list with nothing in it. The user id is read from SpUtils under
 * "USER_ID", and with no positive id nothing is requested.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.MajorDetailActivity;
import com.talletia.bestwill.bean.AttentionMajor;

import java.util.ArrayList;

import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import app.api.BestWillApi;
import util.SpUtils;

public class AttentionMajorAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<AttentionMajor> majors;
    /**
     * Optional callback fired when a load or a delete leaves majors empty; while it is null nobody
     * is told.
     */
    public EmptyListListener emptyListener;
    public final SpUtils prefs;

    /**
     * hasMore turns true after any non-empty page and false after an empty page or an error, so
     * paging stops one request after the last real page. loading blocks a second page request
     * while one is in flight.
     */
    public boolean hasMore = false;
    public boolean loading = false;
    /**
     * 1-based page number sent to the server; page 1 means the reply replaces the list instead of
     * extending it.
     */
    public int page = 1;

    public AttentionMajorAdapter(Activity activity) {
        this.activity = activity;
        this.majors = new ArrayList<>();
        prefs = new SpUtils(activity);
        loadMajors();
    }

    @Override
    public int getItemCount() {
        if (majors == null || majors.size() == 0) return 0;
        else return majors.size();
    }

    /**
     * Requests the current page. It returns without a request, and leaves loading false, when the
     * stored id is missing or not positive.
     */
    public final void loadMajors() {
        int userId = prefs.getInt("USER_ID");
        if (userId <= 0) return;
        // Set before the call so that binding the last row during the request does not advance
        // page again.
        loading = true;
        ApiClient.getInstance().createService(BestWillApi.class)
                .getAttentionMajorPage(userId, page)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> response) {
                        loading = false;
                        hasMore = false;
                    }

                    @Override
                    public void handleFailure(String msg) {
                        loading = false;
                        hasMore = false;
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        ArrayList<AttentionMajor> temp = new ArrayList<>();
                        // The reply body is expected to be a JSON object holding a "data" array,
                        // and each element becomes one AttentionMajor.
                        JsonObject responseBody = new JsonParser().parse(response.body()).getAsJsonObject();
                        JsonArray data = responseBody.getAsJsonArray("data");
                        Gson gson = new Gson();
                        for (JsonElement element : data) {
                            temp.add(gson.fromJson(element, AttentionMajor.class));
                        }

                        // An empty page ends paging. page is not rolled back, so only refresh
                        // restarts from page 1.
                        if (temp.size() == 0) {
                            loading = false;
                            hasMore = false;
                            // Only a first page can clear old rows here. For example, 3 rows are
                            // shown and a refresh returns [], so the rows are cleared and the
                            // empty listener is called.
                            if (page == 1 && majors.size() > 0) {
                                majors.clear();
                                notifyDataSetChanged();
                            }

                            if (majors.size() == 0 && emptyListener != null) {
                                emptyListener.onEmpty();
                            }

                        } else {
                            loading = false;
                            hasMore = true;
                            // On page 1 (the initial load or a refresh) old rows are dropped
                            // before adding, so a refresh replaces rather than duplicates. Later
                            // pages append, e.g. 10 rows plus 10 after page 2.
                            if (page == 1) {
                                majors.clear();
                            }
                            majors.addAll(temp);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Resets paging and reloads; the current rows and hasMore stay as they are until the reply is
     * handled.
     */
    public void refresh() {
        page = 1;
        loadMajors();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.item_attention_major, parent, false);
        return new AttentionMajorHolder(v);
    }

    /**
     * Removes one followed major on the server, identified by user id, major name and level. The
     * entry is captured before the request and removed from the list by object afterwards. On
     * error or failure no row changes and only a toast is shown.
     */
    public final void deleteMajor(int position){
        int userId = prefs.getInt("USER_ID");
        if (userId <= 0) return;
        final AttentionMajor major = majors.get(position);
        ApiClient.getInstance().createService(BestWillApi.class)
                .deleteMajorAttention(userId, major.getMajorName(), major.getLevel())
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> response) {
                        Toast.makeText(activity, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        Toast.makeText(activity, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        majors.remove(major);
                        notifyDataSetChanged();

                        // Deleting the last row counts as empty, just like an empty first page.
                        if (majors.size() == 0 && emptyListener != null) {
                            emptyListener.onEmpty();
                        }
                    }
                });
    }

    public void setEmptyListener(EmptyListListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AttentionMajorHolder majorHolder = (AttentionMajorHolder) holder;

        // 显示专业名称
        majorHolder.titleView.setText(majors.get(position).getMajorName());

        // 专业层次
        if (TextUtils.equals("专科", majors.get(position).getLevel())) {
            majorHolder.levelIcon.setImageResource(R.drawable.zhuanke);
        } else {
            majorHolder.levelIcon.setImageResource(R.drawable.benke);
        }


        // 当前视图是最后一项，加载数据
        if (position == majors.size() - 1 && hasMore && !loading){
            page++;
            loadMajors();
        }

        // 移除专业
        majorHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMajor(position);
            }
        });

        //查看具体内容
        majorHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MajorDetailActivity.class);
                intent.putExtra("majorName", majors.get(position).getMajorName());
                intent.putExtra("level", majors.get(position).getLevel());
                activity.startActivity(intent);
            }
        });
    }

    public class AttentionMajorHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageButton deleteButton;
        public LinearLayout itemLayout;
        public ImageView levelIcon;

        public AttentionMajorHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_title);
            deleteButton = v.findViewById(R.id.iv_delete);
            itemLayout = v.findViewById(R.id.ll_item);
            levelIcon = v.findViewById(R.id.iv_level);

        }
    }

    public interface EmptyListListener {
        void onEmpty();
    }
}
