/*
 * Decides whether any point rule is worth showing. It returns false for a null response and true
 * as soon as one of the rule keys 101 to 105, 7 or 9 exists with a positive value.
 */
package com.briretix.student.lib.mine.score;

import com.briretix.student.lib.api.response.ScoreRuleResp;

public class ScoreRuleUtil {
    public static boolean showPointRule(ScoreRuleResp rsp) {
        if (rsp == null) {
            return false;
        }

        ScoreRuleResp.Rule rule;
        rule = rsp.getRule("101");
        if (rule != null && rule.value > 0) {
            return true;
        }

        rule = rsp.getRule("102");
        if (rule != null && rule.value > 0) {
            return true;
        }

        rule = rsp.getRule("103");
        if (rule != null && rule.value > 0) {
            return true;
        }

        rule = rsp.getRule("104");
        if (rule != null && rule.value > 0) {
            return true;
        }

        rule = rsp.getRule("105");
        if (rule != null && rule.value > 0) {
            return true;
        }

        // These are the same keys and the same test that ScoreRules uses, so true means at least
        // one of its texts will be filled.
        rule = rsp.getRule(String.valueOf(7));
        if (rule != null && rule.value > 0) {
            return true;
        }

        rule = rsp.getRule(String.valueOf(9));
        if (rule != null && rule.value > 0) {
            return true;
        }

        return false;
    }
}
