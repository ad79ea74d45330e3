/*
 * Shows majors as "[code]name" with a selection indicator that is registered for child clicks.
 * When selectMode is on, the icon is red or gray according to the item's isSelect flag and the
 * name is gray. When it is off, every row shows the unselect icon with dark text.
 */
package adapter;

import android.widget.ImageView;

import com.talletia.bestwill.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.bean.MajorEnrollPlanList;
import app.AppContextHolder;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MajorEnrollPlanAdapter extends BaseQuickAdapter<MajorEnrollPlanList, BaseViewHolder> {
    /**
     * Starts true in the constructor. setSelectable only assigns it, so rows already on screen
     * keep their look until the caller asks the adapter to rebind them.
     */
    public boolean selectMode;

    public MajorEnrollPlanAdapter() {
        super(R.layout.item_major_enroll_plan);
        this.selectMode = true;
        // Taps on iv_select go to whatever child click listener the host registers on this
        // adapter, not to the row's item click.
        addChildClickViewIds(R.id.iv_select);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MajorEnrollPlanList majorEnrollPlanList) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_select);
        if (selectMode) {
            if (majorEnrollPlanList.isSelect()) {
                // Drawables and colours are resolved through AppContextHolder's context rather
                // than the adapter's getContext().
                imageView.setBackground(ContextCompat.getDrawable(AppContextHolder.getContext(), R.mipmap.iv_round_red_select));
            } else {
                imageView.setBackground(ContextCompat.getDrawable(AppContextHolder.getContext(), R.mipmap.iv_round_gray_select));
            }
            baseViewHolder.setTextColor(R.id.tv_name, ContextCompat.getColor(AppContextHolder.getContext(), R.color.text_unselected_gray));
        } else {
            imageView.setBackground(ContextCompat.getDrawable(AppContextHolder.getContext(), R.mipmap.iv_select_unselect));
            baseViewHolder.setTextColor(R.id.tv_name, ContextCompat.getColor(AppContextHolder.getContext(), R.color.text_dark));
        }
        // The name text is set after the colour branch, and the result has no space after the
        // bracket, e.g. "[080901]Computer".
        baseViewHolder.setText(R.id.tv_name, "[" + majorEnrollPlanList.getMajorCode() + "]" + majorEnrollPlanList.getMajorName());
    }

    public void setSelectable(boolean selectable) {
        this.selectMode = selectable;
    }
}
