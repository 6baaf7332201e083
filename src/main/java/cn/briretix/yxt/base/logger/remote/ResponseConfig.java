/*
 * Gson target for the config reply, where code 0 together with a non-null obj means success.
 */
package cn.briretix.yxt.base.logger.remote;

public class ResponseConfig {

    public int code;

    public String msg;

    public Config obj;
}
