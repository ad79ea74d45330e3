/*
 * Fetches the current user's will forms from the server and shows each one as a card with name,
 * score, students, category tags, enrolment type, year, creation date and a two-column grid of its
 * universities. Construction starts the first load, and reload repeats it. On success the parsed
 * list replaces willForms and all rows refresh; HTTP errors and failures both go to the error
 * listener. Taps on the card, its university grid or its favourite icon all send the same
 * (position, form id) pair to the action listener. editMode shows or hides the favourite icon, and
 * the caller's selectedPositions picks its image.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.BaseActivity;
import com.talletia.bestwill.bean.WillFormList;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import com.talletia.bestwill.util.DensityUtil;
import util.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class WillFormAdapter extends RecyclerView.Adapter {

    private BaseActivity activity;
    private OnLoadedListener loadListener;
    private ArrayList<WillFormList> willForms;
    private OnFilterSelectedListener filterListener;
    private OnLoadFailedListener errorListener;
    /**
     * This is shared with the caller by reference and read on each bind, so the caller must
     * trigger a rebind after changing it for the icons to update.
     */
    private List<Integer> selectedPositions;
    private OnItemActionListener actionListener;
    private boolean editMode;
    private final SimpleDateFormat dateFormat;
    private final int itemWidth;

    @SuppressLint("SimpleDateFormat")
    public WillFormAdapter(Activity activity, boolean editMode, List<Integer> positionList) {
        // The activity must be a BaseActivity; any other Activity throws ClassCastException here.
        this.activity = (BaseActivity) activity;
        this.editMode = editMode;
        this.selectedPositions = positionList;
        // The request is only enqueued here, so listeners set after construction are in place when
        // the response is handled.
        loadWillForms();
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        itemWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    public final void loadWillForms() {
        activity.showLoading2();
        SpUtils sp = new SpUtils(activity);
        int uid = sp.getInt("USER_ID");
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        ResponseHandler<String> handler = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String json = response.body();
                Gson gson = new Gson();
                ArrayList<WillFormList> result = new ArrayList<>();
                JsonParser parser = new JsonParser();
                // The body must be a JSON object with a "data" array. Each element maps to one
                // WillFormList through Gson, in server order.
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonElement willForm = jsonArray.get(i);
                    WillFormList form = gson.fromJson(willForm, WillFormList.class);
                    result.add(form);
                }
                // The old list is replaced, not merged, so a reload shows only the latest
                // response.
                willForms = result;
                // an empty result is reported with 1 instead of the list
                if (result.size() == 0)
                    filterListener.onFilterSelected(1);
                else
                    loadListener.onLoaded(result);
                notifyDataSetChanged();
            }

            @Override
            public void handleError(Response<String> response) {
                // HTTP error responses and transport failures are handled the same way.
                errorListener.onLoadFailed();
            }

            @Override
            public void handleFailure(String errorMsg) {
                errorListener.onLoadFailed();
            }
        };
        api.getWillFormList(uid).enqueue(handler);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (willForms == null || willForms.size() == 0)
            return 0;
        else
            return willForms.size();
    }

    public void setActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public void setFilterListener(OnFilterSelectedListener listener) {
        this.filterListener = listener;
    }

    public void setErrorListener(OnLoadFailedListener listener) {
        this.errorListener = listener;
    }

    public void setLoadListener(OnLoadedListener listener) {
        this.loadListener = listener;
    }

    public interface OnItemActionListener {
        void onItemAction(int position, int id);
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(int position);
    }

    public interface OnLoadFailedListener {
        void onLoadFailed();
    }

    public interface OnLoadedListener {
        void onLoaded(ArrayList<WillFormList> list);
    }

    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    public void reload() {
        loadWillForms();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        WillFormViewHolder holder = (WillFormViewHolder) viewHolder;

        final WillFormList item = willForms.get(position);
        holder.nameText.setText(item.getWillForm().getWillFormName());
        holder.scoreText.setText(String.valueOf(item.getWillForm().getScore()));
        holder.studentsText.setText(item.getWillForm().getStudents());
        // Categories arrive as one ";"-separated string: "A;B" gives tags A and B. String.split
        // drops trailing empty parts, so "A;B;" also gives two tags, while "" gives one empty tag.
        ArrayList<String> categories = new ArrayList<>(
                Arrays.asList(item.getWillForm().getCategory().split(";")));
        // A new layout manager and TagAdapter are created on every bind, replacing those left by
        // the holder's previous row.
        holder.categoryList.setLayoutManager(
                new MyLinearLayoutManager(activity,
                        LinearLayoutManager.HORIZONTAL, false));
        holder.categoryList.setAdapter(
                new TagAdapter(activity, categories, "#242424"));
        holder.enrollTypeText.setText(item.getWillForm().getEnrollType());
        holder.yearText.setText(String.valueOf(item.getWillForm().getYear()));
        Date date = new Date(item.getWillForm().getCreateTime());
        holder.dateText.setText(dateFormat.format(date));
        // The university grid is also rebuilt on each bind, in two columns.
        UniversityListAdapter3 universityAdapter = new UniversityListAdapter3(activity, item.getUniversities());
        holder.universityList.setLayoutManager(new GridLayoutManager(activity, 2));
        holder.universityList.setAdapter(universityAdapter);
        universityAdapter.setCallback(new UniversityListAdapter3.UniversityClickListener() {
            @Override
            public void onItemClick() {
                // The grid callback carries no index, so tapping any university acts as a tap on
                // the whole form.
                actionListener.onItemAction(position, item.getWillForm().getId());
            }
        });
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onItemAction(position, item.getWillForm().getId());
            }
        });

        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onItemAction(position, item.getWillForm().getId());
            }
        });

        // The int position is boxed to Integer, so contains compares by value.
        if (selectedPositions.contains(position)) {
            holder.favoriteIcon.setImageResource(R.mipmap.btn_selected);
        } else {
            holder.favoriteIcon.setImageResource(R.mipmap.btn_not_selected);
        }

        ViewGroup.LayoutParams params = holder.card.getLayoutParams();
        // Each card is as wide as the screen minus 20dp, converted to pixels through DensityUtil.
        params.width = itemWidth - DensityUtil.dp2px(activity, 20.0F);
        holder.card.setLayoutParams(params);

        // Visibility is set in both branches because recycled holders keep the previous row's
        // state.
        if (editMode) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                parent, int viewType) {
        // There is only one view type, so every row uses the same card layout.
        return new WillFormViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_will_form_list, parent, false));
    }

    public class WillFormViewHolder extends RecyclerView.ViewHolder {

        RecyclerView universityList;
        RecyclerView categoryList;
        TextView nameText;
        TextView scoreText;
        TextView studentsText;
        TextView enrollTypeText;
        TextView dateText;
        TextView yearText;
        CardView card;
        ImageView favoriteIcon;

        WillFormViewHolder(View view) {
            super(view);
            universityList = view.findViewById(R.id.rv_will_form_college_list);
            nameText = view.findViewById(R.id.tv_will_form_name);
            scoreText = view.findViewById(R.id.tv_score_position);
            studentsText = view.findViewById(R.id.tv_will_form_students);
            enrollTypeText = view.findViewById(R.id.tv_enroll_method);
            dateText = view.findViewById(R.id.tv_date);
            yearText = view.findViewById(R.id.tv_will_college_category_year);
            card = view.findViewById(R.id.card_view);
            favoriteIcon = view.findViewById(R.id.iv_vertical_favor);
            categoryList = view.findViewById(R.id.rv_student_category_university);
        }
    }

}
