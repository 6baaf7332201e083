package cn.briretix.yxt.base.p403.detail;

import java.io.Serializable;

/**
 * One entry of a detail page's list: a lesson with its title, time, play url and length.
 */
public class DetailItem implements Serializable {
    private String title;
    private String time;
    private String url;
    private boolean preview = true;
    private boolean fromShop = false;
    private int duration;
    private int type;
    private String dirId;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public boolean getPreview() {
        return preview;
    }

    public boolean isFromShop() {
        return fromShop;
    }

    public int getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    public String getDirId() {
        return dirId;
    }
}
