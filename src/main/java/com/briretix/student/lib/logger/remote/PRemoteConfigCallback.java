/*
 * Receives the outcome of Remote.getConfig: a success flag, a message, and the parsed Config, or
 * null on failure.
 */
package com.briretix.student.lib.logger.remote;

public interface PRemoteConfigCallback {

    void completionHandler(Boolean isSuccess, String error, Config config);

}
