/*
 * Request holder whose public fields callers fill directly; appId is preset and validTime starts
 * at 120.
 */
package com.briretix.student.lib.api.request;

public class GenBsReq {

    public String appId = "briretix";
    public int validBegin;
    public int validTime = 120;
    public int genBsType;
    public String remoteDir;
    public String shortName;
    public String signature;

}
