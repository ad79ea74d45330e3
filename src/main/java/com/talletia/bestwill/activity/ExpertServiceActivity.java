/*
 * Lets an expert edit their service profile: years of service, number of people served and service
 * city, plus motto, introduction and success-case texts that are edited on other screens. initData
 * reads the user id from SpUtils and asks ExpertDetailPresenter2 to load the current ExpertDetail.
 * That profile arrives in showExpertDetail, which fills the fields and keeps it in detail. onClick
 * starts child screens with request code 0 for the city and 1 for the three text types, and
 * onActivityResult writes their answers back into detail. submitEdit checks the two numbers,
 * copies detail and the typed values into an ExpertDetailRequest and hands it to the presenter.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.requestbody.ExpertDetailRequest;

import view.ExpertDetailSimpleView;

import presenter.ExpertDetailPresenter2;

import util.SpUtils;

public class ExpertServiceActivity extends BaseActivity implements ExpertDetailSimpleView{
    public ImageButton backButton;
    public LinearLayout caseLayout;
    public LinearLayout introductionLayout;
    public LinearLayout mottoLayout;
    public LinearLayout cityLayout;
    public LinearLayout focusLayout;
    public TextView cityText;
    public EditText countEdit;
    public EditText yearsEdit;
    public ImageButton clearCountButton;
    public ImageButton clearYearsButton;
    public LinearLayout moduleLayout;
    public Button submitButton;
    /**
     * Profile set by showExpertDetail; it stays null until that callback runs, and
     * onActivityResult and submitEdit check for null before using it. Changes returned by child
     * screens are written into it and later copied into the request.
     */
    public ExpertDetail detail;
    public ExpertDetailPresenter2 presenter;
    @Override
    public void initData() {
        presenter = new ExpertDetailPresenter2(this,this);
        SpUtils spUtils = new SpUtils(this);
        // The logged-in user id is read from shared preferences under the key USER_ID; submitEdit
        // reads the same key again when it builds the request.
        int userId = spUtils.getInt("USER_ID");
        presenter.loadExpertDetail(userId);
        // The loading indicator stays up until showExpertDetail or hideLoading calls hideLoading2.
        showLoading2();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_expert_service);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        // Touching anywhere on focusLayout pulls focus off both EditTexts and hides the keyboard;
        // returning false leaves the touch unconsumed so other handling still sees it.
        focusLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                focusLayout.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(countEdit.getWindowToken(), 0);//强制隐藏键盘
                imm.hideSoftInputFromWindow(yearsEdit.getWindowToken(), 0);
                return false;
            }
        });
        countEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter is handled and consumed, and moving focus to
                // focusLayout ends editing of the count. Every other key, including Enter's
                // ACTION_UP, returns false so normal input continues.
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    focusLayout.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(countEdit.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
        yearsEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same Enter handling as countEdit, applied to the years field.
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    focusLayout.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(yearsEdit.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initViews() {
        // Every view used by initListeners, onClick and showExpertDetail is looked up here, so
        // this must run before those or they meet null fields.
        backButton = findViewById(R.id.service_back_button);
        caseLayout = findViewById(R.id.service_case_layout);
        introductionLayout = findViewById(R.id.service_introduction_layout);
        mottoLayout = findViewById(R.id.service_motto_layout);
        cityLayout = findViewById(R.id.service_city_layout);
        cityText = findViewById(R.id.service_city_text);
        yearsEdit = findViewById(R.id.service_years_edit);
        clearYearsButton = findViewById(R.id.service_years_clear_button);
        countEdit = findViewById(R.id.service_count_edit);
        clearCountButton = findViewById(R.id.service_count_clear_button);
        moduleLayout = findViewById(R.id.service_module_layout);
        focusLayout = findViewById(R.id.service_focus_layout);
        submitButton = findViewById(R.id.service_submit_button);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields found in initViews.
        if (view == backButton) {
            finish();
        }
        else if (view == mottoLayout) {
            Intent intent = new Intent(ExpertServiceActivity.this, IntroductionActivity.class);
            intent.putExtra("type","motto");
            intent.putExtra("detail",detail);
            // Request code 1 is shared by the motto, introduction and case screens;
            // onActivityResult tells them apart by the type extra read from the result, not by the
            // code.
            startActivityForResult(intent,1);
        }
        else if (view == introductionLayout) {
            Intent intent = new Intent(ExpertServiceActivity.this, IntroductionActivity.class);
            intent.putExtra("type","introduction");
            intent.putExtra("detail",detail);
            startActivityForResult(intent,1);
        }
        else if (view == caseLayout) {
            Intent intent = new Intent(ExpertServiceActivity.this, IntroductionActivity.class);
            intent.putExtra("type","case");
            intent.putExtra("detail",detail);
            startActivityForResult(intent,1);
        }
        else if (view == cityLayout) {
            Intent intent = new Intent(ExpertServiceActivity.this,ExpertCityActivity.class);
            // The current city text is sent to ExpertCityActivity as its starting value, and
            // request code 0 routes its answer to the city branch of onActivityResult.
            intent.putExtra("city",cityText.getText().toString().trim());
            startActivityForResult(intent,0);
        }
        else if (view == clearYearsButton) {
            yearsEdit.setText("");
        }
        else if (view == moduleLayout) {
            Intent intent = new Intent(ExpertServiceActivity.this,ExpertModuleListActivity.class);
            // Started without a result, so nothing from the module list comes back into detail.
            startActivity(intent);
        }
        else if (view == clearCountButton) {
            countEdit.setText("");
        }
        else if (view == submitButton) {
            submitEdit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 updates the label even if detail has not loaded yet; detail itself is updated
        // only when present.
        if (resultCode == RESULT_OK && requestCode == 0) {
            String city = data.getStringExtra("city");
            cityText.setText(city);
            if (detail != null) {
                detail.setServiceCity(city);
            }
        }
        else if (resultCode == RESULT_OK && requestCode == 1 && detail != null) {
            String type = data.getStringExtra("type");
            String introduce = data.getStringExtra("introduce");
            if (TextUtils.equals(type,"motto")) {
                detail.setMotto(introduce);
            }
            else if (TextUtils.equals(type,"introduction")) {
                detail.setDetailInfo(introduce);
            }
            else if (TextUtils.equals(type,"case")) {
                detail.setSuccessCase(introduce);
            }
        }
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    public void showLoading() {
        hideLoading2();
        finish();
    }

    @Override
    public void showExpertDetail(ExpertDetail detail) {
        // Ends the loading started in initData.
        hideLoading2();
        this.detail = detail;
        // The numbers are shown as decimal strings, so submitEdit can parse the same fields back.
        yearsEdit.setText(String.valueOf(detail.getServiceYears()));
        countEdit.setText(String.valueOf(detail.getServiceNum()));
        cityText.setText(detail.getServiceCity());
    }

    public final void submitEdit() {
        String yearsString = yearsEdit.getText().toString().trim();
        String countString = countEdit.getText().toString().trim();
        // Both bounds are inclusive: 5 and 40 pass, while 4 or 41 show the toast and stop before
        // anything is sent.
        if (yearsString == null || TextUtils.equals(yearsString,"") || Integer.parseInt(yearsString) < 5 || Integer.parseInt(yearsString) > 40) {
            Toast.makeText(this,"服务年数必须在5~40年之间",Toast.LENGTH_SHORT).show();
            return;
        }
        // Same check for the count, inclusive from 50 to 2000; for example 49 is refused and 2000
        // is accepted.
        if (countString == null || TextUtils.equals(countString,"") || Integer.parseInt(countString) < 50 || Integer.parseInt(countString) > 2000) {
            Toast.makeText(this,"服务人数必须在50~2000人之间",Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a loaded profile there is nothing to merge the typed values into, so the screen
        // closes without sending a request.
        if (detail == null) {
            finish();
            return;
        }
        ExpertDetailRequest request = new ExpertDetailRequest();
        request.setCity(detail.getCity());
        request.setName(detail.getName());
        request.setRanking(detail.getRanking());
        request.setServiceCity(detail.getServiceCity());
        // The typed count replaces this value a few lines below, so the request carries
        // countEdit's number.
        request.setServiceNum(detail.getServiceNum());
        request.setServiceProvince(detail.getServiceProvince());
        // Years and count come from the validated text fields, not from detail. The remaining
        // fields, including texts changed on child screens, come from detail.
        request.setServiceYears(Integer.parseInt(yearsString));
        request.setServiceNum(Integer.parseInt(countString));
        SpUtils spUtils = new SpUtils(this);
        request.setUserId(spUtils.getInt("USER_ID"));
        request.setDetailInfo(detail.getDetailInfo());
        request.setMotto(detail.getMotto());
        request.setSuccessCase(detail.getSuccessCase());
        presenter.submitExpertDetailRequest(request);
        // The indicator is shown after handing off the request; the presenter's callbacks
        // hideLoading and showLoading both clear it.
        showLoading2();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps both EditTexts from holding focus when the screen becomes visible.
        focusLayout.requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the Umeng analytics page session; paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
