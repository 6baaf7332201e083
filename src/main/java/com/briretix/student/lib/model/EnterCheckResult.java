/*
 * Carries an entry check's outcome; by default entry is allowed, with an empty message.
 */
package com.briretix.student.lib.model;

public class EnterCheckResult {
    /**
     * 是否可进入
     */
    public boolean canEnter = true;
    /**
     * 错误信息
     */
    public String errorMsg = "";
    /**
     * 是否网页进入
     */
    public boolean enterWeb = false;
}
