/*
 * Read-only holder of temporary storage credentials (id, secret, token), their expiry as a long,
 * and the bucket, endpoint, region and domain. OssUrl uses the bucket, region and domain to build
 * public object URLs.
 */
package cn.briretix.yxt.http.model;

/**
 * Temporary storage credentials and where the bucket is.
 */
public class StsInfo {
    private String id;
    private String secret;
    private String token;
    private long expire;
    private String bucket;
    private String endPoint;
    private String region;
    private String domain;

    public String getId() {
        return id;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

    public long getExpire() {
        return expire;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getRegion() {
        return region;
    }

    public String getDomain() {
        return domain;
    }
}
