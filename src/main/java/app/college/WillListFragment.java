/*
 * Shows the signed-in user's will forms in a RecyclerView, loaded through WillFormPresenter, which
 * reports back through the WillListView callbacks showWillForms, showError and removeForms.
 * onCreateView must run initViews, initData, initClickListeners and initPopup in that order,
 * because initPopup inflates against the activity field that initData sets. Edit mode and the
 * selectedIds list are shared with the adapter: the same list object is handed to it, so changing
 * entries here and calling notifyDataSetChanged is how selection shows on screen. A delete starts
 * from the popup's delete entry, goes to presenter.deleteWillForms and returns through
 * removeForms.
 */
package app.college;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.BaseActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.RecommendActivity;
import com.talletia.bestwill.activity.WillFormAcceptActivity;
import com.talletia.bestwill.activity.WillFormDetailsActivity;
import com.talletia.bestwill.bean.WillFormList;

import app.adapter.WillFormAdapter2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import presenter.WillFormPresenter;

import view.WillListView;

import util.SpUtils;

/**
 * 我的志愿表列表
 */
public class WillListFragment extends Fragment implements WillListView {

    private TextView editText;//编辑按钮
    private TextView selectAllText;//全选按钮
    private TextView moreText;//更多按钮
    private Button recommendButton;//一键推荐按钮

    private RelativeLayout bottomBar;//底部栏
    private LinearLayout errorLayout;//错误提示页面
    private LinearLayout emptyLayout;//空页面

    private RecyclerView recyclerView;//recycleView

    private PopupWindow popupWindow;

    private HomeActivity homeActivity;//所属的mainActivity
    private BaseActivity activity;
    private SpUtils userStore;

    private WillFormPresenter presenter;//电子志愿表的统一获取接口

    private WillFormAdapter2 adapter;//recyclerview的适配器
    private ArrayList<WillFormList> willForms;//自愿表的信息列表

    /**
     * The list object is never replaced, only cleared and refilled, so every adapter built in
     * showWillForms keeps seeing the current selection.
     */
    private List<Integer> selectedIds = new ArrayList<>();//传递给adapter的数据，标识了哪些项目被选中

    /**
     * Starts false, is flipped only by toggleEditMode, and is passed to each new adapter.
     */
    private boolean editMode = false;
    /**
     * 初始化各控件
     */
    private void initViews(View view){
        recyclerView = view.findViewById(R.id.will_recycler);

        errorLayout = view.findViewById(R.id.page_error);
        emptyLayout = view.findViewById(R.id.space_layout);

        editText = view.findViewById(R.id.edit_text);

        bottomBar = view.findViewById(R.id.bottom_bar);
        selectAllText = view.findViewById(R.id.all_text);
        moreText = view.findViewById(R.id.more_text);

        recommendButton = view.findViewById(R.id.recommend_button);
    }

    /**
     * 获取电子志愿表数据
     */
    private void initData(){
        // The host must be a HomeActivity for this cast to succeed; the same object is stored
        // again as BaseActivity in activity.
        homeActivity = (HomeActivity) getActivity();
        userStore = new SpUtils(homeActivity);
        // userStore is kept so that refreshData can read the same stored user id later.
        int userId = userStore.getInt("USER_ID");

        presenter = new WillFormPresenter(homeActivity,this);
        activity = (BaseActivity) getActivity();

        presenter.loadWillForms(userId);

        // The loading indicator stays up until the presenter calls showWillForms or showError.
        activity.showLoading2();
    }

    private void initClickListeners(){
        ButtonClickListener clickListener = new ButtonClickListener();
        editText.setOnClickListener(clickListener);
        selectAllText.setOnClickListener(clickListener);
        moreText.setOnClickListener(clickListener);
        recommendButton.setOnClickListener(clickListener);
    }

