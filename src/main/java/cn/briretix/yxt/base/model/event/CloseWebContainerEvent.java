/*
 * An empty marker event: receiving an instance of this type is the whole message.
 */
package cn.briretix.yxt.base.model.event;

public class CloseWebContainerEvent {
    //关闭套壳网页
}
