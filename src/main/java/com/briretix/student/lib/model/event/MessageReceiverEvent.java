/*
 * Carries the chosen students as a list. The list passed in is stored and returned as the same
 * reference, not a copy.
 */
package com.briretix.student.lib.model.event;

import cn.briretix.yxt.http.model.Student;

import java.util.List;

/**
 * The receivers picked for a message.
 */
public class MessageReceiverEvent {
    private final List<Student> data;

    public MessageReceiverEvent(List<Student> data) {
        this.data = data;
    }

    public List<Student> getData() {
        return data;
    }
}
