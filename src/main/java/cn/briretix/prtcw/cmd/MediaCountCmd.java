/*
 * Inbound media count command whose decode turns the raw list into a MediaCount, which
 * getMediaCount returns.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.MediaCount;

import java.util.List;

public class MediaCountCmd extends BaseCmd {
    private MediaCount mediaCount;

    public MediaCount getMediaCount() {
        return mediaCount;
    }

    public MediaCountCmd(List rawCmd) {
        super(rawCmd);
    }

    @Override
    public void decode() {
        super.decode();
        mediaCount = new MediaCount();
        // The cases fall through, so the list size decides how many counts are filled, from the
        // end down to index 1: size 5 fills smallBoard, deskShare, video and audio, and sizes
        // below 2 or above 9 fill none.
        switch (rawCmd.size()) {
            case 9:
                mediaCount.auxiliary = (Integer) rawCmd.get(8);
            case 8:
                mediaCount.headSync = (Integer) rawCmd.get(7);
            case 7:
                mediaCount.headShare = (Integer) rawCmd.get(6);
            case 6:
                mediaCount.ppt = (Integer) rawCmd.get(5);
            case 5:
                mediaCount.smallBoard = (Integer) rawCmd.get(4);
            case 4:
                mediaCount.deskShare = (Integer) rawCmd.get(3);
            case 3:
                mediaCount.video = (Integer) rawCmd.get(2);
            case 2:
                mediaCount.audio = (Integer) rawCmd.get(1);
                break;
            default:
                break;
        }
    }
}
