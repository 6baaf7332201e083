/*
 * Generates random passwords and checks existing ones against length limits and a character-class
 * pattern. getRandomPassword takes one capital letter, one lowercase letter and one digit, fills
 * the rest from the combined list, then shuffles, so its output matches mRegex. The length checks
 * and isValidPassword are independent of one another.
 */
package cn.briretix.yxt.util.string

import cn.briretix.yxt.util.logger.YXTLog

import java.security.SecureRandom
import java.util.regex.Pattern

import kotlin.random.asKotlinRandom

object PasswordUtil {

    private val TAG = PasswordUtil::class.java.simpleName

    /** 默认密码长度 */
    const val LENGTH_DEFAULT = 8
    /** AI 默认密码长度 */
    const val LENGTH_DEFAULT_AI = 6
    /** 最大密码长度 */
    const val MAX_LENGTH_PASSWORD = 20

    /** 大写字母列表 */
    val mCapitalLetter = ('A'..'Z').toList()
    /** 小写字母列表 */
    val mLowerLetter = ('a'..'z').toList()
    /** 数字列表 */
    val mNumber = ('0'..'9').toList()
    /** 全部列表 */
    val mAll = mCapitalLetter + mLowerLetter + mNumber

    /** 正则表达式 */
    val mRegex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$"

    /** 生成密码用的安全随机数 */
    private val secureRandom = SecureRandom()

    /**
     * 获取随机密码
     *
     * @param length 想要获取的密码长度
     * @return 随机密码
     */
    fun getRandomPassword(length: Int): String {
        // Any length below 8 returns an empty string instead of a password, so callers must check
        // for it; for example, 6 gives "".
        if (length < 8) {
            return ""
        }

        val random = secureRandom.asKotlinRandom()
        val characterList = mutableListOf<Char>()
        characterList.add(mCapitalLetter.random(random))
        characterList.add(mLowerLetter.random(random))
        characterList.add(mNumber.random(random))
        // The range count equals length minus 3, so a length of 10 adds 7 random characters for 10
        // in total.
        repeat((1..(length - characterList.size)).count()) {
            characterList.add(mAll.random(random))
        }
        // Shuffling moves the three guaranteed characters away from the first three positions.
        characterList.shuffle(secureRandom)

        val password = characterList.joinToString("")
        YXTLog.i(TAG, "Get random password, length: ${password.length}")
        return password
    }

    /** 为空或长度不在 LENGTH_DEFAULT_AI..MAX_LENGTH_PASSWORD 之内 */
    fun isInvalidLengthForAiWen(password: String?): Boolean =
        password.isNullOrEmpty() || password.length < LENGTH_DEFAULT_AI || password.length > MAX_LENGTH_PASSWORD

    /** 为空或长度不在 LENGTH_DEFAULT..MAX_LENGTH_PASSWORD 之内 */
    fun isInvalidLengthForBriretix(password: String?): Boolean =
        password.isNullOrEmpty() || password.length < LENGTH_DEFAULT || password.length > MAX_LENGTH_PASSWORD

    /**
     * 密码是否有效
     */
    fun isValidPassword(password: String?): Boolean {
        // A null password skips the matcher and counts as invalid. matches() requires the whole
        // string to contain a lowercase letter, a capital letter and a digit.
        val matcher = password?.let { Pattern.compile(mRegex).matcher(it) }
        val isValid = matcher?.matches() ?: false

        YXTLog.i(TAG, "Password is valid: $isValid")
        return isValid
    }
}
