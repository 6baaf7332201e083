/*
 * Holds an upload-token response and converts it into an equivalent `TokenResp`. The conversion
 * copies every field of this class and every field of its two nested types into newly built
 * `TokenResp` objects. `tokenResp()` reads `urlPathInfo` and `stsToken` directly, so both must be
 * non-null before it is called.
 */
package com.briretix.student.lib.api.response;

import cn.briretix.yxt.http.api.response.TokenResp;

public class ZyUploadTokenResp extends BasicResp {

    public String query;
    public String locationPath;
    public String uploadToken;
    public int subName;
    public StsToken stsToken;
    public UrlPathInfo urlPathInfo;


    public static class UrlPathInfo {
        public String id;
        public String name;
    }

    public static class StsToken {
        public String uploadPath;
        public String provider;
        public String accelerateDomain;
        public String domain;
        public int expire;
        public String protocol;
        public String bucket;
        public String accessKeyId;
        public String accessKeySecret;
        public String stsToken;
        public String region;

        public StsToken() {
        }
    }

    /**
     * Builds a new `TokenResp` in three steps: the four scalar fields first, then a fresh
     * `UrlPathInfo`, then a fresh `StsToken`. A null `urlPathInfo` or `stsToken` throws a
     * `NullPointerException` at the first nested read.
     */
    public TokenResp tokenResp() {
        TokenResp resp = new TokenResp();
        resp.query = query;
        resp.locationPath = locationPath;
        resp.subName = subName;
        resp.uploadToken = uploadToken;

        // The nested types belong to a different class from this response's own nested types, so a
        // new instance is filled field by field instead of assigning `urlPathInfo`.
        TokenResp.UrlPathInfo urlPathInfoTemp = new TokenResp.UrlPathInfo();
        urlPathInfoTemp.id = urlPathInfo.id;
        urlPathInfoTemp.name = urlPathInfo.name;

        resp.urlPathInfo = urlPathInfoTemp;

        // All eleven `StsToken` fields are copied, including `expire` as a plain int and the key,
        // secret and token strings.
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
}
