/*
 * Immutable event holding one LessonInfo, set once by the constructor and read through the public
 * final field.
 */
package cn.briretix.yxt.base.event;

import cn.briretix.upime.LessonInfo;

public class MiniLessonFinishedEvent {
    public final LessonInfo lessonInfo;

    public MiniLessonFinishedEvent(LessonInfo lessonInfo) {
        this.lessonInfo = lessonInfo;
    }
}
