/*
 * Turns a server JSON reply into a list of class entities. It also has side effects: it fills a
 * teacher id set, shows an empty-data view when there are no items, and shows a network error
 * toast when the code is not 0. The returned list is never null; failures give an empty or partial
 * list.
 */
package com.briretix.student.lib.clazz.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.briretix.yxt.commonui.toast.ToastUtil;

import com.google.gson.Gson;
import com.briretix.student.lib.R;
import com.briretix.student.lib.model.TeacherGroupEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// CHECKSTYLE IGNORE THIS LINE
public class DataParse {

    public static List<TeacherGroupEntity> parseTeacherGroupEntityJson(String data, TextView noDataVisibile, HashSet<Integer> filterSet, Activity activity) {

        List<TeacherGroupEntity> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing code defaults to -1, so it is treated as a failure.
            int code = jsonObject.optInt("code",-1);
            if (code == 0) {
                // The items may sit directly under obj or be nested as obj.list. If neither is
                // present, an empty array makes the loop run zero times and the empty view is
                // shown.
                JSONArray array = jsonObject.optJSONArray("obj");
                if (array == null) {
                    JSONObject obj = jsonObject.optJSONObject("obj");
                    array = obj != null ? obj.optJSONArray("list") : null;
                }
                if (array == null) {
                    array = new JSONArray();
                }
                for (int i = 0; i < array.length(); i++) {
                    TeacherGroupEntity entity = new Gson().fromJson(array.get(i).toString(), TeacherGroupEntity.class);
                    list.add(entity);
                    if (filterSet != null) {
                        // The set holds each teacher id once, however many classes share it.
                        filterSet.add(entity.getTeacherId());
                    }
                }
                if (noDataVisibile != null && array.length() == 0) {
                    noDataVisibile.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showLong(activity, R.string.dialog_content_network_err);
            }

        } catch (JSONException e) {
            // Malformed JSON stops parsing with no toast. Any entries added before the failure are
            // still returned.
            e.printStackTrace();
        }
        return list;
    }

}
