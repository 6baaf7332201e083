/*
 * Holds localized menu labels in one map per language, plus two pieces of process-wide state: the
 * current Menu instance and a list of custom H5 link items. Callers install data through
 * setCurrentMenu and setH5Links, then read labels with getCurrentMenu().getMenuText(key,
 * language), using the Keys constants as map keys. Until setCurrentMenu runs, getCurrentMenu
 * lazily builds an empty Menu whose maps are null, so every label lookup returns an empty string.
 * H5 links are stored as given and filtered each time they are read.
 */
package cn.briretix.yxt.http.global;

import android.text.TextUtils;

import cn.briretix.yxt.http.api.response.MenuResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Menu {
    public Map<String,String> zh;//中文
    public Map<String,String> en;//英文
    public Map<String,String> ja;//日文
    public Map<String,String> ko;//韩文
    public Map<String,String> de;//德语

    //菜单项的键
    public class Keys {
        public static final String HOMEPAGE="homepage";//首页
        public static final String LIVECLASS="liveclass";//直播课
        public static final String ZYJ="zyj";
        public static final String COURSE="course";//课程
        public static final String LEARN="learn";//学习
        public static final String TRAIN="train";//培训
        public static final String MARKET="market";
        public static final String TEACHERGROUP="teachergroup";
        public static final String MINI="mini";
        public static final String GROUP="group";
        public static final String HOMEWORK="homework";//作业
        public static final String EXAM="exam";//考试
        public static final String FILECENTER="filecenter";//文件中心
        public static final String QA="qa";//问答
        public static final String TEXTBOOK="textbook";//教材
        public static final String H5LINK="h5link";//H5定制链接
    }



    private static Menu currentMenu;


    private static List<MenuResp.H5LinkItem> h5Links;

    public static Menu getCurrentMenu(){
        if (currentMenu==null)
            currentMenu=new Menu();
        return currentMenu;
    }

    public static void setCurrentMenu(Menu menu){
        currentMenu=menu;
    }

    //H5定制菜单链接
    public static void setH5Links(List<MenuResp.H5LinkItem> h5links){
        // The caller's list is kept by reference, not copied, so later changes to that list show
        // through every read here.
        h5Links=h5links;
    }

    /**
     * Checks the raw list, not the filtered one, so a list holding only null items or items with
     * an empty linkUrl gives true here while getFirstH5Link returns null.
     */
    public static boolean hasH5Links() {
      return  h5Links!=null && !h5Links.isEmpty();
    }

    public static MenuResp.H5LinkItem getFirstH5Link(){

        List<MenuResp.H5LinkItem> validH5Links=getValidH5Links();

        if (validH5Links.isEmpty()){
            return null;
        }

        return validH5Links.get(0);
    }

    //只保留链接地址不为空的项
    public static List<MenuResp.H5LinkItem> getValidH5Links(){
        // Each call builds a new list, and when nothing is stored it returns the shared immutable
        // empty list, so callers must not add to the result.
        if(h5Links==null || h5Links.isEmpty())
            return Collections.emptyList();

        List<MenuResp.H5LinkItem> result=new ArrayList<>();

        for (MenuResp.H5LinkItem item:h5Links){
            if(item!=null && !TextUtils.isEmpty(item.linkUrl)){
                result.add(item);
            }
        }

        return result;
    }




    //获取菜单文案，未知语言使用英文
    public String getMenuText(String key,String language){
        Map<String,String> languageMap;
        // The match is exact and case-sensitive, so "ZH" or "zh-CN" falls to the default English
        // map. A null language throws NullPointerException, because a switch on a null String
        // does.
        switch(language){
            case "zh":languageMap=zh;break;//中文
            case "en":languageMap=en;break;//英文
            case "ja":languageMap=ja;break;//日文
            case "ko":languageMap=ko;break;//韩文
            case "de":languageMap=de;break;//德语
            default:languageMap=en;break;
        }
        // There is no fallback across languages: if the chosen map lacks the key, the result is ""
        // even when the English map has it.
        if(languageMap ==null)
            return  "";
        String text= languageMap.get(key);
        if (text==null)
            return "";
        return text;
    }


}
