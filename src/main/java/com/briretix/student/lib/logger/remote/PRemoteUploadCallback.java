/*
 * Receives the outcome of Remote.uploadZipLog; every shown call passes null as data.
 */
package com.briretix.student.lib.logger.remote;

public interface PRemoteUploadCallback {
    void completionHandler(Boolean isSuccess, String error, Object data);
}
