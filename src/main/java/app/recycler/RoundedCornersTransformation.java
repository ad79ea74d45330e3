/*
 * Converts the radius from dp to pixels once at construction, rounds corners with Glide's
 * TransformationUtils, and makes Glide's caches tell radii apart.
 */
package app.recycler;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds a picture's corners by the given radius in dp.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "app.recycler.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;

    public RoundedCornersTransformation(Context context, int radiusDp) {
        // Rounded to the nearest pixel: 8 dp at density 2.75 gives 22.0 + 0.5, cast to 22; 5 dp at
        // density 1.5 gives 8. The context is used only here and not kept.
        this.radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not passed, so the picture keeps its size and only its
        // corners change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the ID as four big-endian bytes, so pictures rounded with 8 px and 12
        // px get different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
