/*
 * Keeps cookies in a map from host to cookie key (name@domain) and mirrors persistent ones in
 * SharedPreferences under "host|name@domain", stored as a Base64 serialized SerializableCookie.
 * The constructor rebuilds the map from every stored entry. add, remove and removeAll change the
 * map and the preferences together, and get drops expired cookies as it reads. Matching uses only
 * the exact URL host.
 */
package com.briretix.student.lib.api.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies per host, kept in memory and in the SharedPreferences file "cookie_prefs"
 * (one entry per host and cookie name).
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS = "cookie_prefs";

    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> cookies = new ConcurrentHashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            // The first '|' splits the host from the cookie key, so "h|sid@d" gives host "h" and
            // key "sid@d". Entries with no '|', an empty host or an undecodable value are skipped.
            int split = key.indexOf('|');
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (split > 0 && cookie != null) {
                // Expired cookies are loaded too; get removes them when their host is next read.
                hostCookies(key.substring(0, split)).put(key.substring(split + 1), cookie);
            }
        }
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    @Override
    public void add(HttpUrl uri, Cookie cookie) {
        String host = uri.host();
        String key = cookieKey(cookie);
        // An already expired cookie removes the stored one with the same name and domain, which is
        // how a server deletes a cookie.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies(host).remove(key);
            prefs.edit().remove(host + "|" + key).apply();
            return;
        }
        hostCookies(host).put(key, cookie);
        // Session cookies stay in memory only.
        if (cookie.persistent()) {
            prefs.edit().putString(host + "|" + key, encode(cookie)).apply();
        }
    }

    @Override
    public void add(HttpUrl uri, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            add(uri, cookie);
        }
    }

    @Override
    public List<Cookie> get(HttpUrl uri) {
        List<Cookie> result = new ArrayList<>();
        // The lookup uses the host string alone, so a cookie stored for another host is not
        // returned even if its domain would match.
        Map<String, Cookie> map = cookies.get(uri.host());
        if (map != null) {
            for (Cookie cookie : map.values()) {
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    // Removing while iterating works because ConcurrentHashMap iterators do not
                    // throw on concurrent changes.
                    remove(uri, cookie);
                } else {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> map : cookies.values()) {
            result.addAll(map.values());
        }
        return result;
    }

    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        String key = cookieKey(cookie);
        Map<String, Cookie> map = cookies.get(uri.host());
        // The preference entry is removed only when the cookie was in memory.
        if (map == null || map.remove(key) == null) {
            return false;
        }
        prefs.edit().remove(uri.host() + "|" + key).apply();
        return true;
    }

    @Override
    public boolean removeAll() {
        cookies.clear();
        prefs.edit().clear().apply();
        return true;
    }

    private static String encode(Cookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableCookie(cookie));
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A value that fails Base64 decoding or deserialization yields null, which the constructor
     * then skips.
     */
    private static Cookie decode(String text) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return ((SerializableCookie) in.readObject()).getCookie();
        } catch (Exception e) {
            return null;
        }
    }
}
