/*
 * Builds a command that sets the position, size and stacking order of one user's avatar, marked
 * with the INNER send type.
 */
package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

public class HeaderLocRequest extends ControlRequest {
    public static int zindex = 1;
    public String uid;
    public double left;
    public double top;
    public double width;
    public double height;

    public HeaderLocRequest() {
    }

    @Override
    protected List<Object> buildControlMessage() {
        setSendType(INNER);
        List<Object> cmd = new ArrayList<>();
        //设置头像位置的命令
        cmd.add(2016);
        // uid must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise.
        cmd.add(Integer.valueOf(uid));
        // All-zero geometry sends only the code and uid, without using up a zindex value.
        if (left == 0 && top == 0 && width == 0 && height == 0) {
            return cmd;
        } else {
            cmd.add(new double[]{left, top});
            cmd.add(new double[]{width, height});
            // Static counter shared by every instance: each positioned request takes the next
            // value, 1, 2, 3 and so on.
            cmd.add(zindex++);
            return cmd;
        }
    }
}
