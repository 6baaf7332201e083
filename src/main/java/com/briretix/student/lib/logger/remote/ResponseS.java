package com.briretix.student.lib.logger.remote;

/**
 * Gson target for the upload reply; only code 0 counts as success.
 */
public class ResponseS {

    public int code;
    public String msg;

}
