/*
 * Outbound INNER_SHOW_TOAST command whose only payload is a toast type, which encode appends after
 * the base fields.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

public class ToastCmd extends BaseCmd {
    public String name;
    private int type;
    /**
     * Type codes passed to the constructor; encode sends the chosen number unchanged and does not
     * check it against this set.
     */
    public static int TOAST_TYPE_MEDIACOUNT = 1;
    public static int TOAST_TYPE_LIMITVIDEOWALL = 2;
    public static int TOAST_TYPE_LIMITSINGLEAUDIOCONNECT = 3;
    public static int TOAST_TYPE_HEAD_LIMIT_ZOOM_IN_NEW_SCREEN = 4;
    public static int TOAST_TYPE_HEAD_LIMIT_DRAG_IN_NEW_SCREEN = 5;
    public static int TOAST_TYPE_FORBIDDEN_CLOSE_MIC = 7;
    public static int TOAST_TYPE_FORBIDDEN_CLOSE_CAMERA = 8;
    public static int TOAST_TYPE_FREE_SCALE_AVATAR = 9;
    public static int TOAST_TYPE_FORBIDDEN_OPEN_MIC = 10;
    public static int TOAST_TYPE_FORBIDDEN_OPEN_CAM = 11;

    public ToastCmd(int type) {
        code = CmdCode.INNER_SHOW_TOAST;
        this.type = type;
    }

    @Override
    public List encode() {
        List res = super.encode();
        res.add(type);
        return res;
    }
}
