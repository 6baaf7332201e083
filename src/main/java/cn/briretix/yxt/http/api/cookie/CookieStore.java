/*
 * Storage contract for cookies keyed by HttpUrl: add one cookie or a list, look up per URL or all,
 * and remove one or all.
 */
package cn.briretix.yxt.http.api.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

interface CookieStore {
    public void add(HttpUrl uri, List<Cookie> cookie);

    public void add(HttpUrl uri, Cookie cookie);

    public List<Cookie> get(HttpUrl uri);

    public List<Cookie> getCookies();

    public boolean remove(HttpUrl uri, Cookie cookie);

    public boolean removeAll();
}
