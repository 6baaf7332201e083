package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * A control command exchanged with the board as a list: element 0 is the code (CmdCode), the rest
 * its payload. Commands built from a received list decode it only when decode() is called.
 */
public class BaseCmd {
    protected int code;
    /**
     * How the board forwards the command: 1 stays inside the board, 2 also goes to the class.
     */
    public int sendType = 1;
    protected List rawCmd;

    public BaseCmd() {
    }

    public BaseCmd(List rawCmd) {
        this.rawCmd = rawCmd;
    }

    /**
     * A new list holding the code; subclasses append their payload.
     */
    public List encode() {
        List list = new ArrayList();
        list.add(code);
        return list;
    }

    public void decode() {
        if (rawCmd != null && rawCmd.size() > 0 && rawCmd.get(0) instanceof Integer) {
            code = (Integer) rawCmd.get(0);
        }
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + (rawCmd != null ? rawCmd.toString() : encode().toString());
    }
}
