/*
 * Renders a table as a non-scrolling list in which row 0 is the title row and every later row is a
 * content row with alternating backgrounds. setTableData copies the column weights and cell
 * strings into lists the adapter holds by reference, then notifies it. FormRowAdapter.getView
 * builds each row as a horizontal LinearLayout of weighted TextViews separated by 1 dp vertical
 * lines. Style setters only change fields, so they affect rows built afterwards.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class FormView extends LinearLayout {
    /*表格背景*/
    private int titleBackground; //标题背景
    /**
     * Backgrounds are drawable resource ids passed to setBackgroundResource.
     */
    private int contentEvenBackground; //偶数行背景
    private int contentOddBackground; //奇数行背景
    private int contentLastEvenBackground; //最后一个偶数位置背景
    private int contentLastOddBackground; //最后一个奇数位置背景
    /*设置字体颜色*/
    private int titleColor; //标题字体颜色
    /**
     * Colors are color resource ids resolved through getResources().getColor, not ARGB values, and
     * the same holds for ids passed to setTitleColor and setContentColor.
     */
    private int contentColor; //内容字体颜色

    /*设置字体大小*/
    private int titleSize; //标题字体大小
    /**
     * Both sizes go to TextView.setTextSize(float), which treats them as sp.
     */
    private int contentSize; //内容字体大小

    /*显示用的数据*/
    private List<List<String>> rows; //表格填充数据,两重集合=>表格模型,
    /**
     * Every row must have at most as many cells as this list has weights, because cell i reads
     * columnWeights.get(i).
     */
    private List<Float> columnWeights; //表格的列weight;

    private FormRowAdapter adapter; //表格填充Adapter
    private NoScrollListView listView; //表格容器,不可以滑动;
    private Context context; //声明context级用来获取字符串,布局文件

    public FormView(Context context) {
        super(context);
        init(context);
    }

    /* 参数1:Context
    *  参数2:AttributeSet=>获取自定义属性
    * */
    public FormView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /*
     * @Methos:资源初始化
     * */
    private void initResources() {
        titleBackground = R.drawable.d_blue_four_gray_septal_line_one_btn;
        titleColor = R.color.blue_dark;//加载颜色必须getResourcs.getColor
        titleSize = 15; //sp大小
        contentColor = R.color.text_content;
        contentSize = 15; //sp大小
        contentOddBackground = R.drawable.d_white_zero_btn;
        contentEvenBackground = R.drawable.d_blue_three_zero_btn;
        contentLastOddBackground = R.drawable.d_white_halp_btn;
        contentLastEvenBackground = R.drawable.d_blue_three_halp_btn;
    }

    /*
     * @Methods:初始化list和适配器
     *
     */
    private void init(Context context) {
        this.context = context;
        this.rows = new ArrayList<List<String>>();
        this.columnWeights = new ArrayList<Float>();
        this.initResources();

        //加载自定义布局文件
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added, so lv_content is found inside this view.
        View view = inflater.inflate(R.layout.form_view, null);
        addView(view);

        //xml中使用findViewById
        this.listView = (NoScrollListView) this.findViewById(R.id.lv_content);
        // The adapter keeps this same list instance, which is why setTableData clears and refills
        // it instead of assigning a new list.
        this.adapter = new FormRowAdapter(this.rows);
        this.listView.setAdapter(adapter);
    }

    /*
     * 外部提供的方法:设置要显示的数据
     */
    public void setTableData(List<Float> columnWeights, List<List<String>> rows) {
        // A null argument leaves the current table unchanged.
        if (columnWeights == null || rows == null) {
            return;
        }
        this.columnWeights.clear();
        this.rows.clear();
        this.columnWeights.addAll(columnWeights);
        this.rows.addAll(rows);
        this.adapter.notifyDataSetChanged(); //刷新适配器
    }

    /**
     * setter方法,用于外部提供设置样式
     * =>提供设置tableView的所有属性setter方法供外部调用用户;
     */
    public void setContentColor(int contentColor) {
        // Style setters do not notify the adapter, so their values appear only in rows built by a
        // later getView call.
        this.contentColor = contentColor;
    }

    public void setContentEvenBackground(int contentEvenBackground) {
        this.contentEvenBackground = contentEvenBackground;
    }

    public void setContentLastEvenBackground(int contentLastEvenBackground) {
        this.contentLastEvenBackground = contentLastEvenBackground;
    }

    public void setContentLastOddBackground(int contentLastOddBackground) {
        this.contentLastOddBackground = contentLastOddBackground;
    }

    public void setContentOddBackground(int contentOddBackground) {
        this.contentOddBackground = contentOddBackground;
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
    }

    public void setTitleBackground(int titleBackground) {
        this.titleBackground = titleBackground;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    private class FormRowAdapter extends BaseAdapter {
        private List<List<String>> rows;

        public FormRowAdapter(List<List<String>> rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return this.rows.size();
        }

        @Override
        public Object getItem(int position) {
            return this.rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //1.加载普通定义的XML布局,inflater.inflate(layoutID,null)
            LayoutInflater inflater = LayoutInflater.from(context);
            // A new row layout is inflated on every call and the passed convertView is not reused,
            // so each row reflects the current style fields.
            convertView = inflater.inflate(R.layout.batchlineadapter, null);
            //1.xml中使用id直接使用findViewById
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.fenshu);

            //手动添加表格Zone
            LinearLayout rowLinearLayout = new LinearLayout(context);

            // 标题行与内容行高度不同
            LinearLayout.LayoutParams rowP;
            // The title row is 35 dp high and content rows 40 dp.
            if (position == 0)
                rowP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 35));
            else {
                rowP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 40));
                // The -1 top margin pulls each content row up one pixel over the row above.
                rowP.setMargins(0, -1, 0, 0);
            }
            rowLinearLayout.setLayoutParams(rowP);
            rowLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

            // With five rows, 0 gets titleBackground, 1 and 3 the odd background, 2 the even one,
            // and 4, being last, contentLastEvenBackground.
            if (position == 0) { //0标题背景
                rowLinearLayout.setBackgroundResource(titleBackground);
            } else if (position % 2 == 0) { //偶数行背景
                if (position == rows.size() - 1) {
                    rowLinearLayout.setBackgroundResource(contentLastEvenBackground); //最后位置
                } else {
                    rowLinearLayout.setBackgroundResource(contentEvenBackground);
                }
            } else {  //奇数行背景
                if (position == rows.size() - 1) {
                    rowLinearLayout.setBackgroundResource(contentLastOddBackground); //最后位置奇数背景
                } else {
                    rowLinearLayout.setBackgroundResource(contentOddBackground); //奇数背景
                }
            }

            //向LinearLayout添加TextView;
            for (int i = 0; i < rows.get(position).size(); i++) {
                TextView textView = new TextView(context);
                if (position == 0) { //标题使用titleColor和TitleSize;
                    textView.setTextColor(getResources().getColor(titleColor)); //必须使用getResources().getColor()加载颜色资源
                    textView.setTextSize(titleSize);
                } else { //一般内容使用contentColor和contentSize
                    textView.setTextColor(getResources().getColor(contentColor));
                    textView.setTextSize(contentSize);
                }

                textView.setGravity(Gravity.CENTER);  //居中对齐
                LinearLayout.LayoutParams textViewP;
                if (position == 0) { //标签
                    // A width of 0 with a weight makes the columns share the space left after the
                    // separators in proportion to their weights; weights 1, 2, 1 give a quarter, a
                    // half and a quarter.
                    textViewP = new LinearLayout.LayoutParams(
                            0,    //width为0,按权重分配
                            DensityUtil.dpToPx(context, 35), //height,35dp
                            columnWeights.get(i));           //根据权重分配宽度
                } else { //内容
                    textViewP = new LinearLayout.LayoutParams(
                            0,
                            DensityUtil.dpToPx(context, 40),
                            columnWeights.get(i));
                }
                textView.setLayoutParams(textViewP);
                textView.setText(rows.get(position).get(i));
                rowLinearLayout.addView(textView);

                //竖线 间隔
                if (i != rows.get(position).size() - 1) {
                    View mainFoot = new View(context);
                    mainFoot.setBackgroundColor(getResources().getColor(R.color.gray_septal_line));
                    LinearLayout.LayoutParams mainFootP = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 1), DensityUtil.dpToPx(context, 40)); //width,宽度=行高
                    mainFoot.setLayoutParams(mainFootP); //每一列分割线
                    rowLinearLayout.addView(mainFoot);
                }
            }

            linearLayout.addView(rowLinearLayout);
            return convertView;
        }
    }
}
