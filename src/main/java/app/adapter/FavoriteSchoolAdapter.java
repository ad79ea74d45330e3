/*
 * Shows the signed-in user's followed universities as a server-paged list, where each row can be
 * removed or opened in a details screen. The constructor starts loading page 1. The response
 * callback parses the "data" array into FavoriteSchool objects and either replaces the list or
 * appends to it. Binding the last row asks for the next page. The fields page, hasMore and loading
 * are shared by onBindViewHolder and the async callbacks, and together they keep at most one page
 * request coming from scrolling. OnEmptyListener fires whenever a load or a removal leaves the
 * list empty.
 */
package app.adapter;

import network.ServerHost;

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
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.FavoriteSchool;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.SpUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FavoriteSchoolAdapter extends RecyclerView.Adapter{

    /**
     * Used to inflate rows, as the Glide context, for toasts and to start the details screen.
     */
    private Activity activity;
    private ArrayList<FavoriteSchool> schools;
    /**
     * Optional and may stay null, since every call site checks it. It is read when a response
     * arrives, so setting it after construction still reaches the first load's callback if it is
     * set before that response comes back.
     */
    private OnEmptyListener emptyListener;

    private final SpUtils prefs;

    /**
     * True only after a non-empty page. Errors and empty pages reset it, so scrolling stops asking
     * for more until refresh().
     */
    private boolean hasMore=false;
    /**
     * Set while a page request is in flight so that rebinding the last row does not start a second
     * request.
     */
    private boolean loading=false;
    /**
     * One-based page number sent with the next request. It is advanced in onBindViewHolder and
     * reset by refresh().
     */
    private int page=1;

    public FavoriteSchoolAdapter(Activity activity){
        this.activity=activity;
        schools=new ArrayList<>();
        // prefs must exist before loadFavorites(), which reads the user id from it.
        prefs=new SpUtils(activity);
        loadFavorites();
    }


    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        return schools==null||schools.size()==0?0:schools.size();
    }

    /**
     * Requests the current page for the stored user. The outcome is applied to schools, hasMore
     * and loading only inside the async callbacks.
     */
    private void loadFavorites(){
        int userId=prefs.getInt("USER_ID");
        // No user id, or one that is not positive, means no request is made and loading and
        // hasMore keep their values.
        if(userId<=0)
            return;
        loading=true;
        ApiClient.getInstance().createService(BestWillApi.class).getAttentionUniversities(userId,page).enqueue(new ResponseHandler<String>(){
            @Override
            public void handleSuccess(Response<String> response) {
                ArrayList<FavoriteSchool> newSchools=new ArrayList<>();

                JsonParser parser=new JsonParser();
                // The body is expected to be a JSON object whose "data" member is an array. Each
                // element is mapped to a FavoriteSchool with Gson.
                JsonObject jsonObject=parser.parse(response.body()).getAsJsonObject();
                JsonArray jsonArray=jsonObject.getAsJsonArray("data");

                Gson gson =new Gson();
                for(JsonElement school:jsonArray){
                    FavoriteSchool favoriteSchool=gson.fromJson(school,FavoriteSchool.class);
                    newSchools.add(favoriteSchool);
                }
                // An empty page ends paging. If it was page 1, the old rows are dropped, so a
                // refresh of a 3-row list that returns [] clears all 3 rows and then calls
                // onEmpty().
                if(newSchools.size()==0){
                    loading=false;
                    hasMore=false;
                    if(page==1&&schools.size()>0){
                        schools.clear();
                        notifyDataSetChanged();
                    }
                    if(schools.size()==0&&emptyListener!=null){
                        emptyListener.onEmpty();
                    }
                }else{
                    loading=false;
                    // Any non-empty page allows one more request, so paging ends only on an empty
                    // page or an error.
                    hasMore=true;
                    // Page 1 replaces the list and later pages append. Clearing happens only once
                    // page 1 arrives, so the old rows stay visible during the request.
                    if(page==1){
                        schools.clear();
                    }
                    schools.addAll(newSchools);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void handleError(Response<String> errorResponse) {
                // On an error response the list keeps its rows and no further pages are requested.
                loading=false;
                hasMore=false;
            }

            @Override
            public void handleFailure(String message) {
                // A transport failure is handled the same way as an error response.
                loading=false;
                hasMore=false;
            }
        });
    }

    /**
     * The old rows stay visible until page 1 arrives. This does not check loading, so it can start
     * while another request is still pending.
     */
    public void refresh(){
        page=1;
        loadFavorites();
    }

    /**
     * Deletes the follow on the server, identified by the school's name, and removes the row
     * locally only after the server succeeds.
     */
    private void removeFavorite(final int position){
        int userId=prefs.getInt("USER_ID");
        if(userId<=0)
            return;
        // The item is captured when the request starts. On success that object is removed with
        // remove(Object), not by index.
        final FavoriteSchool school=schools.get(position);
        ApiClient.getInstance().createService(BestWillApi.class).deleteUniversityAttention(userId, school.getName()).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                schools.remove(school);
                notifyDataSetChanged();
                if(schools.size()==0&&emptyListener!=null){
                    emptyListener.onEmpty();
                }
            }

            @Override
            public void handleError(Response<String> errorResponse) {
                // On error or failure the row stays and a short toast is shown. Both paths use the
                // same message.
                Toast.makeText(activity,"网络错误，请检查网络后重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleFailure(String message) {
                Toast.makeText(activity,"网络错误，请检查网络后重试",Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setEmptyListener(OnEmptyListener emptyListener){
        this.emptyListener=emptyListener;
    }

    public interface OnEmptyListener{
        void onEmpty();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FavoriteSchoolViewHolder favoriteSchoolViewHolder=(FavoriteSchoolViewHolder)holder;
        FavoriteSchool school=schools.get(position);

        // The image address is the badge path appended to the string returned by ServerHost.url.
        // The placeholder shows until the image loads.
        Glide.with(activity)
                .load(ServerHost.url("http://app.example/")+school.getBadge())
                .placeholder(R.mipmap.university_icon_badge_default)
                .into(favoriteSchoolViewHolder.logo);

        favoriteSchoolViewHolder.nameView.setText(school.getName());

        String nature=school.getNature();
        // When nature is null or empty, both the text and its tag are hidden and the text is
        // cleared, so a recycled holder does not show a previous row's value.
        if(nature!=null&&!TextUtils.equals("",nature)){
            favoriteSchoolViewHolder.natureView.setVisibility(View.VISIBLE);
            favoriteSchoolViewHolder.natureTag.setVisibility(View.VISIBLE);
            favoriteSchoolViewHolder.natureView.setText(nature);
        }else{
            favoriteSchoolViewHolder.natureView.setVisibility(View.GONE);
            favoriteSchoolViewHolder.natureTag.setVisibility(View.GONE);
            favoriteSchoolViewHolder.natureView.setText(null);
        }

        // type follows the same show-or-hide rule, but it has no separate tag view.
        String type=school.getType();
        if(type!=null&&!TextUtils.equals("",type)){
            favoriteSchoolViewHolder.typeView.setVisibility(View.VISIBLE);
            favoriteSchoolViewHolder.typeView.setText(type);
        }else{
            favoriteSchoolViewHolder.typeView.setVisibility(View.GONE);
            favoriteSchoolViewHolder.typeView.setText(null);
        }

        // Only the value 1 shows a flag's badge and tag, and any other value hides both. Every
        // branch sets visibility explicitly because holders are reused.
        if(school.getIs985()==1){
            favoriteSchoolViewHolder.badge985.setVisibility(View.VISIBLE);
            favoriteSchoolViewHolder.tag985.setVisibility(View.VISIBLE);
        }else{
            favoriteSchoolViewHolder.badge985.setVisibility(View.GONE);
            favoriteSchoolViewHolder.tag985.setVisibility(View.GONE);
        }
        if(school.getIs211()==1){
            favoriteSchoolViewHolder.badge211.setVisibility(View.VISIBLE);
            favoriteSchoolViewHolder.tag211.setVisibility(View.VISIBLE);
        }else{
            favoriteSchoolViewHolder.badge211.setVisibility(View.GONE);
            favoriteSchoolViewHolder.tag211.setVisibility(View.GONE);
        }
        if(school.getIsDoubleTop()==1){
            favoriteSchoolViewHolder.badgeDoubleTop.setVisibility(View.VISIBLE);
            favoriteSchoolViewHolder.tagDoubleTop.setVisibility(View.VISIBLE);
        }else{
            favoriteSchoolViewHolder.badgeDoubleTop.setVisibility(View.GONE);
            favoriteSchoolViewHolder.tagDoubleTop.setVisibility(View.GONE);
        }

        // Binding the last item fetches the next page while more data is available
        if(position==schools.size()-1&&hasMore&&!loading){
            // page is advanced before the request. For example, after page 1 returns 10 rows,
            // binding row 9 requests page 2.
            page++;
            loadFavorites();
        }

        favoriteSchoolViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound.
                removeFavorite(position);
            }
        });

        favoriteSchoolViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, UniversityDetailsActivity.class);
                // The name is read from the list at click time, using the bound position.
                intent.putExtra("name",schools.get(position).getName());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new FavoriteSchoolViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_favorite_school,parent,false));
    }

    /**
     * Holds the row's child views, looked up once when the holder is created.
     */
    public class FavoriteSchoolViewHolder extends RecyclerView.ViewHolder{

        public ImageView logo;
        public TextView nameView;
        public TextView natureView;
        public TextView typeView;
        public TextView badge985;
        public TextView badge211;
        public TextView badgeDoubleTop;

        public View natureTag;
        public View tag985;
        public View tag211;
        public View tagDoubleTop;

        public ImageButton deleteButton;
        public LinearLayout itemContainer;

        public FavoriteSchoolViewHolder(View itemView) {
            super(itemView);
            logo=itemView.findViewById(R.id.school_logo_img);
            nameView=itemView.findViewById(R.id.school_name);
            natureView =itemView.findViewById(R.id.school_nature);
            typeView =itemView.findViewById(R.id.school_type);
            badge985 =itemView.findViewById(R.id.school_badge_985);
            badge211 =itemView.findViewById(R.id.school_badge_211);
            badgeDoubleTop =itemView.findViewById(R.id.school_badge_doubleTop);

            natureTag=itemView.findViewById(R.id.nature_tag);
            tag985=itemView.findViewById(R.id.tag_985);
            tag211=itemView.findViewById(R.id.tag_211);
            tagDoubleTop=itemView.findViewById(R.id.tag_doubleTop);

            deleteButton=itemView.findViewById(R.id.delete_icon);
            itemContainer=itemView.findViewById(R.id.school_item);
        }
    }

}
