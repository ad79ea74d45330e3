/*
 * Binds a list of ExpertInfo records to a RecyclerView, with one inflated row per expert showing
 * an avatar loaded through Glide, the name, and two lines that each join two values. A tap on a
 * row is passed by position to an optional click listener. Binding the last row calls an optional
 * load-more listener, so the owner can append to the same list and refresh the adapter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.ExpertInfo;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

/**
 * 老师列表Adapter
 *
 */
public class ExpertAdapter3 extends RecyclerView.Adapter {

    /**
     * Context used both to inflate rows and as the Glide lifecycle owner.
     */
    public Activity activity;
    /**
     * Held by reference from the constructor, so the adapter reads the caller's own list rather
     * than a copy.
     */
    public ArrayList<ExpertInfo> experts;
    public OnExpertClickListener itemClickListener;
    public OnLoadMoreListener loadMoreListener;

    public ExpertAdapter3(Activity activity, ArrayList<ExpertInfo> experts){
        this.activity = activity;
        this.experts = experts;
    }

    public class ExpertViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout itemLayout;
        public ImageView avatar;
        public TextView nameText;
        public TextView cityAndYearText;
        public TextView successText;

        public ExpertViewHolder(View itemView){
            super(itemView);

            itemLayout = (LinearLayout) itemView.findViewById(R.id.expert_item_layout);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.expert_name_text);
            cityAndYearText = (TextView) itemView.findViewById(R.id.city_and_year_text);
            successText = (TextView) itemView.findViewById(R.id.success_text);
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener listener){
        loadMoreListener = listener;
    }

    public void setItemClickListener(OnExpertClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        if (experts == null || experts.size() == 0) {
            return 0;
        }
        return experts.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ExpertViewHolder expertHolder = (ExpertViewHolder) holder;

        ExpertInfo expert = experts.get(position);

        // The placeholder shows until the image arrives; because holders are reused, into() on the
        // same avatar view replaces the request made for the row's previous expert.
        Glide.with(activity).load(expert.getHeadImageURL())
                .placeholder(R.mipmap.default_head)
                .into(expertHolder.avatar);

        expertHolder.nameText.setText(expert.getName());
        // The two values are joined by two spaces, e.g. a city "X" and a work year of 5 give "X
        // 5".
        expertHolder.cityAndYearText.setText(expert.getServiceCity() + "  " + expert.getWorkYear());
        expertHolder.successText.setText(expert.getSuccessNumber() + "  " + expert.getQuestionNum());

        // The listener is replaced on every bind, so a recycled row always reports the position it
        // was last bound to.
        expertHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onExpertClick(position);
                }
            }
        });

        // Reaching the last index triggers loading, e.g. position 19 of a 20-item list; this fires
        // each time that row is bound, including when it scrolls back into view.
        if (position == experts.size() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.expert_info_item_3, parent, false);
        return new ExpertViewHolder(view);
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }

    public interface OnExpertClickListener{
        void onExpertClick(int position);
    }
}
