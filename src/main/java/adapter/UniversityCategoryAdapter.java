/*
 * Binds university rows, each with a badge, flags, descriptive text and a nested list of major
 * groups that can collapse to the first three or expand to all. convert fills the fixed fields,
 * then bindMajorGroups builds the nested MajorGroupAdapter, footer and expand control. A click on
 * that control clears the nested list and calls toggleExpand, which flips the item's openAll flag,
 * re-adds the matching groups and refreshes the footer label through updateExpandLabel. The open
 * state lives on the data item, so it survives view recycling.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.MajorGroups;
import com.talletia.bestwill.bean.UniversityCategoryListData;

import java.util.ArrayList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;

public class UniversityCategoryAdapter extends BaseQuickAdapter<UniversityCategoryListData, BaseViewHolder> {

    public UniversityCategoryAdapter() {
        super(R.layout.item_university_category);
        // Taps on the university block are delivered to the adapter's child-click listener.
        addChildClickViewIds(R.id.lin_university);
    }

    @Override
    public void convert(BaseViewHolder helper, UniversityCategoryListData item) {
        ImageView ivBadge = helper.getView(R.id.iv_badge);
        // Glide shows the default image while the badge loads.
        Glide.with(getContext()).load(item.getBadge()).placeholder(R.mipmap.ic_default).into(ivBadge);
        //是否985
        if (item.getIs985() == 1) {
            helper.getView(R.id.tv_985).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_985).setVisibility(View.GONE);
        }
        //是否211
        if (item.getIs211() == 1) {
            helper.getView(R.id.tv_211).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_211).setVisibility(View.GONE);
        }
        //是否双一流
        if (item.getIsDoubleTop() == 1) {
            helper.getView(R.id.tv_double).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_double).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_nature, item.getNature());
        helper.setText(R.id.tv_province,item.getProvince());
        helper.setText(R.id.tv_attribution, item.getUniversityType());
        // Name "A" with code "10001" renders as "A(10001)".
        helper.setText(R.id.tv_title, item.getUniversityName() + "(" + item.getUniversityCode() + ")");
        // Runs on every bind, so the nested list is rebuilt from the item's current openAll flag
        // each time.
        bindMajorGroups(helper, item);

    }

    /**
     * Expects the nested adapter to be emptied first; the click handler clears it before calling,
     * otherwise rows would be added twice. With 5 groups and openAll true, the flag becomes false
     * and groups 0–2 are re-added. With openAll false, the flag becomes true and all 5 are added.
     */
    public final void toggleExpand(View footer, UniversityCategoryListData item, ArrayList<MajorGroups> majorGroups, MajorGroupAdapter adapte) {
        if (item.isOpenAll()) {
            item.setOpenAll(false);
            for (int i = 0; i < majorGroups.size(); i++) {
                if (i < 3) {
                    adapte.addData(majorGroups.get(i));
                }
            }
        } else {
            item.setOpenAll(true);
            adapte.addData(majorGroups);
        }
        // Reads the flag after flipping it, so the label names the action now available.
        updateExpandLabel(footer, item.isOpenAll());
    }

    /**
     * Creates a new MajorGroupAdapter per bind, so recycled rows never share nested data.
     */
    public final void bindMajorGroups(BaseViewHolder holder, UniversityCategoryListData item) {
        RecyclerView rvGroup = holder.getView(R.id.rv_group);
        rvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        final MajorGroupAdapter adapte = new MajorGroupAdapter();
        rvGroup.setAdapter(adapte);

        final ArrayList<MajorGroups> majorGroups = item.getMajorGroups();
        // Collapsed items add only indexes 0 to 2; open items add every group.
        for (int i = 0; i < majorGroups.size(); i++) {

            if (item.isOpenAll()){
                adapte.addData(majorGroups.get(i));
            } else if (i < 3) {
                adapte.addData(majorGroups.get(i));
            }
        }

        // A new footer is inflated on each bind, so every click listener captures this bind's
        // item, list and nested adapter.
        final View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_university_category, rvGroup, false);
        // The expand control appears only for more than 3 groups. With exactly 3, all fit and
        // adapte.removeFooterView(footer) runs instead.
        if (item.getMajorGroups().size() > 3) {
            adapte.addFooterView(footer);
            footer.findViewById(R.id.lin_expand).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first gives toggleExpand an empty list to refill, and the refresh
                    // drops the old rows from the screen.
                    adapte.getData().clear();
                    adapte.notifyDataSetChanged();
                    toggleExpand(footer, item, majorGroups, adapte);
                }
            });
        } else {
            adapte.removeFooterView(footer);
        }

        // Sets the footer text and arrow to match the item's stored state.
        updateExpandLabel(footer, item.isOpenAll());
    }


    /**
     * An open item shows the collapse text with an up arrow; a closed item shows the expand text
     * with a down arrow.
     */
    public void updateExpandLabel(View footer, boolean isOpen) {
        if (isOpen) {
            ((TextView) footer.findViewById(R.id.tv_expand)).setText("收起");
            ((ImageView) footer.findViewById(R.id.iv_expand)).setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.iv_arrow_up));
        } else {
            ((TextView) footer.findViewById(R.id.tv_expand)).setText("展开");
            ((ImageView) footer.findViewById(R.id.iv_expand)).setBackground(ContextCompat.getDrawable(getContext(),R.mipmap.iv_arrow_down));
        }
    }
}
