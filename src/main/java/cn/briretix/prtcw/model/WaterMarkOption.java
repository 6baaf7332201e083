/*
 * Watermark settings held by each HeaderLocation; both boolean flags default to false.
 */
package cn.briretix.prtcw.model;

public class WaterMarkOption {
    public double mOpacity;
    public String mText;
    public boolean mShowWaterMark = false;
    public double mFontSize;
    public boolean mDynamic = false;

}
