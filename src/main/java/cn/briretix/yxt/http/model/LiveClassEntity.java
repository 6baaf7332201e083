/*
 * Read-only record of one time-table entry: a task id, topic, begin and end times, task generation
 * and type numbers, and an OMO flag, each with a getter.
 */
package cn.briretix.yxt.http.model;

/**
 * A live class of the time table.
 */
public class LiveClassEntity {
    private int taskId;
    private String topic;
    private long beginTime;
    private long endTime;
    private int taskGen;
    private int taskType;
    private boolean omo;
    /**
     * The only public field and the only one without a getter, so callers read and write it
     * directly.
     */
    public int roleType;

    public int getTaskId() {
        return taskId;
    }

    public String getTopic() {
        return topic;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTaskGen() {
        return taskGen;
    }

    public int getTaskType() {
        return taskType;
    }

    public boolean getOmo() {
        return omo;
    }
}
