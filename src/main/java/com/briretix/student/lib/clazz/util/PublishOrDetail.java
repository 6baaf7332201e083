/*
 * Opens StudyCenterActivity on its class exam fragment. It passes either an operation code with
 * optional detail text, or an exam path.
 */
package com.briretix.student.lib.clazz.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.briretix.student.lib.studycenter.StudyCenterActivity;

public class PublishOrDetail {

    /**
     * These are the values for publicOrDetail's op argument, passed through unchanged as
     * EXTRA_EXAM_OP.
     */
    public static final int OP_PUBLISH = 0;
    public static final int OP_DETAIL = 1;

    public static void publicOrDetail(Context context, int op, String detail) {
        Intent publishAuth = new Intent(context, StudyCenterActivity.class);
        publishAuth.putExtra("fragment_content", "class_exam");
        publishAuth.putExtra("no_title_bar", false);
        publishAuth.putExtra("EXTRA_EXAM_OP", op);
        // A null or empty detail leaves the extra absent rather than setting it to empty.
        if (!TextUtils.isEmpty(detail)) {
            publishAuth.putExtra("EXTRA_EXAM_DETAIL", detail);
        }
        context.startActivity(publishAuth);
    }

    /**
     * Sends no op extra, only the path under a lower-case key.
     */
    public static void goToExam(Context context, String path) {
        Intent publishAuth = new Intent(context, StudyCenterActivity.class);
        publishAuth.putExtra("fragment_content", "class_exam");
        publishAuth.putExtra("no_title_bar", false);
        publishAuth.putExtra("extra_exam_path", path);
        context.startActivity(publishAuth);
    }
}
