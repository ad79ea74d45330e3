/*
 * Static helper that rewrites server addresses from one system property, which is read again on
 * every call, so changing it takes effect on the next url call.
 */
package network;

/**
 * The one setting that points the app at its server: the system property "bestwill.server"
 * (host[:port]) takes the place of the host in every server address the code names, and the
 * scheme becomes http (the server it names speaks plain HTTP). Unset, an address stays as it is
 * written.
 */
public final class ServerHost {

    public static final String PROPERTY = "bestwill.server";

    private ServerHost() {
    }

    /**
     * The anchored pattern replaces the scheme and host up to the first slash and keeps the path
     * and query. A string without a scheme does not match and is returned unchanged, as is any
     * address when the property is unset or empty, and a null address.
     */
    public static String url(String given) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty() || given == null) {
            return given;
        }
        return given.replaceFirst("^\\w+://[^/]+", "http://" + host);
    }
}
