/*
 * Parses a JSON response body into a status code and a list of QAListEntity objects. The
 * constructor runs the parse at once, so a new instance is already filled or already marked as
 * failed.
 */
package com.briretix.student.lib.service;

import com.google.gson.Gson;
import cn.briretix.yxt.http.model.QAListEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QAListResponse implements Serializable {
    public int code;

    public List<QAListEntity> qaListEntityList = new ArrayList<>();

    public QAListResponse(String json) {
        super();
        parseResp(json);
    }

    /**
     * If the body is not valid JSON, code becomes -1. Only a code of 0 fills the list; any other
     * code leaves it empty.
     */
    public void parseResp(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // optInt yields 0 when "code" is absent, so a body without a code counts as success.
            code = object.optInt("code");
            if (code == 0) {
                JSONArray jsonArray = object.getJSONArray("obj");
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into text for Gson. If one element fails, the
                    // entities added before it stay in the list while code becomes -1.
                    QAListEntity qaListEntity = gson.fromJson(jsonArray.get(i).toString(), QAListEntity.class);
                    qaListEntityList.add(qaListEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = -1;
        }
    }
}
