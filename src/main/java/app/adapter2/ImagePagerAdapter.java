/*
 * Pages through a list of image URLs, loading each image with Glide when its page is built. The
 * constructor creates one ImageView per URL, and those views are reused. Tapping any image
 * finishes the hosting activity, and a null or empty URL list gives zero pages.
 */
package app.adapter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import androidx.viewpager.widget.PagerAdapter;

public class ImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<String> imageUrls;
    public final ArrayList<ImageView> imageViews;

    public ImagePagerAdapter(Activity activity, ArrayList<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.imageViews = new ArrayList<>();
        if (imageUrls != null) {
            for (int i = 0; i < imageUrls.size(); ++i) {
                // Views exist only for the URLs present at construction, and instantiateItem
                // indexes both lists by position, so imageUrls must not grow afterwards.
                ImageView image = new ImageView(activity, null);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
                imageViews.add(image);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (imageUrls == null || imageUrls.size() == 0) return 0;
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = imageViews.get(position);
        // The load runs again each time the page is re-instantiated, into the same reused
        // ImageView.
        Glide.with(activity)
                .load(imageUrls.get(position))
                .into(image);
        container.addView(image);
        return image;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
