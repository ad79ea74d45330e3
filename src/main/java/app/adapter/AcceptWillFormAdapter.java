/*
 * Shows the will forms accepted for the signed-in user as cards. Each card has a title, score,
 * students, year, category tags, enroll type, date, a two-column university grid and a status
 * label. The constructor starts the request at once through loadData. loadData parses the "data"
 * array of the response with Gson, replaces the backing list, then tells the empty or loaded
 * listener on success and the failed listener on an error or failure. A tap on the card, or on the
 * nested university adapter's add action, goes to the evaluate listener with an update flag that
 * is true only when the form already has student infos.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.AcceptWillForm;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import util.SpUtils;
import retrofit2.Response;

public class AcceptWillFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for the rows; loadData clears and refills this same list object rather than
     * replacing it.
     */
    public ArrayList<AcceptWillForm> willForms = new ArrayList<>();
    public OnEvaluateClickListener evaluateListener;
    public Activity activity;

    /**
     * Shared by every bind to turn the form's createTime into year/month/day text.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Called with 0 when a successful load returns no forms; this adapter never passes any other
     * page value.
     */
    public OnEmptyListener emptyListener;
    public OnLoadFailedListener loadFailedListener;
    public OnDataLoadedListener dataLoadedListener;

    @SuppressLint("SimpleDateFormat")
    public AcceptWillFormAdapter(Activity activity) {
        this.activity = activity;
        loadData();
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    }

    /**
     * Requests the accepted forms for the stored user id; the ResponseHandler callbacks decide
     * which listener is told, and refresh simply calls this again.
     */
    public final void loadData() {
        int userId = new SpUtils(activity).getInt("USER_ID");
        ApiClient.getInstance().createService(BestWillApi.class)
                .getTeacherAcceptedWillForms(userId)
                .enqueue(new ResponseHandler<String>() {
                    // An HTTP error response and a transport failure both go to the same listener,
                    // and the list keeps whatever it showed before.
                    @Override
                    public void handleError(Response<String> response) {
                        loadFailedListener.onLoadFailed();
                    }

                    @Override
                    public void handleFailure(String errorMessage) {
                        loadFailedListener.onLoadFailed();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        ArrayList<AcceptWillForm> results = new ArrayList<>();
                        String json = response.body();
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // The body is parsed as a JSON object, and only its "data" array is read;
                        // each element of that array becomes one AcceptWillForm.
                        JsonElement element = parser.parse(json);
                        JsonArray dataArray = element.getAsJsonObject().getAsJsonArray("data");
                        for (JsonElement item : dataArray) {
                            results.add(gson.fromJson(item, AcceptWillForm.class));
                        }
                        // Results are gathered in a separate list first, so the shown list changes
                        // only after the whole array has been parsed, and a single
                        // notifyDataSetChanged then redraws every row.
                        willForms.clear();
                        willForms.addAll(results);
                        notifyDataSetChanged();

                        // An empty result reports empty instead of loaded, so exactly one of the
                        // two success listeners fires per response.
                        if (results.size() == 0) {
                            emptyListener.onEmpty(0);
                        }else { //data load done
                            dataLoadedListener.onDataLoaded();
                        }
                    }
                });

    }

    public void setEvaluateListener(OnEvaluateClickListener listener) {
        evaluateListener = listener;
    }

    @Override
    public int getItemCount() {
        return willForms.size();
    }

    public void setEmptyListener(OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public void setLoadFailedListener(OnLoadFailedListener loadFailedListener) {
        this.loadFailedListener = loadFailedListener;
    }



    public void setDataLoadedListener(OnDataLoadedListener dataLoadedListener) {
        this.dataLoadedListener = dataLoadedListener;
    }

    public void refresh() {
        loadData();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Every bind builds fresh layout managers and adapters for the two nested lists of the
        // row, so a recycled holder never keeps the previous form's tags or universities.
        final AcceptWillForm willForm = willForms.get(position);
        final WillFormViewHolder viewHolder = (WillFormViewHolder) holder;

        viewHolder.titleText.setText(willForm.getWillForm().getWillFormName());
        viewHolder.scoreText.setText(String.valueOf(willForm.getWillForm().getScore()));
        viewHolder.studentsText.setText(willForm.getWillForm().getStudents());
        viewHolder.yearText.setText(String.valueOf(willForm.getWillForm().getYear()));
        // The category string is split on semicolons into tags; for example "A;B" gives the two
        // tags "A" and "B", and a string without a semicolon gives one tag.
        ArrayList<String> categories = new ArrayList<>(
                Arrays.asList(willForm.getWillForm().getCategory().split(";"))
        );
        viewHolder.categoryList.setLayoutManager(new MyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        viewHolder.categoryList.setAdapter(new TagAdapter(activity, categories, "#242424"));
        viewHolder.enrollTypeText.setText(willForm.getWillForm().getEnrollType());
        // createTime is handed to Date, which reads it as milliseconds since the epoch.
        Date date = new Date(willForm.getWillForm().getCreateTime());
        viewHolder.dateText.setText(dateFormat.format(date));


        AcceptedUniversityAdapter2 universityAdapter =new AcceptedUniversityAdapter2(activity,willForm.getUniversities());

        viewHolder.universityList.setLayoutManager(new GridLayoutManager(activity,2));
        viewHolder.universityList.setAdapter(universityAdapter);

        // The status depends only on whether studentInfos is null or empty; the same test later
        // picks the update flag passed on a tap.
        if (willForm.getStudentInfos()==null||willForm.getStudentInfos().size()==0) {
            viewHolder.statusText.setTextColor(Color.parseColor("#757575"));
            viewHolder.statusText.setText("等待审核");
        }else{
            viewHolder.statusText.setTextColor(Color.parseColor("#3b97ff"));
            viewHolder.statusText.setText("已评估");
        }

        universityAdapter.setAcceptedListener(new AcceptedUniversityAdapter2.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // Both tap paths pass identical arguments, with update set to false for a form
                // without student infos and to true otherwise; the position is the one captured at
                // bind time.
                if(evaluateListener!=null){

                    if (willForm.getStudentInfos()==null||willForm.getStudentInfos().size()==0) {
                        evaluateListener.onEvaluate(position,willForm.getWillFormId(), willForm.getStudentsMessage()
                                ,willForm.getStudentId(),willForm.getStudentName(),false,willForm);
                    }else{
                        evaluateListener.onEvaluate(position,willForm.getWillFormId(), willForm.getStudentsMessage()
                                ,willForm.getStudentId(),willForm.getStudentName(),true,willForm);
                    }
                }
            }
        });

        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(evaluateListener!=null){

                    if (willForm.getStudentInfos()==null||willForm.getStudentInfos().size()==0) {
                        evaluateListener.onEvaluate(position,willForm.getWillFormId(), willForm.getStudentsMessage()
                                ,willForm.getStudentId(),willForm.getStudentName(),false,willForm);
                    }else{
                        evaluateListener.onEvaluate(position,willForm.getWillFormId(), willForm.getStudentsMessage()
                                ,willForm.getStudentId(),willForm.getStudentName(),true,willForm);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new WillFormViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_accepted_will_form,parent,false));
    }


    public class WillFormViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView scoreText;
        public TextView studentsText;
        public TextView yearText;
        public TextView enrollTypeText;
        public TextView dateText;
        public RecyclerView universityList;
        public RecyclerView categoryList;
        public TextView statusText;
        public CardView card;


        public WillFormViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_accepted_will_form_title);
            statusText = view.findViewById(R.id.item_accepted_will_form_status);
            scoreText = view.findViewById(R.id.item_accepted_will_form_score);
            studentsText = view.findViewById(R.id.item_accepted_will_form_students);
            yearText = view.findViewById(R.id.item_accepted_will_form_year);
            enrollTypeText = view.findViewById(R.id.item_accepted_will_form_confirm_enroll_type);
            dateText = view.findViewById(R.id.item_accepted_will_form_confirm_date);
            universityList = view.findViewById(R.id.item_accepted_will_form_confirm_university_list);
            card = view.findViewById(R.id.item_accepted_will_form_card);
            categoryList = view.findViewById(R.id.item_accepted_will_form_category_list);
        }
    }

    /**
     * By the calls above, willNumber receives the will form id, willName receives studentsMessage,
     * studentNumber receives the student id, and originWill receives the whole bound form.
     */
    public interface OnEvaluateClickListener{
        void onEvaluate(int position,int willNumber,String willName,int studentNumber,String studentName, boolean update,AcceptWillForm originWill);
    }
    public interface OnEmptyListener{
        void onEmpty(int page);
    }
    public interface OnLoadFailedListener{
        void onLoadFailed();
    }
    public interface OnDataLoadedListener{
        void onDataLoaded();
    }



}
