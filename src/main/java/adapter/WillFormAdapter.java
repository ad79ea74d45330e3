/*
 * Lists saved recommendation forms with their name and creation time, and registers
 * tv_add2volunteer for child clicks so the host's child click listener handles that button.
 */
package adapter;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.WillFormRecommendDataList;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;

public class WillFormAdapter extends BaseQuickAdapter<WillFormRecommendDataList, BaseViewHolder> {
    public WillFormAdapter() {
        super(R.layout.item_will_form);
        addChildClickViewIds(R.id.tv_add2volunteer);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, WillFormRecommendDataList willFormRecommendDataList) {
        baseViewHolder.setText(R.id.tv_name, willFormRecommendDataList.getName());
        // getCreateTime is read as epoch milliseconds and printed as year/month/day hour:minute in
        // the device's default time zone. A new formatter is made on each bind.
        baseViewHolder.setText(R.id.tv_time, new SimpleDateFormat("yyyy/MM/dd HH:mm")
                .format(new java.sql.Date(willFormRecommendDataList.getCreateTime())));
    }
}
