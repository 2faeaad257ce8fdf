package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Accounts and configuration: register, log in (password, guest device, third-party oauth),
 * verification codes, profile changes, avatars, binding, password reset, user info, the global
 * configuration, bug reports, feedback and the version check.
 */
public class AccountArea implements Area {

    static final int FAILED = 1;
    /** A third-party account with no contact bound yet: the app opens its bind page. */
    static final int BIND_CONTACT = 10102;
    /** A third-party account bound to another user: the app's bind tasks show it by this code. */
    static final int OAUTH_BOUND = 2;
    private static final String[] CONTACTS = {"email", "mobile"};
    /** Trips an account may create: a guest fewer than an account with a bound phone or email. */
    static final int GUEST_TRIPS = 3;
    static final int BOUND_TRIPS = 20;
    private final Random random = new Random();

    @Override
    public void register(Routes routes) {
        routes.on("u000", this::guestLogin)
                .on("u001", this::register)
                .on("u002", this::login)
                .on("u003", this::verify)
                .on("u004", this::change)
                .on("u005", this::headList)
                .on("u006", this::uploadAvatar)
                .on("u007", this::unbind)
                .on("u008", this::bind)
                .on("u009", this::resetPassword)
                .on("u010", this::contactExists)
                .on("u011", (req, store) -> user(store.account(req), req.token()))
                .on("g001", AccountArea::config)
                .on("1200", AccountArea::config)
                .on("g005", AccountArea::reportBug)
                .on("1005", AccountArea::refreshToken)
                .on("1500", AccountArea::feedback)
                .on("1600", (req, store) -> version(req, store));
        // NetworkClient sends these with a blank type: told apart by what the query carries.
        routes.onBlank(req -> only(req, "tid"), AccountArea::config)
                .onBlank(req -> req.query().containsKey("act") && has(req, CONTACTS), this::verify)
                .onBlank(req -> only(req, "", "sex", "page") && has(req, "page"), this::headList)
                .onBlank(req -> req.files.containsKey("data[]"), AccountArea::reportBug)
                .onBlank(req -> req.files.containsKey("data"), this::uploadAvatar)
                .onBlank(req -> only(req, "oldpassword", "newpassword", "nickname", "", "sex", "avatar", "email",
                        "mobile", "vcode") && has(req, "oldpassword", "newpassword", "nickname", "", "sex", "avatar"),
                        this::change)
                .onBlank(req -> only(req, "oauth"), (req, store) -> !store.sessions.containsKey(req.token())
                        ? oauthSignIn(req, store)
                        : req.query().getJSONObject("oauth").containsKey("openid") ? bind(req, store) : unbind(req, store))
                .onBlank(req -> only(req, "email", "mobile", "password", "vcode") && has(req, "password")
                        && has(req, "vcode"), (req, store) ->
                        store.contacts.containsKey(contact(req)) ? resetPassword(req, store) : register(req, store))
                .onBlank(req -> only(req, "email", "mobile", "password") && has(req, "password"), this::login)
                .onBlank(req -> only(req, "email", "mobile", "vcode") && has(req, "vcode"), this::bind)
                .onBlank(req -> only(req, "email", "mobile"), this::contactExists)
                .onBlank(req -> req.query().isEmpty(), AccountArea::userAndVersion);
    }

    /**
     * NetworkClient's user-info and version-check requests carry the same fields (an empty query
     * and the session's token): the answer holds both the user (with a live session) and the
     * version state, so each reader finds its part.
     */
    private static Object userAndVersion(StubRequest req, Store store) {
        JSONObject res = new JSONObject(true);
        String uid = store.sessions.get(req.token());
        if (uid != null && store.accounts.containsKey(uid)) {
            res.putAll(user(store.accounts.get(uid), req.token()));
        }
        res.putAll((JSONObject) version(req, store));
        return res;
    }

    /** Whether the query is not empty and carries no other fields than these. */
    private static boolean only(StubRequest req, String... fields) {
        JSONObject q = req.query();
        return !q.isEmpty() && java.util.Arrays.asList(fields).containsAll(q.keySet());
    }

