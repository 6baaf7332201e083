/*
 * Callback contract with one no-argument notification that a live connection state changed.
 */
package cn.briretix.prtcw.views;

public interface ILiveConnectState {
    void onLiveConnectStateChange();
}
