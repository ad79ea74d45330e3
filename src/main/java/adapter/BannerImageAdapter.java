/*
 * Binds a list of image address strings to a banner carousel. onCreateHolder inflates a rounded
 * ImageView from adapter_banner_image and wraps it in a BannerViewHolder. onBindView then loads
 * that slot's string into it with Glide, through the application context from AppContextHolder.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.AppContextHolder;

import banner.BannerViewHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.talletia.bestwill.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<String, BannerViewHolder> {

    public BannerImageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Memory and disk caching are both switched off, so every bind downloads the image again.
        Glide.with(AppContextHolder.getContext()).load(data)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.adapter_banner_image);
        // Corners are rounded by 8 dp, converted to pixels for the current screen density.
        BannerUtils.setBannerRound(imageView, BannerUtils.dp2px(8));
        return new BannerViewHolder(imageView);
    }
}
