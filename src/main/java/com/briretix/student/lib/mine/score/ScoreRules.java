/*
 * Turns a rule response into display sentences, one public string per rule, each built from a
 * formatted string resource. The constructor looks up seven rule keys. A key that is missing, or
 * whose value is zero or less, leaves its string empty, and ScoreRuleDialog.set skips empty
 * strings.
 */
package com.briretix.student.lib.mine.score;

import android.content.Context;

import com.briretix.student.lib.R;
import com.briretix.student.lib.api.response.ScoreRuleResp;

public class ScoreRules {
    public String submitHomework = "";
    public String tutor = "";
    public String watchCourse = "";
    public String pointRuleLive = "";

    public String evaluateTeacher = "";
    public String buyCourse = "";
    public String answerQuestion = "";

    /**
     * rsp must not be null, because getRule is called on it directly. ScoreRuleUtil.showPointRule
     * does that null check.
     */
    public ScoreRules(Context context, ScoreRuleResp rsp) {
        ScoreRuleResp.Rule rule;

        rule = rsp.getRule("101");
        if (rule != null && rule.value > 0) {
            // The format arguments are the rule value and then oneDayMax, so the resource's
            // placeholders must take them in that order.
            submitHomework = context.getString(R.string.submit_homework_rule, rule.value, rule.oneDayMax);
        }

        rule = rsp.getRule("102");
        if (rule != null && rule.value > 0) {
            tutor = context.getString(R.string.tutor_ask_rule, rule.value, rule.oneDayMax);
        }

        rule = rsp.getRule("103");
        if (rule != null && rule.value > 0) {
            // This rule and the next two pass a third argument between value and oneDayMax:
            // pointUnit, divided before formatting.
            watchCourse = context.getString(R.string.watch_course_rule, rule.value, rule.pointUnit / 60, rule.oneDayMax);
        }

        rule = rsp.getRule("104");
        if (rule != null && rule.value > 0) {
            evaluateTeacher = context.getString(R.string.evaluate_teacher, rule.value, rule.oneDayMax);
        }

        rule = rsp.getRule("105");
        if (rule != null && rule.value > 0) {
            pointRuleLive = context.getString(R.string.points_rule_join_live, rule.value, rule.pointUnit / 60, rule.oneDayMax);
        }

        rule = rsp.getRule(String.valueOf(7));
        if (rule != null && rule.value > 0) {
            buyCourse = context.getString(R.string.points_rule_buy_course, rule.value, rule.pointUnit / 100, rule.oneDayMax);
        }

        rule = rsp.getRule(String.valueOf(9));
        if (rule != null && rule.value > 0) {
            answerQuestion = context.getString(R.string.points_rule_answer_question, rule.value, rule.oneDayMax);
        }
    }
}
