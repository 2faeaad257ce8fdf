package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the form posts of HttpClient, NetworkClient and the ApiClient queries, computing each
 * answer from the request and the {@link Store} (seed.json plus what earlier requests gave it).
 * Answers have the shape both JsonResult and ApiResult parse:
 * {"code":0,"data":...,"error":{"error_id":0,"error_str":""}}; an error carries its id as code.
 *
 * To add request types: write your own class in this package implementing {@link Area}; in its
 * register(routes) call routes.on("type", (req, store) -> data) for each type (throw StubError for
 * an error answer; routes.onBlank(guess, action) for NetworkClient's blank types, told apart by
 * what the query carries), and add one `new YourArea()` line to AREAS below.
 *
 * Start it: mvn -q compile exec:java -Dexec.mainClass=stub.server.StubServer [-Dexec.args=PORT]
 * and point the app at it with -Dbrimelia.api.base=http://127.0.0.1:PORT/sz (tests: shared()).
 */
public class StubServer {

    static final Area[] AREAS = {
            // first: its blank-type guesses (filter, needVerify, dur with score) are narrower than
            // the account area's (tid, page), which would take its requests too
            new RouteArea(),
            new TripsArea(),
            new AccountArea(),
            new PlanningArea(),
            new CityArea(),
            new InCityArea(),
            new OrderArea(),
            new MapArea(),
    };

    private static String base = "";
    private final HttpServer server;
    private final Routes routes = new Routes();
    public final Store store = new Store();

    private StubServer(int port) throws IOException {
        for (Area area : AREAS) {
            area.register(routes);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    private static StubServer shared;

    /**
     * The one stand-in of this JVM (or class loader), started on a free port at first use, with
     * brimelia.api.base pointing at it: the app's API client keeps the URL it was first built with,
     * so tests share this server rather than each starting its own.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty("brimelia.api.base", shared.baseUrl());
        }
        return shared;
    }

    /** Starts a server on that loopback port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.server.start();
        base = s.baseUrl();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app as the system property brimelia.api.base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/sz";
    }

    /** The base URL of the running server, for the links its answers hold. */
    static String base() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server stand-in at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().contains("/letter/")) {
            letter(ex);
            return;
        }
        if (ex.getRequestURI().getPath().contains("/avatar/")) {
            avatar(ex);
            return;
        }
        Map<String, String> params = new HashMap<>();
        Map<String, String> files = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            parseForm(rawQuery, params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType, params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String answer = answer(new StubRequest(params, files));
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A confirmation letter page (OrderArea.letter), or 404. */
    private synchronized void letter(HttpExchange ex) throws IOException {
        String page = OrderArea.letter(store, ex.getRequestURI().getPath());
        byte[] bytes = page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An avatar of the head list (AccountArea.avatar), or 404. */
    private void avatar(HttpExchange ex) throws IOException {
        byte[] image = AccountArea.avatar(ex.getRequestURI().getPath());
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (image != null) {
                out.write(image);
            }
        }
    }

    synchronized String answer(StubRequest req) {
        Routes.Action action = routes.find(req);
        if (action == null) {
            return error(StubError.REQ_EXCEPTION, "unknown request type '" + req.type() + "'");
        }
        try {
            JSONObject res = new JSONObject(true);
            res.put("code", 0);
            res.put("data", action.answer(req, store));
            res.put("error", errorObject(0, ""));
            return JSON.toJSONString(res, SerializerFeature.WriteMapNullValue);
        } catch (StubError e) {
            return error(e.id, e.getMessage());
        }
    }

    private static JSONObject errorObject(int id, String text) {
        JSONObject error = new JSONObject(true);
        error.put("error_id", id);
        error.put("error_str", text);
        return error;
    }

    static String error(int id, String text) {
        JSONObject res = new JSONObject(true);
        res.put("code", id);
        res.put("msg", text);
        res.put("error", errorObject(id, text));
        return res.toJSONString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    /** name=value pairs joined by '&'; the first of repeated names stays. */
    static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.putIfAbsent(name, value);
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Text parts become params; file parts are kept by name with their file names (joined by commas). */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                               Map<String, String> files) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = PART_NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher file = FILE_NAME.matcher(head);
            if (file.find()) {
                files.merge(name.group(1), file.group(1), (a, b) -> a + "," + b);
            } else {
                params.putIfAbsent(name.group(1),
                        new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
