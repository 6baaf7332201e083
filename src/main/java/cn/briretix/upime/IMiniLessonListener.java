/*
 * Hears a mini lesson's events: board ready with its handle, draft saved, finished, closed, skin
 * changed.
 */
package cn.briretix.upime;

public interface IMiniLessonListener {

    void onMiniLessonReady(UpimeBoard upimeBoard);

    /**
     * 微课暂停保存草稿
     */
    void onDraftSaved(LessonInfo lessonInfo);

    /**
     * 微课录制完成
     */
    void onFinished(LessonInfo lessonInfo);

    void onClosed();

    void onSkinChanged(int skinId);
}
