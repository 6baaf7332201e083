/*
 * Callback contract for phone-change fragments and the profile-save result.
 */
package com.briretix.student.lib.mine.info;

public interface UpdateMessageSucceed {
    void succeed(String phone);
    void back();
}
