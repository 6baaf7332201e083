/*
 * Response with a read-only query and a lazily filled SdkClientConfig.
 */
package cn.briretix.yxt.http.api.response;

public class JoinWithCodeResp {
    private SdkClientConfig sdkClientConfig;
    String query;

    public String getQuery() {
        return query;
    }

    /**
     * Creates and keeps a default SdkClientConfig when none is set, so this never returns null and
     * later calls return that same instance.
     */
    public SdkClientConfig getSdkClientConfig() {
        if (sdkClientConfig == null) {
            sdkClientConfig = new SdkClientConfig();
        }
        return sdkClientConfig;
    }

    public void setSdkClientConfig(SdkClientConfig sdkClientConfig) {
        this.sdkClientConfig = sdkClientConfig;
    }
}
