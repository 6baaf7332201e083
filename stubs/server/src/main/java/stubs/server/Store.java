// Stands in for the backend's data: the seed file's organisations, accounts, classes, notices, messages, coupons, plus log-in state, all in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * In-memory data of the stub server, loaded from stubs/server/seed.json. Tests may read and change it.
 * Seed entries with "expireDays"/"beginDaysAgo"/"activeDays" get absolute times (ms) counted from the load.
 */
public class Store {

    private static final long DAY = 24L * 3600 * 1000;

    private final JsonObject seed;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> autoTokens = new HashMap<>();
    private final Map<String, Integer> wrongPasswords = new HashMap<>();
    private final Map<Integer, String> deviceTokens = new HashMap<>();
    private final Map<Integer, Set<String>> readNotices = new HashMap<>();

    private Store(JsonObject seed) {
        this.seed = seed;
        long now = System.currentTimeMillis();
        for (String list : new String[]{"orgs", "classes"}) {
            for (JsonObject o : list(list)) {
                o.addProperty("expire_date", now + o.get("expireDays").getAsLong() * DAY);
            }
        }
        for (JsonObject g : list("classes")) {
            g.addProperty("begin_date", now - g.get("beginDaysAgo").getAsLong() * DAY);
        }
        for (JsonObject c : list("coupons")) {
            c.addProperty("activeBegin", now - DAY);
            c.addProperty("activeEnd", now + c.get("activeDays").getAsLong() * DAY);
            c.addProperty("dateAdd", now - DAY);
        }
    }

    static Store fromSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/stubs/server/seed.json")) {
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** The whole seed tree (live: changes are seen by the server). */
    public JsonObject seed() {
        return seed;
    }

    /** The objects of a top-level list of the seed ("orgs", "accounts", "classes", ...). */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray array = seed.getAsJsonArray(name);
        if (array != null) {
            for (JsonElement e : array) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public List<JsonObject> find(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (test.test(o)) out.add(o);
        }
        return out;
    }

    public JsonObject org(int id) {
        List<JsonObject> found = find("orgs", o -> o.get("id").getAsInt() == id);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject orgByOem(String oemName) {
        List<JsonObject> found = find("orgs", o -> o.get("oemName").getAsString().equalsIgnoreCase(String.valueOf(oemName)));
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject account(int id) {
        List<JsonObject> found = find("accounts", a -> a.get("id").getAsInt() == id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Accounts whose login name or mobile is the given name (one per org). */
    public List<JsonObject> accountsNamed(String name) {
        return find("accounts", a -> a.get("loginName").getAsString().equals(name)
                || (a.has("mobile") && a.get("mobile").getAsString().equals(name)));
    }

    /** Starts a session for the account: returns its new access token. */
    public synchronized String login(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account.get("id").getAsInt());
        wrongPasswords.remove(account.get("loginName").getAsString());
        return token;
    }

    /** The account of a live access token, or null. */
    public synchronized JsonObject sessionAccount(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : account(id);
    }

    public synchronized void logout(String token) {
        sessions.remove(token);
    }

    /** Counts a wrong password for a login name; returns the count so far. */
    public synchronized int wrongPassword(String loginName) {
        return wrongPasswords.merge(loginName, 1, Integer::sum);
    }

    public synchronized int wrongPasswords(String loginName) {
        return wrongPasswords.getOrDefault(loginName, 0);
    }

    /** A token for the next automatic log-in (phone log-in), remembered for the account. */
    public synchronized String newAutoToken(JsonObject account) {
        String token = UUID.randomUUID().toString();
        autoTokens.put(token, account.get("id").getAsInt());
        return token;
    }

    public synchronized JsonObject autoTokenAccount(String autoToken) {
        Integer id = autoToken == null ? null : autoTokens.get(autoToken);
        return id == null ? null : account(id);
    }

    /** Push device token bound to an account (bindDevice), or null. */
    public synchronized String deviceToken(int accountId) {
        return deviceTokens.get(accountId);
    }

    synchronized void bindDevice(int accountId, String deviceToken) {
        if (deviceToken == null) deviceTokens.remove(accountId);
        else deviceTokens.put(accountId, deviceToken);
    }

    public synchronized boolean noticeRead(int accountId, String noticeId) {
        return readNotices.getOrDefault(accountId, Set.of()).contains(noticeId);
    }

    synchronized void readNotice(int accountId, String noticeId) {
        readNotices.computeIfAbsent(accountId, k -> new HashSet<>()).add(noticeId);
    }
}
