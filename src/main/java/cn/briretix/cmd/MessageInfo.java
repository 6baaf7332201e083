package cn.briretix.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat message: [1001, senderLoginName, senderName, content, image, receiver, time].
 */
public class MessageInfo {
    /**
     * Login name of the sender.
     */
    public String id;
    public String name;
    public String content;
    public String image;
    /**
     * "ALL" or a login name.
     */
    public String receiver;
    public long time;
    public boolean read;

    public MessageInfo() {
    }

    public MessageInfo(List<Object> params) {
        id = (String) params.get(1);
        name = (String) params.get(2);
        content = (String) params.get(3);
        image = params.size() > 4 ? (String) params.get(4) : null;
        receiver = params.size() > 5 ? (String) params.get(5) : "ALL";
        time = params.size() > 6 && params.get(6) instanceof Number ? ((Number) params.get(6)).longValue() : System.currentTimeMillis();
    }

    /**
     * A message of the local user; sender fields are filled from the class config.
     */
    public static MessageInfo createSendMessage(String content, String image, String receiver) {
        MessageInfo info = new MessageInfo();
        info.id = cn.briretix.Globals.INSTANCE.getLiveClassConfig().getLoginName();
        info.name = cn.briretix.Globals.INSTANCE.toUser().getName();
        info.content = content;
        info.image = image;
        info.receiver = receiver;
        info.time = System.currentTimeMillis();
        info.read = true;
        return info;
    }

    public List<Object> toCmd() {
        List<Object> cmd = new ArrayList<>();
        cmd.add(1001);
        cmd.add(id);
        cmd.add(name);
        cmd.add(content);
        cmd.add(image);
        cmd.add(receiver);
        cmd.add(time);
        return cmd;
    }
}
