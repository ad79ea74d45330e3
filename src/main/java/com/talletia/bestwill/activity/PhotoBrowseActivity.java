/*
 * Builds a black full-screen frame in code, with a ViewPager filling it and a white page counter
 * pinned near the bottom. The address list and start index come from the intent. The adapter reads
 * photos for both the page count and each image. The page listener, plus one call at the end of
 * onCreate, keeps indexText in step with the visible page.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen browser for the pictures of a post or an answer: the "list" extra holds their
 * addresses and "position" the one shown first. Swiping pages through them, a tap closes the
 * screen, and "n/total" shows at the bottom.
 */
public class PhotoBrowseActivity extends Activity {
    public ViewPager pager;
    public TextView indexText;
    public ArrayList<String> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra("list");
        // A missing extra becomes an empty list, so the adapter reports zero pages and the counter
        // stays blank instead of failing on null.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        // Views without an id do not save or restore their state, so the pager is given a
        // generated one.
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indexText = new TextView(this);
        indexText.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // In pixels, since the margin goes straight onto the layout params with no density
        // conversion.
        indexParams.bottomMargin = 48;
        root.addView(indexText, indexParams);
        setContentView(root);

        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndex(i);
            }
        });
        // An out-of-range start, such as 5 with 3 photos or any negative value, is ignored, and
        // the pager stays on page 0.
        if (position >= 0 && position < photos.size()) {
            pager.setCurrentItem(position, false);
        }
        // The listener fires only when the page changes, so a start on page 0 would never set the
        // counter without this explicit call.
        showIndex(pager.getCurrentItem());
    }

    public void showIndex(int position) {
        // Shows the 1-based page over the total: index 1 of 3 photos gives "2/3". An empty list
        // shows nothing.
        indexText.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    public class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so plain identity decides
            // the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoBrowseActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(PhotoBrowseActivity.this).load(photos.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
