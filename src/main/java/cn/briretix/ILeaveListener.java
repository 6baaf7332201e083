/*
 * Callback with one no-argument method for failure and one for success.
 */
package cn.briretix;

public interface ILeaveListener {
    void onFailed();

    void onSuccess();
}
