/*
 * Builds a public https object URL from StsInfo's bucket, region and domain, the LocationPath
 * prefix and a location. contactPublicUrl2 reads that location from a CommonFileEntity.
 */
package cn.briretix.yxt.http.util.oss;

import cn.briretix.yxt.http.model.CommonFileEntity;
import cn.briretix.yxt.http.model.LocationPath;
import cn.briretix.yxt.http.model.StsInfo;

/**
 * Public URL of a stored object: https://bucket.region.domain/prefix/location
 */
public class OssUrl {

    public static String contactPublicUrl(String location, LocationPath path, StsInfo info) {
        // The host is bucket.region.domain; the prefix and the location follow as path segments,
        // each joined with one slash.
        return String.format("https://%s.%s.%s/%s/%s", info.getBucket(), info.getRegion(), info.getDomain(),
                path.getPrePath(), location);
    }

    public static String contactPublicUrl2(CommonFileEntity entity, LocationPath path, StsInfo info) {
        return contactPublicUrl(entity.getLocation(), path, info);
    }
}
