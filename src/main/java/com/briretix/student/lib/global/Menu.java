/*
 * Stores menu labels per language in one shared Menu and looks up a label by menu key and language
 * code. getCurrentMenu lazily creates an empty instance unless setCurrentMenu has installed one
 * first. Keys supplies the key strings, and lookups return "" instead of null.
 */
package com.briretix.student.lib.global;

import java.util.Map;

/**
 * 菜单对象
 */
public class Menu {
    /**
     * Null until setCurrentMenu runs or the first getCurrentMenu call creates a default instance.
     */
    private static Menu currentMenu;
    public Map<String,String> zh;   //中文
    public Map<String, String> en;  //英文
    public Map<String, String> de;  //德语
    public Map<String, String> ja;   //日语
    public Map<String, String> ko;  //韩语

    /**
     * A lazily created Menu has every language map null, so getMenuText returns "" for all keys
     * until its maps are assigned.
     */
    public static Menu getCurrentMenu() {
        if(currentMenu == null){
            currentMenu = new Menu();
        }
        return currentMenu;
    }

    public static void setCurrentMenu(Menu currentMenu) {
        Menu.currentMenu = currentMenu;
    }

    public String getMenuText(String key, String language){
        Map<String, String> langMap;
        // Language must be non-null, since a string switch on null throws NullPointerException.
        switch (language){
            case "zh":
                langMap = zh;
                break;
            case "en":
                langMap = en;
                break;
            case "de":
                langMap = de;
                break;
            case "ko":
                langMap = ko;
                break;
            case "ja":
                langMap = ja;
                break;
            // Unrecognised codes, e.g. "fr", fall back to the English map.
            default:
                langMap = en;
                break;
        }
        if (langMap == null) return "";
        // A key absent from the chosen map yields "" rather than null.
        return langMap.get(key)!= null ? langMap.get(key) : "";
    }

    /**
     * 菜单键
     */
    public class Keys{
        public static final String HOMEPAGE = "homepage";
        public static final String COURSE = "course";
        public static final String LEARN = "learn";
        public static final String TRAIN = "train";
        public static final String LIVECLASS = "liveclass";
        public static final String HOMEWORK = "homework";
        public static final String TEXTBOOK = "textbook";
        public static final String GROUP = "group";
        public static final String TEACHERGROUP = "teachergroup";
        public static final String QA = "qa";
        public static final String EXAM = "exam";
        public static final String MARKET = "market";
        public static final String MINI = "mini";
        public static final String FILECENTER = "filecenter";
        public static final String ZYJ = "zyj";
    }
}
