/*
 * Supplies the drawable ids of the ten evaluation icons.
 */
package cn.briretix.yxt.homework.util;

import cn.briretix.yxt.homework.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluateUtil {

    /**
     * Builds a fresh list on each call, ordered 01 through 10, so a caller can change it without
     * affecting others.
     */
    public static List<Integer> getEvaluateIcons() {
        List<Integer> rids = new ArrayList<Integer>();
        rids.add(R.drawable.evaluate_icon_01);
        rids.add(R.drawable.evaluate_icon_02);
        rids.add(R.drawable.evaluate_icon_03);
        rids.add(R.drawable.evaluate_icon_04);
        rids.add(R.drawable.evaluate_icon_05);
        rids.add(R.drawable.evaluate_icon_06);
        rids.add(R.drawable.evaluate_icon_07);
        rids.add(R.drawable.evaluate_icon_08);
        rids.add(R.drawable.evaluate_icon_09);
        rids.add(R.drawable.evaluate_icon_10);

        return rids;
    }

}
