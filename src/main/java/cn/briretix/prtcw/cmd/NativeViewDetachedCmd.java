/*
 * Command 2028 reports a detached native view, and encode appends its uid after the base fields.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

public class NativeViewDetachedCmd extends BaseCmd {
    public String uid;

    public NativeViewDetachedCmd(String uid) {
        super.code = 2028;
        this.uid = uid;
    }

    @Override
    public List encode() {
        List encode = super.encode();
        encode.add(uid);
        return encode;
    }
}
