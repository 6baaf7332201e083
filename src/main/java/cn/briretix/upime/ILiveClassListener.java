/*
 * Callbacks a host receives during a live class: board ready, exit with one of the listed exit
 * codes, board save requests and skin changes.
 */
package cn.briretix.upime;

import android.content.Context;

public interface ILiveClassListener {

    int EXIT_CODE_TIME_END = 1;

    int EXIT_CODE_BREAK_LEAVE = 2;

    int EXIT_CODE_FORCE_END = 3;

    int EXIT_LIVE_CONNECT = 4;

    int EXIT_CODE_LEAVE_TIMEOUT = 5;

    void onLiveClassReady(UpimeBoard upimeboard);

    void onExited(int exitCode, String message);

    /**
     * 保存白板
     * @param data 白板数据
     */
    void onUpimeBoardSaved(Context context, UpimeBoardData data, IBoardCallback callback);

    void onSkinChanged(int skinId);

}
