/*
 * Callback that receives either the blackboard status result or a failure.
 */
package cn.briretix.yxt.live.util;

public interface BsStatusInter {
    void status(int status,String url,String pathprefix);
    void fail();
}
