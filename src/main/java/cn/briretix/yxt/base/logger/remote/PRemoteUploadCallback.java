/*
 * Receives the outcome of a zip log upload; Remote passes null as the data argument in every case.
 */
package cn.briretix.yxt.base.logger.remote;

public interface PRemoteUploadCallback {

    /**
     * 远程日志上传zip文件接口返回结果
     */
    void completionHandler(Boolean success, String message, Object uploadData);
}
