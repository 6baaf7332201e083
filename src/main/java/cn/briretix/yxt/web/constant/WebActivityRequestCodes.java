/*
 * Holds request codes for activity results. The private constructor prevents anyone from creating
 * an instance.
 */
package cn.briretix.yxt.web.constant;

public final class WebActivityRequestCodes {

    /**
     * Web 页面打开系统文件选择器的请求码。
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 0x3A11;

    private WebActivityRequestCodes() {
        // do nothing
    }
}
