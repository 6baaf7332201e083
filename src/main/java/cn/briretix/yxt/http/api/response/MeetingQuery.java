/*
 * Meeting settings read from a response, with an SDK client config that is created on first read
 * whenever it is missing.
 */
package cn.briretix.yxt.http.api.response;

public class MeetingQuery {

    public int endRemindTime;
    public int liveEnterLimit;
    public String query;


    private SdkClientConfig sdkClientConfig;

    public SdkClientConfig getSdkClientConfig() {
        // A null value is replaced by a default instance, so callers never get null, even after a
        // call to setSdkClientConfig(null).
        if(sdkClientConfig == null){
            sdkClientConfig = new SdkClientConfig();
        }
        return sdkClientConfig;
    }

    public void setSdkClientConfig(SdkClientConfig sdkClientConfig) {
        this.sdkClientConfig = sdkClientConfig;
    }
}
