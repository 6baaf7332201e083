/*
 * Keeps one shared layout state, made up of a rectangle and a head-area width that callers set. It
 * converts between a fixed 1280 by 720 standard board and the rectangle's real width. Until
 * setUpimeRect is called, and again after dispose, the getters return 0 and the board ratios
 * return 1.0.
 */
package cn.briretix.prtcw;

import cn.briretix.prtcw.model.UpimeRect;

public class UpimeHelper {
    private static UpimeHelper sInstance = new UpimeHelper();
    private double standardWidth = 1280;
    private double standardHeight = 720;
    private UpimeRect upimeRect;
    private double headAreaWidth;

    private UpimeHelper(){}

    public static UpimeHelper getInstance(){return sInstance;}

    public double standardRatio(){ return standardWidth / standardHeight;}
    public boolean supportVideoMark(){return true;}

    /**
     * Scale from actual to standard: a rectangle width of 640 gives 1280 / 640 = 2.0.
     */
    public double standardActualRatioOfBoard(){
        if(this.upimeRect != null){
            return this.standardWidth / this.upimeRect.width;
        }

        return 1.0;
    }

    /**
     * Inverse of the ratio above: a width of 640 gives 0.5.
     */
    public double actualStandardRatioOfBoard(){
        if(this.upimeRect != null){
            return this.upimeRect.width / this.standardWidth;
        }

        return 1.0;
    }

    public double getHeadHeight(){
        return upimeRect != null ? upimeRect.topSize : 0;
    }

    public void setUpimeRect(UpimeRect upimeRect){
        this.upimeRect = upimeRect;
    }

    public double getUpimeLeft(){
        return upimeRect != null ? upimeRect.left : 0;
    }

    public double getUpimeTop(){
        return upimeRect != null ? upimeRect.top : 0;
    }

    public double getUpimeWidth(){
        return upimeRect != null ? upimeRect.width : 0;
    }

    public double getUpimeHeight(){
        return upimeRect != null ? upimeRect.height : 0;
    }

    public double getStandardBoardHeight() {
        return standardHeight;
    }

    /**
     * Gives the rectangle's own aspect ratio, so 1920 by 1080 gives about 1.78, to compare with
     * standardRatio's 1280 / 720.
     */
    public double getUpimeRatio(){
        return upimeRect != null ? upimeRect.width / upimeRect.height : 0;
    }

    public double getHeadAreaWidth(){
        return headAreaWidth;
    }
    public void setHeadAreaWidth(double headAreaWidth){ this.headAreaWidth = headAreaWidth;}

    public void dispose(){
        this.upimeRect = null;
        this.headAreaWidth = 0;
    }
}
