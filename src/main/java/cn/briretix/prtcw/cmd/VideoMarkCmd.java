/*
 * Outbound VIDEO_MARK command that appends the login name and then the uid, without the mocked
 * flag that the other name-based commands add.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * 标记演讲者
 */
public class VideoMarkCmd extends BaseCmd {
    public String loginName;
    public String uid;

    public VideoMarkCmd() {
        code = CmdCode.VIDEO_MARK;
        sendType = 2;
    }

    @Override
    public List encode() {
        List res = super.encode();
        res.add(loginName);
        res.add(uid);
        return res;
    }
}
