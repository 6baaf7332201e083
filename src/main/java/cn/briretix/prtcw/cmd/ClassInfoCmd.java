/*
 * On decode(), reads the group type from index 1; a missing or non-numeric value leaves groupType
 * at 0.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * Code 2015: the class's group type at index 1.
 */
public class ClassInfoCmd extends BaseCmd {
    public int groupType;

    public ClassInfoCmd(List rawCmd) {
        super(rawCmd);
    }

    @Override
    public void decode() {
        super.decode();
        if (rawCmd.size() > 1 && rawCmd.get(1) instanceof Number) {
            groupType = ((Number) rawCmd.get(1)).intValue();
        }
    }
}
