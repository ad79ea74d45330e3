/*
 * Binds university records into detail rows. Each row shows the name, type, province and badge
 * image, an optional nature label, and three flag tags, each tag shown or hidden together with its
 * separator. A tap on a row reports its position to OnItemClickListener.
 */
package app.adapter;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Universitys;

import java.util.List;

import com.bumptech.glide.Glide;

/**
 * The adapter is typed with its own holder class, so onBindViewHolder receives
 * UniversityViewHolder without a cast.
 */
public class UniversityAdapter2 extends RecyclerView.Adapter<UniversityAdapter2.UniversityViewHolder> {
    public List<Universitys> universities;
    public Activity context;

    public UniversityAdapter2(Activity context, List<Universitys> universities) {
        this.context = context;
        this.universities = universities;
    }

    @Override
    public void onBindViewHolder(UniversityViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Universitys universitys = universities.get(position);

        holder.nameText.setText(universitys.getName());

        holder.typeText.setText(universitys.getType());
        holder.provinceText.setText(universitys.getProvince());
        // A badge string containing "http" is loaded as a full URL. Any other value is appended to
        // the base from ServerHost.url, with the school placeholder showing while it loads.
        if (universitys.getBadge() != null && universitys.getBadge().contains("http")) {
            Glide.with(context).load(universitys.getBadge()).placeholder(R.mipmap.school).into(holder.badgeImage);
        } else {
            Glide.with(context).load(ServerHost.url("http://assets.example/") + universitys.getBadge()).placeholder(R.mipmap.school).into(holder.badgeImage);
        }
        String nature = universitys.getNature();
        // A null or empty nature hides both the label and its divider. Both branches set
        // visibility because holders are recycled.
        if (nature == null || TextUtils.equals("", nature)) {
            holder.natureText.setVisibility(View.GONE);
            holder.natureDivider.setVisibility(View.GONE);
        } else {
            holder.natureText.setVisibility(View.VISIBLE);
            holder.natureDivider.setVisibility(View.VISIBLE);
            holder.natureText.setText(nature);
        }

        // Each flag counts only when it equals 1; any other value, such as 0 or 2, hides that tag
        // and its separator. The same rule applies to 211 and DoubleTop below.
        if (universitys.getIs985() == 1) {
            holder.tag985.setVisibility(View.VISIBLE);
            holder.view985.setVisibility(View.VISIBLE);
        } else {
            holder.tag985.setVisibility(View.GONE);
            holder.view985.setVisibility(View.GONE);
        }
        if (universitys.getIs211() == 1) {
            holder.tag211.setVisibility(View.VISIBLE);
            holder.view211.setVisibility(View.VISIBLE);
        } else {
            holder.tag211.setVisibility(View.GONE);
            holder.view211.setVisibility(View.GONE);
        }
        if (universitys.getIsDoubleTop() == 1) {
            holder.tagDoubleTop.setVisibility(View.VISIBLE);
            holder.viewDoubleTop.setVisibility(View.VISIBLE);
        } else {
            holder.tagDoubleTop.setVisibility(View.GONE);
            holder.viewDoubleTop.setVisibility(View.GONE);
        }

        // A new handler is attached on each bind with that bind's position. It calls listener
        // without a null check, so setListener must be called before the first tap.
        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public UniversityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UniversityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_details_university, parent, false));
    }

    @Override
    public int getItemCount() {
        // There is no null guard here, so universities must be non-null from the constructor
        // onward.
        return universities.size();
    }

    public class UniversityViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout detailsLayout;
        public ImageView badgeImage;
        public View view985, view211, viewDoubleTop, natureDivider;
        public TextView nameText, typeText, provinceText, natureText;
        public TextView tag985, tag211, tagDoubleTop;

        public UniversityViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_full_text);
            typeText = itemView.findViewById(R.id.tv_type);
            tag985 = itemView.findViewById(R.id.tv_985);
            tag211 = itemView.findViewById(R.id.tv_211);
            tagDoubleTop = itemView.findViewById(R.id.tv_double_top);
            provinceText = itemView.findViewById(R.id.tv_province);
            badgeImage = itemView.findViewById(R.id.iv_badge);
            view985 = itemView.findViewById(R.id.separator_vertical_2);
            view211 = itemView.findViewById(R.id.separator_vertical_1);
            viewDoubleTop = itemView.findViewById(R.id.separator_vertical_3);
            detailsLayout = itemView.findViewById(R.id.layout_item_details);
            natureText = itemView.findViewById(R.id.tv_nature);
            natureDivider = itemView.findViewById(R.id.separator_vertical_4);
        }
    }

    /**
     * This field is read only inside the click handler, so it may be set any time after
     * construction as long as that happens before the first tap.
     */
    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
