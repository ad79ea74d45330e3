/*
 * Binds a list of Alumni into RecyclerView rows, each showing a photo, a name and a position. The
 * adapter keeps the activity and the list it was given, and getItemCount reads that list.
 * onCreateViewHolder inflates one row layout into an AlumniViewHolder, and onBindViewHolder fills
 * that holder from the entry at the same position.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.Alumni;

import java.util.ArrayList;

import app.recycler.RoundedCornersTransformation;
import com.bumptech.glide.Glide;

public class AlumniAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<Alumni> alumni;

    public AlumniAdapter(Activity activity, ArrayList<Alumni> alumni) {
        this.activity = activity;
        this.alumni = alumni;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing;
        // otherwise the list size is the row count.
        if (alumni == null || alumni.size() == 0) {
            return 0;
        } else {
            return alumni.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlumniViewHolder alumniViewHolder = (AlumniViewHolder) holder;
        Alumni alumni = this.alumni.get(position);
        // Glide loads the image asynchronously into the recycled ImageView and applies
        // RoundedCornersTransformation with 2 as its argument; loading into the same view replaces
        // any earlier request for it.
        Glide.with(activity).load(alumni.getImage())
                .transform(new RoundedCornersTransformation(activity, 2))
                .into(alumniViewHolder.photoImage);
        alumniViewHolder.nameText.setText(alumni.getName());
        alumniViewHolder.positionText.setText(alumni.getPosition());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlumniViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_major_info_alumni, parent, false));
    }

    public class AlumniViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public TextView nameText, positionText;

        public AlumniViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.iv_photo);
            nameText = itemView.findViewById(R.id.tv_alumni_name);
            positionText = itemView.findViewById(R.id.tv_position);
        }
    }
}
