/*
 * Plain field bag for creating a class: times, speaker, media and group settings, plus listener
 * and assistant id lists, with no constructor or logic.
 */
package com.briretix.student.lib.api.request;

import java.util.List;

public class BuildNewClassReq extends BasicReq {
    public int vendorType;

    public List<String> listeners;
    public List<String> assistants;

    public boolean omo;
    public String topic;
    public int speakerId;
    public int speakerType;
    public int mediaType;
    public boolean dualCamera = false;
    public String recordAvator;
    public int recordType;
    public long startTime;
    public long endTime;
    public int priceUserNum;
    public String desc = "";
    /**
     * Boxed, so it stays null when never assigned, unlike the int fields, which default to 0.
     */
    public Integer sharpness;

    public List<Integer> groupIds;
    public int groupType;
}
