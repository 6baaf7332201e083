/*
 * Keeps the app-wide current Theme in a static field, starting from the default theme.
 */
package com.briretix.student.lib.global;

import android.text.TextUtils;

import cn.briretix.yxt.commonui.theme.Theme;

public class ThemeManager {

    public static Theme ct = Theme.DefaultTheme();

    /**
     * 切换主题
     */
    public static void switchToTheme(String themeCode){
        // "hx" selects HxTheme, while "ai", "jhpy", "xh" and "lvye" share AiTheme. Any other code,
        // including null, leaves ct unchanged.
        if(TextUtils.equals("hx",themeCode)){
            ct = Theme.HxTheme();
        }else if(TextUtils.equals("ai", themeCode) || TextUtils.equals("jhpy", themeCode) || TextUtils.equals("xh", themeCode) || TextUtils.equals("lvye", themeCode)){
            ct = Theme.AiTheme();
        }
    }
}