    private static boolean has(StubRequest req, String... fields) {
        for (String f : fields) {
            if (req.query().containsKey(f)) {
                return true;
            }
        }
        return false;
    }

    /** The email or mobile number the query names; PARAMS_INVALID when it names neither. */
    static String contact(StubRequest req) throws StubError {
        for (String key : CONTACTS) {
            String v = req.query().getString(key);
            if (v != null && !v.isEmpty()) {
                return v.replace(" ", "");
            }
        }
        throw new StubError(StubError.PARAMS_INVALID, "email or mobile number missing");
    }

    private static String contactKind(StubRequest req) {
        return req.query().containsKey("email") ? "email" : "mobile";
    }

    /**
     * The account as the app's BrimeliaUser reads it, with the session's token; an unbound email or
     * mobile is "", as the account page compares them; leftTimes is the trips it may still create;
     * only the seed's tester account is a debug user.
     */
    static JSONObject user(JSONObject account, String token) {
        JSONObject u = new JSONObject(true);
        for (String key : new String[]{"uid", "nickname", "email", "emailStat", "mobile", "sex", "avatar",
                "curLoginMode", "oauth"}) {
            u.put(key, account.get(key));
        }
        for (String key : CONTACTS) {
            u.putIfAbsent(key, "");
        }
        u.put("debug", account.getBooleanValue("debug"));
        boolean bound = !u.getString("email").isEmpty() || !u.getString("mobile").isEmpty();
        u.put("leftTimes", Math.max(0, (bound ? BOUND_TRIPS : GUEST_TRIPS) - (account.containsKey("made") ? account.getJSONObject("made").size() : 0)));
        u.put("token", token);
        return u;
    }

    private static JSONObject newAccount(Store store, String loginMode) {
        JSONObject a = new JSONObject(true);
        String uid = store.newId();
        a.put("uid", uid);
        a.put("nickname", "traveller" + uid);
        a.put("sex", 0);
        a.put("emailStat", 0);
        a.put("curLoginMode", loginMode);
        a.put("oauth", new JSONArray());
        store.accounts.put(uid, a);
        return a;
    }

    private static void checkCode(Store store, String contact, String vcode) throws StubError {
        if (vcode == null || !vcode.equals(store.vcodes.get(contact))) {
            throw new StubError(FAILED, "verification code is wrong");
        }
        store.vcodes.remove(contact);
    }

    private static String oauthKey(JSONObject oauth) {
        return "oauth:" + oauth.getString("name") + ":" + oauth.getString("openid");
    }

    /** u000: a guest device (imei), or a third-party account (oauth) signed with its openid. */
    private Object guestLogin(StubRequest req, Store store) throws StubError {
        JSONObject oauth = req.query().getJSONObject("oauth");
        if (oauth != null) {
            req.checkSigned(String.valueOf(oauth.getString("openid")));
            JSONObject user = (JSONObject) oauthLogin(req, store);
            String guest = req.uid();
            String mergeAcc = req.query().getString("mergeAcc");
            if (mergeAcc != null && !"0".equals(mergeAcc) && store.accounts.containsKey(guest)
                    && !guest.equals(user.getString("uid"))) {
                for (java.util.Map<String, java.util.List<JSONObject>> records
                        : java.util.Arrays.asList(store.trips, store.travellers, store.orders)) {
                    store.listOf(records, user.getString("uid")).addAll(store.listOf(records, guest));
                    records.remove(guest);
                }
            }
            return user;
        }
        String imei = req.need("imei");
        req.checkSigned(imei);
        String key = "device:" + imei;
        if (!store.contacts.containsKey(key)) {
            store.contacts.put(key, newAccount(store, "guest").getString("uid"));
        }
        String uid = store.contacts.get(key);
        return user(store.accounts.get(uid), store.openSession(uid));
    }

