/*
 * Callback reporting whether a whiteboard save succeeded or, with a reason, failed.
 */
package cn.briretix.upime;

public interface IBoardCallback {
    void onSaveSuccess();
    void onSaveFailed(String reason);
}
