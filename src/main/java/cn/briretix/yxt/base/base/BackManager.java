/*
 * Holds two static back-press listeners, one general and one for the study center, and each setter
 * replaces its listener. Each onBackPressed method reports true only when its listener is set and
 * that listener itself returns true, so callers can fall back to default handling otherwise.
 */
package cn.briretix.yxt.base.base;

public class BackManager {

    /**
     * Static, so there is one listener per process. Setting a new one drops the previous one, and
     * passing null clears it.
     */
    private static BackListener backListener;
    private static BackListener studyCenterBackListener;

    public static void setBackListener(BackListener listener) {
        backListener = listener;
    }

    public static void setStudyCenterBackListener(BackListener listener) {
        studyCenterBackListener = listener;
    }

    public static boolean onBackPressed() {
        if (backListener != null && backListener.onBackPressed()) {
            return true;
        }

        return false;
    }

    public static boolean onStudyCenterBackPressed() {
        if (studyCenterBackListener != null && studyCenterBackListener.onBackPressed()) {
            return true;
        }
        return false;
    }

    public interface BackListener {
        boolean onBackPressed();
    }
}
