/*
 * Shows the signed-in user's followed experts as a paged list loaded from the server. The
 * constructor requests page 1. Binding the last row requests the next page while `hasMore` is true
 * and `loading` is false. `refresh` starts again at page 1. The fields `page`, `hasMore` and
 * `loading` are shared between the bind path and the network callbacks, and together they decide
 * when another request is sent. Deleting a row calls the server first and drops the item locally
 * only on success. `EmptyListListener` is told whenever a load or a delete leaves the list with no
 * rows.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.talletia.bestwill.activity.ServerTeacherActivity;
import com.talletia.bestwill.bean.FavoriteExpert;
import network.ApiClient;
import network.ResponseHandler;
import app.api.BestWillApi;
import retrofit2.Response;
import com.bumptech.glide.Glide;
import util.SpUtils;

import java.util.ArrayList;

public class FavoriteExpertAdapter extends RecyclerView.Adapter{

    private Activity activity;
    /**
     * Backing list owned by the adapter: a page-1 response replaces its contents and later pages
     * append to it.
     */
    private ArrayList<FavoriteExpert> experts;
    private final SpUtils sessionStore;
    /**
     * Set true after a page returns at least one item. Set false after an empty page or any error,
     * which stops last-row paging until `refresh` is called.
     */
    private boolean hasMore = false;
    /**
     * Set before each request and cleared in every callback, so repeated binds of the last row
     * cannot send a second page request while one is in flight.
     */
    private boolean loading = false;
    /**
     * 1-based page number sent to the server; only `onBindViewHolder` increments it and only
     * `refresh` resets it.
     */
    private int page = 1;
    private EmptyListListener listener;

    public FavoriteExpertAdapter(Activity activity) {
        this.activity = activity;
        this.experts = new ArrayList<>();
        this.sessionStore = new SpUtils(activity);
        // The first page is requested as soon as the adapter is built, so the caller does not need
        // to trigger the initial load.
        loadFavorites();
    }

    @Override
    public int getItemCount() {
        return(this.experts != null && this.experts.size() != 0) ? this.experts.size():0;
    }


    private void loadFavorites(){
        // A missing or non-positive `USER_ID` in the session store means no signed-in user: no
        // request is made and `loading` stays false.
        final int userId = sessionStore.getInt("USER_ID");
        if (userId<=0){
            return;
        }
        loading = true;

        // The body arrives as a raw string and is parsed by hand below rather than by a Retrofit
        // converter.
        ApiClient.getInstance().createService(BestWillApi.class).
                getAttentionExperts(userId,page).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // This local list shadows the field of the same name, so the adapter's own list is
                // reached through `FavoriteExpertAdapter.this`.
                ArrayList<FavoriteExpert> experts = new ArrayList<>();
                // Expects a top-level object whose `data` array holds one expert object per
                // element; each element is mapped to `FavoriteExpert` by Gson.
                JsonObject json = new JsonParser().parse(response.body()).getAsJsonObject();
                JsonArray jsonArray = json.getAsJsonArray("data");
                Gson gson = new Gson();
                for (JsonElement e : jsonArray){
                    FavoriteExpert expert = gson.fromJson(e,FavoriteExpert.class);
                    experts.add(expert);
                }
                // An empty page ends paging. If it is page 1, for example a `refresh` after every
                // favorite was removed, stale rows are cleared first so the empty-list callback
                // fires.
                if (experts.size() == 0){
                    loading = false;
                    hasMore = false;
                    if (page == 1 && FavoriteExpertAdapter.this.experts.size() > 0){
                        FavoriteExpertAdapter.this.experts.clear();
                        notifyDataSetChanged();
                    }
                    if (FavoriteExpertAdapter.this.experts.size() == 0){
                        if (listener != null){
                            listener.onEmptyList();
                        }
                    }
                } else {
                    loading = false;
                    hasMore = true;
                    // Page 1 replaces the contents so that a refresh does not duplicate rows.
                    // Example: page 1 returns 10 and page 2 returns 5, giving 15 rows; a refresh
                    // that returns 12 leaves 12 rows.
                    if (page == 1){
                        FavoriteExpertAdapter.this.experts.clear();
                    }
                    FavoriteExpertAdapter.this.experts.addAll(experts);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void handleError(Response<String> response) {
                // A server error or a transport failure keeps the rows already shown and stops
                // paging; `refresh` is the way to load again.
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

    public void refresh(){
        page = 1;
        loadFavorites();
    }


    /**
     * The expert object is captured before the request, and success removes it with
     * `List.remove(Object)` instead of by index. A later change to the list therefore cannot shift
     * the removal onto another row.
     */
    private void deleteFavorite(final int position){
        final int userId = sessionStore.getInt("USER_ID");
        if (userId<=0){
            return;
        }
        final FavoriteExpert expert = experts.get(position);
        ApiClient.getInstance().createService(BestWillApi.class).
                deleteExpertAttention(userId,expert.getId()).
                enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // If the captured expert is no longer in the list, for example because a page-1
                // reload replaced the contents, nothing is redrawn and the empty-list check is
                // skipped.
                if (!experts.remove(expert)){
                    return;
                }
                notifyDataSetChanged();
                if (experts.size() == 0){
                    if (listener!=null){
                        listener.onEmptyList();
                    }
                }
            }

            @Override
            public void handleError(Response<String> response) {
                // On error or failure the row stays in place and the same short toast is shown in
                // both cases.
                Toast.makeText(activity,"网络错误，请检查网络后重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleFailure(String error) {
                Toast.makeText(activity,"网络错误，请检查网络后重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setListener(EmptyListListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's child views from `view_expert_favorite_item` once per inflated row, so
     * binds only set their content.
     */
    public class ExpertViewHolder extends RecyclerView.ViewHolder{

        ImageView avatarView;
        TextView nameView;
        TextView cityAndYearView;
        TextView statsView;
        ImageButton deleteButton;
        LinearLayout detailLayout;

        public ExpertViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.icon_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            cityAndYearView = itemView.findViewById(R.id.city_and_year);
            statsView = itemView.findViewById(R.id.tv_stats);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            detailLayout = itemView.findViewById(R.id.layout_expert_detail);
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because RecyclerView attaches the row itself.
        return new ExpertViewHolder(LayoutInflater.from(activity).
                inflate(R.layout.view_expert_favorite_item,parent,false));
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ExpertViewHolder expertViewHolder = (ExpertViewHolder) holder;
        FavoriteExpert expert = experts.get(position);

        Glide.with(activity).
                load(expert.getHeadImageURL()).placeholder(R.drawable.no_image).
                into(expertViewHolder.avatarView);

        expertViewHolder.nameView.setText(expert.getName());
        // City and work year share one text view, separated by two spaces; the next line joins the
        // success count and the question count the same way.
        expertViewHolder.cityAndYearView.setText(expert.getServiceCity() + "  " + expert.getWorkYear());
        expertViewHolder.statsView.setText(expert.getSuccessNumber() + "  "  + expert.getQuestionNum());

        // Binding the last row is the next-page trigger. Example: with 10 rows, binding position 9
        // while `hasMore` is true and `loading` is false sets `page` to 2 and sends the request.
        // Later binds of position 9 are then blocked by `loading`.
        if (position == experts.size()-1 && hasMore && !loading){
            page++;
            loadFavorites();
        }

        // Both click listeners are set again on every bind because holders are recycled; each
        // captures the position from this bind.
        expertViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFavorite(position);
            }
        });

        expertViewHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id and image URL from the list at click time and passes them as the
                // `id` and `imageUrl` extras.
                Intent intent = new Intent(activity, ServerTeacherActivity.class);
                intent.putExtra("id", experts.get(position).getId());
                intent.putExtra("imageUrl", experts.get(position).getHeadImageURL());
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Called after a load or a successful delete leaves the adapter with no rows.
     */
    public interface EmptyListListener{
        void onEmptyList();
    }

}
