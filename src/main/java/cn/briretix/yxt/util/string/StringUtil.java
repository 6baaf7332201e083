/*
 * Static helpers for strings shown in the app. They build image and file urls from stored paths
 * and the mutable DOWNLOAD_PATH host, format amounts held in cents, pull text out of simple markup
 * or query strings, escape quotes, mark a substring red, read numbers from file names, convert
 * Chinese characters to pinyin and compare dotted versions. The only shared state is TAG and
 * DOWNLOAD_PATH. getRealImgUrl reads DOWNLOAD_PATH, so callers set it before building urls.
 */
package cn.briretix.yxt.util.string;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.briretix.yxt.util.logger.YXTLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StringUtil {

    private static final String TAG = StringUtil.class.getSimpleName();
    /**
     * Eleven characters long, which is the offset getOssHost inserts at.
     */
    private static final String WORLD_WIDE_WEB = "https://www";
    /** Image download host (custom/domain.json downloadImgHost). */
    public static String DOWNLOAD_PATH = "";

    /**
     * 判断一个字符串是否以指定字符串开始。
     *
     * @param str 字符串。
     * @param start 开始字符串。
     */
    /**
     * Url of a file by location path: "locationPath;<locationPathId>;<path>" (the glide loader
     * resolves it); http(s) urls are returned unchanged, an empty path gives null.
     */
    public static String getLocationUrl(String locationPathId, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Any path starting with "http", so both http and https, is treated as already absolute.
        if (path.startsWith("http")) {
            return path;
        }
        return "locationPath;" + locationPathId + ";" + path;
    }

    /** Full url of an image path: http(s) urls as they are, "default..." under the host, others under the server's environment folder. */
    public static String getRealImgUrl(String imgUrl, String env) {
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        if (imgUrl.startsWith("http")) {
            return imgUrl;
        }
        String imgHost = DOWNLOAD_PATH + "/briretix";
        if (imgUrl.startsWith("default")) {
            return imgHost + "/" + imgUrl;
        }
        // An env containing "dev" is checked before "test". A null or any other env adds no folder
        // segment between the host and the image path.
        String envHost = env == null ? "" : env.contains("dev") ? "/dev-briretix" : env.contains("test") ? "/test-briretix" : "";
        return imgHost + envHost + "/" + imgUrl;
    }

    /** An id from the clock: the last nine digits of the current milliseconds. */
    public static String getRandomId() {
        // The value has at most nine digits, since leading zeros of the remainder are dropped. It
        // repeats about every 11.6 days.
        return String.valueOf(System.currentTimeMillis() % 1000000000L);
    }

    public static boolean startsWith(String str, String start) {
        if (str != null) {
            // A null str gives false, but a null start still throws from String.startsWith.
            return str.startsWith(start);
        } else {
            return false;
        }
    }
    
    /**
     * int型转换成￥X.XX型的字符串。
     *
     * @param value 数字。

     */
    public static String formatCurrency(int value) {
        // value is in cents. The format rounds to two decimals in the default locale, so 1250
        // gives "￥12.50".
        String result = String.format("￥%.2f", value / 100.0);
        // Only one trailing zero is cut, so 1250 becomes "￥12.5" and 1200 becomes "￥12.0".
        if (result.endsWith("0")) {
            return result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String converMoneyToString(int value) {   // value:以分为单位
        String result;
        // Whole amounts print without decimals, so 1200 gives "12". Otherwise two float decimals
        // are used, so 1250 gives "12.50" and -150 gives "-1.50".
        if ( 0 == (value % 100) ) {
            result = String.format("%d", (value / 100));
        }else {
            result = String.format("%.2f", (value / 100.0f));
        }
        return result;
    }

    public static String getContent(String content) {
        String tempString ;
        if (content==null) {
            return "";
        }

        if (!content.contains("<") || !content.contains(">")) {
            return content;
        }
        // The result is what lies between the first ">" and the last "</". When "</" comes before
        // that ">", as in "</a>", the input is returned unchanged.
        int index = content.indexOf(">");
        int end = content.lastIndexOf("</");
        if (end < index + 1) {
            return content;
        }
        tempString = content.substring(index+1, end);
        // One more level of tags is stripped. Inner text starting with a tag keeps what follows
        // its last ">", and other inner text keeps what precedes its first "<". For example,
        // "<p><b>x</b>y</p>" yields "y".
        if (tempString.contains("<") && tempString.contains(">")) {
            int temp = tempString.indexOf("<");
            if (temp == 0) {
                tempString = tempString.substring(tempString.lastIndexOf(">") + 1, tempString.length());
            } else {
                tempString = tempString.substring(0, temp);
            }
        }

        return tempString;
    }
    public static int getResult(String url) {
        int result = 0;
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        // Each "&"-separated segment is tested whole, so a key right after "?" is not found.
        // "a=1&defaultPermission=3" gives 3, and no match gives 0. A non-numeric value makes
        // parseInt throw, and the exception is not caught.
        String args[] = url.split("&");
        for (String arg : args) {
            if (arg.startsWith("defaultPermission=")) {
                String[] perm = arg.split("=");
                result = Integer.parseInt(perm[1]);
                break;
            }
        }
        return result;
    }

    /**
     * 判断字符串是否是emoji表情
     *
     */
    public static boolean isEmoji(String content) {
        boolean isEmoji = false;
        String regex = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u2100-\u32FF]|[0-\u007F][\u20D0-\u20FF]|[\u0080-\u00FF]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        // The loop stops at the first match, so a single character from any range in the pattern
        // makes the whole string count. A null content throws.
        while (matcher.find()){
            isEmoji = true;
            break;
        }
        return isEmoji;
    }

    public static String getOssHost(String ossHost) {
        if (!TextUtils.isEmpty(ossHost) && ossHost.startsWith(WORLD_WIDE_WEB)) {
            StringBuilder ossUrl = new StringBuilder(ossHost);
            ossUrl.insert(11, 'r');
            ossHost = ossUrl.toString();
        }
        return ossHost;
    }

    /**
     * E.g
     * raw text:
     * test"中"test
     * transfer:
     * test\"中"test
     * 就是在双引号前面加转义符，避免影响json等数据结构
     *
     * @param rawText
     * @return
     */
    public static String transferDoubleQuotation(String rawText) {
        if (TextUtils.isEmpty(rawText)) {
            return rawText;
        }

        YXTLog.i(TAG, "Raw string. " + rawText);
        // Each replacement string yields a literal backslash followed by the quote, for the
        // straight quote and for both curly quotes.
        String text = rawText.replaceAll("\"", "\\\\\"").replaceAll("”", "\\\\”")
                .replaceAll("“", "\\\\“");
        YXTLog.i(TAG, "Transfer meaning string. " + text);
        return text;
    }

    public static SpannableStringBuilder setTextRed (String value, String item) {
        // item must occur in value, because indexOf otherwise gives -1 and setSpan rejects the
        // range. Only the first occurrence is coloured, so "abcabc" with "bc" spans 1 to 3.
        int i = value.indexOf(item);
        int len = item.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, i, i+len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static long cutOutString (String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return 0;
        }
        long fileNameNo = 0;

        // Takes the text after the last "-" and before the last ".", so "img-1234.jpg" gives 1234.
        // A name without "-" is used whole.
        int divide = fileName.lastIndexOf("-");
        String temp = fileName.substring(divide+1);
        int dispoint = temp.lastIndexOf(".");
        String tempStr = dispoint < 0 ? temp : temp.substring(0, dispoint);

        if (!TextUtils.isEmpty(tempStr)) {
            // A non-numeric part throws NumberFormatException. An empty part, as in "a-.jpg",
            // leaves 0.
            fileNameNo = Long.valueOf(tempStr);
        }

        YXTLog.i(TAG, "Cut out string. name: " + fileName + ",result: " + fileNameNo);
        return fileNameNo;
    }

    public static boolean hasPrimaryClip(Context context) {
        if (context == null) {
            return false;
        }

        boolean result = false;
        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        result = clip.hasPrimaryClip();
        YXTLog.i(TAG, "Has primary clip: " + result);
        return result;
    }

    public static String getPinYin(String input) {
        char[] chars = input.toCharArray();
        //设置汉字拼音输出的格式
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String output = "";
        try {
            for (int i = 0; i < chars.length; i++) {
                // 匹配中文
                if (String.valueOf(chars[i]).matches("[\u4E00-\u9FA5]+")) {
                    // pinyin4j lists every reading of a character, and the first one is used, in
                    // lowercase and without tone marks.
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat);
                    if (null == temp || temp.length <= 0) {
                        output = output + chars[i];
                    } else {
                        output = output + PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat)[0];
                    }
                } else {
                    output = output + chars[i];
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On a format error the pinyin built so far is returned and the rest of the input is
            // dropped.
            YXTLog.e(TAG, "BadHanyuPinyinOutputFormatCombination: " + e);
        }
        return output;
    }

    /**
     * Compares dotted version strings segment by segment as numbers: "1.10" > "1.9", "1.0" == "1".
     */
    public static int compareString(String version1, String version2) {
        String[] array1 = version1.split("\\.");
        String[] array2 = version2.split("\\.");
        int maxLen = Math.max(array1.length, array2.length);
        for (int i = 0; i < maxLen; i++) {
            // A missing segment counts as 0, so "1.2.3" against "1.2" compares 3 with 0 and
            // returns a positive number. Non-numeric or empty segments make parseInt throw.
            int v1 = i < array1.length ? Integer.parseInt(array1[i]) : 0;
            int v2 = i < array2.length ? Integer.parseInt(array2[i]) : 0;
            if (v1 != v2) {
                return Integer.compare(v1, v2);
            }
        }
        return 0;
    }
}
