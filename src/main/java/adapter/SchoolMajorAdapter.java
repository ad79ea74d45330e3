package adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.SchoolMajorData;
import com.talletia.bestwill.bean.SchoolMajorEnrollInfo;
import app.AppContextHolder;
import androidx.core.content.ContextCompat;
import com.talletia.bestwill.util.DensityUtil;
import util.TextHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Major row with a probability label, a nested enrolment table, and an add-to-form toggle. The
 * toggle view is registered for child clicks.
 */
public class SchoolMajorAdapter extends BaseQuickAdapter<SchoolMajorData, BaseViewHolder> {

    public SchoolMajorAdapter() {
        super(2131493152);
        addChildClickViewIds(2131297154);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SchoolMajorData schoolMajorData) {
        baseViewHolder.setText(2131298342, "[" + schoolMajorData.getMajorCode() + "]" + schoolMajorData.getMajorName());
        baseViewHolder.setText(2131298496, TextHelper.formatRiskLabel(schoolMajorData.getProbability()));
        baseViewHolder.setText(2131298166, schoolMajorData.getEnrollNotice());
        RecyclerView recyclerView = baseViewHolder.getView(2131297635);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<SchoolMajorEnrollInfo, BaseViewHolder> adapter1 = new SchoolMajorEnrollAdapter();
        recyclerView.setAdapter(adapter1);
        adapter1.addData(schoolMajorData.getEnrollInfo());
        TextView Add = baseViewHolder.getView(2131298061);
        View aview = baseViewHolder.getView(2131297154);
        // The selected state and the unselected state each set text, icon, padding, text colour
        // and background. Both branches must be kept in step, or a recycled row keeps stale
        // styling.
        if (schoolMajorData.isHasSelect()) {
            Add.setText("已添加");
            Drawable ic_checked = getContext().getResources().getDrawable(2131558553);
            Add.setCompoundDrawablesWithIntrinsicBounds(ic_checked, null, null, null);
            // 5dp gap between the icon and the label, converted to pixels for the current screen
            // density.
            Add.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 5));
            Add.setTextColor(ContextCompat.getColor(getContext(), 2131099924));
            aview.setBackground(ContextCompat.getDrawable(getContext(), 2131230973));
        } else {
            Add.setText("加入志愿表");
            Drawable ic_add = getContext().getResources().getDrawable(2131558586);
            Add.setCompoundDrawablesWithIntrinsicBounds(ic_add, null, null, null);
            Add.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 5));
            Add.setTextColor(ContextCompat.getColor(getContext(), 2131099926));
            aview.setBackground(ContextCompat.getDrawable(getContext(), 2131230978));
        }
        // Clearing before adding keeps the nested list to a single header.
        adapter1.removeAllHeaderView();
        // Inflated with the context from AppContextHolder rather than the adapter's context.
        View ll = LayoutInflater.from(AppContextHolder.getContext()).inflate(2131493089, recyclerView, false);
        adapter1.addHeaderView(ll);
    }
}
