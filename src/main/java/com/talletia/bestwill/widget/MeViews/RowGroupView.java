/*
 * Turns one group descriptor into a vertical stack of RowView rows separated by one-pixel divider
 * lines. setGroup must run before buildRows, which creates each row, gives it the shared listener
 * and binds its data.
 */
package com.talletia.bestwill.widget.MeViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talletia.bestwill.R;
import com.talletia.bestwill.data.bean.GroupDescriptor;
import com.talletia.bestwill.data.bean.RowDescriptor;

import java.util.ArrayList;

public class RowGroupView extends LinearLayout {
    private Context context = null;
    /**
     * Taken from the group's descriptors; when it is null or empty, this group is hidden.
     */
    private ArrayList<RowDescriptor> rows = null;
    private String title;
    private RowActionListener listener;

    public RowGroupView(Context context) {
        this(context, null);
    }

    public RowGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * For n rows this adds n+1 dividers: one above the first row and one after every row. The
     * group therefore holds 2n+1 children, and only the rows among them are RowView instances.
     */
    public void buildRows() {
        if (rows != null && rows.size() > 0) {
            // A single params object, full width and 1 px high, is reused for every divider.
            LayoutParams llp = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            for (int i = 0; i<rows.size(); i++) {
                if(i==0){
                    View view = new View(context);
                    view.setBackgroundColor(context.getResources().getColor(R.color.gray_septal_line));
                    addView(view,llp);
                }
                RowView rowView = new RowView(context);
                rowView.setDescriptor(rows.get(i), listener);
                rowView.bindData();
                addView(rowView);

                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.gray_septal_line));
                addView(divider,llp);
            }
        } else {
            setVisibility(GONE);
        }
    }
    /**
     * The group must not be null. Its descriptors list is held by reference, as given.
     */
    public void setGroup(GroupDescriptor group, RowActionListener listener) {
        this.rows = group.descriptors;
        this.title = group.title;
        this.listener = listener;
    }
}
