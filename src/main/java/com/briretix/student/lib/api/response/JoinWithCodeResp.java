/*
 * Carries a query string, readable only through its getter, and an SdkClientConfig that is created
 * on demand.
 */
package com.briretix.student.lib.api.response;

public class JoinWithCodeResp {

    String query;
    private SdkClientConfig sdkClientConfig;


    public String getQuery() {
        return query;
    }

    public SdkClientConfig getSdkClientConfig() {
        // Creates and stores a default config on the first call when none was set, so this never
        // returns null and later calls return that same instance.
        if (sdkClientConfig == null){
            sdkClientConfig = new SdkClientConfig();
        }
        return sdkClientConfig;
    }

    public void setSdkClientConfig(SdkClientConfig sdkClientConfig) {
        this.sdkClientConfig = sdkClientConfig;
    }

}
