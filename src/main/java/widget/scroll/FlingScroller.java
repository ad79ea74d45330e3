/*
 * Adapts an OverScroller to the ScrollController interface. Each override passes its arguments and
 * results straight through to the wrapped scroller.
 */
package widget.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

/**
 * {@link OverScroller} wrapper.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class FlingScroller extends ScrollController {
    /**
     * Public so callers can reach OverScroller methods this class does not wrap, such as
     * computeScrollOffset, which advances the positions that getCurrX and getCurrY report.
     */
    public final OverScroller scroller;

    public FlingScroller(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public void fling(final int startX, final int startY, final int velocityX, final int velocityY, final int minX, final int maxX, final int minY, final int maxY, final int overX, final int overY) {
        // Arguments pass in the same order: start, velocity, min and max bounds, then overscroll
        // distances.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(final boolean finished) {
        // Passing true stops the fling in place; the current coordinates stay at their last
        // computed values.
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

}
