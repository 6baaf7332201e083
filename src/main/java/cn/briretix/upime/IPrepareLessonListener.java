/*
 * Callbacks for lesson preparation: board ready, exit, and board saves reported through
 * IBoardCallback.
 */
package cn.briretix.upime;

import android.content.Context;

public interface IPrepareLessonListener {

    void onPrepareLessonReady(UpimeBoard upimeboard);

    void onPrepareLessonExited();
    void onUpimeBoardSaved(Context context, UpimeBoardData data, IBoardCallback callback);

}
