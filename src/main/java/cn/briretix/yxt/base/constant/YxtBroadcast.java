/*
 * Keeps one permission token in a private singleton that is reached only through static getter and
 * setter, and defines string constants for broadcast actions and intent extra keys.
 */
package cn.briretix.yxt.base.constant;

public class YxtBroadcast {

    /**
     * The private constructor means the eager static instance below is the only one, so every
     * caller shares the same token.
     */
    private YxtBroadcast() {
        super();
    }

    private static final YxtBroadcast instance = new YxtBroadcast();

    /**
     * Null until setPermissionToken is called; each set replaces the previous value.
     */
    private String permissionToken;

    public static String getPermissionToken() {
        return instance.permissionToken;
    }

    public static void setPermissionToken(String token) {
        instance.permissionToken = token;
    }

    /**
     * Action strings; receivers match them by exact text, so each value must stay distinct, and
     * several of them contain spaces.
     */
    public static final String ACTION_PAY_FAIL = "pay_fail";
    public static final String ACTION_PAY_SUCC = "pay succ";
    public static final String ACTION_PAY_SUCC_OLD = "pay succ old";
    public static final String ACTION_PAY_SUCC_DETAIL = "pay succ detail";
    public static final String ACTION_PAY_FAIL_DETAIL = "pay_fail_detail";
    public static final String ACTION_SHOW_NEWS_ZY = "action show news ZY";
    public static final String ACTION_JUMP_TO_URL = "action jump";
    public static final String ACTION_CHANGE_HEAD = "change_head";
    public static final String ACTION_NAVIGATE_USER = "navigate_to_user_fragment";
    public static final String ACTION_DESTROY_MAIN = "destroy_main";
    public static final String ACTION_PREPARE_APPRAISE_HOST_LOADING = "prepare_appraise_host_loading";
    public static final String ACTION_CHECKED_COLLECTION = "checked_collection";

    /**
     * Keys for intent extras that go with the actions above; EXTRA_CHECK_INFO uses the plain key
     * "data".
     */
    public static final String EXTRA_CHECK_INFO = "data";
    public static final String CHECK_NEXT_STATE = "check_next_state";
    public static final String EXTRA_JUMP_URL = "action jump URL";
    public static final String EXTRA_JUMP_ID = "action jump id";
    public static final String JUMP_SHOP_DETAIL_PRODUCTID = "jump_shop_detail_productid";
    public static final String EXTRA_COLLECTION = "collection";

    public static final String EXTRA_APPRAISE_LOADING_MESSAGE_RES = "appraise_loading_message_res";
    public static final String EXTRA_APPRAISE_NEXT_LOADING = "appraise_next_loading";
}
