package cn.briretix.upime;

/**
 * Also hears about every change of the recorded content.
 */
public interface IMiniLessonListener2 extends IMiniLessonListener {
    void onContentChange();
}