    private Object register(StubRequest req, Store store) throws StubError {
        JSONObject oauth = req.query().getJSONObject("oauth");
        if (oauth != null) {
            return oauthLogin(req, store);
        }
        String contact = contact(req);
        req.checkSigned(contact);
        String password = req.need("password");
        if (store.contacts.containsKey(contact)) {
            throw new StubError(FAILED, contact + " is already registered");
        }
        checkCode(store, contact, req.query().getString("vcode"));
        JSONObject a = newAccount(store, contactKind(req));
        a.put(contactKind(req), contact);
        a.put("password", password);
        store.contacts.put(contact, a.getString("uid"));
        return user(a, store.openSession(a.getString("uid")));
    }

    private Object login(StubRequest req, Store store) throws StubError {
        if (req.query().containsKey("oauth")) {
            return oauthLogin(req, store);
        }
        String contact = contact(req);
        req.checkSigned(contact);
        String uid = store.contacts.get(contact);
        JSONObject a = uid == null ? null : store.accounts.get(uid);
        if (a == null || !req.need("password").equals(a.getString("password"))) {
            throw new StubError(FAILED, "account or password is wrong");
        }
        a.put("curLoginMode", contactKind(req));
        return user(a, store.openSession(uid));
    }

    /** Logs in with a third-party account, registering it on its first use. */
    private Object oauthLogin(StubRequest req, Store store) throws StubError {
        JSONObject oauth = req.query().getJSONObject("oauth");
        if (oauth == null || oauth.getString("openid") == null) {
            throw new StubError(StubError.PARAMS_INVALID, "oauth openid missing");
        }
        String key = oauthKey(oauth);
        String uid = store.contacts.get(key);
        if (uid == null) {
            JSONObject a = newAccount(store, oauth.getString("name"));
            if (oauth.getString("nickname") != null) {
                a.put("nickname", oauth.getString("nickname"));
            }
            a.put("avatar", oauth.getString("avatar"));
            a.getJSONArray("oauth").add(oauth);
            uid = a.getString("uid");
            store.contacts.put(key, uid);
        }
        JSONObject a = store.accounts.get(uid);
        a.put("curLoginMode", oauth.getString("name"));
        return user(a, store.openSession(uid));
    }

    /**
     * NetworkClient's third-party login and register (same fields, blank types): an account this
     * server does not hold yet is registered without a contact and answered BIND_CONTACT, so the
     * app asks for an email or mobile number to bind; the registration that follows logs it in.
     */
    private Object oauthSignIn(StubRequest req, Store store) throws StubError {
        JSONObject oauth = req.query().getJSONObject("oauth");
        boolean held = oauth != null && store.contacts.containsKey(oauthKey(oauth));
        Object user = oauthLogin(req, store);
        if (!held) {
            throw new StubError(BIND_CONTACT, "bind an email or a mobile number to this account");
        }
        return user;
    }

