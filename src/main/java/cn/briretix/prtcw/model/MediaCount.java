/*
 * Counts media by kind; isFull sums only ppt, headShare, headSync and auxiliary against a cap of
 * five.
 */
package cn.briretix.prtcw.model;

public class MediaCount {
    private int MAX_MEDIA_COUNT = 5;
    public int ppt;
    public int deskShare;
    public int headShare;
    public int smallBoard;
    public int headSync;
    public int auxiliary;
    public int audio;
    public int video;

    public boolean isFull() {
        return (this.ppt + this.headShare + this.headSync + this.auxiliary) >= MAX_MEDIA_COUNT;
    }
}
