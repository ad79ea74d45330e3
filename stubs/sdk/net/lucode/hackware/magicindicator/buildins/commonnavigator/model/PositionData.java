// Stand-in for MagicIndicator's tab bounds (net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public int width() {
        return right - left;
    }

    public int centerX() {
        return left + width() / 2;
    }
}
