/*
 * Callback that lets other code learn when the activity enters or leaves PiP.
 */
package cn.briretix.yxt.base.base;

public interface OnPipModeChangedListener {
    void onPipModeChanged(boolean isPipMode);
}
