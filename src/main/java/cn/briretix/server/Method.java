package cn.briretix.server;

/**
 * Channel methods a request is sent with; the name is sent as is.
 */
public enum Method {
    control,
    dealTool
}
