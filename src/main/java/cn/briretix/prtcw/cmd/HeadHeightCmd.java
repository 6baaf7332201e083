/*
 * On decode(), reads the header height from index 1 as a double; before that, or when the value is
 * missing or not a number, getHeaderHeight returns 0.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * Code 37: the height of the header area at index 1.
 */
public class HeadHeightCmd extends BaseCmd {
    private double headerHeight;

    public HeadHeightCmd(List rawCmd) {
        super(rawCmd);
    }

    @Override
    public void decode() {
        super.decode();
        if (rawCmd.size() > 1 && rawCmd.get(1) instanceof Number) {
            headerHeight = ((Number) rawCmd.get(1)).doubleValue();
        }
    }

    public double getHeaderHeight() {
        return headerHeight;
    }
}
