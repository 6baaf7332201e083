/*
 * Builds the cookie jar for the HTTP client on a PersistentCookieStore made from the given
 * Context; callers get one only through newInstance.
 */
package cn.briretix.yxt.http.api.cookie;

import android.content.Context;

import com.briretix.student.lib.api.cookie.PersistentCookieStore;

public class CookieJarImpl extends com.briretix.student.lib.api.cookie.CookieJarImpl {

    private CookieJarImpl(Context context) {
        super(new PersistentCookieStore(context));
    }

    public static CookieJarImpl newInstance(Context context) {
        return new CookieJarImpl(context);
    }
}
