/*
 * Upload token reply with the path info and storage fields an uploader needs;
 * ZyUploadTokenResp.tokenResp builds instances of this type by copying its own fields.
 */
package cn.briretix.yxt.http.api.response;

/**
 * 获取上传Token
 */
public class TokenResp extends BasicResp {


    public String query;
    public int subName;
    public String locationPath;
    public String uploadToken;
    public UrlPathInfo urlPathInfo;
    public StsToken stsToken;

    public static class UrlPathInfo {
        public String id;
        public String name;
    }

    /**
     * ZyUploadTokenResp.StsToken has no host field, so a converted token leaves host null.
     */
    public static class StsToken {
        public int expire;
        public String accessKeyId;
        public String accelerateDomain;
        public String stsToken;
        public String uploadPath;
        public String provider;
        public String bucket;
        public String protocol;
        public String region;
        public String domain;
        public String host;
        public String accessKeySecret;
    }
}
