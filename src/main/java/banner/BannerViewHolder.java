/*
 * The item view is the ImageView itself, so imageView and itemView are the same object and no
 * lookup is needed.
 */
package banner;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one banner page: the page is the image itself (adapter.BannerImageAdapter).
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerViewHolder(@NonNull ImageView view) {
        super(view);
        this.imageView = view;
    }
}
