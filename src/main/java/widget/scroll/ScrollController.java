/*
 * Only abstract methods; a subclass supplies the scroller, and callers read getCurrX, getCurrY and
 * isFinished after fling to follow its progress.
 */
package widget.scroll;

/** A fling scroller as FlingScroller wraps one: start a fling, stop it, read where it is and whether it ended. */
public abstract class ScrollController {
    /**
     * Ten int arguments in this order: start, velocity, the min and max bounds for x and y, then
     * overX and overY.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY,
                               int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();
}
