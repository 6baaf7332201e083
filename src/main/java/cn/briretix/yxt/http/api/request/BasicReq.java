package cn.briretix.yxt.http.api.request;

import cn.briretix.yxt.http.base.HttpConfig;

import java.io.Serializable;

/**
 * Base of the request bodies: every request carries the login token.
 */
public class BasicReq implements Serializable {

    public String token = HttpConfig.INSTANCE.getToken();
}
