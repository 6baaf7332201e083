package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * Code 2017: index 1 tells whether the new theme is dark (a boolean, or 1 for dark).
 */
public class ThemeChangeCmd extends BaseCmd {
    private boolean dark;

    public ThemeChangeCmd(List rawCmd) {
        super(rawCmd);
    }

    @Override
    public void decode() {
        super.decode();
        if (rawCmd.size() > 1) {
            Object value = rawCmd.get(1);
            if (value instanceof Boolean) {
                dark = (Boolean) value;
            } else if (value instanceof Number) {
                dark = ((Number) value).intValue() == 1;
            }
        }
    }

    public boolean isDark() {
        return dark;
    }
}