    private void initPopup(){
        //初始化popupWindow的控件
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_layout,null);
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(popupView);
        // An empty drawable background is set alongside outside-touchable and focusable, so a tap
        // outside the popup or the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null,(Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //注册popupWindow监听器
        View pop_liulan = popupView.findViewById(R.id.pop_liulan);
        pop_liulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        View pop_quxiao = popupView.findViewById(R.id.pop_quxiao);
        pop_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Only the pop_shanchu entry does work: it runs deleteSelected before dismissing, while
        // pop_liulan and pop_quxiao only dismiss.
        View pop_liuyan = popupView.findViewById(R.id.pop_shanchu);
        pop_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSelected();
                popupWindow.dismiss();
            }
        });

        //注册点击取消后背景色复原
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full opacity that showPopup lowered to 0.6, however the popup was
                // closed.
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * One instance serves all four controls and tells them apart by comparing the clicked view
     * with the stored fields.
     */
    public class ButtonClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            if(view==editText){
                toggleEditMode();
            }else if(view==selectAllText){
                toggleSelectAll();
            }else if(view==moreText){
                showPopup();
            }else if(view==recommendButton){
                openRecommend();
            }
        }
    }

    /**
     * Each switch, in either direction, clears the selection, so entering edit mode starts with
     * nothing selected and leaving it drops any earlier choice.
     */
    private void toggleEditMode(){
        editMode = !editMode;
        selectedIds.clear();
        if(editMode){
            editText.setText("取消");
            bottomBar.setVisibility(View.VISIBLE);
        }else {
            editText.setText("编辑");
            bottomBar.setVisibility(View.GONE);
        }
        adapter.setSelectable(editMode);
    }

    private void toggleSelectAll(){
        // With 3 forms and 3 selected, a tap clears the selection; with 3 forms and 1 selected, it
        // is rebuilt to all 3 ids. With no forms and no selection the else branch runs and adds
        // nothing.
        if (selectedIds.size() == willForms.size() && selectedIds.size() != 0){
            selectedIds.clear();
        }else {
            selectedIds.clear();
            for(int i=0;i<willForms.size();i++){
                selectedIds.add(willForms.get(i).getWillForm().getId());
            }
        }
        //需要告诉adapter，selectedIds改变了
        adapter.notifyDataSetChanged();
    }

    private void openRecommend(){
        Intent intent = new Intent(getActivity(), RecommendActivity.class);
        // Started through homeActivity with request code 5, so the result goes to the activity and
        // not to this fragment; the item taps in showWillForms use the same code.
        homeActivity.startActivityForResult(intent,5);
    }

    private void showPopup(){
        // The window is dimmed before the popup is shown; onDismiss undoes this.
        setWindowAlpha(0.6f);
        popupWindow.showAtLocation(recyclerView,Gravity.CENTER,0,0);
    }

    private void setWindowAlpha(float alpha){
        // Changes the alpha of the whole host window, not only this fragment's views.
        WindowManager.LayoutParams lps = activity.getWindow().getAttributes();
        lps.alpha = alpha;
        activity.getWindow().setAttributes(lps);
    }

    /**
     * 用户mainActivity刷新数据
     */
    public void refreshData(){

        // Needs onCreateView to have run first, because userStore, presenter and activity are set
        // in initData.
        int userId = userStore.getInt("USER_ID");
        presenter.loadWillForms(userId);
        activity.showLoading2();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Leaves edit mode whenever the fragment resumes, which also clears the selection.
        if (editMode){
            toggleEditMode();
        }
    }

    /**
     * 显示电子志愿表列表
     */
    @Override
    public void showWillForms(ArrayList<WillFormList> forms) {
        activity.hideLoading2();
        errorLayout.setVisibility(View.GONE);
        //如果列表数据为空，显示空白页面
        if (forms.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            editText.setVisibility(View.INVISIBLE);
        }else {
            emptyLayout.setVisibility(View.INVISIBLE);
            editText.setVisibility(View.VISIBLE);
        }
        // Kept by reference, so removeForms later removes rows from the same list the adapter
        // holds.
        this.willForms = forms;
        //填写recyclerView数据
        recyclerView.setLayoutManager(new LinearLayoutManager(homeActivity));
        // A new adapter is built on every load with the current editMode and the shared
        // selectedIds.
        adapter = new WillFormAdapter2(homeActivity,willForms,editMode,selectedIds);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new WillFormAdapter2.OnWillFormClickListener() {
            @Override
            /*item
                若为编辑模式，在选中和不选中之间变化
                若个人模式，直接进行跳转
             */
            public void onWillFormClick(int position) {
                if (!editMode){
                    // A form without expert info opens the details screen by id for editing; a
                    // form with expert info opens the accept screen, receiving the whole entry as
                    // a Serializable plus its position.
                    if(((WillFormList)willForms.get(position)).getWillFormExpertInfos()==null){
                        Intent intent = new Intent(homeActivity, WillFormDetailsActivity.class);
                        intent.putExtra("willFormId",willForms.get(position).getWillForm().getId());
                        intent.putExtra("type","add_edit");
                        homeActivity.startActivityForResult(intent,5);
                    }else{
                        Intent intent = new Intent(homeActivity, WillFormAcceptActivity.class);
                        intent.putExtra("position",position);
                        intent.putExtra("willFormList",(Serializable)willForms.get(position));
                        homeActivity.startActivityForResult(intent,5);
                    }
                }else {
                    //先在selecetedIds中寻找，若存在，那么删除，若不存在，添加
                    boolean isDelete = false;
                    // Scans the whole selection for the tapped form's id; a match is removed and
                    // counts as a deselect, otherwise the id is appended. Example: selection [4,
                    // 9], tapping form 9 gives [4], tapping form 7 gives [4, 9, 7].
                    for(int i = 0;i<selectedIds.size();i++){
                        if(selectedIds.get(i)==forms.get(position).getWillForm().getId()){
                            selectedIds.remove(i);
                            isDelete = true;
                        }
                    }
                    if (!isDelete){
                        selectedIds.add(forms.get(position).getWillForm().getId());
                    }
                    //需要通知adapter，selectIds改变了
                    adapter.notifyDataSetChanged();
                    // The edit button's visibility is set again from the size of the list.
                    if (forms == null || forms.size() == 0){
                        editText.setVisibility(View.INVISIBLE);
                    }else {
                        editText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 删除选中的意向填报
     */
    private void deleteSelected(){
        // With nothing selected no request is sent and the loading indicator is not shown.
        if (selectedIds.size() > 0){
            presenter.deleteWillForms(selectedIds);
            activity.showLoading2();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.willform_fragment,null);
        // Views must be bound before initData, whose presenter callbacks use them.
        initViews(view);
        initData();
        initClickListeners();
        initPopup();
        return view;
    }

    @Override
    public void showError() {
        activity.hideLoading2();
        // Shows the error page; the list and the empty page are left as they were.
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeForms(List<Integer> selectedIds) {
        activity.hideLoading2();
        // For each deleted id, scans willForms, removes the matching entry and notifies the
        // adapter of that position so only that row is removed from view.
        for(int id:selectedIds){
            for(int j= 0;j<willForms.size();j++){
                if(willForms.get(j).getWillForm().getId()==id){
                    willForms.remove(j);
                    adapter.notifyItemRemoved(j);

                    if (willForms == null || willForms.size() == 0){
                        editText.setVisibility(View.INVISIBLE);
                    }else {
                        editText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Flips edit mode and clears the selection, whose ids have just been removed from the
        // list.
        toggleEditMode();

        // The empty page appears once the last form is gone.
        if (willForms.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
