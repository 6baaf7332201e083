package cn.briretix.server.req;

import cn.briretix.server.Method;

/**
 * A tool action of the board; getParameter gives a map whose "name" picks the action.
 */
public abstract class DealToolRequest extends Request {
    public DealToolRequest() {
        super(Method.dealTool);
    }
}
