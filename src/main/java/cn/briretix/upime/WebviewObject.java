package cn.briretix.upime;

/**
 * A page the board may open in its web view; ClassConfig sends the list as "teachingList".
 */
public class WebviewObject {
    /**
     * 教材
     */
    public static final int TYPE_TEACH_MATERIAL = 1;

    public int type;
    public String url;
    /**
     * Shown when the page has no content.
     */
    public String message;

    public WebviewObject(int type, String url, String message) {
        this.type = type;
        this.url = url;
        this.message = message;
    }
}
