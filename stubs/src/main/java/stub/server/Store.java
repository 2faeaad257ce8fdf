package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the server stand-in holds: the plain seed (seed.json beside this class: countries, cities,
 * hotels with rooms, transport, sights, restaurants, the tester account) and what requests gave it: accounts, sessions
 * (token to uid), verification codes, and each user's travellers, trips and orders.
 */
public class Store {
    private final JSONObject seed;
    /** Accounts by uid: uid, nickname, email, mobile, password (md5), sex, avatar, oauth, ... */
    public final Map<String, JSONObject> accounts = new HashMap<>();
    /** uid by contact: an email, a mobile number, or "oauth:" + provider + ":" + openid. */
    public final Map<String, String> contacts = new HashMap<>();
    /** uid by session token. */
    public final Map<String, String> sessions = new HashMap<>();
    /** The verification code last sent to each contact. */
    public final Map<String, String> vcodes = new HashMap<>();
    /** Records by uid. */
    public final Map<String, List<JSONObject>> travellers = new HashMap<>();
    public final Map<String, List<JSONObject>> trips = new HashMap<>();
    public final Map<String, List<JSONObject>> orders = new HashMap<>();
    /** Bug reports and feedback by uid. */
    public final Map<String, List<JSONObject>> reports = new HashMap<>();
    /** The newest app version offered for download, with its note; null: the asking app's is the newest. */
    public String newestVersion;
    public String newestVersionNote = "";
    private int nextId = 1000;

    public Store() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed.json missing beside " + Store.class.getName(), e);
        }
        for (Object o : seed("accounts")) {
            JSONObject a = (JSONObject) o;
            accounts.put(a.getString("uid"), a);
            contacts.put(a.getString("email"), a.getString("uid"));
        }
    }

    /** A seed list: "countries", "cities", "hotels", "transport", "sights", "restaurants", "coupons". */
    public JSONArray seed(String name) {
        JSONArray list = seed.getJSONArray(name);
        return list == null ? new JSONArray() : list;
    }

    /** The seed record of that list with that "id", or null. */
    public JSONObject seedById(String name, String id) {
        for (Object o : seed(name)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(id).equals(item.getString("id"))) {
                return item;
            }
        }
        return null;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public List<JSONObject> listOf(Map<String, List<JSONObject>> records, String uid) {
        return records.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** Opens a session for the account and returns its token. */
    public String openSession(String uid) {
        String token = StubRequest.hex("SHA-1", uid + ":" + newId() + ":" + System.nanoTime());
        sessions.put(token, uid);
        return token;
    }

    /** The account of the request's session token; TOKEN_INVALID when the token is no live session. */
    public JSONObject account(StubRequest req) throws StubError {
        String uid = sessions.get(req.token());
        if (uid == null || !accounts.containsKey(uid)) {
            throw new StubError(StubError.TOKEN_INVALID, "token invalid, please log in again");
        }
        return accounts.get(uid);
    }
}
