/*
 * Lets an expert open, reopen or close one service module, passed in as a serialized
 * ExpertModuleState, at a price that must lie between the module's minimum and maximum. initData
 * fills the views from that state and, depending on its status, shows either the open-new button
 * or the close/open controls. Each button builds a request from the state, the stored user id and
 * the price field, and hands it to ModulePresenter. On success showPage returns the module name,
 * status and price to the calling screen and closes this one; on failure the screen stays open
 * with a network-error toast.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertModuleState;
import com.talletia.bestwill.requestbody.ModuleModifyRequest;
import com.talletia.bestwill.requestbody.ModuleOpenRequest;

import app.adapter.StringArrayAdapter;
import presenter.ModulePresenter;
import util.SpUtils;
import view.PageLoadView;

public class ExpertModuleDetailActivity extends BaseActivity implements PageLoadView {

    private ImageButton backButton;
    private TextView statusView;
    private TextView nameView;
    private EditText priceEdit;
    private RecyclerView introduceList;
    private LinearLayout actionLayout;//关闭/开通布局
    private Button openNewButton;
    private Button closeButton;
    private Button openButton;

    private ExpertModuleState state;
    private ModulePresenter presenter;
    private SpUtils spUtils;

    /**
     * Inclusive price bounds copied from the state in initData; they feed both the hint and
     * checkPrice.
     */
    private int minPrice, bigPrice;


    @Override
    public void initViews() {
        backButton = findViewById(R.id.iv_back);
        nameView = findViewById(R.id.title);
        priceEdit = findViewById(R.id.et_price);
        introduceList = findViewById(R.id.rv_instruction);
        statusView = findViewById(R.id.tv_opened);
        actionLayout = findViewById(R.id.ll_control);
        openNewButton = findViewById(R.id.btn_open_new);
        closeButton = findViewById(R.id.btn_close);
        openButton = findViewById(R.id.btn_open);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton){
            finish();
        } else if (v == openNewButton){
            submitOpenNew();
        } else if (v == closeButton){
            submitClose();
        } else if (v == openButton){
            submitOpen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        // Every later step reads this state, so the activity must be launched with this extra.
        state = (ExpertModuleState) getIntent().getSerializableExtra("expertModuleState");
        minPrice = state.getMinPrice();
        bigPrice = state.getBigPrice();

        nameView.setText(state.getName());
        // With bounds 50 and 200 the hint reads 50~200; it appears only if the field is cleared,
        // since the stored price is filled in next.
        priceEdit.setHint(minPrice + "~" + bigPrice);
        priceEdit.setText(String.valueOf(state.getPrice()));

        showIntroduce(state.getIntroduce());

        // Status 1 shows the opened label and the close/open controls; any other value shows only
        // the open-new button, and the remaining views keep their layout visibility.
        if (state.getStatus() == 1){ //已开通
            statusView.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
        } else {
            openNewButton.setVisibility(View.VISIBLE);
        }

        // Created once here, so every submit method shares this presenter and SpUtils.
        presenter = new ModulePresenter(this, this);
        spUtils = new SpUtils(this);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_expert_module_detail);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {

    }

    private void showIntroduce(String introduce){
        // Each piece between full stops becomes one row and the stops themselves are dropped; text
        // with no stop becomes a single row.
        String[] sentences = introduce.split("。");
        introduceList.setLayoutManager(new LinearLayoutManager(this));
        StringArrayAdapter adapter = new StringArrayAdapter(this, sentences);
        introduceList.setAdapter(adapter);
    }

    /**
     * Accepts the trimmed field only when it is non-empty and within minPrice..bigPrice inclusive:
     * with bounds 50 and 200, both 50 and 200 pass, while 49 and 201 show the range toast.
     */
    private boolean checkPrice(){
        String price = priceEdit.getText().toString().trim();
        if (price.length() <= 0){
            Toast.makeText(this, "服务价格不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Integer.parseInt(price) < minPrice || Integer.parseInt(price) > bigPrice){
            Toast.makeText(this, "服务价格必须在" + minPrice + "元到" + bigPrice + "元之间", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Used for a module not yet opened: sends a full ModuleOpenRequest with the icon,
     * introduction, process and module id copied from the state, plus the checked price.
     */
    private void submitOpenNew(){
        if (!checkPrice()){
            return;
        }
        ModuleOpenRequest request = new ModuleOpenRequest();
        request.setExpertId(spUtils.getInt("USER_ID"));
        request.setIconUrl(state.getIconUrl());
        request.setIntroduce(state.getIntroduce());
        request.setName(state.getName());
        request.setPrice(Integer.parseInt(priceEdit.getText().toString().trim()));
        request.setProcess(state.getProcess());
        request.setServiceModuleId(state.getServiceModuleId());

        presenter.openModule(request);
        // The spinner is hidden again in showPage or showEmpty.
        showLoading2();
    }

    /**
     * Reopens a module through the modify request with status 1, sending only the identifying
     * fields and the checked price.
     */
    private void submitOpen(){
        if (!checkPrice()){
            return;
        }
        ModuleModifyRequest request = new ModuleModifyRequest();
        request.setExpertId(spUtils.getInt("USER_ID"));
        request.setName(state.getName());
        request.setPrice(Integer.parseInt(priceEdit.getText().toString().trim()));
        request.setServiceModuleId(state.getServiceModuleId());
        request.setStatus(1);

        presenter.modifyModule(request);
        showLoading2();
    }

    private void submitClose(){
        // Closing skips checkPrice, and the price field is sent as typed, or the stored price
        // when the field is empty.
        String price = priceEdit.getText().toString().trim();
        ModuleModifyRequest request = new ModuleModifyRequest();
        request.setExpertId(spUtils.getInt("USER_ID"));
        request.setName(state.getName());
        request.setPrice(price.length() > 0 ? Integer.parseInt(price) : state.getPrice());
        request.setServiceModuleId(state.getServiceModuleId());
        request.setStatus(0);

        presenter.modifyModule(request);
        showLoading2();
    }

    @Override
    public void showPage(String moduleName, int status, int price) {
        //向previous页面传递数据
        hideLoading2();
        Intent intent = new Intent();
        intent.putExtra("moduleName", moduleName);
        intent.putExtra("status", status);
        intent.putExtra("price", price);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showEmpty() {
        hideLoading2();
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
}
