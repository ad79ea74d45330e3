/*
 * Runs a task only when more than intervalMillis has passed since the last run, using one static
 * timestamp shared by all callers.
 */
package util;

/**
 * @Desc: 防抖方式工具
 **/
public class ThrottleUtils {

    public static long lastRunTime;

    /**
     * 无论点击多少次，都只执行间隔时间内的第一个点击事件
     *
     * @param intervalMillis 也就是执行完一次后，间隔多久可以再次执行。
     */
    public static void runIfIntervalElapsed(long intervalMillis, Task runnable) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRunTime > intervalMillis) {
            runnable.run();
            // Stores the time read before the task ran, so a slow task does not lengthen the wait.
            lastRunTime = currentTime;
        }
    }

    public interface Task {
        void run();
    }
}
