package cn.briretix.yxt.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Uri工具类
 */
public class UriUtil {
    private UriUtil() {
    }

    /**
     * 从查询字符串中获取对应的参数值
     * @param url 查询参数字符串
     * @param key 参数名
     * @return 对应的参数值
     */
    /**
     * Embedded web views load https only: an "http://" url is given the "https://" scheme, any other
     * url is returned as it is.
     */
    public static String toHttpsSchemeForEmbeddedWebView(String url) {
        if (url != null && url.regionMatches(true, 0, "http://", 0, 7)) {
            return "https://" + url.substring(7);
        }
        return url;
    }

    public static String getQuery(String url, String key) {
        // The placeholder host lets Uri parse url as a query string. url should hold only the part
        // after "?", and values come back decoded.
        Uri uri = Uri.parse("https://www.host.example?" + url);
        return uri.getQueryParameter(key);
    }

    /**
     * 取出uri的全部查询参数
     */
    public static Map<String, String> parseQueryParameters(Uri uri) {
        Map<String, String> params = new HashMap<>();
        if (uri == null) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * 将Map集合转换成url字符串
     * @param map 参数
     * @return 参数拼接的url字符串
     */
    public static String mapToUrl(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String key : map.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // Keys and values are appended unencoded, and a null value becomes the text "null".
            builder.append(key)
                    .append("=")
                    .append(map.get(key))
                    .append("&");
        }
        if (TextUtils.isEmpty(builder))
            return null;
        // Drops the trailing "&", so {a=1, b=2} gives "a=1&b=2" in map iteration order.
        return builder.substring(0,builder.lastIndexOf("&"));
    }

    /**
     *
     * @param url       www.host.example?key=value&key=value
     * @param paramName 想要获取的value 对应的key string
     * @return 如果不存在该paramName，返回空string，存在则返回String
     */
    public static String getUrlValve(String url,String paramName){
        if(TextUtils.isEmpty(url)){
            return "";
        }
        String valve = "";
        // Without a "?", index is -1 and the whole string is scanned as the query.
        int index = url.indexOf("?");
        String sub = url.substring(index+1);
        String[] array = sub.split("&");
        for(String str : array){
            if(str.startsWith(paramName+"=")){
                // Only the text between the first and second "=" is returned, undecoded. The first
                // matching key wins.
                String[] pair = str.split("=");
                valve = pair.length > 1 ? pair[1] : "";
                break;
            }
        }
        return valve;
    }
}
