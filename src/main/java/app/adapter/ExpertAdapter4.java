/*
 * Binds a list of expert records to rows that show an avatar, a name and a success count. Glide
 * fetches the avatar from the record's image URL and shows a default picture until it loads. A tap
 * on the row's clickable area reports the row index to the registered listener.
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
import com.talletia.bestwill.bean.Expert;

import com.bumptech.glide.Glide;

import java.util.List;

//专家列表适配器
public class ExpertAdapter4 extends RecyclerView.Adapter{

    /**
     * The list reference is kept, not copied, so the caller's later changes to it show up once the
     * adapter is notified.
     */
    private List<Expert> experts;
    private Activity activity;
    private OnExpertClickListener listener;

    public ExpertAdapter4(Activity activity, List<Expert> experts) {
        this.activity = activity;
        this.experts = experts;
    }

    public void setListener(OnExpertClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpertViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_expert_two, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ExpertViewHolder expertViewHolder = (ExpertViewHolder) holder;
        // RecyclerView only passes positions below getItemCount, so this is a valid index into
        // experts.
        Expert expert = experts.get(position);

        // Glide ties the request to the activity's lifecycle and replaces any earlier pending load
        // on this recycled image view; the placeholder stays until the image arrives.
        Glide.with(activity)
                .load(expert.getHeadImageURL())
                .placeholder(R.mipmap.ic_default_avatar)
                .into(expertViewHolder.avatarView);

        expertViewHolder.nameText.setText(expert.getName());
        expertViewHolder.successCountText.setText(expert.getSuccessNumber());

        // The listener receives the position this row had when it was bound; it is called without
        // a null check, so setListener must come before the first tap.
        expertViewHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onExpertClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so an adapter built with null shows
        // nothing instead of failing here.
        return experts==null||experts.size()==0 ? 0 : experts.size();
    }

    public class ExpertViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameText;
        public TextView successCountText;
        public LinearLayout detailLayout;

        public ExpertViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.icon_iv);
            nameText = itemView.findViewById(R.id.name_tv);
            successCountText = itemView.findViewById(R.id.success_count_tv);

            // Taps on the area with id like_ll are the ones reported as expert clicks.
            detailLayout = itemView.findViewById(R.id.like_ll);
        }
    }

    public interface OnExpertClickListener {
        void onExpertClick(int position);
    }
}
