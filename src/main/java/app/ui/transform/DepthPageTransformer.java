/*
 * Gives ViewPager pages a depth effect. A page entering from the right fades in and grows from 75%
 * while held in place, and every other position resets the page to normal.
 */
package app.ui.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {

        float alpha = 1f, translationX = 0, scale = 1f;

        // Applies only for 0 < position < 1. For example, 0.5 gives scale 0.875 and alpha 0.5, and
        // shifts the page left by half its width, cancelling the pager's own slide. Other
        // positions get the defaults, which resets reused pages.
        if (0 < position && position < 1) {

            scale = 0.75f + (1 - Math.abs(position)) * 0.25f;

            alpha = 1 - position;

            translationX = -position * page.getWidth();
        }

        page.setAlpha(alpha);
        page.setTranslationX(translationX);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
