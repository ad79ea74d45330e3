/*
 * Supplies a fixed User-Agent string from a single constant.
 */
package app.net;

public final class UserAgent {
    public final static String USER_AGENT = "okhttp/3.7.0";

    public static String getUserAgent() {
        return USER_AGENT;
    }
}
