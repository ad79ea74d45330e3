/*
 * Shows one menu row inflated from a layout: an icon, a label, a trailing arrow, a red badge dot
 * and an explain text. setDescriptor supplies the data and the listener, and bindData applies
 * them. A click forwards the row's action to the listener. Other views switch the dot and the
 * explain text on or off after binding.
 */
package com.talletia.bestwill.widget.MeViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.data.bean.RowActionEnum;
import com.talletia.bestwill.data.bean.RowDescriptor;

public class RowView extends LinearLayout implements View.OnClickListener{
    private Context context = null;
    private RowDescriptor descriptor = null;

    private ImageView icon = null;
    private TextView label = null;
    private TextView redPoint = null;
    private ImageView actionButton = null;
    private RowActionListener listener = null;

    //去开通、已开通在此处
    private TextView explainText;

    public RowView(Context context) {
        this(context, null);
    }

    public RowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        // Inflating with this view as the root attaches the layout's views as children of this
        // row, so the lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_row_view,this);

        icon = (ImageView) view.findViewById(R.id.rowIcon);
        label = (TextView) view.findViewById(R.id.rowLabel);
        actionButton = (ImageView) view.findViewById(R.id.rowActionBtn);
        redPoint= (TextView) view.findViewById(R.id.redPoint);
        //去开通、已开通
        explainText = (TextView)view.findViewById(R.id.tv_explain);


        actionButton.setBackgroundResource(R.drawable.qianjin_hui);
    }

    /**
     * Call after setDescriptor. A null descriptor hides the whole row. Only rows with an action
     * get the click listener, the pressable background and the arrow; rows without one are plain
     * white and ignore clicks.
     */
    public void bindData() {
        if (descriptor != null) {
            icon.setBackgroundResource(descriptor.iconResId);
            label.setText(descriptor.label);
            if (descriptor.action != null) {
                setOnClickListener(this);
                setBackgroundResource(R.drawable.layout_bg_white);//背景
                actionButton.setVisibility(VISIBLE);
            } else {
                setBackgroundColor(Color.WHITE);
                actionButton.setVisibility(GONE);
            }
        }else {
            setVisibility(GONE);
        }
    }
    public void setDescriptor(RowDescriptor descriptor, RowActionListener listener) {
        this.descriptor = descriptor;
        this.listener = listener;
    }

    /**
     * Returns null when no descriptor is set, which the badge updates treat as no match.
     */
    public RowActionEnum getRowActionName(){return descriptor==null?null:descriptor.getAction();}

    @Override
    public void onClick(View v) {
        // Only rows bound with a non-null action register this handler, so the action forwarded
        // here comes from such a row.
        if (this.listener!=null){
            this.listener.onRowAction(descriptor.action);
        }

    }

    public void setRedDotVisible(boolean redDotVisible) {
        if (redDotVisible){
            redPoint.setVisibility(VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so a hidden dot frees its space in the row.
            redPoint.setVisibility(GONE);
        }
    }

    public void setTvExplainText(String name){
        explainText.setText(name);
    }
    public void setTvExplainVisible(boolean visible){
        if (visible){
            explainText.setVisibility(VISIBLE);
        }else {
            explainText.setVisibility(GONE);
        }
    }
}
