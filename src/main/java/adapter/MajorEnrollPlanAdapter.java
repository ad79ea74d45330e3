package adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.MajorEnrollPlanList;
import app.AppContextHolder;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Major list whose row icon reflects selection only while selectMode is on. The icon view is
 * registered for child clicks.
 */
public class MajorEnrollPlanAdapter extends BaseQuickAdapter<MajorEnrollPlanList, BaseViewHolder> {
    public boolean selectMode;

    public MajorEnrollPlanAdapter() {
        super(2131493109);
        // Selection mode starts on.
        this.selectMode = true;
        addChildClickViewIds(2131297100);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MajorEnrollPlanList majorEnrollPlanList) {
        ImageView imageView = baseViewHolder.getView(2131297100);
        // In select mode the icon shows the item's isSelect state. Otherwise every row gets the
        // same icon and a different name colour.
        if (selectMode) {
            if (majorEnrollPlanList.isSelect()) {
                imageView.setBackground(ContextCompat.getDrawable(AppContextHolder.getContext(), 2131558606));
            } else {
                imageView.setBackground(ContextCompat.getDrawable(AppContextHolder.getContext(), 2131558603));
            }
            baseViewHolder.setTextColor(2131298389, ContextCompat.getColor(AppContextHolder.getContext(), 2131099682));
        } else {
            imageView.setBackground(ContextCompat.getDrawable(AppContextHolder.getContext(), 2131558610));
            baseViewHolder.setTextColor(2131298389, ContextCompat.getColor(AppContextHolder.getContext(), 2131099924));
        }
        baseViewHolder.setText(2131298389, "[" + majorEnrollPlanList.getMajorCode() + "]" + majorEnrollPlanList.getMajorName());
    }

    /**
     * This changes only the flag. Rows already on screen keep their look until they are bound
     * again.
     */
    public void setSelectable(boolean selectable) {
        this.selectMode = selectable;
    }
}
