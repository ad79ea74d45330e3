/*
 * Shows one card per university with a title, a bracketed category, a probability, a province and
 * a nested enrollment table. The title is the code, a space and the name, plus a suffix when
 * inOrOutCity is 1 or 2. Each bind gives the nested list a new MyLinearLayoutManager and a new
 * EnrollInfoAdapter over that university's entries, whose own rows open the details screen when
 * tapped. Taps on the card go to OnDetailClickListener, taps on the detail text go to
 * OnTagClickListener, and binding the final row calls OnLastItemListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import java.util.List;

/**
 * 发送数据给EnrollInfoAdapter的类
 */
public class UniversityListAdapter2 extends RecyclerView.Adapter<UniversityListAdapter2.UniversityHolder> {

    private Activity activity;
    private List<ChongWenBao> universities;

    /**
     * 点击事件的处理
     */
    private OnDetailClickListener detailListener;
    private OnTagClickListener tagListener;
    private OnLastItemListener lastItemListener;

    /**
     * 构造数据对象
     */
    public UniversityListAdapter2(Activity activity,List<ChongWenBao> universities) {
        this.activity = activity;
        this.universities = universities;
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default, so every row uses one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public UniversityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UniversityHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_university2,parent, false));
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(UniversityHolder holder, @SuppressLint("RecyclerView") final int position) {

        int inOrOutCity = universities.get(position).getInOrOutCity();
        String universityName;
        universityName = universities.get(position).getUniversityName();
        String category;
        category = "["+universities.get(position).getCategory()+"]";

        if (inOrOutCity==1) {
            // e.g. code "10", name "U" and inOrOutCity 1 give "10 U （市内）"; values other than 1 and
            // 2 get no suffix.
            holder.titleText.setText(universities.get(position).getUniversityCode()+" "+universityName+" （市内）");
        } else if (inOrOutCity == 2) {
            holder.titleText.setText(universities.get(position).getUniversityCode()+" "+universityName+" （市外）");
        } else {
            holder.titleText.setText(universities.get(position).getUniversityCode()+" "+universityName);
        }
        holder.categoryText.setText(category);
        holder.probabilityText.setText(universities.get(position).getProbability());
        holder.provinceText.setText(universities.get(position).getProvince());


        // Keeps the nested list from taking focus or joining nested scrolling, so scrolling is
        // left to the outer list.
        holder.recyclerView.setFocusable(false);
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setEnabled(false);
        holder.recyclerView.setPressed(false);

        /**
         *发送数据给EnrollInfoAdapter的类
         */
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // A fresh nested adapter per bind shows n entries as n + 1 rows, counting its header; its
        // rows handle their own taps and open UniversityDetailsActivity with this university's
        // name.
        holder.recyclerView.setAdapter(new EnrollInfoAdapter(activity, universities.get(position).getEnrollInfo(),universities.get(position).getUniversityName()));




        holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailListener != null) {
                    // Reports the position captured at bind time; taps before a listener is set
                    // are ignored.
                    detailListener.onDetailClick(position);
                }
            }
        });

        holder.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tagListener != null) {
                    tagListener.onTagClick(position);
                }
            }
        });

        //绑定到最后一项时回调
        if (position == universities.size() - 1) {
            // Runs on every bind of the final row and has no null check, so setLastItemListener
            // must be called before the list is shown.
            lastItemListener.onLastItem();
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so binding, which indexes the list directly, is
        // never reached then.
        if (universities == null || universities.size() == 0) {
            return 0;
        } else {
            return universities.size();
        }
    }

    public class UniversityHolder extends RecyclerView.ViewHolder {

        private LinearLayout clickableLayout;
        private RecyclerView recyclerView;
        private TextView titleText;
        private TextView categoryText;
        private TextView probabilityText;
        private TextView provinceText;
        private TextView detailText;


        public UniversityHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.list_university);
            titleText = itemView.findViewById(R.id.txt_list_title);
            probabilityText = itemView.findViewById(R.id.university_probability);

            provinceText = itemView.findViewById(R.id.university_province);
            clickableLayout = itemView.findViewById(R.id.layout_clickable);

            detailText = itemView.findViewById(R.id.txt_list_detail);
            categoryText = itemView.findViewById(R.id.txt_item_category);

        }
    }

    /**
     * 定义Title按钮点击事件
     */
    public interface OnDetailClickListener {
        /**
         * Receives the position of the tapped card.
         */
        void onDetailClick(int position);
    }

    /**
     * 设置Title按钮点击回调
     */
    public void setDetailListener(OnDetailClickListener listener) {
        detailListener = listener;
    }

    /**
     * 定义Tag标签按钮点击事件
     */
    public interface OnTagClickListener {
        /**
         * Receives the position of the card whose detail text was tapped.
         */
        void onTagClick(int position);
    }

    /**
     * 设置Tag按钮点击回调
     */
    public void setTagListener(OnTagClickListener listener) {
        tagListener = listener;
    }

    public void setLastItemListener(OnLastItemListener listener) {
        lastItemListener = listener;
    }

    public interface OnLastItemListener {
        /**
         * Called when the final university row is bound.
         */
        void onLastItem();
    }
}
