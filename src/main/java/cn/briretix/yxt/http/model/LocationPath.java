package cn.briretix.yxt.http.model;

/**
 * The storage path prefix of a location path id (pre + "/" + file location).
 */
public class LocationPath {
    public String pre;
    public String protocol;
    public String accelerateDomain;

    public String getPrePath() {
        return pre;
    }
}
