/*
 * Keeps a fixed table of thirteen board skins and the one currently in use, both as static state.
 * A skin reaches the board in two ways: setDefaultTheme writes a theme map into startup params,
 * and setSkin(int) sends a control message asking the board to change. setSkin(Activity, SkinBean)
 * records a skin and recolours the views that SkinInflaterFactory collected for the activity.
 * Unknown ids fall back to the default in the theme and activity paths, while setSkin(int) leaves
 * the current skin unchanged.
 */
package com.briretix.plasoliveclassandroidsdk.skin;

import android.app.Activity;
import android.graphics.Color;

import cn.briretix.bridge.msg.Message;

import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The board backgrounds (skins): 1xx on white, 2xx on black. The current skin colours the views
 * SkinInflaterFactory collected.
 */
public class SkinHelper {
    public static final int DEFAULT_SKIN_ID = 101;

    /**
     * Ids must be unique, because byId returns the first match.
     */
    private static final List<SkinBean> SKINS = Arrays.asList(
            new SkinBean(101, "blank", null, SkinBean.SKIN_WHITH, "white", "blank"),
            new SkinBean(102, "line_h", null, SkinBean.SKIN_WHITH, "white", "line_h"),
            new SkinBean(103, "line_f", null, SkinBean.SKIN_WHITH, "white", "line_f"),
            new SkinBean(104, "point", null, SkinBean.SKIN_WHITH, "white", "point"),
            new SkinBean(105, "english", null, SkinBean.SKIN_WHITH, "white", "english"),
            new SkinBean(106, "black", null, SkinBean.SKIN_WHITH, "white", "black"),
            new SkinBean(107, "blackboard", "wood", SkinBean.SKIN_WHITH, "white", "blackboard"),
            new SkinBean(201, "blank", null, SkinBean.SKIN_BLACK, "black", "blank"),
            new SkinBean(202, "line_h", null, SkinBean.SKIN_BLACK, "black", "line_h"),
            new SkinBean(203, "line_f", null, SkinBean.SKIN_BLACK, "black", "line_f"),
            new SkinBean(204, "point", null, SkinBean.SKIN_BLACK, "black", "point"),
            new SkinBean(205, "english", null, SkinBean.SKIN_BLACK, "black", "english"),
            new SkinBean(206, "blackboard", "wood", SkinBean.SKIN_BLACK, "black", "blackboard"));

    /**
     * Null until one of the setSkin methods runs.
     */
    private static SkinBean currentSkin;

    /**
     * Linear search that returns null for an id missing from the table, such as 108.
     */
    private static SkinBean byId(int skinId) {
        for (SkinBean skin : SKINS) {
            if (skin.getId() == skinId) {
                return skin;
            }
        }
        return null;
    }

    public static SkinBean getCurrentSkin() {
        return currentSkin;
    }

    public static SkinBean findSkin(String bgImage, String borderImage, String bgColor) {
        // A lookup bean with id -1 carries the three given values, and SkinBean.equals decides
        // which of them must match. Returns null when no entry is equal.
        SkinBean wanted = new SkinBean(-1, bgImage, borderImage, bgColor, null, null);
        for (SkinBean skin : SKINS) {
            if (skin.equals(wanted)) {
                return skin;
            }
        }
        return null;
    }

    /**
     * Puts the default skin's theme into the board's startup params.
     */
    public static void setDefaultTheme(Map<String, Object> params) {
        setDefaultTheme(params, DEFAULT_SKIN_ID);
    }

    public static void setDefaultTheme(Map<String, Object> params, int skinId) {
        SkinBean skin = byId(skinId);
        // An unknown id falls back to 101.
        if (skin == null) {
            skin = byId(DEFAULT_SKIN_ID);
        }
        params.put("theme", themeOf(skin));
    }

    private static Map<String, Object> themeOf(SkinBean skin) {
        Map<String, Object> theme = new HashMap<>();
        theme.put("bgImage", skin.getBgImag());
        // A skin without a border sends an empty string rather than null.
        theme.put("borderImage", skin.getBorder() != null ? skin.getBorder() : "");
        theme.put("bgColor", skin.getBgColor());
        return theme;
    }

    /**
     * Remembers the skin the screen starts with and colours the screen with it; -1 keeps the
     * default.
     */
    public static void setSkinId(Activity activity, int skinId) {
        SkinBean skin = byId(skinId);
        // -1, like any other unknown id, falls back to the default, as in setDefaultTheme.
        setSkin(activity, skin != null ? skin : byId(DEFAULT_SKIN_ID));
    }

    /**
     * A skin the board changed to.
     */
    public static void setSkin(Activity activity, SkinBean skin) {
        currentSkin = skin;
        // skin must not be null, and its background colour must be a string that Color.parseColor
        // accepts, or this call throws.
        SkinInflaterFactory.applySkin(activity, Color.parseColor(skin.getBgColor()));
    }

    /**
     * A skin the user picked: the board is told to change, and answers with a theme message.
     */
    public static SkinBean setSkin(int skinId) {
        // An unknown id sends nothing and returns the current skin unchanged, which may still be
        // null.
        SkinBean skin = byId(skinId);
        if (skin == null) {
            return currentSkin;
        }
        // currentSkin changes before the board answers. This path does not recolour the activity's
        // views.
        currentSkin = skin;
        List<Object> cmd = new ArrayList<>();
        // List layout after the two leading values: background image, a 1 or 0 border flag, the
        // border (null when there is none) and the background colour.
        cmd.add(2000);
        cmd.add(1);
        cmd.add(skin.getBgImag());
        cmd.add(skin.getBorder() != null ? 1 : 0);
        cmd.add(skin.getBorder());
        cmd.add(skin.getBgColor());
        Map<String, Object> params = new HashMap<>();
        params.put("message", cmd);
        params.put("sendType", 2);
        new Message("control", params).send();
        return skin;
    }
}
