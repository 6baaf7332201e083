/*
 * Holds one set of ARGB color ints plus a few layout flags, built by three static factories that
 * each return a new Theme. A factory sets only some fields; the others keep their field
 * initializer or Java's default of 0, which is a fully transparent color. Colors come either from
 * literals with an explicit 0xff alpha or from Color.parseColor, which reads #RRGGBB as opaque and
 * #AARRGGBB with the given alpha.
 */
package cn.briretix.yxt.commonui.theme;

import android.graphics.Color;

public class Theme {
    public int primaryColor;
    public int primaryLightColor;
    public int titleColor;
    public int textColor;
    public int subtextColor;
    public int tipsColor;

    public int tagColorSimilar;
    public int tagColorSimilarLighter;
    public int tagColorContrast;

    public int listTextColor;
    public int listTextColorSelected;
    public int listBg;
    public int listBgSelected;

    /**
     * DefaultTheme keeps these initial avatar colors, while HxTheme and AiTheme assign their own.
     */
    public int circleAvatarBg = Color.rgb(0x2A, 0xA6, 0xC6);
    public int circleAvatarBorder = Color.rgb(0x00, 0x4D, 0x47);
    public int circleAvatarBorderSelected = Color.rgb(255, 255, 255);

    public int navTabTextColor, navTabTextColorSelected;
    public int navBgColor;
    /**
     * Stays 0 in every factory except HxTheme, which sets it to 8.
     */
    public int navElevation = 0;

    /**
     * No factory assigns viewBgColor or dividerColor, so both remain 0 (transparent) unless a
     * caller sets them.
     */
    public int viewBgColor;

    public int dividerColor;
    public boolean homeTopLogoHidden;

    /**
     * Defaults to 1; only AiTheme sets it to 0.
     */
    public int showGuidePageCounts = 1;


    public static Theme DefaultTheme() {
        Theme t = new Theme();

        // The 0xff prefix gives full opacity; the literal 0x10bea0 alone would have alpha 0 and be
        // invisible.
        t.primaryColor = 0xff10bea0;
        // Alpha 0x1e is 30/255, about 12% opacity, giving a faint tint of the primary color; the
        // same value is reused for listBgSelected.
        t.primaryLightColor = Color.parseColor("#1e10bea0");

        t.tagColorSimilar = Color.parseColor("#006e5b");
        // Alpha 0x66 is 102/255, about 40% opacity of the same green as tagColorSimilar.
        t.tagColorSimilarLighter = Color.parseColor("#66006e5b");
        t.tagColorContrast = Color.parseColor("#006e5b");

        t.titleColor = 0xff303133;
        t.textColor = 0xff606266;
        t.subtextColor = 0xff909399;
        t.tipsColor = 0xffc0c4cc;

        t.listTextColor = 0xff666666;
        t.listTextColorSelected = 0xff10bea0;
        t.listBg = Color.WHITE;
        t.listBgSelected = Color.parseColor("#1e10bea0");

        t.navTabTextColor = Color.WHITE;
        t.navTabTextColorSelected = Color.WHITE;
        t.navBgColor = Color.parseColor("#00836e");

        // Explicitly false here, while the other two factories set it to true.
        t.homeTopLogoHidden = false;

        return t;
    }
    public static Theme HxTheme() {
        Theme t = new Theme();

        t.primaryColor = Color.parseColor("#fa6400");
        t.primaryLightColor = Color.parseColor("#1efa6400");

        t.titleColor = Color.parseColor("#3F4451");
        t.textColor = Color.parseColor("#6B707D");
        t.subtextColor = Color.parseColor("#8F95A6");
        t.tipsColor = 0xffc4c6cb;

        t.tagColorSimilar = Color.parseColor("#FFFF754A");
        t.tagColorSimilarLighter = Color.parseColor("#66FF754A");
        t.tagColorContrast = Color.parseColor("#FF746BFF");

        // Copies titleColor, so this line must stay after titleColor is assigned or it would copy
        // 0.
        t.listTextColor = t.titleColor;
        t.listTextColorSelected = Color.parseColor("#fa6400");
        t.listBg = Color.WHITE;
        t.listBgSelected = Color.parseColor("#1efa6400");

        // Alpha 0xCC (204/255, about 80%) makes the normal border a lighter form of the opaque
        // selected border.
        t.circleAvatarBorder = Color.parseColor("#CC8F95A6");
        t.circleAvatarBorderSelected = Color.parseColor("#FF8F95A6");
        t.circleAvatarBg = Color.parseColor("#FFFF754A");

        t.navTabTextColor = Color.parseColor("#8F95A6");
        t.navTabTextColorSelected = Color.parseColor("#fa6400");
        t.navBgColor = Color.parseColor("#FFFFFF");
        t.navElevation = 8;

        t.homeTopLogoHidden = true;

        return t;
    }



    public static Theme AiTheme() {
        Theme t = new Theme();

        t.primaryColor = 0xff486ff0;
        t.primaryLightColor = Color.parseColor("#1e486ff0");

        t.titleColor = 0xff303133;
        t.textColor = 0xff606266;
        t.subtextColor = 0xff909399;
        t.tipsColor = 0xffc0c4cc;

        t.tagColorSimilar = Color.parseColor("#ff486ff0");
        t.tagColorSimilarLighter = Color.parseColor("#66486ff0");
        t.tagColorContrast = Color.parseColor("#ff486ff0");

        t.listTextColor = 0xff666666;
        t.listTextColorSelected = 0xff486ff0;
        t.listBg = Color.WHITE;
        t.listBgSelected = Color.parseColor("#1e486ff0");

        t.navTabTextColor = Color.WHITE;
        t.navTabTextColorSelected = Color.WHITE;
        // The nav bar takes the primary color, with white tab text that is the same whether
        // selected or not.
        t. navBgColor = Color.parseColor("#ff486ff0");

        t.circleAvatarBg = Color.rgb(0x74,0x98,0xFC);
        // These repeat the field initializers, so they change nothing unless those defaults are
        // edited.
        t.circleAvatarBorder = Color.rgb(0x00, 0x4D, 0x47);
        t.circleAvatarBorderSelected = Color.rgb(255, 255, 255);

        t.homeTopLogoHidden = true;

        t.showGuidePageCounts = 0;

        return t;
    }
}
