/*
 * Delegates the crop to Glide's TransformationUtils.circleCrop, which takes bitmaps from the pool
 * and sizes the result from outWidth and outHeight.
 */
package app.recycler;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops a picture to a circle (avatars). The context the callers pass is
 * not needed by Glide 4.
 */
public class CircleCropTransform extends BitmapTransformation {

    /**
     * Fixed key text: Glide's caches compare transformations through equals, hashCode and
     * updateDiskCacheKey, and changing this string makes earlier disk-cached circles no longer
     * match.
     */
    private static final String ID = "app.recycler.CircleCropTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public CircleCropTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    /**
     * Any two instances are equal because the transformation holds no settings, which keeps
     * hashCode, built from ID alone, consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
