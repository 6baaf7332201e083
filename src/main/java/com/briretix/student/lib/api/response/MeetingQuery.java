/*
 * Carries a query string, two minute-based limits and an SdkClientConfig that is created on
 * demand.
 */
package com.briretix.student.lib.api.response;

public class MeetingQuery {
    /**
     * Meeting_query, LiveClass_query
     */
    public String query;

    /**
     * Meeting：endRemindTime（单位：分钟）
     * LiveClass：liveEnterLimit：入会限制时间 int（单位：分钟，不为0代表入会需满足 开始时间-liveEnterLimit<当前时间<结束时间, 同时>=现在时间）
     */
    public int endRemindTime;
    public int liveEnterLimit;
    private SdkClientConfig sdkClientConfig;

    /**
     * Replaces a missing config with a new SdkClientConfig and keeps it, so callers can use the
     * result without a null check. A later setSdkClientConfig(null) makes the next call create a
     * fresh one.
     */
    public SdkClientConfig getSdkClientConfig() {
        if (sdkClientConfig == null){
            sdkClientConfig = new SdkClientConfig();
        }
        return sdkClientConfig;
    }

    public void setSdkClientConfig(SdkClientConfig sdkClientConfig) {
        this.sdkClientConfig = sdkClientConfig;
    }
}
