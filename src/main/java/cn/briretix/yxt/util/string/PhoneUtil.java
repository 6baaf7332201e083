/*
 * Checks whether text looks like an 11-character mobile number that begins with 1.
 */
package cn.briretix.yxt.util.string;

import android.text.TextUtils;

public class PhoneUtil {

    public static boolean isMobileNum(String phone){
        if (TextUtils.isEmpty(phone)) {
            return false;
        }else{
            String pattern = "[1]\\d{10}";
            return phone.matches(pattern);
        }
    }


    /**
     * 验证电话号码是否有效
     */
    public static boolean isVaildPhoneNumber(String text) {
        // Only the length and the first character are checked, and null throws.
        return text.length() == 11 && text.startsWith("1");
    }


}
