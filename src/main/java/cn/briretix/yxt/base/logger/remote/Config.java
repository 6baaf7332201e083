/*
 * Holds remote log settings that Gson fills from the config reply's obj field.
 */
package cn.briretix.yxt.base.logger.remote;

public class Config {

    public int logLevel;

    public int uploadLevel;

    public long expire;
}
