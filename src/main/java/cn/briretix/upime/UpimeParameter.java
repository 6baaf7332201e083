package cn.briretix.upime;

/**
 * Process-wide options of the board SDK, kept in Globals by StyleUpime.
 */
public class UpimeParameter {
    public String appId;
    /**
     * Watermark text; null shows none.
     */
    public String waterMark;
    public int waterMarkSize = 16;
    /**
     * 0 to 1.
     */
    public double waterMarkOpacity = 0.2;
    public boolean waterMarkDynamic = false;
    /**
     * Directory of the SDK log; null uses the app's external "logs" directory.
     */
    public String logDir;
    /**
     * -1 keeps the logger's level.
     */
    public int logLevel = -1;

    @Override
    public String toString() {
        return "UpimeParameter{appId='" + appId + "', waterMark='" + waterMark + "', waterMarkSize=" + waterMarkSize
                + ", waterMarkOpacity=" + waterMarkOpacity + ", waterMarkDynamic=" + waterMarkDynamic
                + ", logDir='" + logDir + "', logLevel=" + logLevel + "}";
    }
}
