/*
 * Builds JSON arrays of 201 image commands, optionally separated by 202 entries, in the layout
 * FunctionUtil reads back from info.plist.
 */
package com.briretix.student.lib.mini.minibook;

import java.io.File;
import java.util.List;

import org.json.JSONArray;

public class MiniBookCommandUtil {

    public static JSONArray getImageCommand(List<Integer> screens, List<String> names) {
        JSONArray ja = new JSONArray();
        try {
            //增加空帧
            for (int i = 0; i <= screens.size(); i++) {
                // Each screen gets a 202 at key minus 1, then a 201; the extra pass adds a closing
                // 202 at last key + 20. Screens [10, 30] give keys 9, 10, 29, 30, 50. An empty
                // list throws and yields an empty array.
                if (i < screens.size()) {
                    ja.put(constructCmds(screens.get(i) - 1, 202, "",0, 0));
                    ja.put(constructCmds(screens.get(i), 201, new File(names.get(i)).getName(),0, 0));
                } else {
                    ja.put(constructCmds(screens.get(screens.size() - 1) + 20, 202, "",0, 0));
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        return ja;
    }

    public static JSONArray getImageCommand201(List<Integer> screens, List<String> names, List<Integer> widths, List<Integer> heights) {
        JSONArray ja = new JSONArray();
        try {
            // Yields one 201 entry per screen with its size; an exception returns the entries
            // built so far.
            for (int i = 0; i <= screens.size(); i++) {
                ja.put(constructCmds(screens.get(i), 201, new File(names.get(i)).getName(), widths.get(i), heights.get(i)));
            }
        } catch (Exception e) {
            e.toString();
        }
        return ja;
    }

    private static JSONArray constructCmds(int key, int cmd, String info1, int width, int height) {
        // A 202 entry is [0, 202, key, 0, "", [0,0], [0,0], [w,h]]; others are [0, cmd, key, 0,
        // [name, name], [0,0], [w,h]], putting the name in element 4.
        JSONArray array = new JSONArray();
        try {
            array.put(0);
            array.put(cmd);
            array.put(key);
            array.put(0);
            if (cmd == 202) {
                array.put("");
                JSONArray nameArray = new JSONArray();
                nameArray.put(0);
                nameArray.put(0);
                array.put(nameArray);
            } else {
                JSONArray nameArray = new JSONArray();
                nameArray.put(info1);
                nameArray.put(info1);
                array.put(nameArray);
            }
            JSONArray positionArray = new JSONArray();
            positionArray.put(0);
            positionArray.put(0);
            array.put(positionArray);
            JSONArray sizeArray = new JSONArray();
            sizeArray.put(width);
            sizeArray.put(height);
            array.put(sizeArray);
        } catch (Exception e) {
            e.toString();
        }
        return array;
    }
}
