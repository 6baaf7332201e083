package com.briretix.student.lib.api.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 用于对 cookie 的存储和读取。
 */
public interface CookieStore {
    /**
     * 将指定的 cookie 保存到持久化存储中
     *
     * @param uri    地址
     * @param cookie cookie
     */
    void add(HttpUrl uri, Cookie cookie);

    /**
     * 将指定的 cookies 保存到持久化存储中
     *
     * @param uri     地址
     * @param cookies cookies列表
     */
    void add(HttpUrl uri, List<Cookie> cookies);

    /**
     * 获取指定地址的cookies
     *
     * @param uri 地址
     * @return 指定地址的cookies
     */
    List<Cookie> get(HttpUrl uri);

    /**
     * 获取存储中的所有cookies
     *
     * @return 存储中的所有cookies
     */
    List<Cookie> getCookies();

    /**
     * 移除指定地址的 cookie
     *
     * @param uri    地址
     * @param cookie cookie
     */
    boolean remove(HttpUrl uri, Cookie cookie);

    /**
     * 清空所有cookie
     */
    boolean removeAll();
}
