/*
 * Shows a sample image of the analysis report to users who are not VIP, with a login row and an
 * operation row that opens the VIP page. onCreate wires the two rows, reads the report parameters
 * from the path extra and starts loadData, whose execute fetches the VIP information and whose
 * onComplete sizes and loads the sample picture. onResume sends a VIP user on to
 * WishReportActivity with the same parameters and closes this screen, and hides the login row for
 * a logged-in user.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.UINoBoringTitleActivity;
import com.talletia.bestwill.datainterface.VIPInterface;
import com.talletia.bestwill.datainterface.entity.VIPShowInformationModel;
import com.talletia.bestwill.datainterface.res.ReportWebPostParas;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.UserStateUtils;

public class ExampleExportActivity extends UINoBoringTitleActivity implements ActivityCallback {
    private LinearLayout operationLayout;
    private LinearLayout loginLayout;
    private VIPShowInformationModel vipInfo;
    private ImageView exampleImage;
    /**
     * Read from the path extra in onCreate, so it is set before the first onResume can pass it on.
     */
    private ReportWebPostParas reportParams;

    private void initViews() {
        reportParams = (ReportWebPostParas) getIntent().getSerializableExtra("path");
    }

    private void initContainer() {
        exampleImage = (ImageView) findViewById(R.id.img_example);
        operationLayout = (LinearLayout) findViewById(R.id.ll_operation);
        loginLayout = (LinearLayout) findViewById(R.id.ll_login);
        // Neither row finishes this screen, so coming back from login or the VIP page runs
        // onResume again and rechecks the user's state.
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ExampleExportActivity.this, LoginActivity.class);
                startActivity(i);
            }
        });
        operationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_VIP = new Intent(ExampleExportActivity.this, VIPExhibitionActivity.class);
                ExampleExportActivity.this.startActivity(intent_VIP);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_export);
        ScrollView sc = (ScrollView) findViewById(R.id.sc_content);
        // No title fade over the scroll view: the bar stays opaque above the content.
        setTopAnchored(false);
        setTitle("志愿分析报告");
        initContainer();
        initViews();
        loadData(this);
    }

    @Override
    public void onComplete(Exception exception) {
        if (exception == null) {
            // When the fetch fails or no picture URL is given, the image view keeps its layout
            // defaults and nothing is loaded.
            if (vipInfo.getExamplePictureOfVolunteerReport() != null) {
                // The view gets a fixed size scaled by DensityUtil from 351 by 627, with 15 dp
                // margins on both sides.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.scaleWidth(351), DensityUtil.scaleHeight(627));
                layoutParams.setMargins(DensityUtil.dp2px(this, 15), 0, DensityUtil.dp2px(this, 15), 0);
                exampleImage.setLayoutParams(layoutParams);
                // The bundled vip_will_example drawable covers loading, an empty URL and a failed
                // download.
                DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.vip_will_example)
                        .showImageForEmptyUri(R.drawable.vip_will_example)
                        .showImageOnFail(R.drawable.vip_will_example);
                ImageLoader.displayImage(vipInfo.getExamplePictureOfVolunteerReport(), exampleImage, options, null, null);
            }
        }
    }

    @Override
    public boolean execute() throws Exception {
        vipInfo = VIPInterface.getVipInstance().getVipInformation();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the first one after onCreate, so a VIP user is sent
        // on and this screen finishes; a logged-in user who is not VIP only has the login row
        // hidden.
        if (UserStateUtils.isVip()) {
            Intent i = new Intent(ExampleExportActivity.this, WishReportActivity.class);
            i.putExtra("path", reportParams);
            startActivity(i);
            finish();
        } else if (UserStateUtils.isLoggedIn()) {
            loginLayout.setVisibility(View.GONE);
        }
    }
}
