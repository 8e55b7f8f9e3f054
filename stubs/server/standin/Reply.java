package standin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer with its own status, headers and body. Handlers return it, or throw it for an error.
 */
public class Reply extends RuntimeException {

    final int status;
    final Map<String, String> headers = new LinkedHashMap<>();
    final Object body;

    public Reply(int status, Object body) {
        super(null, null, false, false);
        this.status = status;
        this.body = body;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * The backend's error protocol: status, URL-encoded message in header "Error", a small code in
     * "Error-Code", and a JSON body with the message in error_description, message and detail.
     */
    public static Reply error(int status, int code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", status == 401 || status == 403 ? "unauthorized" : "error");
        body.put("error_description", message);
        body.put("message", message);
        body.put("detail", message);
        try {
            return new Reply(status, body).header("Error", URLEncoder.encode(message, "UTF-8"))
                    .header("Error-Code", String.valueOf(code));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 400 with a message the app shows (code 1). */
    public static Reply badRequest(String message) {
        return error(400, 1, message);
    }

    /** 404 with a message the app shows (code 2). */
    public static Reply notFound(String message) {
        return error(404, 2, message);
    }

    /** A 2xx answer without a body. */
    public static Reply empty(int status) {
        return new Reply(status, null);
    }
}
