package cn.briretix.server.req.control;

import cn.briretix.data.User;
import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Command 19: give one point of the given type to a user, [19, type, loginName, 1]; ScoreHandler
 * reads the same layout.
 */
public class ScoreRequest extends ControlRequest {
    private final int type;
    private final User user;

    public ScoreRequest(int type, User user) {
        this.type = type;
        this.user = user;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> cmd = new ArrayList<>();
        cmd.add(19);
        cmd.add(type);
        cmd.add(user.getLoginName());
        cmd.add(1);
        return cmd;
    }
}
