package cn.briretix.yxt.commonui.theme;

import cn.briretix.yxt.util.app.YxtAppUtil;
import cn.briretix.yxt.util.logger.YXTLog;

/**
 * 主题管理器
 *
 */
public class ThemeManager {
    private static final String TAG = "ThemeManager";
    /**
     * Starts as the default theme. initTheme keeps it for the briretix platform and swaps it for the
     * others.
     */
    public static Theme ct = Theme.DefaultTheme();

    public static void switchToTheme(Theme theme) {
        ct = theme;
    }

    public static void initTheme(){
        // The hx check runs first, so it wins if both platform checks would match.
        if (YxtAppUtil.isHxPlatform()){
            YXTLog.i(TAG,"hx platform");
            ThemeManager.switchToTheme(Theme.HxTheme());
        }else if (YxtAppUtil.isAiPlatform()){
            YXTLog.i(TAG,"ai platform");
            ThemeManager.switchToTheme(Theme.AiTheme());
        }else {
            YXTLog.i(TAG,"briretix platform");
        }
    }
}
