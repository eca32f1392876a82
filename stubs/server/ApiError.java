/* Stand-in server: an answer with a non-zero status_code (101 logged out, 150002 with a result). */
package server;

public class ApiError extends Exception {

    public final int code;
    public final Object result;

    public ApiError(int code, String reason) {
        this(code, reason, null);
    }

    public ApiError(int code, String reason, Object result) {
        super(reason);
        this.code = code;
        this.result = result;
    }
}
