package adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.EnrollInfoData;
import com.talletia.bestwill.bean.EnrollListData;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * University card with tag badges and a nested year-by-year enrolment list under a header view.
 */
public class EnrollListAdapter extends BaseQuickAdapter<EnrollListData, BaseViewHolder> {

    public EnrollListAdapter() {
        super(2131493086);
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final EnrollListData enrollListData) {
        ((TextView)baseViewHolder.getView(2131298554)).setText(enrollListData.getUniversityName() + "(" + enrollListData.getUniversityCode() + ")");
        ((TextView)baseViewHolder.getView(2131298556)).setText(enrollListData.getProvince());
        ((TextView)baseViewHolder.getView(2131298557)).setText(enrollListData.getType());
        String enrollnature = enrollListData.getNature();
        TextView textView = ((TextView)baseViewHolder.getView(2131298555));
        // The nature label shows only for a non-null, non-empty value; otherwise it is removed
        // from the layout.
        if(enrollnature != null && !TextUtils.equals("",enrollnature)){
            textView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(enrollnature);
        }
        else {
            textView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
        // Each badge is visible only when its flag is exactly 1. Any other value, including 0,
        // hides it.
        if (enrollListData.getIs985() == 1) {
            baseViewHolder.getView(2131298552).setVisibility(View.VISIBLE);
            baseViewHolder.getView(2131298552).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(2131298552).setVisibility(View.GONE);
            baseViewHolder.getView(2131298552).setVisibility(View.GONE);
        }
        if (enrollListData.getIs211() == 1) {
            baseViewHolder.getView(2131298551).setVisibility(View.VISIBLE);
            baseViewHolder.getView(2131298551).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(2131298551).setVisibility(View.GONE);
            baseViewHolder.getView(2131298551).setVisibility(View.GONE);
        }
        if (enrollListData.getIsDoubleTop() == 1) {
            baseViewHolder.getView(2131298553).setVisibility(View.VISIBLE);
            baseViewHolder.getView(2131298553).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(2131298553).setVisibility(View.GONE);
            baseViewHolder.getView(2131298553).setVisibility(View.GONE);
        }
        // The listener is set on every bind, so a recycled holder opens the university it
        // currently shows. The details screen receives only the name under the "name" extra.
        baseViewHolder.getView(2131297390).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),UniversityDetailsActivity.class);
                intent.putExtra("name",enrollListData.getUniversityName());
                getContext().startActivity(intent);
            }
        });
        RecyclerView recyclerView = baseViewHolder.getView(2131297635);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh nested adapter is created per bind, so no rows or header carry over from a
        // previously bound item.
        BaseQuickAdapter<EnrollInfoData, BaseViewHolder> adapter1 = new EnrollInfoAdapter();
        recyclerView.setAdapter(adapter1);
        adapter1.addData(enrollListData.getEnrollInfo());
        View ll = LayoutInflater.from(getContext()).inflate(2131493456, recyclerView, false);
        // The header is added after the data, as the first item above the rows.
        adapter1.addHeaderView(ll);
    }
}
