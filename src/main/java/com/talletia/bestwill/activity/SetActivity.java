/*
 * Settings screen that reads stored account values to decide which rows to show, then sends row
 * taps to other screens, a province picker, logout or account cancellation. The views are bound
 * first, and initData reads preferences and creates the presenter that every later action uses.
 * The presenter replies through the TagView callbacks: a province list, a text for the
 * cancellation dialog, and failure or success signals. Picking a province fetches a students
 * configuration over the network and writes it into preferences. When logout or cancellation
 * succeeds, the stored account is wiped and the screen finishes with RESULT_OK.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.dialogfragment.CleanUpDialogFragment;

import app.adapter.TextListAdapter;
import app.api.BestWillApi;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;
import network.ApiClient;
import network.ResponseHandler;
import presenter.AccountPresenter;
import util.InstallationIdUtils;
import util.SpUtils;
import view.TagView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetActivity extends BaseActivity implements TagView {

    private ImageButton backButton;
    private TextView versionText;
    private Button logoutButton;
    private LinearLayout feedbackLayout;
    private LinearLayout aboutLayout;
    private LinearLayout passwordLayout;
    private View passwordDivider;
    private LinearLayout provinceLayout;
    private LinearLayout agreementLayout;
    private LinearLayout cleanUpLayout;
    /**
     * Filled by showTags and read by index in the province popup, so a list position maps straight
     * to an entry here; it stays empty until the presenter delivers tags.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    /**
     * A new window replaces this one each time the popup opens; the item click dismisses the most
     * recent one.
     */
    private PopupWindow popupWindow;
    private TextView originText;

    private SpUtils preferences;
    private AccountPresenter presenter;
    /**
     * Text delivered through showTag for the cancellation dialog; it is null until that callback
     * arrives, in which case the dialog gets a null "content" argument.
     */
    private String cleanUpContent;
    /**
     * Created on the first cleanup tap and reused afterwards, with fresh arguments and a fresh
     * confirm listener each time.
     */
    private CleanUpDialogFragment cleanUpDialog;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_set);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.backButton);
        versionText = (TextView) findViewById(R.id.versionText);
        logoutButton = (Button) findViewById(R.id.logoutButton);
        feedbackLayout = (LinearLayout) findViewById(R.id.feedbackLayout);
        aboutLayout = (LinearLayout) findViewById(R.id.aboutLayout);
        passwordLayout = (LinearLayout) findViewById(R.id.passwordLayout);
        passwordDivider = (View) findViewById(R.id.passwordDivider);
        provinceLayout = (LinearLayout) findViewById(R.id.provinceLayout);
        originText = (TextView) findViewById(R.id.originText);
        agreementLayout = (LinearLayout) findViewById(R.id.agreementLayout);
        cleanUpLayout = (LinearLayout) findViewById(R.id.cleanUpLayout);
    }

    @Override
    public void initData() {
        showVersion();
        // Preferences and presenter must exist before the visibility checks below and before any
        // click handler runs, since every handler reads one or both.
        preferences = new SpUtils(SetActivity.this);
        presenter = new AccountPresenter(this);
        // The logout and cleanup rows show only when the stored USER_ID is positive; a zero or
        // negative id hides both.
        if (preferences.getInt("USER_ID") > 0) logoutButton.setVisibility(View.VISIBLE);
        else logoutButton.setVisibility(View.GONE);

        if (preferences.getInt("USER_ID") > 0) cleanUpLayout.setVisibility(View.VISIBLE);
        else cleanUpLayout.setVisibility(View.GONE);

        // Password change is offered only for accounts bound to a mainland mobile number
        String phone = preferences.getString("USER_PHONE", "");
        // Accepts an optional "+86" or "86" prefix, then 1, a digit from 3 to 9 and nine more
        // digits: "13812345678" and "+8613812345678" match, "12812345678" fails on its second
        // digit, and the empty default fails too.
        Pattern pattern = Pattern.compile("^((\\+86)|(86))?[1][3456789][0-9]{9}$");
        Matcher matcher = pattern.matcher(phone);
        if (matcher.matches()) {
            passwordLayout.setVisibility(View.VISIBLE);
            passwordDivider.setVisibility(View.VISIBLE);
        } else {
            passwordLayout.setVisibility(View.GONE);
            passwordDivider.setVisibility(View.GONE);
        }

        // Only a stored USER_ISADMIN of exactly 1 shows the province row, labelled with the saved
        // origin or a fixed default province.
        if (preferences.getInt("USER_ISADMIN") == 1) {
            provinceLayout.setVisibility(View.VISIBLE);
            String origin = preferences.getString("STUDENTS_ORIGIN", "广东");
            originText.setText(origin);
            presenter.hideRegister();
        } else provinceLayout.setVisibility(View.GONE);

        presenter.onAccountLoaded("cancellation ");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void showTags(ArrayList<String> tags) {
        // Null or empty lists are ignored; otherwise entries are appended, so each call adds to
        // what earlier calls stored.
        if (tags != null && tags.size() != 0) {
            provinces.addAll(tags);
        }
    }

    /**
     * Requests the configuration for the chosen origin, passing the new-config flag through and a
     * fixed 0 as the middle argument. The parsed result is then saved. The failure, error and
     * empty-result paths all show the same network toast.
     */
    private void loadStudentsConfig(final String origin, int newConfig) {
        final ApiClient client = ApiClient.getInstance();
        BestWillApi api = client.createService(BestWillApi.class);
        api.getNewStudentsConfig(origin, 0, newConfig).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String json = response.body();
                JsonParser jsonParser = new JsonParser();
                // The body is parsed as a JSON object, and only its "data" member is mapped to
                // ConfigStudents.
                JsonElement result = jsonParser.parse(json).getAsJsonObject().get("data");
                Gson gson = new Gson();

                ConfigStudents configStudents = gson.fromJson(result, ConfigStudents.class);


                // A null result or an empty enroll-type list counts as failure, so nothing is
                // saved and the label keeps its old province.
                if (configStudents == null || configStudents.getEnrollType() == null || configStudents.getEnrollType().size() == 0) {
                    Toast.makeText(SetActivity.this, "网络错误，请检查网络后退出重试", Toast.LENGTH_SHORT).show();
                } else {
                    // An isNew of 1 writes year, score, ranking and category under the _NEW keys,
                    // with ranking stored as STUDENTS_RANKING_LAST. Any other value writes the
                    // plain keys, with ranking stored as STUDENTS_RANKING_LONG, so the two sets
                    // never overwrite each other.
                    if (configStudents.getRecommendCondition().getIsNew() == 1) {
                        preferences.putInt2("STUDENTS_YEAR_NEW", configStudents.getYear());
                        preferences.putString2("STUDENTS_SCORE_NEW", String.valueOf(configStudents.getRecommendCondition().getScore()));
                        preferences.putInt2("STUDENTS_RANKING_LAST", configStudents.getRecommendCondition().getRanking());
                        preferences.putString2("STUDENTS_CATEGORY_NEW", configStudents.getRecommendCondition().getCategory());
                    } else {
                        preferences.putInt2("STUDENTS_YEAR", configStudents.getYear());
                        preferences.putString2("STUDENTS_SCORE", String.valueOf(configStudents.getRecommendCondition().getScore()));
                        preferences.putInt2("STUDENTS_RANKING_LONG", configStudents.getRecommendCondition().getRanking());
                        preferences.putString2("STUDENTS_CATEGORY", configStudents.getRecommendCondition().getCategory());
                    }

                    // Level and origin are saved in both branches, and the label changes only
                    // after a successful fetch.
                    preferences.putString2("STUDENTS_LEVEL", configStudents.getRecommendCondition().getEnrollType());
                    preferences.putString2("STUDENTS_ORIGIN", origin);
                    originText.setText(origin);
                }
            }

            @Override
            public void handleFailure(String msg) {
                Toast.makeText(SetActivity.this, "网络错误，请检查网络后退出重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleError(Response<String> response) {
                Toast.makeText(SetActivity.this, "网络错误，请检查网络后退出重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showEmpty() {
        // Resets every stored account field to empty, zero or the visitor type, including tokens
        // and expiry, so later reads of USER_ID see 0.
        hideLoading2();
        preferences.putInt2("USER_ID", 0);
        preferences.putString2("USER_NAME", "");
        preferences.putString2("USER_IMAGEHEAD", "");
        preferences.putString2("USER_TYPE", "vistor");
        preferences.putString2("USER_NICKNAME", "");
        preferences.putString2("USER_PASSWORD", "");
        preferences.putString2("USER_LOGIN_TYPE", "");
        preferences.putString2("USER_PHONE", "");
        preferences.putInt2("USER_ISADMIN", 0);
        preferences.putString2("ACCESS_TOKEN", "");
        preferences.putString2("REFRESH_TOKEN", "");
        preferences.putLong2("EXPIRE_TIME", 0L);
        // RESULT_OK tells the launching screen that the account was cleared before this screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCancelAccountSuccess() {
        // Cancellation ends in the same local wipe and finish as the logout path.
        showEmpty();
    }


    @SuppressLint("SetTextI18n")
    private void showVersion() {
        String version;
        try {
            // Falls back to "1.0.0" if the package lookup fails; the label gets a "v" prefix, so
            // versionName "2.3.1" shows as "v2.3.1".
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.0.0";
        }
        versionText.setText("v" + version);
    }

    private void showProvincePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_provinces, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(contentView);
        // An empty drawable background, with outside-touchable and focusable set, lets a tap
        // outside or the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // The full-screen popup is anchored below the about row.
        popupWindow.showAsDropDown(aboutLayout);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.provinceRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(SetActivity.this));
        // The value 1 is the vertical orientation, so dividers are drawn between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        TextListAdapter adapter = new TextListAdapter(this, provinces);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new TextListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes provinces directly because the adapter was built on the
                // same list.
                String province = provinces.get(position);
                // The stored USE_NEW_CONFIG value is passed through to the request. The popup
                // closes at once, before the response arrives, so the label updates later or not
                // at all.
                loadStudentsConfig(province, preferences.getInt("USE_NEW_CONFIG"));
                popupWindow.dismiss();
            }
        });
    }

    private void requestLogout() {
        // The stored user id, this installation's id and the device model go to the presenter. The
        // loading indicator is shown after the request is handed off.
        int userId = preferences.getInt("USER_ID");
        String deviceId = InstallationIdUtils.getInstallationId(this);
        String deviceName = Build.MODEL;
        presenter.logout(userId, deviceId, deviceName);
        showLoading2();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields, so a view not listed here falls
        // through with no action.
        if (v == backButton) {
            finish();
        } else if (v == logoutButton) {
            requestLogout();
        } else if (v == feedbackLayout) {
            Intent intent = new Intent(SetActivity.this, IdeaActivity.class);
            startActivity(intent);
        } else if (v == aboutLayout) {
            Intent intent = new Intent(SetActivity.this, DetailsActivity.class);
            intent.putExtra("type", "url");
            intent.putExtra("title", "关于我们");
            intent.putExtra("url", ServerHost.url("http://files.example/document/关于我们.html"));
            startActivity(intent);
        } else if (v == passwordLayout) {
            Intent intent = new Intent(SetActivity.this, PasswordChangeActivity.class);
            startActivity(intent);
        } else if (v == provinceLayout) {
            showProvincePopup();
        } else if (v == agreementLayout) {
            Intent intent = new Intent(SetActivity.this, UserAgreementActivity.class);
            startActivity(intent);
        } else if (v == cleanUpLayout) {
            // The dialog instance is reused, but its arguments are replaced on each tap so it
            // shows the latest cleanUpContent.
            if (cleanUpDialog == null) cleanUpDialog = new CleanUpDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("content", cleanUpContent);
            cleanUpDialog.setArguments(bundle);
            cleanUpDialog.show(getSupportFragmentManager(), "diaolog");
            cleanUpDialog.setOnConfirmListener(new CleanUpDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // USER_ID is read at confirm time, not when the dialog opened.
                    int userId = preferences.getInt("USER_ID");
                    presenter.cancelAccount(userId);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // Serves as the failure signal: it clears the loading indicator and shows a network error.
        hideLoading2();
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTag(String content) {
        // The text is kept until the next cleanup tap, which passes it to the dialog.
        cleanUpContent = content;
    }

    @Override
    public void showSelectedTags() {
        // Reports that the province configuration could not be fetched.
        Toast.makeText(this, "获取省份配置信息失败,请检查网络后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics session calls are paired with the activity's own pause and resume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
