/*
 * Callback contract that reports either a failure, or a status code with a URL and path prefix.
 */
package com.briretix.student.lib.liveclass.util;

public interface BsStatusInter {
    void fail();
    void status(int status, String url, String pathPrefix);
}
