// Part of the stand-in for the app's backend server (stubs/server): an error answered as {code, msg}.
package stubserver;

/** Thrown by routes; StubServer answers it with the HTTP status and the body {code, msg}. */
public class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int status;
    public final int code;

    public ApiException(int status, int code, String msg) {
        super(msg);
        this.status = status;
        this.code = code;
    }

    public static ApiException badRequest(String msg) {
        return new ApiException(400, 400, msg);
    }

    public static ApiException forbidden(String msg) {
        return new ApiException(403, 403, msg);
    }

    public static ApiException notFound(String msg) {
        return new ApiException(404, 404, msg);
    }
}
