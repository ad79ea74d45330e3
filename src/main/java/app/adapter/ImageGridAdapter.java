/*
 * Lays out a grid in which position 0 is a fixed header cell from the take-photo layout, followed
 * by one image cell per string in images. Adapter position p therefore shows images.get(p - 1).
 * Glide loads each image as a 500x500 centre-cropped bitmap with full disk caching, and a tag on
 * each ImageView stops a late result from landing in a recycled cell. selectedPosition counts
 * adapter positions, header included, and the cell at that position shows a check mark. The header
 * and the image cells send clicks to the same listener with the adapter position, so a header tap
 * reports 0.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talletia.bestwill.R;

import java.util.List;

/**
 * 图片九宫格显示
 */

public class ImageGridAdapter extends RecyclerView.Adapter {

    /**
     * These view type codes are returned by getItemViewType and matched in createViewHolder. Only
     * position 0 gets the header type.
     */
    public final int TYPE_ITEM = 0;  //说明是不带有header和footer的
    public final int TYPE_HEADER = 1;  //说明是带有Header的
    public Activity context;
    public List<String> images;
    public OnItemClickListener itemClickListener;
    /**
     * This is an adapter position, so the first image is 1, not 0. A value outside
     * 1..images.size() checks no cell.
     */
    public int selectedPosition;

    public ImageGridAdapter(Activity context, List<String> images, int selectedPosition) {
        this.context = context;
        this.images = images;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) { //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Called from onCreateViewHolder. The header type yields a HeaderViewHolder and the item type
     * yields an ImageViewHolder.
     */
    public final RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        View header = LayoutInflater.from(context).inflate(R.layout.header_take_photo, parent, false);
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
        switch (viewType) {
            case TYPE_HEADER: //带有头部的
                return new HeaderViewHolder(header);
            case TYPE_ITEM:  //不带有header和footer的
                return new ImageViewHolder(view);
        }
        return null;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every cell so that both the previously checked cell and the newly checked one
        // update their check mark.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so an empty images list still shows the header. images
        // itself must not be null.
        return images.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The header cell only gets a click handler, which reports position 0.
        if (position == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
            return;
        }

        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Subtracts one to skip the header. For example, adapter position 3 reads images.get(2).
        final String url = images.get(position - 1);
        // The tag records which URL this ImageView now expects. A recycled holder gets its new tag
        // before its old request finishes.
        imageViewHolder.image.setTag(url);

        Glide.with(context).asBitmap().load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(500, 500) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                // Drops any bitmap whose URL no longer matches the tag, so a slow load from an
                // earlier bind cannot overwrite the current image.
                if (url.equals(imageViewHolder.image.getTag())) {
                    imageViewHolder.image.setImageBitmap(resource);
                }
            }
        });
        // Both branches set the visibility because holders are reused and may still show the mark
        // from another row.
        if (position == selectedPosition) {
            imageViewHolder.checkMark.setVisibility(View.VISIBLE);
        } else {
            imageViewHolder.checkMark.setVisibility(View.GONE);
        }

        imageViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView checkMark;
        public RelativeLayout itemLayout;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            checkMark = itemView.findViewById(R.id.check_mark);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout headerLayout;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks up the same id name, item_layout, as ImageViewHolder does, but here inside the
            // header layout.
            headerLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
