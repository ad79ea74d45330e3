/*
 * Binds each university result card with name and code in parentheses, province, type, an optional
 * nature tag and three badges. Each badge is shown only when its flag equals 1. Tapping the school
 * area opens UniversityDetailsActivity and passes the university name. Each card also holds a
 * nested list: on every bind it gets a new EnrollInfoAdapter filled with the record's enroll info
 * plus one header inflated from item_enroll_list_ll. That single header is what makes
 * EnrollInfoAdapter's getItemCount() - 2 check land on the last data row.
 */
package adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.activity.UniversityDetailsActivity;
import com.talletia.bestwill.bean.EnrollInfoData;
import com.talletia.bestwill.bean.EnrollListData;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class EnrollListAdapter extends BaseQuickAdapter<EnrollListData, BaseViewHolder> {

    public EnrollListAdapter() {
        super(R.layout.item_enroll_list);
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final EnrollListData enrollListData) {
        ((TextView)baseViewHolder.getView(R.id.tv_result_name)).setText(enrollListData.getUniversityName() + "(" + enrollListData.getUniversityCode() + ")");
        ((TextView)baseViewHolder.getView(R.id.tv_result_province)).setText(enrollListData.getProvince());
        ((TextView)baseViewHolder.getView(R.id.tv_result_type)).setText(enrollListData.getType());
        String enrollnature = enrollListData.getNature();
        TextView textView = ((TextView)baseViewHolder.getView(R.id.tv_result_nature));
        // A null or empty nature hides the tag with GONE, so the row collapses. A whitespace-only
        // value still counts as present and is shown.
        if(enrollnature != null && !TextUtils.equals("",enrollnature)){
            textView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(enrollnature);
        }
        else {
            textView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
        // Any flag value other than 1, including 0 and 2, hides the badge. Both branches set
        // visibility so a recycled card drops the previous record's badges.
        if (enrollListData.getIs985() == 1) {
            baseViewHolder.getView(R.id.tv_result_is985).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tv_result_is985).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tv_result_is985).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_result_is985).setVisibility(View.GONE);
        }
        if (enrollListData.getIs211() == 1) {
            baseViewHolder.getView(R.id.tv_result_is211).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tv_result_is211).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tv_result_is211).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_result_is211).setVisibility(View.GONE);
        }
        if (enrollListData.getIsDoubleTop() == 1) {
            baseViewHolder.getView(R.id.tv_result_isDoubleTop).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tv_result_isDoubleTop).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tv_result_isDoubleTop).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_result_isDoubleTop).setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures the record bound here, so a tap
        // always opens the university shown now.
        baseViewHolder.getView(R.id.ll_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),UniversityDetailsActivity.class);
                // Only the name goes into the "name" extra; the code shown on the card is not
                // passed.
                intent.putExtra("name",enrollListData.getUniversityName());
                getContext().startActivity(intent);
            }
        });
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is new on each bind, so adding a header here always leaves exactly one
        // header above the year rows.
        BaseQuickAdapter<EnrollInfoData, BaseViewHolder> adapter1 = new EnrollInfoAdapter();
        recyclerView.setAdapter(adapter1);
        adapter1.addData(enrollListData.getEnrollInfo());
        View ll = LayoutInflater.from(getContext()).inflate(R.layout.item_enroll_list_ll, recyclerView, false);
        adapter1.addHeaderView(ll);
    }
}
