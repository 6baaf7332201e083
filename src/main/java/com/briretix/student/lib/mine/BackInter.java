package com.briretix.student.lib.mine;

/**
 * Lets an embedded page ask its host to take it away again.
 */
public interface BackInter {
    void back();
}
