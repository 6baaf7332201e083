/*
 * Holds a single public int result that is read directly, with no accessors.
 */
package com.briretix.student.lib.api.response;

public class RandomCodeResp {
    public int result;
}
