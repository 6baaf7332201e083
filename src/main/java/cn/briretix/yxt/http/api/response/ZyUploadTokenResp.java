/*
 * Upload token reply shaped like TokenResp but using its own nested types. tokenResp converts it
 * into a TokenResp so callers can work with one type. The conversion copies values field by field
 * into fresh objects, so the two replies never share a UrlPathInfo or StsToken instance.
 */
package cn.briretix.yxt.http.api.response;

/**
 * 获取上传token
 *
 */
public class ZyUploadTokenResp extends BasicResp {

    public String query;
    public int subName;
    public String locationPath;
    public String uploadToken;
    public UrlPathInfo urlPathInfo;
    public StsToken stsToken;

    /**
     * 转换为通用的上传Token回执
     */
    public TokenResp tokenResp() {
        // urlPathInfo and stsToken must both be non-null, because their fields are read directly
        // and a null throws NullPointerException; nothing inherited from BasicResp is set on the
        // result.
        TokenResp resp = new TokenResp();
        resp.query = query;
        resp.locationPath = locationPath;
        resp.subName = subName;
        resp.uploadToken = uploadToken;
        TokenResp.UrlPathInfo info = new TokenResp.UrlPathInfo();
        info.id = urlPathInfo.id;
        info.name = urlPathInfo.name;
        resp.urlPathInfo = info;
        // Every field of this StsToken is copied; TokenResp.StsToken also has host, which stays
        // null.
        TokenResp.StsToken token = new TokenResp.StsToken();
        token.expire = stsToken.expire;
        token.accessKeyId = stsToken.accessKeyId;
        token.accessKeySecret = stsToken.accessKeySecret;
        token.stsToken = stsToken.stsToken;
        token.uploadPath = stsToken.uploadPath;
        token.provider = stsToken.provider;
        token.bucket = stsToken.bucket;
        token.protocol = stsToken.protocol;
        token.region = stsToken.region;
        token.domain = stsToken.domain;
        token.accelerateDomain = stsToken.accelerateDomain;
        resp.stsToken = token;
        return resp;
    }

    public static class UrlPathInfo {
        public String id;
        public String name;
    }

    public static class StsToken {

        public int expire;
        public String accessKeyId;
        public String accelerateDomain;
        public String stsToken;
        public String uploadPath;
        public String accessKeySecret;
        public String bucket;
        public String domain;
        public String region;
        public String provider;
        public String protocol;
    }
}
