/*
 * Turns numbers into display text. Scores are rounded to one decimal, or truncated to two decimals
 * and capped at a full mark. Counts are shortened to thousands or ten-thousands depending on the
 * app language, and a random six-digit number can be produced. All methods are static and keep no
 * mutable state.
 */
package cn.briretix.yxt.util.string;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.yxt.util.R;
import cn.briretix.yxt.util.logger.YXTLog;
import cn.briretix.yxt.util.system.LanguageUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtil {

    private static final String TAG = NumberUtil.class.getSimpleName();

    public static final String ZERO = "0";

    /**
     * 分数四舍五入并且去0
     * 例如： 96.0至96，96.2至96.2
     *
     * @param score 分数
     */
    public static String getScore(double score) {
        String num = "";
        // Only values whose text has a decimal point are rounded, half-up, so 96.25 becomes 96.3;
        // a ".0" tail is then cut, so 96.0 gives "96".
        if ((score + "").contains(".")) {
            BigDecimal bigDecimal = new BigDecimal(score);
            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            score = bigDecimal.doubleValue();
            String[] scores = (score + "").split("\\.");
            if (TextUtils.equals(scores[1], "0")) {
                num = scores[0];
            } else {
                num = score + "";
            }
        } else {
            num = score + "";
        }
        return num;
    }

    public static String formatScore(String score, int fullScore) {
        if (TextUtils.isEmpty(score.trim()) || TextUtils.equals("null", score)) {
            score = "";
            return score;
        }
        if(score.length() == 1 && TextUtils.equals(score,".")){
            score = "";
            return score;
        }

        if(score.length() > 1){
            // A leading zero not followed by a point collapses the input to "0", so "05" returns
            // "0".
            if(TextUtils.equals(score.substring(0,1),"0") && !TextUtils.equals(score.substring(1,2), ".")){
                return score.substring(0,1);
            }
        }

        int lastIndex = score.indexOf(".");

        String newString = score.substring(lastIndex + 1);

        // Keeps at most two digits after the first point, so "12.345" becomes "12.34"; a second
        // point ends the text there, so "1.2.3" becomes "1.2".
        if(lastIndex > -1){
            if(!TextUtils.isEmpty(newString) && newString.contains(".")){
                score = score.substring(0, lastIndex + newString.indexOf(".") + 1);
            }else {
                int scale = newString.length() > 2 ? 2 : newString.length();

                score =  score.substring(0,lastIndex + scale + 1);
            }
        }

        Float fScore = 0.0f;
        if(!TextUtils.isEmpty(score)){
            // Text that is not a number makes Float.valueOf throw NumberFormatException.
            fScore = Float.valueOf(score);
        }
        // A value above the full mark is replaced by it, so "120" with a full score of 100 returns
        // "100".
        if(fScore > fullScore){
            score = String.valueOf(fullScore);
        }

        String realScore = score;

        if(score.length() > 1 && score.endsWith(".")){
            realScore = score.substring(0, score.length() - 1);
        }
        return score;
    }


    public static String formatScore(float score){
        // The pattern shows at most one decimal and drops a zero fraction, so 96.0f gives "96".
        NumberFormat format = new DecimalFormat("0.#");
        return format.format(score);
    }

    /**
     * 数字转换格式  中文：超过一万按万保留一位小数；英文/德文：超过一千按千取整
     */
    public static String getFormatNum(Context context, int number){
        if(context == null) {
            YXTLog.e(TAG, "getFormatNum, context is NULL");
        }

        // Languages other than English and German use the ten-thousand unit.
        if(LanguageUtil.isEnglish(context) || LanguageUtil.isGerman(context)){
            if(number < 1000){
                return String.valueOf(number);
            }else {
                // Floors to whole thousands, so 12345 passes "12" into the resource string.
                String strNum = new BigDecimal(String.valueOf(number / 1000f)).setScale(0, RoundingMode.FLOOR).toPlainString();
                return context.getString(R.string.utility_num_to_string,  strNum);
            }
        }else {
            if (number < 10000) {
                return String.valueOf(number);
            } else {
                // Floors to one decimal of ten-thousands, so 123456 passes "12.3".
                String strNum = new BigDecimal(String.valueOf(number / 10000f)).setScale(1, RoundingMode.FLOOR).toPlainString();
                return context.getString(R.string.utility_num_to_string, strNum);
            }
        }
    }

    /** A random number of six digits (100000 to 999999), as text. */
    public static String generateSixDigitNumber() {
        return String.valueOf(100000 + new java.util.Random().nextInt(900000));
    }
}
