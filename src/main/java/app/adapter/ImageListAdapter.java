/*
 * Shows a photo grid in a RecyclerView with one extra header cell in front: position 0 is the
 * header, and position n shows the path at imagePaths index n - 1. Each image cell is loaded
 * through Glide and marked as selected when its path is in selectedPaths. Once six or more paths
 * are selected, the unselected cells are dimmed. Clicks on either kind of cell go to one
 * OnPhotoClickListener with the adapter position, so the receiver must subtract one to index
 * imagePaths. The listener must be set before any cell is tapped.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.talletia.bestwill.R;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageListAdapter extends RecyclerView.Adapter {

    /**
     * The lists are the caller's own objects, not copies, so changes the caller makes to them show
     * up on the next bind or refresh.
     */
    public Activity context;
    public ArrayList<String> imagePaths;
    public ArrayList<String> selectedPaths;
    public OnPhotoClickListener clickListener;
    /**
     * Both type values are final ints with constant initialisers, which makes them compile-time
     * constants that createViewHolder can use as switch case labels.
     */
    public final int imageViewType = 0;
    public final int headerViewType = 1;

    public ImageListAdapter(Activity context, ArrayList<String> imagePaths, ArrayList<String> selectedPaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.selectedPaths = selectedPaths;
    }

    public void setClickListener(OnPhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        // One more than the path count, to make room for the header; an empty path list still
        // yields one row, the header alone.
        return imagePaths.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header and every other position is an image, so each position maps
        // to one of the two holder types built in createViewHolder.
        if (position == 0) {
            return headerViewType;
        } else {
            return imageViewType;
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rhs, final int position) {

        if (position == 0) {
            HeaderViewHolder holder = (HeaderViewHolder) rhs;
            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header click reports position 0, which no image cell uses.
                    clickListener.onItemClick(position);
                }
            });
        } else {
            final ImageViewHolder holder = (ImageViewHolder) rhs;
            // Paths are read at position - 1 to skip the header. The request loads the bitmap
            // straight into photoView.
            Glide.with(this.context).asBitmap().load(imagePaths.get(position - 1)).centerCrop().override(500, 500).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.photoView);
            // There are three visual states, and each branch sets both the icon and the overlay
            // because holders are recycled. A selected cell shows the check icon over a fully
            // transparent overlay. With six or more paths selected, an unselected cell gets a
            // partly transparent black overlay. Otherwise the cell is unchecked and clear. For
            // example, with six paths selected the six selected cells stay clear and every other
            // cell is dimmed.
            if (selectedPaths.contains(imagePaths.get(position - 1))) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.overlay.setBackgroundColor(Color.parseColor("#00000000"));
            } else if (selectedPaths.size() >= 6) {
                holder.checkIcon.setVisibility(View.GONE);
                holder.overlay.setBackgroundColor(Color.parseColor("#55000000"));
            } else {
                holder.checkIcon.setVisibility(View.GONE);
                holder.overlay.setBackgroundColor(Color.parseColor("#00000000"));
            }

            // Image clicks report the adapter position, so the third image (imagePaths index 2)
            // arrives as 3.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createViewHolder(viewType, parent);
    }

    /**
     * Returns the holder that matches viewType; any value other than the two type constants yields
     * null.
     */
    public final RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        View headerView, imageView;
        headerView = LayoutInflater.from(context).inflate(R.layout.photo_from_camera, parent, false);
        imageView = LayoutInflater.from(context).inflate(R.layout.photo_item_layout, parent, false);
        switch (viewType) {
            case imageViewType:
                return new ImageViewHolder(imageView);
            case headerViewType:
                return new HeaderViewHolder(headerView);
        }
        return null;
    }

    /**
     * Holder for one photo cell: the image, the check icon, the dimming overlay and the clickable
     * root layout, all looked up once when the holder is created.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public ImageView checkIcon;
        public RelativeLayout itemLayout;
        public View overlay;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.photo_imageview);
            checkIcon = (ImageView) itemView.findViewById(R.id.photo_check_icon);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.photo_layout);
            overlay = itemView.findViewById(R.id.photo_overlay);

        }
    }

    /**
     * The header layout is reached through the photo_layout id inside the photo_from_camera
     * layout.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout headerLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerLayout = (RelativeLayout) itemView.findViewById(R.id.photo_layout);
        }
    }

    /**
     * Receives the raw adapter position, with the header counted.
     */
    public interface OnPhotoClickListener {
        void onItemClick(int itemPosition);
    }
}
