package adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.WillFormRecommendDataList;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;

/**
 * List of saved forms. Taps on the registered child view are reported through the child-click
 * listener.
 */
public class WillFormAdapter extends BaseQuickAdapter<WillFormRecommendDataList, BaseViewHolder> {
    public WillFormAdapter() {
        super(2131493084);
        addChildClickViewIds(2131298050);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, WillFormRecommendDataList willFormRecommendDataList) {
        baseViewHolder.setText(2131298389, willFormRecommendDataList.getName());
        // createTime is epoch milliseconds, formatted in the device's default time zone, e.g.
        // "2021/06/25 14:30".
        baseViewHolder.setText(2131298711, new SimpleDateFormat("yyyy/MM/dd HH:mm")
                .format(new java.sql.Date(willFormRecommendDataList.getCreateTime())));
    }
}
