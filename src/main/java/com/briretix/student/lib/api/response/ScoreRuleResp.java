/*
 * Holds score rules in a map keyed by action code strings; the constants give the codes 101 to 105
 * that callers pass to getRule.
 */
package com.briretix.student.lib.api.response;

import java.util.HashMap;

public class ScoreRuleResp extends BasicResp {
    public static final String SUBMIT_HOMEWORK = "101";
    public static final String TUTOR = "102";
    public static final String WATCH_COURSES = "103";
    public static final String EVALUATE_TEACHER = "104";
    public static final String JOIN_LIVE = "105";

    public HashMap<String, Rule> rules;

    public Rule getRule(String code) {
        // Gives null both when the map was never filled and when the code has no entry, so callers
        // must check for null.
        return rules == null ? null : rules.get(code);
    }

    public static class Rule {
        public int value;//内容
        public long pointUnit; //分数
        public int oneDayMax; //上限
    }
}
