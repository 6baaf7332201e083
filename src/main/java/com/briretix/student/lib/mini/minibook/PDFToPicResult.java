/*
 * Callback contract reporting either a list of strings or a failure.
 */
package com.briretix.student.lib.mini.minibook;

import java.util.List;

interface PDFToPicResult {
    void succeed(List<String> list);
    void fail();
}
