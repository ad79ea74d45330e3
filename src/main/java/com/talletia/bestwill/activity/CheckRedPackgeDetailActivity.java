/*
 * Shows one red-packet entry received in the "detail" intent extra: avatar, name, price, phone
 * number and message. onCreate reads the extra before initView binds it, and without an entry the
 * views keep their layout contents.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.res.ExpertRedPackgeDetail;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.view.CircleImageView;

/**
 *查看心意详情
 */
public class CheckRedPackgeDetailActivity extends TitleBaseActivity {

    private CircleImageView headImage;
    private TextView nameText;
    private TextView priceText;
    private TextView phoneText;
    private TextView contentText;

    /**
     * 详细信息
     */
    private ExpertRedPackgeDetail detail;

    /**
     * 初始化信息
     */
    private void initView() {
        headImage = (CircleImageView) findViewById(R.id.iv_headView);
        nameText = (TextView) findViewById(R.id.tv_name);
        priceText = (TextView) findViewById(R.id.tv_countPrice);
        phoneText = (TextView) findViewById(R.id.tv_telphone);
        contentText = (TextView) findViewById(R.id.tv_content);

        // Views are looked up first, so they stay assigned even when no entry was passed.
        if(detail == null)
            return;

        // The same drawable is passed to all three builder calls on DisplayImageOptions.Builder.
        ImageLoader.display(detail.getHeadurl(), headImage, new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.weidenglutouxiang)
                .showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);

        nameText.setText(detail.getReal_name());
        priceText.setText(detail.getPrice());
        phoneText.setText(detail.getPhone_number());
        contentText.setText(detail.getMessage());

    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_check_red_packge_detail);
        setTitle("心意详情");
        Intent intent = getIntent();
        // The extra is put under "detail" by CheckRedPackgeActivity when a list row is tapped.
        if(intent != null)
            detail = (ExpertRedPackgeDetail) intent.getSerializableExtra("detail");
        initView();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The page name matches the one given to onPageStart in onResume.
        MobclickAgent.onPageEnd("CheckRedPackgeDetailActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("CheckRedPackgeDetailActivity");
    }

}
