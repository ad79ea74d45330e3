/*
 * Drives a bottom-sheet flow for choosing majors inside one university major group and keeping
 * them in sync with a will form cached in SharedPreferences under "WillFormDta". loadSchoolMajors
 * stores the request context in fields, fetches the group's majors and opens showMajorDialog. That
 * dialog marks majors already in the cached form and handles taps: a selected major is removed, an
 * unselected one is added through addMajor, or showRecommendDialog opens first when the cache
 * holds recommendation plans. Adds and removals go through saveWillForm, which posts a cleaned
 * copy to the server and, on success, rewrites the cache and posts a UniversityListEvent. Deleting
 * a plan chains removeRecommend, loadWillForm and addMajor, which reuse fields set earlier, so
 * loadSchoolMajors and a tap must come first.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorsList;
import com.talletia.bestwill.bean.SchoolMajor;
import com.talletia.bestwill.bean.SchoolMajorData;
import com.talletia.bestwill.bean.UniversityList;
import com.talletia.bestwill.bean.WillFormNewInitData;
import com.talletia.bestwill.bean.WillFormNewInitList;
import com.talletia.bestwill.bean.WillFormRecommendData;
import com.talletia.bestwill.bean.WillFormRecommendDataList;
import com.talletia.bestwill.requestbody.ProfessionalGroupRequest;

import retrofit2.Response;

import adapter.SchoolMajorAdapter;
import adapter.WillFormAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import event.UniversityListEvent;

import util.StringUtils;
import util.ToastUtils;
import util.Navigator;
import util.SpUtils;
import util.TextHelper;

import app.AppContextHolder;
import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.greenrobot.eventbus.EventBus;

public class WillFormManager {

    /**
     * Created once and reused; showMajorDialog returns early while it is showing, so a second
     * major list is never stacked over the first.
     */
    public Dialog dialog;
    public SchoolMajorData schoolMajor;
    /**
     * Re-parsed from the cache on each showMajorDialog call and replaced by loadWillForm; the add
     * and remove paths read the will form from it.
     */
    public WillFormRecommendData recommendData;
    public SchoolMajorAdapter adapter;
    /**
     * These context fields are set by loadSchoolMajors so that loadWillForm can later call
     * addMajor with no arguments of its own; reusing one manager for another group overwrites
     * them.
     */
    public ProfessionalGroupRequest request;
    public UniversityList university;
    public String universityName;
    public String groupName;
    public String subjectName;
    public Activity activity;

    /**
     * Only a non-empty major list opens the dialog; the error and failure callbacks are empty, so
     * a failed request shows nothing to the user.
     */
    public void loadSchoolMajors(final Activity activity, final ProfessionalGroupRequest request,
                                  UniversityList university, String universityName, String subjectName, String groupName) {
        this.request = request;
        this.university = university;
        this.universityName = universityName;
        this.subjectName = subjectName;
        this.activity = activity;
        this.groupName = groupName;
        request.setUserId(new SpUtils(AppContextHolder.getContext()).getInt("USER_ID"));
        ApiClient.getInstance().createService(BestWillApi.class)
                .postSchoolMajors(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> responses) {
                        JsonParser parser = new JsonParser();
                        // The body must be a JSON object; anything else makes getAsJsonObject
                        // throw inside the callback.
                        JsonObject object = parser.parse(responses.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        SchoolMajor major = gson.fromJson(object, SchoolMajor.class);
                        ArrayList<SchoolMajorData> data = major.getData();
                        if (data != null && data.size() > 0)
                            showMajorDialog(activity, data, request, university);
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String message) {

                    }
                });
    }

    public void showMajorDialog(Activity activity, final ArrayList<SchoolMajorData> data, final ProfessionalGroupRequest request,
                                final UniversityList university) {
        if (activity == null || activity.isFinishing())
            return;
        SpUtils spUtils = new SpUtils(activity);
        // The cache is read again on every call so that the marks reflect saves made since the
        // previous dialog.
        String strJson = spUtils.getString("WillFormDta", null);
        Gson gson = new Gson();
        recommendData = gson.fromJson(strJson, WillFormRecommendData.class);

        // Marks are restored only when the cache holds no recommendation plans; otherwise rows
        // keep whatever hasSelect value they arrived with.
        if (recommendData == null || recommendData.getWillFormList() == null || recommendData.getWillFormList().size() <= 0) {
            //当外层数据为空时，处理当前志愿表已选中的数据
            if (recommendData != null && recommendData.getWillForm() != null) {
                List<UniversityList> universitys = recommendData.getWillForm().getUniversitys();
                if (universitys != null && !universitys.isEmpty()) {
                    String itemCode = request.getUniversityCode();
                    for (UniversityList universityList : universitys) {
                        // Groups are matched by "universityCode.groupCode" against the request
                        // code; for example university "1001" with group "03" matches only the
                        // request code "1001.03".
                        String universityCode = universityList.getUniversityCode() + "." + universityList.getGroupCode();
                        if (itemCode.equals(universityCode)) {
                            //如果志愿表中存在当前学校，需要遍历设置当前学校下选择过的专业
                            List<MajorsList> majors = universityList.getMajors();
                            // Only the first matching group is considered: an empty group stops
                            // the search, and a filled one ends it at the break below.
                            if (majors == null || majors.isEmpty()) {
                                break;
                            }
                            //设置专业组下选择过的专业
                            for (MajorsList majorsList : majors) {
                                String majorCode = majorsList.getMajorCode();
                                if (majorCode == null)
                                    continue;
                                // Every row carrying the major code gets marked, duplicates
                                // included.
                                for (SchoolMajorData major : data) {
                                    if (majorCode.equals(major.getMajorCode())) {
                                        major.setHasSelect(true);
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        // When the dialog is already open, the new list is not displayed, although marks may
        // already have been applied to the data rows above.
        if (dialog != null && dialog.isShowing())
            return;
        if (dialog == null)
            dialog = new Dialog(activity, R.style.BottomDialog);
        // A fresh content view and adapter are built on each call, so the adapter field always
        // points at the list currently shown.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.major_dial_layout, null);
        TextView groupCodeView = contentView.findViewById(R.id.groupCode);
        groupCodeView.setText("专业组" + university.getGroupCode());
        TextView universityCodeView = contentView.findViewById(R.id.universityCode);
        universityCodeView.setText(universityName);
        TextView subjectTypeView = contentView.findViewById(R.id.subjectType);
        subjectTypeView.setText(subjectName);

        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SchoolMajorAdapter();
        adapter.setAnimationEnable(true);
        // Shown in place of rows when the list holds no items.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.will_form_empty, recyclerView, false);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setList(data);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                // A logged-out tap only closes the dialog.
                if (!Navigator.isLoggedIn()) {
                    dialog.dismiss();
                    return;
                }
                schoolMajor = (SchoolMajorData) clickedAdapter.getItem(position);
                // Removal walks every group matching the request code, deletes each entry with the
                // tapped major code and clears the row's mark before saving; it reads
                // recommendData.getWillForm() without a null check.
                if (schoolMajor.isHasSelect()) {
                    WillFormNewInitData willForm = recommendData.getWillForm();
                    ArrayList<UniversityList> universitys = willForm.getUniversitys();
                    String itemCode = request.getUniversityCode();
                    Iterator<UniversityList> iterator1 = universitys.iterator();
                    while (iterator1.hasNext()) {
                        UniversityList next = iterator1.next();
                        String universityCode = next.getUniversityCode() + "." + next.getGroupCode();
                        if (itemCode.equals(universityCode)) {
                            ArrayList<MajorsList> majors = next.getMajors();
                            if (majors == null)
                                continue;
                            Iterator<MajorsList> iterator = majors.iterator();
                            while (iterator.hasNext()) {
                                MajorsList next1 = iterator.next();
                                if (next1.getMajorCode() != null && next1.getMajorCode().equals(schoolMajor.getMajorCode())) {
                                    iterator.remove();
                                    schoolMajor.setHasSelect(false);
                                }
                            }
                            //判断移除当前要移除的专业后，专业组下专业是否为空
                            //为空移除当前专业组
                            if (majors.isEmpty() || majors.size() == 1 && StringUtils.isBlank(majors.get(0).getMajorCode())) {
                                iterator1.remove();
                            }
                            if (!majors.contains(schoolMajor.getMajorCode()))
                                saveWillForm(willForm, adapter);
                        }
                    }
                    // Returning here keeps a removal tap out of the add branches; with cached
                    // plans an add tap opens showRecommendDialog, and the major is added only
                    // after a plan is deleted there and loadWillForm completes.
                    return;
                } else if (recommendData != null && recommendData.getWillFormList() != null
                        && recommendData.getWillFormList().size() > 0) {
                    //用户添加专业时已有推荐方案
                    showRecommendDialog(activity, recommendData.getWillFormList(), request);
                } else
                    addMajor(schoolMajor, adapter, request, university);
            }
        });

        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        // The sheet spans the full width and 80% of the screen height; a 2400-pixel-tall screen
        // gives 1920 pixels.
        params.height = (int) (0.8 * height);
        params.width = width;
        window.setAttributes(params);
        if (!activity.isFinishing())
            dialog.show();
    }

    /**
     * Round-tripping through Gson yields a separate copy, so blank-code placeholders are stripped
     * only from what is sent, while the caller's form keeps them. Error and failure callbacks are
     * empty: the in-memory form and row marks stay changed, but the cache is left untouched.
     */
    public void saveWillForm(WillFormNewInitData willForm, SchoolMajorAdapter adapter) {
        Gson gson = new Gson();
        String willFormstr = gson.toJson(willForm);
        WillFormNewInitData copyWillForm = gson.fromJson(willFormstr, WillFormNewInitData.class);
        List<UniversityList> universitys = copyWillForm.getUniversitys();
        if (universitys != null && universitys.size() > 0) {
            for (int i = 0; i < universitys.size(); i++) {
                // Each group in the copy is expected to have a non-null major list.
                Iterator<MajorsList> iterator1 = universitys.get(i).getMajors().iterator();
                while (iterator1.hasNext()) {
                    //在创建志愿表专业组时，由于存在需要为空的专业,所以忽略掉这个空的专业
                    MajorsList next1 = iterator1.next();
                    String majorCode = next1.getMajorCode();
                    // Entries with a null or blank code are removed; all others are kept.
                    if (majorCode != null && !StringUtils.isBlank(majorCode))
                        continue;
                    iterator1.remove();
                }
            }
        }
        ApiClient.getInstance().createService(BestWillApi.class)
                .editWillFormInit(copyWillForm)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        // The list is redrawn only after the server accepts the save, so hasSelect
                        // changes made before the call appear at this point.
                        adapter.notifyDataSetChanged();
                        SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
                        String dataStr = spUtils.getString("WillFormDta", null);
                        Gson gson = new Gson();
                        // The cached entry must already exist here; only its form is replaced, so
                        // any recommendation plans stored alongside it survive.
                        WillFormRecommendData data = gson.fromJson(dataStr, WillFormRecommendData.class);
                        data.setWillForm(copyWillForm);
                        spUtils.putString2("WillFormDta", gson.toJson(data));
                        // Listeners elsewhere are told that the group list changed.
                        EventBus.getDefault().post(new UniversityListEvent());
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String message) {
                    }
                });

    }

    /**
     * Dispatches an add into one of three cases: the form has no groups yet, the request's group
     * is not in the form, or the group exists and receives another major.
     */
    public final void addMajor(SchoolMajorData schoolMajor, SchoolMajorAdapter adapter, ProfessionalGroupRequest request, UniversityList university) {
        // With no will form cached (none generated or opened yet) there is no form to add to.
        if (recommendData == null) {
            ToastUtils.showShortToast("抱歉数据异常...");
            return;
        }
        WillFormNewInitData willForm = recommendData.getWillForm();
        // An empty or missing group list means this major starts the first group.
        ArrayList<UniversityList> universitys = willForm.getUniversitys();
        if (universitys == null || universitys.isEmpty()) {
            insertUniversityWithMajor(university, schoolMajor, willForm);
            saveWillForm(willForm, adapter);
        } else {
            // containsUniversity returns true when no group matches the request code, so this
            // branch creates a new group and the else branch adds to an existing one.
            if (containsUniversity(universitys, request)) {
                // The size > 44 check caps the form at 45 groups; with 44 groups present a 45th is
                // added, and with 45 the add is refused.
                if (universitys.size() > 44) {
                    ToastUtils.showShortToast("最多可添加45个专业组");
                    return;
                }
                //没有当前学校，首先向志愿表中添加当前学校，其次向学校下添加当前专业
                insertUniversityWithMajor(university, schoolMajor, willForm);
                saveWillForm(willForm, adapter);
            } else {
                //志愿表中存在当前学校,需要向指定学校下添加专业
                addMajorToUniversity(universitys, schoolMajor, adapter, request);
            }
        }
    }

    /**
     * 新增志愿表之前先处理当前数据
     */
    public final void insertUniversityWithMajor(UniversityList university, SchoolMajorData schoolMajor, WillFormNewInitData willForm) {
        // Any majors the passed university object already held are replaced by this single entry.
        MajorsList majorsList = createMajorsList(schoolMajor);
        ArrayList<MajorsList> majors = new ArrayList<>();
        majors.add(majorsList);
        // The passed university object itself gets a new one-item major list and is appended to
        // the form, which gets a group list first if it has none. It is not copied.
        university.setMajors(majors);
        if (willForm.getUniversitys() == null)
            willForm.setUniversitys(new ArrayList<UniversityList>());
        willForm.getUniversitys().add(university);
        // The row is marked right away, but the list is redrawn only when saveWillForm succeeds.
        schoolMajor.setHasSelect(true);
    }

    /**
     * 设置专业所需数据
     *
     * @return 返回专业
     */
    public final MajorsList createMajorsList(SchoolMajorData schoolMajor) {
        // Only the name, code and probability are copied from the row; the other fields keep their
        // defaults.
        MajorsList majorsList = new MajorsList();
        majorsList.setMajorName(schoolMajor.getMajorName());
        majorsList.setMajorCode(schoolMajor.getMajorCode());
        majorsList.setProbability(schoolMajor.getProbability());
        return majorsList;
    }

    /**
     * 判断当前推荐学校是否在志愿表中
     */
    public final boolean containsUniversity(ArrayList<UniversityList> universitys, ProfessionalGroupRequest request) {
        // Returns false at the first group whose "universityCode.groupCode" equals the request
        // code, and true when none match or the list is empty; for example ["1001.01", "1002.03"]
        // with request "1002.03" gives false.
        for (UniversityList universityList : universitys) {
            String universityCode = universityList.getUniversityCode() + "." + universityList.getGroupCode();
            if (request.getUniversityCode().equals(universityCode))
                return false;
        }
        return true;
    }

    /**
     * 判断专业组是否已经包含当前要添加的专业
     */
    public final boolean containsMajor(ArrayList<MajorsList> majors, String majorCode) {
        // A blank code per StringUtils.isBlank returns false without scanning, so it is never
        // reported as already present.
        if (!StringUtils.isBlank(majorCode))
            for (MajorsList next : majors) {
                if (majorCode.equals(next.getMajorCode())) {
                    return true;
                }
            }
        return false;
    }


    /**
     * 新增志愿表之前先判断有没有已经存在的学校
     */
    public final void addMajorToUniversity(ArrayList<UniversityList> universitys, SchoolMajorData schoolMajor,
                                      SchoolMajorAdapter adapter, ProfessionalGroupRequest request) {
        // Only the first group matching the request code is handled, because of the break at the
        // end of the block.
        for (UniversityList universityList : universitys) {
            String universityCode = universityList.getUniversityCode() + "." + universityList.getGroupCode();
            if (request.getUniversityCode().equals(universityCode)) {
                ArrayList<MajorsList> majors = universityList.getMajors();
                //移除空专业
                Iterator<MajorsList> iterator = majors.iterator();
                while (iterator.hasNext()) {
                    MajorsList next = iterator.next();
                    if (next != null && !StringUtils.isBlank(next.getMajorCode()))
                        continue;
                    iterator.remove();
                }
                // A group holding 6 real majors refuses the add; one holding 5 accepts a sixth.
                if (majors.size() >= 6) {
                    ToastUtils.showShortToast("最多可添加6个专业");
                    return;
                }
                // A new code is appended, marked and saved with the whole form; a code that is
                // already present only re-marks matching rows, with no server call.
                if (!containsMajor(majors, schoolMajor.getMajorCode())) {
                    MajorsList majorsList = createMajorsList(schoolMajor);
                    majors.add(majorsList);
                    universityList.setMajors(majors);
                    schoolMajor.setHasSelect(true);
                    // This is the same form object that addMajor took the group list from, so the
                    // appended major is included in the save.
                    saveWillForm(recommendData.getWillForm(), adapter);
                } else {

                    markMajorSelected(adapter, schoolMajor);
                }
                break;
            }
        }
    }

    /**
     * 用户添加专业时已有推荐方案，弹框提示
     */
    public final void showRecommendDialog(Context context, ArrayList<WillFormRecommendDataList> data,
                                     final ProfessionalGroupRequest request) {
        // A new dialog is created on each call and never stored, so every call opens its own
        // sheet.
        final Dialog recommendDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.choose_recommend_major_dial_layout, null);
        TextView score = contentView.findViewById(R.id.score);
        score.setText(request.getScore() + "分");
        TextView subjectType = contentView.findViewById(R.id.universityCode);
        // The label comes from the groupName field set by loadSchoolMajors.
        subjectType.setText(TextHelper.buildKeywordTag(groupName, null));
        TextView majorRank = contentView.findViewById(R.id.majorRank);
        // When the ranking is zero or negative, the layout's own text is left in place.
        if (request.getRanking() > 0)
            majorRank.setText(request.getRanking() + "名");

        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendDialog.dismiss();
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<WillFormRecommendDataList, BaseViewHolder> adapter = new WillFormAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(data);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete button reacts; the plan is removed on the server, the sheet
                // closes, and the pending add continues asynchronously.
                if (view.getId() == R.id.delete) {
                    WillFormRecommendDataList recommendDataList = (WillFormRecommendDataList) adapter.getItem(position);
                    removeRecommend(request.getUserId(), recommendDataList.getId());
                    recommendDialog.dismiss();
                }
            }
        });

        recommendDialog.setContentView(contentView);
        Window window = recommendDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        // Same sizing as the major sheet: full width and 80% of the screen height.
        params.height = (int) (0.8 * height);
        params.width = width;
        window.setAttributes(params);
        recommendDialog.show();
    }

    /**
     * Deletes the chosen plan for the user and, on success, loads the will form with that same id;
     * error and failure callbacks are empty.
     */
    public void removeRecommend(int userId, int id) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .changeWillForm(userId, id)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        loadWillForm(id);
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String message) {
                    }
                });

    }

    /**
     * Fetches the form for the id and replaces recommendData with a new object holding only that
     * form and no plan list. This is cached over the previous entry, so later taps add directly
     * instead of opening the plan chooser.
     */
    public void loadWillForm(int id) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getWillFormInfo(id)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        WillFormNewInitList initList = gson.fromJson(object, WillFormNewInitList.class);
                        recommendData = new WillFormRecommendData();
                        recommendData.setWillForm(initList.getData());
                        SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
                        spUtils.putString2("WillFormDta", new Gson().toJson(recommendData));
                        // Retries the pending add using the schoolMajor field from the last tap
                        // and the adapter, request and university fields set earlier.
                        addMajor(schoolMajor, adapter, request, university);
                    }

                    @Override
                    public void handleError(Response<String> response) {
                    }

                    @Override
                    public void handleFailure(String message) {

                    }
                });

    }

    /**
     * Marks every row with the same major code as selected, then redraws the list; the major's
     * code is expected to be non-null.
     */
    public final void markMajorSelected(SchoolMajorAdapter adapter, SchoolMajorData schoolMajor) {
        List<SchoolMajorData> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (schoolMajor.getMajorCode().equals(rows.get(i).getMajorCode()))
                rows.get(i).setHasSelect(true);
        }
        adapter.notifyDataSetChanged();
    }
}
