/*
 * Gson target for the upload reply; Remote checks only code, where 0 means success.
 */
package cn.briretix.yxt.base.logger.remote;

public class ResponseS {

    public int code;

    public String msg;
}
