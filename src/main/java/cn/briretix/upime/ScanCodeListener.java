package cn.briretix.upime;

/**
 * Asked by the board to open the app's scanner; the result goes back through ScanCodeFinishCallBack.
 */
public interface ScanCodeListener {
    void startScanCode(String mode, String meetingId);
}
