/*
 * Binds recommended will-form entries into rows showing the name and the creation time formatted
 * as "yyyy/MM/dd HH:mm". Taps on the operate view are reported as child clicks.
 */
package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.WillFormRecommendDataList;

import java.sql.Date;
import java.text.SimpleDateFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class WillFormRecommendAdapter extends BaseQuickAdapter<WillFormRecommendDataList, BaseViewHolder> {
    public WillFormRecommendAdapter() {
        super(R.layout.item_recycler_recommend_list);
        addChildClickViewIds(R.id.operate);
    }

    @Override
    public void convert(BaseViewHolder help, WillFormRecommendDataList item) {
        help.setText(R.id.text_content, item.getName());
        // A new formatter is made per bind and uses the device's default locale and time zone.
        SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // The java.sql.Date constructor treats getCreateTime as milliseconds since the epoch.
        Date date = new Date(item.getCreateTime());
        help.setText(R.id.text_date, simpleFormatter.format(date));
    }
}
