package util;

/**
 * 快速点击事件校验器
 */
public class RapidClickChecker {
    /** The time of the last event after which the click event is considered valid（有效） */
    public static long minIntervalMillis = 1000;
    /** The event time of the last event that passed a check **/
    public static long lastClickTime;
    /** The Click key of the last event that passed a check **/
    public static int lastClickKey = -1;

    /** 是否为快速重复点击 */
    public static boolean isRapidClick() {
        // Uses key -1, the same key the initial state holds, so it shares its window with explicit
        // -1 calls.
        return isRapidClickForKey(-1, minIntervalMillis);
    }

    /**
     * 是否为快速重复点击
     *
     * @param clickKey 点击的key值
     * @param minIntervalMillis 时间间隔
     */
    public static boolean isRapidClickForKey(int clickKey, long minIntervalMillis) {
        //获取当前系统时间
        long currentTime = System.currentTimeMillis();
        //获取上一次点击时的响应事件
        long lastTime = lastClickTime;
        //判断此key是否与上次一样
        if (lastClickKey == clickKey && lastTime > 0 && currentTime - lastTime < minIntervalMillis) {
            // A rapid click is not recorded, so the window runs from the last accepted click, not
            // the last attempt.
            return true;
        }
        //上次点击记录
        lastClickTime = currentTime;
        // A different key starts a fresh window. Example with 1000 ms: same-key clicks at 0 and
        // 500 make the second one rapid.
        lastClickKey = clickKey;
        return false;
    }
}
