/*
 * Carries what is saved for a courseware annotation: zuoyesId, coursewareId, two
 * WorkAnnotationBean values and a long pigaiStartTime, each behind a getter and setter. The two
 * bean fields are independent, so setting one leaves the other untouched, and each setter stores
 * the given reference without copying it.
 */
package com.briretix.student.lib.api.request;

import com.briretix.student.lib.model.WorkAnnotationBean;

public class SaveCoursewareAnnotationRequest extends BasicReq {

    private String zuoyesId;
    private String coursewareId;
    private WorkAnnotationBean cwStatistics;
    /**
     * Kept separate from cwStatistics; either may stay null while the other is set.
     */
    private WorkAnnotationBean cwStatistics_dz;
    private long pigaiStartTime;

    public String getZuoyesId() {
        return zuoyesId;
    }

    public void setZuoyesId(String zuoyesId) {
        this.zuoyesId = zuoyesId;
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public WorkAnnotationBean getCwStatistics() {
        return cwStatistics;
    }

    public void setCwStatistics(WorkAnnotationBean cwStatistics) {
        this.cwStatistics = cwStatistics;
    }

    public WorkAnnotationBean getCwStatistics_dz() {
        return cwStatistics_dz;
    }

    public void setCwStatistics_dz(WorkAnnotationBean cwStatistics_dz) {
        this.cwStatistics_dz = cwStatistics_dz;
    }

    public long getPigaiStartTime() {
        return pigaiStartTime;
    }

    public void setPigaiStartTime(long pigaiStartTime) {
        this.pigaiStartTime = pigaiStartTime;
    }
}
