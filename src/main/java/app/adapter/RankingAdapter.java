/*
 * Shows one category of university leaderboard for a region as an endlessly paged list. The
 * constructor starts the first request. Each response's "data" array is turned into RankingDetails
 * and appended to rankings. Binding the last row requests the next page while hasMore is true and
 * no request is in flight; the page, hasMore and loading fields shared between the network
 * callbacks and binding keep binding from starting a second request while one is running. The
 * category string fixes both the row layout chosen in onCreateViewHolder and the extra fields
 * onBindViewHolder fills. Tapping a row opens UniversityDetailsActivity for that university.
 */
package app.adapter;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.talletia.bestwill.bean.RankingDetails;

import app.api.BestWillApi;
import retrofit2.Response;
import com.bumptech.glide.Glide;
import network.ApiClient;
import network.ResponseHandler;

import java.util.ArrayList;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    public Activity activity;
    /**
     * Starts empty and only grows: pages are appended here and never replaced or cleared.
     */
    public ArrayList<RankingDetails> rankings = new ArrayList<>();
    public OnRankingClickListener clickListener;
    public OnRankingLoadListener loadListener;
    public OnRankingScrollListener scrollListener;
    public String region;
    public String category;
    /**
     * The 1-based number of the page to request. loadNextPage advances it before sending and steps
     * it back if the request errors or fails.
     */
    public int page = 1;
    /**
     * Set to false once a page comes back with no items, which stops further automatic loading.
     */
    public boolean hasMore = true;
    /**
     * True while a request is outstanding. Binding checks it so that reaching the last row again
     * does not send a duplicate request.
     */
    public boolean loading = false;

    public RankingAdapter(Activity activity, String type, String region, int position) {
        this.activity = activity;
        this.region = region;
        this.category = type;
        // Page 1 is requested right away, so the list fills itself once the response arrives.
        loadFirstPage();
        loading = true;
    }

    public final void loadFirstPage() {
        loading = true;
        // Requests the current page for this category and region with a page size of 10. Error and
        // failure both clear loading and leave hasMore true.
        ApiClient.getInstance().createService(BestWillApi.class).getLeaderBoardsByType(page, category, region, 10).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                loading = false;
                hasMore = true;
            }

            @Override
            public void handleSuccess(Response<String> response) {
                Gson gson = new Gson();
                ArrayList<RankingDetails> rankingDetails = new ArrayList<>();
                // The body is parsed as a JSON object whose "data" member is an array of ranking
                // entries, and Gson maps each element to RankingDetails.
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                JsonArray array = jsonObject.getAsJsonArray("data");
                for (JsonElement element : array) {
                    rankingDetails.add(gson.fromJson(element, RankingDetails.class));
                }
                // An empty page marks the end of the leaderboard: hasMore goes false and nothing
                // is redrawn.
                if (rankingDetails.size() == 0) {
                    loading = false;
                    hasMore = false;
                } else {
                    loading = false;
                    hasMore = true;
                    rankings.addAll(rankingDetails);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void handleFailure(String error) {
                loading = false;
                hasMore = true;
            }
        });
    }

    public final void loadNextPage() {
        loading = true;
        // Worked case: page 1 returned 10 rows, so binding position 9 calls this method and page
        // becomes 2. If that request errors or fails, page returns to 1 and loading clears, so the
        // next bind of row 9 requests page 2 again.
        page++;
        ApiClient.getInstance().createService(BestWillApi.class).getLeaderBoardsByType(page, category, region, 10).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                page--;
                loading = false;
                hasMore = true;
            }

            @Override
            public void handleSuccess(Response<String> response) {
                Gson gson = new Gson();
                ArrayList<RankingDetails> rankingDetails = new ArrayList<>();
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                JsonArray array = jsonObject.getAsJsonArray("data");
                for (JsonElement element : array) {
                    rankingDetails.add(gson.fromJson(element, RankingDetails.class));
                }
                if (rankingDetails.size() == 0) {
                    loading = false;
                    hasMore = false;
                } else {
                    loading = false;
                    hasMore = true;
                    rankings.addAll(rankingDetails);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void handleFailure(String error) {
                page--;
                loading = false;
                hasMore = true;
            }
        });
    }

    public void setClickListener(OnRankingClickListener listener) {
        this.clickListener = listener;
    }

    public void setScrollListener(OnRankingScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setLoadListener(OnRankingLoadListener listener) {
        this.loadListener = listener;
    }

    public interface OnRankingClickListener {
    }

    public interface OnRankingScrollListener {
    }

    public interface OnRankingLoadListener {
    }

    @Override
    public int getItemCount() {
        // rankings is created empty at construction, so an empty list gives zero rows.
        if (rankings == null || rankings.size() == 0) {
            return 0;
        } else {
            return rankings.size();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RankingViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        RankingDetails ranking = rankings.get(position);
        RankingViewHolder holder = viewHolder;
        // The badge value is appended to the base string ServerHost.url returns, and Glide shows
        // the launcher icon while the image loads.
        Glide.with(activity).load(ServerHost.url("http://images.example/") + ranking.getBadge()).placeholder(R.mipmap.ic_launcher).into(holder.badge);
        holder.name.setText(ranking.getUniversityName());
        holder.nature.setText(ranking.getUniversityNature());
        holder.type.setText(ranking.getUniversityType());
        // Rank text is set here for every category. The world-ranking branch below overwrites it
        // with the detail value.
        holder.rank.setText(ranking.getRank());
        // A null or empty nature hides both the text and its icon. The else branch makes them
        // visible again because the holder may be recycled from a row that hid them.
        if (ranking.getUniversityNature() == null || TextUtils.equals("", ranking.getUniversityNature())) {
            holder.nature.setVisibility(View.GONE);
            holder.natureIcon.setVisibility(View.GONE);
        } else {
            holder.nature.setVisibility(View.VISIBLE);
            holder.natureIcon.setVisibility(View.VISIBLE);
        }
        // Each flag shows its tag and icon only when it equals 1; any other value hides both.
        if (ranking.getIs985() == 1) {
            holder.tag985.setVisibility(View.VISIBLE);
            holder.icon985.setVisibility(View.VISIBLE);
        } else {
            holder.tag985.setVisibility(View.GONE);
            holder.icon985.setVisibility(View.GONE);
        }
        if (ranking.getIs211() == 1) {
            holder.tag211.setVisibility(View.VISIBLE);
            holder.icon211.setVisibility(View.VISIBLE);
        } else {
            holder.tag211.setVisibility(View.GONE);
            holder.icon211.setVisibility(View.GONE);
        }
        if (ranking.getIsDoubleTop() == 1) {
            holder.tagDoubleTop.setVisibility(View.VISIBLE);
            holder.iconDoubleTop.setVisibility(View.VISIBLE);
        } else {
            holder.tagDoubleTop.setVisibility(View.GONE);
            holder.iconDoubleTop.setVisibility(View.GONE);
        }
        //排名颜色
        if (TextUtils.equals("1", ranking.getRank()) && !TextUtils.equals("世界排名", category)) {
            // Ranks 1, 2 and 3 get their own colours except in the world-ranking category
            // ("世界排名"), where every row takes the fourth colour. Rank is compared as a string, so
            // "1" matches but "01" does not.
            holder.rank.setTextColor(Color.parseColor("#FF5245"));
        } else if (TextUtils.equals("2", ranking.getRank()) && !TextUtils.equals("世界排名", category)) {
            holder.rank.setTextColor(Color.parseColor("#FFA12A"));
        } else if (TextUtils.equals("3", ranking.getRank()) && !TextUtils.equals("世界排名", category)) {
            holder.rank.setTextColor(Color.parseColor("#04CB57"));
        } else {
            holder.rank.setTextColor(Color.parseColor("#3B97FF"));
        }
        //排名类型
        if (TextUtils.equals("世界排名", category)) {
            // In the world-ranking category the row shows the province and puts the detail value
            // in the rank slot.
            holder.province.setText(ranking.getProvince());
            holder.rank.setText(ranking.getDetail());
        } else if (TextUtils.equals("本科薪酬", category)) {
            // The salary ("本科薪酬"), further-study ("本科深造率") and female-ratio ("女生比例") categories
            // set a label prefix and the detail value; the further-study category also sets a
            // remark. Any other category keeps only the common fields.
            holder.label.setText("月薪： ");
            holder.detail.setText(ranking.getDetail());
            holder.rank.setText(ranking.getRank());
        } else if (TextUtils.equals("本科深造率", category)) {
            holder.label.setText("总深造率： ");
            holder.remark.setText(ranking.getRemark());
            holder.detail.setText(ranking.getDetail());
            holder.rank.setText(ranking.getRank());
        } else if (TextUtils.equals("女生比例", category)) {
            holder.label.setText("女生： ");
            holder.detail.setText(ranking.getDetail());
            holder.rank.setText(ranking.getRank());
        }
        // Binding the last row triggers the next page. The hasMore and loading checks mean one
        // scroll to the bottom sends one request.
        if (position == rankings.size() - 1 && hasMore && !loading) {
            loadNextPage();
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, UniversityDetailsActivity.class);
                // The name is read from rankings at tap time, using the position captured at bind
                // time, and is sent as the "name" extra.
                intent.putExtra("name", rankings.get(position).getUniversityName());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The category is fixed for the adapter's life, so every row uses the same layout. It is
        // the world layout, a simple layout shared by salary and female ratio, the further-study
        // layout, or the default layout for any other category.
        if (TextUtils.equals("世界排名", category)) {
            return new RankingViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_ranking_world, parent, false));
        } else if (TextUtils.equals("本科薪酬", category) || TextUtils.equals("女生比例", category)) {
            return new RankingViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_ranking_simple, parent, false));
        } else if (TextUtils.equals("本科深造率", category)) {
            return new RankingViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_ranking_learn, parent, false));
        } else {
            return new RankingViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_ranking, parent, false));
        }
    }

    public class RankingViewHolder extends RecyclerView.ViewHolder {

        public ImageView badge;
        public TextView name;
        public TextView nature;
        public TextView type;
        public TextView tag985;
        public TextView tag211;
        public TextView tagDoubleTop;
        public TextView rank;
        public View natureIcon;
        public View icon985;
        public View icon211;
        public View iconDoubleTop;
        public TextView province;
        public TextView label;
        public TextView detail;
        public TextView remark;
        public LinearLayout container;

        public RankingViewHolder(View view) {
            super(view);
            // findViewById returns null for ids the inflated layout lacks. Binding touches
            // province, label, detail and remark only inside the category branches that set them.
            container = (LinearLayout) view.findViewById(R.id.item_ranking_container);
            badge = (ImageView) view.findViewById(R.id.item_ranking_badge);
            name = (TextView) view.findViewById(R.id.item_ranking_name);
            nature = (TextView) view.findViewById(R.id.item_ranking_nature);
            type = (TextView) view.findViewById(R.id.item_ranking_type);
            tag985 = (TextView) view.findViewById(R.id.item_ranking_985tag);
            tag211 = (TextView) view.findViewById(R.id.item_ranking_211tag);
            rank = (TextView) view.findViewById(R.id.item_ranking_rank);
            tagDoubleTop = (TextView) view.findViewById(R.id.item_ranking_top2tag);
            natureIcon = (View) view.findViewById(R.id.item_ranking_natureIcon);
            icon985 = (View) view.findViewById(R.id.item_ranking_985Icon);
            icon211 = (View) view.findViewById(R.id.item_ranking_211Icon);
            iconDoubleTop = (View) view.findViewById(R.id.item_ranking_top2Icon);
            province = (TextView) view.findViewById(R.id.item_ranking_province);
            label = (TextView) view.findViewById(R.id.item_ranking_label);
            detail = (TextView) view.findViewById(R.id.item_ranking_detail);
            remark = (TextView) view.findViewById(R.id.item_ranking_remark);
        }
    }

}
