package com.briretix.student.lib.logger.remote;

/**
 * Gson target for the config reply; success needs code 0 and a non-null obj.
 */
public class ResponseConfig {

    public Config obj;
    public int code;
    public String msg;

}
