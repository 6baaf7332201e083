/*
 * UpdateAppTask treats a response as successful only when code is 0.
 */
package cn.briretix.plugin.net.rsp;

public class BaseRsp {
    public int code;
}
