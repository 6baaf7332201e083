/*
 * Receives the outcome of a remote log config request, with the parsed Config only on success.
 */
package cn.briretix.yxt.base.logger.remote;

public interface PRemoteConfigCallback {

    /**
     * 远程日志获取配置接口返回配置对象
     */
    void completionHandler(Boolean success, String message, Config configData);
}
