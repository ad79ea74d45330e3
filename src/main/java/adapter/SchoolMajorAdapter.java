/*
 * Binds each major offered by a school. A row shows "[code]name", a risk label formatted from the
 * probability, the enrollment notice, and a nested list of its enroll history built with a new
 * SchoolMajorEnrollAdapter plus one header row. The add-to-form area is registered for child
 * clicks, and its text, icon, padding, colour and background all switch on isHasSelect.
 */
package adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.SchoolMajorData;
import com.talletia.bestwill.bean.SchoolMajorEnrollInfo;
import app.AppContextHolder;
import androidx.core.content.ContextCompat;
import com.talletia.bestwill.util.DensityUtil;
import util.TextHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SchoolMajorAdapter extends BaseQuickAdapter<SchoolMajorData, BaseViewHolder> {

    public SchoolMajorAdapter() {
        super(R.layout.item_school_major);
        // Taps on ll_addtovolunteer reach the host's child click listener; the adapter itself does
        // not change isHasSelect.
        addChildClickViewIds(R.id.ll_addtovolunteer);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SchoolMajorData schoolMajorData) {
        baseViewHolder.setText(R.id.tv_majorcode_name, "[" + schoolMajorData.getMajorCode() + "]" + schoolMajorData.getMajorName());
        // The probability goes through TextHelper.formatRiskLabel, so the cell shows its label
        // rather than the raw number.
        baseViewHolder.setText(R.id.tv_probability, TextHelper.formatRiskLabel(schoolMajorData.getProbability()));
        baseViewHolder.setText(R.id.tv_enrollNotice, schoolMajorData.getEnrollNotice());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<SchoolMajorEnrollInfo, BaseViewHolder> adapter1 = new SchoolMajorEnrollAdapter();
        recyclerView.setAdapter(adapter1);
        adapter1.addData(schoolMajorData.getEnrollInfo());
        TextView Add = baseViewHolder.getView(R.id.tv_addtovolunteer);
        View aview = baseViewHolder.getView(R.id.ll_addtovolunteer);
        // Both branches set the same five properties, so a recycled row never mixes the added and
        // not-added styles.
        if (schoolMajorData.isHasSelect()) {
            Add.setText("已添加");
            Drawable ic_checked = getContext().getResources().getDrawable(R.mipmap.iv_gray_add_volunteer);
            Add.setCompoundDrawablesWithIntrinsicBounds(ic_checked, null, null, null);
            // Padding is given in dp and converted to px for the current context before it is
            // applied.
            Add.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 5));
            Add.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            aview.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.school_major_adapter_aview));
        } else {
            Add.setText("加入志愿表");
            Drawable ic_add = getContext().getResources().getDrawable(R.mipmap.iv_red_add_volunteer);
            Add.setCompoundDrawablesWithIntrinsicBounds(ic_add, null, null, null);
            Add.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 5));
            Add.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_selected_blue));
            aview.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.enroll_info_list_adapter_base_view_holder));
        }
        // Clearing headers before adding one leaves exactly one header row above the enroll rows.
        adapter1.removeAllHeaderView();
        // The parent is passed so the header gets RecyclerView layout params, and attachToRoot is
        // false because addHeaderView attaches it.
        View ll = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.item_school_major_ll, recyclerView, false);
        adapter1.addHeaderView(ll);
    }
}
