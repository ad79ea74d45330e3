// Part of the stand-in for the app's backend server (stubs/server): the handler of one method + path.
package stubserver;

/**
 * Answers one request. A returned {@link Reply} is sent as it is; any other value (null included)
 * is sent with HTTP 200 as the data of the {code, msg, data} envelope. Errors are thrown as
 * {@link ApiException}.
 */
@FunctionalInterface
public interface Route {
    Object handle(Request req) throws Exception;
}