    /** act send: a new code for the contact; verify: checks it; exist: whether it is registered. */
    private Object verify(StubRequest req, Store store) throws StubError {
        String contact = contact(req);
        req.checkSigned(contact);
        String act = req.query().getString("act");
        if ("verify".equals(act)) {
            String code = store.vcodes.get(contact);
            if (code == null || !code.equals(req.query().getString("vcode"))) {
                throw new StubError(FAILED, "verification code is wrong");
            }
            return new JSONObject();
        }
        if ("exist".equals(act)) {
            return existInfo(store, contact);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.vcodes.put(contact, code);
        System.out.println("server stand-in: verification code for " + contact + " is " + code);
        return new JSONObject();
    }

    private static JSONObject existInfo(Store store, String contact) {
        JSONObject info = new JSONObject(true);
        String uid = store.contacts.get(contact);
        JSONObject a = uid == null ? null : store.accounts.get(uid);
        info.put("exist", a == null ? 0 : 1);
        info.put("password", a != null && a.getString("password") != null ? 1 : 0);
        info.put("oauth", a == null ? new JSONArray() : a.getJSONArray("oauth"));
        return info;
    }

    private Object contactExists(StubRequest req, Store store) throws StubError {
        String contact = contact(req);
        req.checkSigned(contact);
        return existInfo(store, contact);
    }

    private Object change(StubRequest req, Store store) throws StubError {
        JSONObject a = store.account(req);
        JSONObject q = req.query();
        if (q.containsKey("newpassword")) {
            String old = a.getString("password");
            if (old != null && !old.equals(q.getString("oldpassword"))) {
                throw new StubError(FAILED, "old password is wrong");
            }
            a.put("password", q.getString("newpassword"));
        }
        for (String key : new String[]{"nickname", "avatar"}) {
            if (q.containsKey(key)) {
                a.put(key, q.getString(key));
            }
        }
        if (q.containsKey("sex") || q.containsKey("")) {
            a.put("sex", q.getIntValue(q.containsKey("sex") ? "sex" : ""));
        }
        if (has(req, CONTACTS)) {
            String contact = contact(req);
            checkCode(store, contact, q.getString("vcode"));
            putContact(store, a, req, contact);
        }
        return user(a, req.token());
    }

    /** Ten avatars a page for the asked sex, and the user's own one. */
    private Object headList(StubRequest req, Store store) throws StubError {
        JSONObject a = store.account(req);
        int sex = req.query().getIntValue(req.query().containsKey("sex") ? "sex" : "");
        int page = Math.max(1, req.query().getIntValue("page"));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * 10 + 1; i <= page * 10; i++) {
            list.add(StubServer.base() + "/avatar/" + sex + "/" + i + ".png");
        }
        JSONObject res = new JSONObject(true);
        res.put("avatarList", list);
        res.put("customAvatar", a.getString("customAvatar"));
        return res;
    }

    private static final Pattern AVATAR = Pattern.compile(".*/avatar/(\\d{1,3})/(\\d{1,6})\\.png");

