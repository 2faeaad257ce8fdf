package stub.server;

/**
 * An error answer of the server stand-in: error_id and error_str as the app's ApiError and
 * BrimeliaError read them (3 = token invalid, 13 = request parameters invalid, ...).
 */
public class StubError extends Exception {
    public static final int TOKEN_INVALID = 3;
    public static final int REQ_EXCEPTION = 5;
    public static final int PARAMS_INVALID = 13;

    public final int id;

    public StubError(int id, String text) {
        super(text);
        this.id = id;
    }
}
