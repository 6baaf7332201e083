/*
 * Wraps an OkHttp Cookie for Java serialization by writing its attributes as plain values and
 * rebuilding a fresh Cookie on read. Both cookie fields are transient, so a deserialized instance
 * holds only the rebuilt clientCookie, and getCookie returns whichever one exists. writeObject and
 * readObject must keep the same field order.
 */
package com.briretix.student.lib.api.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 可序列化的 Cookie 包装，用于持久化 okhttp 的 Cookie
 */
public class SerializableCookie implements Serializable {
    /**
     * Pins the stream format; changing it stops previously stored cookies from loading.
     */
    private static final long serialVersionUID = 6374381828722046732L;

    private transient final Cookie cookie;
    private transient Cookie clientCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Prefers clientCookie, which only readObject sets; a wrapper built with the constructor
     * returns the cookie it was given.
     */
    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null)
            bestCookie = clientCookie;
        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }


    /**
     * Reads values in exactly the order writeObject wrote them: name, value, expiresAt, domain,
     * path, then the four flags.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent 标志只需读出，不参与重建
        in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt)
                .path(path);

        // A true hostOnly picks hostOnlyDomain, so the rebuilt cookie stays bound to that exact
        // host instead of also matching subdomains.
        Cookie.Builder domainBuilder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        domainBuilder = secure ? domainBuilder.secure() : domainBuilder;
        clientCookie = httpOnly ? domainBuilder.httpOnly().build() : domainBuilder.build();
    }
}
