/*
 * Two record-type string constants for JSON values.
 */
package cn.briretix.yxt.web.constant;

public class WebJsonValue {
    public static final String RECORD_TYPE_WEIKE = "weike";

    public static final String RECORD_TYPE_WEIKE_BOOK = "weikebook";
}
