/*
 * Shows an empty-state panel. It inflates the no_data layout into itself and then replaces the
 * layout parameters of its root, image, title and content views with sizes and margins scaled
 * through DensityUtil. All three constructors run the same init, so the panel looks the same
 * whether built in code or from XML.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.DensityUtil;

/**
 * 无数据view
 */
public class NoDataView extends RelativeLayout {
    private LinearLayout rootLayout;
    private ImageView emptyImage;
    private TextView titleText;
    private TextView contentText;

    public NoDataView(Context context) {
        super(context);
        init(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaching to this view during inflation is what lets the findViewById calls below find
        // the children.
        LayoutInflater.from(context).inflate(R.layout.no_data, this, true);
        rootLayout=(LinearLayout)findViewById(R.id.ll_root);
        emptyImage=(ImageView)findViewById(R.id.img_nothing);
        titleText=(TextView)findViewById(R.id.tv_no_data);
        contentText=(TextView)findViewById(R.id.tv_no_content);
        // These are RelativeLayout parameters because this view is rootLayout's parent; the group
        // is centred horizontally with a scaled top margin.
        LayoutParams rootParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootParams.setMargins(0, DensityUtil.scaleWidth(82), 0, 0);
        rootLayout.setLayoutParams(rootParams);
        
        // Children of rootLayout take LinearLayout parameters; the image gets a fixed scaled width
        // and height.
        LinearLayout.LayoutParams imgParams=new LinearLayout.LayoutParams(DensityUtil.scaleWidth(128), DensityUtil.scaleHeight(116));
        emptyImage.setLayoutParams(imgParams);
        
        LinearLayout.LayoutParams titleParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(0, DensityUtil.scaleWidth(43), 0, 0);
        titleText.setLayoutParams(titleParams);
        
        // The content text gets a fixed scaled box with a scaled gap above it.
        LinearLayout.LayoutParams contentParams=new LinearLayout.LayoutParams(DensityUtil.scaleWidth(152), DensityUtil.scaleHeight(32));
        contentParams.setMargins(0, DensityUtil.scaleWidth(13), 0, 0);
        contentText.setLayoutParams(contentParams);
    }

}
