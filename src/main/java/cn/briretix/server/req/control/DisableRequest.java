/*
 * Builds a control command that switches off audio, draw, video or message rights for one user or
 * a group, or for all users at once. Callers set bits on status through the chained setters, and
 * buildControlMessage then turns the fields into an ordered list.
 */
package cn.briretix.server.req.control;

import cn.briretix.server.req.ControlRequest;

import java.util.ArrayList;
import java.util.List;

public class DisableRequest extends ControlRequest {

    /**
     * Bit flags OR-ed into status; for example setAudioDisable then setVideoDisable gives 0x01 |
     * 0x04 = 0x05.
     */
    public static final int AUDIO = 0x01;
    public static final int VIDEO = 0x04;
    public static final int DRAW = 0x02;

    public static final int MESSAGE = 0x100;

    /**
     * Values for targetType, kept apart from the bit flags even though SINGLE_USER equals AUDIO
     * numerically.
     */
    public static final int SINGLE_USER = 0x1;
    public static final int GROUP = 0x2;


    /**
     * ALL is the union AUDIO | DRAW | VIDEO | MESSAGE = 0x107.
     */
    public static final int ALL = 0x107;
    public static final int NONE = 0;

    private String id;

    private int status;

    private int targetType = SINGLE_USER;

    private boolean disableAllUser;

    public DisableRequest() {
    }

    public DisableRequest(String id, int targetType) {
        this.id = id;
        this.targetType = targetType;
    }

    /**
     * Replaces every bit set so far, unlike the OR-ing setters below.
     */
    public DisableRequest setStatus(int status) {
        this.status = status;
        return this;
    }

    public DisableRequest setVideoDisable() {
        status |= VIDEO;
        return this;
    }

    public DisableRequest setAudioDisable() {
        status |= AUDIO;
        return this;
    }

    public DisableRequest setMessageDisable() {
        status |= MESSAGE;
        return this;
    }

    public DisableRequest setDrawDisable() {
        status |= DRAW;
        return this;
    }

    public DisableRequest disableAllUser() {
        disableAllUser = true;
        return this;
    }

    @Override
    protected List<Object> buildControlMessage() {
        List<Object> cmd = new ArrayList<>();
        cmd.add(4);
        if (disableAllUser) {
            cmd.add("");
            cmd.add(7);
        } else {
            cmd.add(id);
            cmd.add(status);
            cmd.add(targetType);
        }
        return cmd;
    }

}
