/*
 * Holds the credentials and target location for an object-storage upload and turns them into the
 * string-keyed map an uploader reads. Every constructor ends in the nine-argument one, and the
 * vendor-number constructor also derives a provider string and a fixed default domain.
 * checkValidation tests the required fields. toMap fills an empty provider from vendor before
 * writing it.
 */
package cn.briretix.upime;

import android.text.TextUtils;

import com.briretix.plogger.upime.UpimeLog;

import java.util.HashMap;
import java.util.Map;

public class OSSParams {
    private String TAG = this.getClass().getSimpleName();
    public static final String PROVIDER_OSS = "OSS";
    public static final String PROVIDER_OBS = "OBS";
    public static final int VENDOR_ALI = 0;
    public static final int VENDOR_HUAWEI = 1;
    public static final int VENDOR_TENCENT = 2;
    public static final int VENDOR_KSYUN = 3;

    String[] vendorName = {"OSS", "OBS", "TENCENT", "KSYUN"};

    /**
     * Only the vendor-number constructor sets this. The other constructors leave it 0, which is
     * VENDOR_ALI, so toMap's fallback then yields OSS.
     */
    @Deprecated
    int vendor;
    /**
     * toMap sends ossId as accessKeyId, ossKey as accessKeySecret, ossToken as stsToken and path
     * as uploadPath.
     */
    String ossId, ossKey, ossToken, region, bucket, path, provider, domain, accelerateDomain;

    public OSSParams(String ossId, String ossKey, String ossToken,
                     String region, String bucket, String path, String provider, String domain,String accelerateDomain) {
        this.ossId = ossId;
        this.ossKey = ossKey;
        this.ossToken = ossToken;
        this.region = region;
        this.bucket = bucket;
        this.path = path;
        this.provider = provider;
        this.domain = domain;
        this.accelerateDomain = accelerateDomain;
    }

    public OSSParams(String ossId, String ossKey, String ossToken,
                     String region, String bucket, String path, String provider, String domain){
        // accelerateDomain stays null here, so toMap leaves that key out.
        this(ossId, ossKey, ossToken, region, bucket, path, provider, domain,null);
    }

    public OSSParams(String ossId, String ossKey,
                     String ossToken, String region, String bucket,
                     String path, int vendor) {
        this(ossId,
                ossKey,
                ossToken,
                region,
                bucket,
                path,
                vendorToProvider(vendor),
                "aliyuncs.com");
        // Assigned after the delegating call because this() must come first; the provider passed
        // above was already derived from the same number.
        this.vendor = vendor;
    }


    /**
     * Region, provider and domain are not tested. Null and empty strings both fail, and one log
     * line covers any missing field.
     */
    public boolean checkValidation() {
        if (TextUtils.isEmpty(ossId)
                || TextUtils.isEmpty(ossKey)
                || TextUtils.isEmpty(ossToken)
                || TextUtils.isEmpty(bucket)
                || TextUtils.isEmpty(path)) {
            UpimeLog.e(TAG, "Invalid OSS Param. all params must be set");
            return false;
        }
        return true;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("accessKeyId", ossId);
        map.put("accessKeySecret", ossKey);
        map.put("uploadPath", path);
        map.put("bucket", bucket);
        map.put("region", region);
        map.put("stsToken", ossToken);
        map.put("domain", domain);
        // Writes the fallback back into the field, so the provider stays fixed from the first call
        // on.
        if (TextUtils.isEmpty(this.provider)) {
            this.provider = vendorToProvider(vendor);
        }
        map.put("provider", this.provider);
        if (!TextUtils.isEmpty(accelerateDomain))
            map.put("accelerateDomain",accelerateDomain);
        return map;
    }

    /**
     * Only VENDOR_HUAWEI gives OBS. Every other number falls to the default, so VENDOR_TENCENT
     * (2), VENDOR_KSYUN (3) or an unknown 7 all give OSS.
     */
    private static String vendorToProvider(int vendor) {
        String value;
        switch (vendor) {
            case VENDOR_HUAWEI:
                value = PROVIDER_OBS;
                break;
            case VENDOR_ALI:
            default:
                value = PROVIDER_OSS;
                break;
        }
        return value;
    }
}
