/*
 * Mutable holder that bundles a class history record, its evaluation info, an integer position and
 * an evaluated flag, each readable and replaceable through its own accessor.
 */
package com.briretix.student.lib.model.event;

import com.briretix.student.lib.model.EvaluateBean;
import cn.briretix.yxt.http.model.HistoryClassEntity;

public class EvaluateEvent {

    private HistoryClassEntity.RsBean record;
    private EvaluateBean info;
    /**
     * Any int is kept here, negative values included, because no range check is made.
     */
    private int position;
    /**
     * Read by isEvaluated and written by setEvaluated, which follow the JavaBeans naming for
     * booleans.
     */
    private boolean isEvaluated;

    /**
     * Copies the four arguments straight into fields, and accepts null for record and info.
     */
    public EvaluateEvent(HistoryClassEntity.RsBean record, EvaluateBean info, int position, boolean isEvaluated) {
        this.record = record;
        this.info = info;
        this.position = position;
        this.isEvaluated = isEvaluated;
    }

    public HistoryClassEntity.RsBean getRecord() {
        return record;
    }

    public void setRecord(HistoryClassEntity.RsBean record) {
        this.record = record;
    }

    public EvaluateBean getInfo() {
        return info;
    }

    public void setInfo(EvaluateBean info) {
        this.info = info;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEvaluated() {
        return isEvaluated;
    }

    public void setEvaluated(boolean evaluated) {
        isEvaluated = evaluated;
    }
}
