/*
 * Scale falls linearly with distance and stops at one page: position 0.5 gives 1 - 0.15 × 0.5 =
 * 0.925, and position -2 is clamped to offset 1, giving 0.85.
 */
package app.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the pages beside the current one: a page at the centre shows at full size, one a whole
 * page away at MIN_SCALE.
 */
public class ScaleInPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
