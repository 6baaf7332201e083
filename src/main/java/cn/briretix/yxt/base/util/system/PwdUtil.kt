/*
 * Validates new-password input and picks the matching error message, with rules that switch on
 * whether the OEM property equals "ai". The isInputValid and getErrorTipResId overloads run the
 * same checks in the same order, so a false from one pairs with a non-null string resource from
 * the other. The two-argument forms check a new password and its confirmation. The three-argument
 * forms also reject a new password equal to the old one. Default-password detection compares MD5
 * digests with a stored constant, either for typed input or for the digest saved in preferences.
 */
package cn.briretix.yxt.base.util.system

import android.content.Context
import android.text.TextUtils
import cn.briretix.yxt.base.R
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.util.string.PasswordUtil
import com.briretix.util.MD5
import com.briretix.util.BriretixProp
import kotlin.jvm.JvmStatic

object PwdUtil {
    /**
     * MD5 hex digest that both isDefaultPwd overloads test for equality against.
     */
    private const val PASSWORD = "21718d0035367512eb572c2eaa3a9286"

    @JvmStatic
    fun isInputValid(newPassword: String?, secondPassword: String?): Boolean {
        // The "ai" branch checks length and the default password but not isValidPassword. The
        // other branch checks length and isValidPassword but not the default password.
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            if (PasswordUtil.isInvalidLengthForAiWen(newPassword)
                || PasswordUtil.isInvalidLengthForAiWen(secondPassword)
                || isDefaultPwd(newPassword)
            ) {
                return false
            }
        } else {
            if (PasswordUtil.isInvalidLengthForBriretix(newPassword)
                || PasswordUtil.isInvalidLengthForBriretix(secondPassword)
                || !PasswordUtil.isValidPassword(newPassword)
            ) {
                return false
            }
        }

        // The confirmation must match exactly; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(newPassword, secondPassword)) {
            return false
        }

        return true
    }

    @JvmStatic
    fun isInputValid(oldPassword: String?, newPassword: String?, secondPassword: String?): Boolean {
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            if (PasswordUtil.isInvalidLengthForAiWen(newPassword)
                || PasswordUtil.isInvalidLengthForAiWen(secondPassword)
                || isDefaultPwd(newPassword)
            ) {
                return false
            }
        } else {
            if (PasswordUtil.isInvalidLengthForBriretix(newPassword)
                || PasswordUtil.isInvalidLengthForBriretix(secondPassword)
                || !PasswordUtil.isValidPassword(newPassword)
            ) {
                return false
            }
        }
        // Kotlin == compares string content. This check runs before the confirmation check, so
        // reusing the old password is rejected even when the confirmation also differs.
        if (newPassword == oldPassword) return false
        if (!TextUtils.equals(newPassword, secondPassword)) return false
        return true
    }

    @JvmStatic
    fun getErrorTipResId(newPassword: String?, secondPassword: String?): Int? {
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            if (PasswordUtil.isInvalidLengthForAiWen(newPassword) || PasswordUtil.isInvalidLengthForAiWen(secondPassword)) {
                return R.string.newpwd_length
            } else {
                if (isDefaultPwd(newPassword)) {
                    return R.string.newpwd_equals_default
                }
            }
        } else {
            if (PasswordUtil.isInvalidLengthForBriretix(newPassword) || PasswordUtil.isInvalidLengthForBriretix(secondPassword)
                || !PasswordUtil.isValidPassword(newPassword)
            ) {
                return R.string.tip_cryptographic_rule
            }
        }
        if (!TextUtils.equals(newPassword, secondPassword)) {
            return R.string.newpwd_not_equals_confirmpwd
        }
        return null
    }

    @JvmStatic
    fun getErrorTipResId(oldPassword: String?, newPassword: String?, secondPassword: String?): Int? {
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            if (PasswordUtil.isInvalidLengthForAiWen(newPassword) || PasswordUtil.isInvalidLengthForAiWen(secondPassword)) {
                return R.string.newpwd_length
            } else {
                if (isDefaultPwd(newPassword)) {
                    return R.string.newpwd_equals_default
                }
            }
        } else {
            if (PasswordUtil.isInvalidLengthForBriretix(newPassword) || PasswordUtil.isInvalidLengthForBriretix(secondPassword)
                || !PasswordUtil.isValidPassword(newPassword)
            ) {
                return R.string.tip_cryptographic_rule
            }
        }
        // This comes before the mismatch check, so when the new password equals the old one and
        // the confirmation also differs, the old-password message wins.
        if (newPassword == oldPassword) {
            return R.string.newpwd_equals_originpwd
        }
        if (!TextUtils.equals(newPassword, secondPassword)) {
            return R.string.newpwd_not_equals_confirmpwd
        }
        return null
    }

    @JvmStatic
    fun getPwdTip(context: Context): CharSequence {
        return if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            context.getString(R.string.pwd_suggestion)
        } else {
            context.getString(R.string.prefix_tip_cryptographic_rule) + context.getString(
                R.string.tip_cryptographic_rule)
        }
    }

    /**
     * Hashes the typed password and compares the digest with the stored constant.
     */
    private fun isDefaultPwd(pwd: String?): Boolean {
        return MD5.getMD5(pwd) == PASSWORD
    }

    @JvmStatic
    fun isDefaultPwd(): Boolean {
        return TextUtils.equals(SpUtil.getPwdMd5(), PASSWORD)
    }
}
