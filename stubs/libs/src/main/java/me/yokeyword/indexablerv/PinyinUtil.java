// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): Chinese-to-pinyin helpers (via pinyin4j) for indexing.
package me.yokeyword.indexablerv;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class PinyinUtil {

    static final String INDEX_SIGN = "#";

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The pinyin of every Chinese character, in lower case; other characters are kept. */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : inputString.toCharArray()) {
            String[] pinyins = null;
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                    // the format above is valid
                }
            }
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    /** The index letter of a text: the upper-case first letter of its pinyin, or "#". */
    static String getIndex(String inputString) {
        String pinyin = getPingYin(inputString);
        if (!pinyin.isEmpty()) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return INDEX_SIGN;
    }

    /** The distinct index letters of the texts, A to Z, with "#" last. */
    public static List<String> getFirstLetters(List<String> inputs) {
        if (inputs == null) {
            return null;
        }
        TreeSet<String> letters = new TreeSet<>();
        boolean sign = false;
        for (String input : inputs) {
            String index = getIndex(input);
            if (INDEX_SIGN.equals(index)) {
                sign = true;
            } else {
                letters.add(index.toUpperCase(Locale.ROOT));
            }
        }
        List<String> result = new ArrayList<>(letters);
        if (sign) {
            result.add(INDEX_SIGN);
        }
        return result;
    }
}