    /**
     * The image at an avatar path of the head list (/avatar/SEX/N.png): a small plain square of a
     * colour of its own, its hue stepping with N through a page of ten, its shade with the sex;
     * null for another path.
     */
    static byte[] avatar(String path) throws IOException {
        Matcher m = AVATAR.matcher(path);
        if (!m.matches()) {
            return null;
        }
        int sex = Integer.parseInt(m.group(1));
        int n = Integer.parseInt(m.group(2));
        int rgb = Color.HSBtoRGB((n % 10) / 10f, 0.35f + 0.25f * (sex % 3), 0.9f - 0.15f * (sex % 3));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private Object uploadAvatar(StubRequest req, Store store) throws StubError {
        JSONObject a = store.account(req);
        String file = req.files.containsKey("data") ? req.files.get("data") : req.files.get("data[]");
        if (file == null) {
            throw new StubError(StubError.PARAMS_INVALID, "no image");
        }
        a.put("customAvatar", StubServer.base() + "/avatar/custom/" + a.getString("uid") + "/" + file);
        JSONObject res = new JSONObject();
        res.put("customAvatar", a.getString("customAvatar"));
        return res;
    }

    private Object unbind(StubRequest req, Store store) throws StubError {
        JSONObject a = store.account(req);
        JSONObject oauth = req.query().getJSONObject("oauth");
        String name = oauth == null ? null : oauth.getString("name");
        JSONArray bound = a.getJSONArray("oauth");
        for (int i = bound.size() - 1; i >= 0; i--) {
            JSONObject o = bound.getJSONObject(i);
            if (o.getString("name").equals(name)) {
                store.contacts.remove(oauthKey(o));
                bound.remove(i);
            }
        }
        return user(a, req.token());
    }

    private Object bind(StubRequest req, Store store) throws StubError {
        JSONObject a = store.account(req);
        JSONObject oauth = req.query().getJSONObject("oauth");
        if (oauth != null) {
            String key = oauthKey(oauth);
            String owner = store.contacts.get(key);
            // an account made at a third-party sign-in (no contact, no password) hands its platform over
            JSONObject held = owner == null || owner.equals(a.getString("uid")) ? null : store.accounts.get(owner);
            boolean handOver = held != null && held.getString("password") == null && held.getString("email") == null
                    && held.getString("mobile") == null;
            if (held != null && !handOver) {
                throw new StubError(OAUTH_BOUND, "this account is bound to another user");
            }
            store.contacts.put(key, a.getString("uid"));
            if (owner == null || handOver) {
                a.getJSONArray("oauth").add(oauth);
            }
            if (handOver) {
                held.getJSONArray("oauth").removeIf(o -> key.equals(oauthKey((JSONObject) o)));
            }
            return user(a, req.token());
        }
        String contact = contact(req);
        String owner = store.contacts.get(contact);
        if (owner != null && !owner.equals(a.getString("uid"))) {
            throw new StubError(FAILED, contact + " is bound to another user");
        }
        checkCode(store, contact, req.query().getString("vcode"));
        putContact(store, a, req, contact);
        return user(a, req.token());
    }

    /** The account's contact of the request's kind becomes this one; the one it replaces no longer logs in. */
    private static void putContact(Store store, JSONObject a, StubRequest req, String contact) {
        String replaced = a.getString(contactKind(req));
        if (replaced != null) {
            store.contacts.remove(replaced);
        }
        store.contacts.put(contact, a.getString("uid"));
        a.put(contactKind(req), contact);
    }

    private Object resetPassword(StubRequest req, Store store) throws StubError {
        String contact = contact(req);
        req.checkSigned(contact);
        String uid = store.contacts.get(contact);
        if (uid == null) {
            throw new StubError(FAILED, contact + " is not registered");
        }
        checkCode(store, contact, req.query().getString("vcode"));
        store.accounts.get(uid).put("password", req.need("password"));
        return new JSONObject();
    }

    /**
     * The global configuration, built from the seed: start cities (group "10" is the home
     * country), destinations by continent, and the names of every id in "place". "update" is 1
     * when the app's cached version ("tid" or "md5") differs from this one.
     */
    static Object config(StubRequest req, Store store) {
        JSONObject c = new JSONObject(true);
        JSONObject place = new JSONObject(true);
        JSONArray startCity = new JSONArray();
        JSONArray dest = new JSONArray();
        for (Object o : store.seed("continents")) {
            JSONObject continent = (JSONObject) o;
            place.put(continent.getString("id"), continent.getString("name"));
            JSONArray countries = new JSONArray();
            JSONArray startCountries = new JSONArray();
            for (Object p : store.seed("countries")) {
                JSONObject country = (JSONObject) p;
                if (!continent.getString("id").equals(country.getString("continent"))) {
                    continue;
                }
                place.put(country.getString("id"), country.getString("name"));
                JSONArray cities = new JSONArray();
                JSONArray startCities = new JSONArray();
                for (Object q : store.seed("cities")) {
                    JSONObject city = (JSONObject) q;
                    if (country.getString("id").equals(city.getString("country"))) {
                        place.put(city.getString("id"), city.getString("name"));
                        JSONObject entry = new JSONObject(true);
                        entry.put("id", city.getString("id"));
                        entry.put("aleph", city.getString("aleph"));
                        entry.put("dur", city.containsKey("days") ? city.getIntValue("days") : 2);
                        (city.getBooleanValue("start") ? startCities : cities).add(entry);
                    }
                }
                if (!cities.isEmpty()) {
                    countries.add(group(country.getString("id"), "city", cities));
                }
                if (!startCities.isEmpty()) {
                    startCountries.add(group(country.getString("id"), "city", startCities));
                }
            }
            if (!countries.isEmpty()) {
                dest.add(group(continent.getString("id"), "country", countries));
            }
            if (!startCountries.isEmpty()) {
                startCity.add(group(continent.getString("id"), "country", startCountries));
            }
        }
        c.put("startCity", startCity);
        c.put("dest", dest);
        c.put("place", place);
        c.put("all", allCities(store));
        c.put("deptEarly", 1);
        c.put("backLate", 180);
        c.put("maxCityNum", 6);
        c.put("maxTraveller", 9);
        // seconds a price checked in the older booking flow (cart to payment) stays valid
        c.put("timeoutOrder", OrderArea.PAY_SECONDS);
        // a saved trip may be shared; the airlines to prefer or avoid are the seed flights' carriers
        c.put("show_share", 1);
        JSONArray airlines = new JSONArray();
        for (Object o : store.seed("transport")) {
            JSONObject t = (JSONObject) o;
            String carrier = "flight".equals(t.getString("mode")) ? t.getString("no").replaceAll("\\d", "") : "";
            if (!carrier.isEmpty() && !airlines.toJSONString().contains("\"" + carrier + "\"")) {
                JSONObject airline = new JSONObject(true);
                airline.put("id", carrier);
                airline.put("name", carrier);
                airlines.add(airline);
            }
        }
        c.put("airlineBrand", airlines);
        c.put("airlineBlack", airlines);
        String md5 = StubRequest.md5(JSON.toJSONString(c));
        String known = req.query().containsKey("tid") ? req.query().getString("tid") : req.query().getString("md5");
        c.put("md5", md5);
        c.put("update", md5.equals(known) ? 0 : 1);
        return c;
    }

    /** The destination cities by country name, for the destination picker's country list. */
    private static JSONArray allCities(Store store) {
        JSONArray all = new JSONArray();
        for (Object p : store.seed("countries")) {
            JSONObject country = (JSONObject) p;
            JSONArray cities = new JSONArray();
            for (Object q : store.seed("cities")) {
                JSONObject city = (JSONObject) q;
                if (country.getString("id").equals(city.getString("country")) && !city.getBooleanValue("start")) {
                    JSONObject entry = new JSONObject(true);
                    entry.put("id", city.getString("id"));
                    entry.put("name", city.getString("name"));
                    cities.add(entry);
                }
            }
            if (!cities.isEmpty()) {
                JSONObject entry = new JSONObject(true);
                entry.put("country", country.getString("name"));
                entry.put("city", cities);
                all.add(entry);
            }
        }
        return all;
    }

    private static JSONObject group(String id, String listName, JSONArray list) {
        JSONObject g = new JSONObject(true);
        g.put("id", id);
        g.put(listName, list);
        return g;
    }

    private static Object reportBug(StubRequest req, Store store) throws StubError {
        JSONObject a = store.account(req);
        JSONObject report = req.query();
        report.put("uid", a.getString("uid"));
        report.put("files", req.files.get("data[]"));
        String id = store.newId();
        report.put("id", id);
        store.listOf(store.reports, a.getString("uid")).add(report);
        JSONObject res = new JSONObject();
        res.put("id", id);
        return res;
    }

    private static Object refreshToken(StubRequest req, Store store) throws StubError {
        JSONObject a = store.account(req);
        store.sessions.remove(req.token());
        JSONObject res = new JSONObject();
        res.put("token", store.openSession(a.getString("uid")));
        return res;
    }

    private static Object feedback(StubRequest req, Store store) throws StubError {
        JSONObject a = store.account(req);
        store.listOf(store.reports, a.getString("uid")).add(req.query());
        return new JSONObject();
    }

    /**
     * The version check: state 1 with the newest version, its note and download URL when the store
     * offers a newer one than the app sends; else the app's own version, state 0 (up to date).
     */
    private static Object version(StubRequest req, Store store) {
        String asked = req.params.containsKey("version") ? req.param("version") : req.param("");
        boolean newer = store.newestVersion != null && compareVersions(store.newestVersion, asked) > 0;
        JSONObject res = new JSONObject(true);
        res.put("ver", newer ? store.newestVersion : asked);
        res.put("state", newer ? 1 : 0);
        res.put("tip", newer ? store.newestVersionNote : "");
        res.put("url", newer ? StubServer.base() + "/download/brimelia-" + store.newestVersion + ".apk" : "");
        return res;
    }

    /** Dotted versions compared part by part as numbers ("2.1.0" after "1.3.1"); a missing one is oldest. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
