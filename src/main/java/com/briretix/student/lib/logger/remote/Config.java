/*
 * Plain data holder that Gson fills from the obj field of the config reply in Remote.getConfig.
 */
package com.briretix.student.lib.logger.remote;

public class Config {

    public long expire;

    public int logLevel;

    public int uploadLevel;

}
