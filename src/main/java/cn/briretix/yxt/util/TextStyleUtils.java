/*
 * Builds coloured text spans for TextViews. getAllString finds every maximal run of digits, the
 * first setRichText colours those runs in order, the second colours one given number, and
 * buildHighlightedText colours every occurrence of a keyword over a base colour. The two
 * setRichText methods take colour resource ids and resolve them through the Context.
 * buildHighlightedText takes colours that are already resolved.
 */
package cn.briretix.yxt.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本工具类
 */
public class TextStyleUtils {

    /**
     * 获取字符串中的所有数字
     *
     * @param s 目标字符串
     **/
    public static List<String> getAllString(String s) {
        List<String> strings = new ArrayList<>();
        // The pattern \d+ is greedy, so "a12b3" yields ["12", "3"] and never a part of a run.
        Matcher matcher = Pattern.compile("\\d+").matcher(s);
        while (matcher.find()) {
            strings.add(matcher.group());
        }
        return strings;
    }

    /**
     * 将字符串中的数字变色
     *
     * @param context 上下文
     * @param str 目标字符串
     * @param color 颜色
     **/
    public static CharSequence setRichText(Context context, String str, int color) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        List<String> list = getAllString(str);
        int size = list.size();
        if (size == 0) {
            return stringBuilder;
        }
        // The search resumes just past the previous match, so repeated runs colour separate
        // places. For "5 and 5", the first search starts at 0 and finds 0, then start becomes 1
        // and the next search finds 6.
        int start = 0;
        for (int i = 0; i < size; i++) {
            String s = list.get(i);
            int startIndex = str.indexOf(s, start);
            stringBuilder.setSpan(new ForegroundColorSpan(
                            context.getResources().
                                    getColor(color)),
                    startIndex, startIndex + s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = startIndex + s.length();
        }
        return stringBuilder;
    }

    public static CharSequence setRichText(Context context, String allText, int colorRes,
                                           int number) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(allText);

        String numberTx = String.valueOf(number);


        // Only the first occurrence of the number's decimal text is coloured, even when it sits
        // inside a longer number. For number 5 in "15 of 5", the span covers index 1, not 6.
        int startIndex = allText.indexOf(numberTx);
        stringBuilder.setSpan(new ForegroundColorSpan(
                        context.getResources().
                                getColor(colorRes)),
                startIndex, startIndex + numberTx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return stringBuilder;

    }

    /**
     * str in textColor with every occurrence of key in highlightColor (both resolved colours).
     */
    public static CharSequence buildHighlightedText(String str, String key, int textColor, int highlightColor) {
        if (str == null) {
            return "";
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        // The base colour spans the whole string before any keyword span is added.
        stringBuilder.setSpan(new ForegroundColorSpan(textColor), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (key == null || key.isEmpty()) {
            return stringBuilder;
        }
        int start = str.indexOf(key);
        while (start >= 0) {
            stringBuilder.setSpan(new ForegroundColorSpan(highlightColor), start, start + key.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after the whole key, so matches never overlap. In "aaa" with key
            // "aa", only index 0 is highlighted.
            start = str.indexOf(key, start + key.length());
        }
        return stringBuilder;
    }
}
