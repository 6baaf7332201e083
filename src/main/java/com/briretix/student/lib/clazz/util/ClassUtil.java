/*
 * Decides invite rights, ownership and timing for a TeacherGroupEntity. Ownership is judged by
 * comparing the creator id with the signed-in user id held by the application object. Wherever an
 * explicit begin or end time is 0, the active window value is used instead.
 */
package com.briretix.student.lib.clazz.util;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.model.TeacherGroupEntity;

// CHECKSTYLE IGNORE THIS LINE
public class ClassUtil {

    public static boolean canInvite(TeacherGroupEntity entity) {
        if (entity == null) {
            return false;
        }
        // Inviting needs two things: the current user created the class, and the application has
        // not disabled teacher class creation.
        if (entity.getCreaterId() == MainApplication.getApplication().getBriretixUserId()
                && !MainApplication.getApplication().isDisableTeacherCreateClass()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEnd(TeacherGroupEntity entity) {
        // A null entity counts as ended.
        if (entity == null) {
            return true;
        }
        long endTime = entity.getEndTime();
        // An end time of 0 means unset. For example, endTime 0 with activeEndMs 1000 gives 1000,
        // which is before now, so the class is ended.
        if (endTime == 0) {
            endTime = entity.getActiveEndMs();
        }
        return (endTime < System.currentTimeMillis());
    }

    public static boolean isBackStage(TeacherGroupEntity entity) {
        // Any class not created by the current user counts as back stage.
        if (entity.getCreaterId() != MainApplication.getApplication().getBriretixUserId()) {
            return true;
        }
        return false;
    }

    public static long classStartTime(TeacherGroupEntity entity) {
        long startTime = entity.getBeginTime();
        // A begin time of 0 means unset, so the active start is used instead.
        if (startTime == 0) {
            startTime = entity.getActiveStartMs();
        }
        return startTime;
    }


    public static long classEndTime(TeacherGroupEntity entity) {
        long endTime = entity.getEndTime();
        if (endTime == 0) {
            endTime = entity.getActiveEndMs();
        }
        return endTime;
    }

}
