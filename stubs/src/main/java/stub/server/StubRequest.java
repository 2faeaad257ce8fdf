package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/**
 * One form request as the app sends it: "type", "query" (JSON), "token", "uid" and the rest.
 */
public class StubRequest {
    public final Map<String, String> params;
    /** Names of the uploaded files of a multipart request, by part name. */
    public final Map<String, String> files;

    StubRequest(Map<String, String> params, Map<String, String> files) {
        this.params = params;
        this.files = files;
    }

    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public String type() {
        return param("type");
    }

    public String token() {
        return param("token");
    }

    public String uid() {
        return param("uid");
    }

    /** The "query" field as JSON; an empty object when it is missing or no JSON object. */
    public JSONObject query() {
        try {
            JSONObject q = JSON.parseObject(param("query"));
            return q == null ? new JSONObject() : q;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    /** The query's field, or a PARAMS_INVALID error when it is missing or blank. */
    public String need(String field) throws StubError {
        String v = query().getString(field);
        if (v == null || v.isEmpty()) {
            throw new StubError(StubError.PARAMS_INVALID, "missing " + field);
        }
        return v;
    }

    /** The token the app computes for a request without a session: sha1(md5(type + "MJ" + salt)). */
    public static String signWithSalt(String type, String salt) {
        return hex("SHA-1", hex("MD5", type + "MJ" + salt));
    }

    public static String md5(String s) {
        return hex("MD5", s);
    }

    static String hex(String algorithm, String s) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + (d.length * 2) + "x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks a signed token for this request's type and salt. */
    public void checkSigned(String salt) throws StubError {
        if (!signWithSalt(type(), salt).equals(token())) {
            throw new StubError(StubError.TOKEN_INVALID, "token invalid");
        }
    }
}
