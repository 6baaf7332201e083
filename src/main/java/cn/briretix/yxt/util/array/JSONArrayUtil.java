/*
 * Converts between org.json JSONArray values and Java lists, and removes one element from a
 * JSONArray by rebuilding it from text. parseJsonArrayToList works on raw text without a JSON
 * parser. jsonArrayToList copies the elements of an array that is already parsed.
 */
package cn.briretix.yxt.util.array;

import cn.briretix.yxt.util.logger.YXTLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONArrayUtil {

    private static final String TAG = JSONArrayUtil.class.getSimpleName();

    /**
     * Returns a new array without element i. The value of i must be in [0, length), otherwise
     * remove throws. Elements are rebuilt from their JSON text, and null means the rebuilt
     * text did not parse.
     */
    public static JSONArray removeJson(int i, JSONArray oldJsonArray) {
        JSONArray mJsonArray;
        ArrayList<String> list = new ArrayList();
        for (int j = 0; j < oldJsonArray.length(); j++) {
            try {
                Object value = oldJsonArray.get(j);
                // Strings are quoted and escaped so the joined text parses back into strings.
                // Numbers, booleans, nested objects and arrays use their own JSON text.
                list.add(value instanceof String ? JSONObject.quote((String) value) : value.toString());
            } catch (JSONException e) {
                YXTLog.e(TAG,"removeJson exception " + e);
            }
        }
        list.remove(i);
        try {
            // ArrayList.toString yields text such as "[a, b]", which JSONArray accepts as array
            // text.
            mJsonArray = new JSONArray(list.toString());
        } catch (JSONException e) {
            YXTLog.e(TAG,"removeJson exception " + e + ", " + list);
            return null;
        }
        return mJsonArray;
    }

    public static List<Object> parseJsonArrayToList(String jsonArrayStr) {
        List<Object> list = new ArrayList<>();
        try {
            // 去除JSONArray的方括号
            String trimmedString = jsonArrayStr.trim();
            if (trimmedString.startsWith("[")) {
                trimmedString = trimmedString.substring(1);
            }
            if (trimmedString.endsWith("]")) {
                trimmedString = trimmedString.substring(0, trimmedString.length() - 1);
            }

            // 按分隔符切割元素
            String[] elements = trimmedString.trim().isEmpty() ? new String[0] : trimmedString.split(",");

            // 转换元素为Java对象并添加到列表
            for (String element : elements) {
                element = element.trim();
                // 去除元素的引号（如果存在）
                if (element.startsWith("\"") && element.endsWith("\"")) {
                    element = element.substring(1, element.length() - 1);
                }
                // 尝试解析为数字，如果失败则添加为字符串
                try {
                    // Example: "[1, 2.5, \"a\"]" gives Integer 1, Double 2.5 and String a. Text
                    // with no dot that Integer.parseInt rejects, such as 3000000000 or 1e5, falls
                    // back to a String.
                    if (element.contains(".")) {
                        list.add(Double.parseDouble(element));
                    } else {
                        list.add(Integer.parseInt(element));
                    }
                } catch (NumberFormatException e) {
                    list.add(element);
                }
            }
        } catch (Exception e) {
            // Any other exception, such as one from a null input, is printed, and the list built
            // so far is returned.
            e.printStackTrace();
        }
        return list;
    }

    public static List<Object> jsonArrayToList(JSONArray jsonArray) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // i is always in range here. A JSON null stays as JSONObject.NULL rather than becoming
            // Java null.
            Object item = jsonArray.opt(i);
            list.add(item);
        }
        return list;
    }



}
