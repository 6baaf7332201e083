/*
 * Uses reflection to clear the InputMethodManager field holding the last served view, so the
 * manager no longer keeps a reference to that view.
 */
package cn.briretix.yxt.util.system;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class FixHUAWEIInputManagerLeak {

    /**
     * Once false, every later call returns at once.
     */
    private static boolean hasField = true;
    /**
     * The Field found on the first manager, reused for later calls.
     */
    private static Field field = null;

    public static void fixLeak(Context context) {
        if (!hasField) {
            return;
        }
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String [] arr = new String[]{"mLastSrvView"};
        for (String param : arr) {
            try {
                //通过反射获取InputMethodManager中的mLastSrvView字段
                if (field == null) {
                    // A missing field makes getDeclaredField throw. The catch prints it, and the
                    // call ends with nothing changed.
                    field = imm.getClass().getDeclaredField(param);
                }
                if (field == null) {
                    hasField = false;
                }
                if (field != null) {
                    field.setAccessible(true);
                    //通过反射把mLastSrvView置为null，解除对输入框的引用
                    field.set(imm, null);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
