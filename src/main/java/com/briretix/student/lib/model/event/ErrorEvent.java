/*
 * Enum with one constant, naming a single reason for refusing entry.
 */
package com.briretix.student.lib.model.event;

/**
 * COURSE_NOT_SPEAKER_REJECT 课程模式非授课人自己创建不允许进入
 */
public enum ErrorEvent {
    COURSE_NOT_SPEAKER_REJECT,
}
