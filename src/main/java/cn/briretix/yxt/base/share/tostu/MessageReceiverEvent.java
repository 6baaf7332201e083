package cn.briretix.yxt.base.share.tostu;

import cn.briretix.yxt.http.model.Student;

import java.util.List;

/**
 * The members listed for picking message receivers, each with its selected flag.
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
