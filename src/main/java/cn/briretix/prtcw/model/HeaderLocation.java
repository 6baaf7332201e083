/*
 * Holds a layout record for one user, identified by uid and loginName: left, top, width and height
 * as doubles, a zindex and a WaterMarkOption. Both constructors create a fresh WaterMarkOption, so
 * the option is never null after construction. Two static helpers convert a value by multiplying
 * it with a board ratio from UpimeHelper and rounding half-up to two decimals.
 */
package cn.briretix.prtcw.model;

import cn.briretix.prtcw.UpimeHelper;

import java.math.BigDecimal;

public class HeaderLocation {

    public String loginName;
    public int uid;

    public double  left;
    public double  top;
    public double  width;
    public double  height;
    public int zindex;
    public WaterMarkOption waterMarkOption;

    /**
     * Only true when both width and height are nonzero; a width of 0 gives false whatever the
     * height, and negative sizes still count as nonzero.
     */
    public boolean shouldMoveOut() {
        return width != 0 && height != 0;
    }

    public HeaderLocation() {
        waterMarkOption = new WaterMarkOption();
    }

    public HeaderLocation(int uid, String loginName) {
        this.uid = uid;
        this.loginName = loginName;
        this.waterMarkOption = new WaterMarkOption();
    }

    @Override
    public String toString() {
        return "HeaderLocation{" +
                "uid='" + uid + '\'' +
                ", left=" + left +
                ", top=" + top +
                ", width=" + width +
                ", height=" + height +
                ", zindex=" + zindex +
                ", loginName=" + loginName +
                '}';
    }

    /**
     * Non-positive input returns 0 without reading the ratio; otherwise, with a ratio of 0.3333, a
     * value of 3 gives 0.9999, which rounds to 1.00.
     */
    public static double getActualValue(double value){
        if(value <= 0){
            return 0;
        }
        value = value * UpimeHelper.getInstance().actualStandardRatioOfBoard();
        BigDecimal bigDecimal = new BigDecimal(value);

        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Mirrors getActualValue but uses standardActualRatioOfBoard, with the same zero cutoff and
     * two-decimal half-up rounding.
     */
    public static double getStandardValue(double value){
        if(value <= 0){
            return 0;
        }
        value = value * UpimeHelper.getInstance().standardActualRatioOfBoard();
        BigDecimal bigDecimal = new BigDecimal(value);

        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
