/*
 * String helpers: slash replacement, and a blank check that also treats the literal text null as
 * blank.
 */
package util;

public class StringUtils {

    /**
     * 将字符串中的/全部替换成英文下的空格
     */
    public static String replaceSlashes(String content) {
        return content.replace("/", " ");
    }

    public static boolean isBlank(String msg) {
        return msg == null || msg.isEmpty() || msg.equals("null") || msg.trim().equals("");
    }
}
