/*
 * Holds what is saved for a courseware annotation: the courseware id, a zuoyesId, two
 * WorkAnnotationBean values named cwStatistics and cwStatistics_dz, and a pigaiStartTime. Every
 * field is private and has a getter and setter pair. No constructor sets any of them, so the
 * strings and beans start null and the time starts at 0 until callers fill them in.
 */
package cn.briretix.yxt.http.api.request;

import com.briretix.student.lib.model.WorkAnnotationBean;

/**
 * 保存作业
 */
public class SaveCoursewareAnnotationRequest extends BasicReq {

    private String coursewareId;
    private String zuoyesId;
    private WorkAnnotationBean cwStatistics;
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
