/*
 * Parses a JSON string at construction into code, msg and a list of QAListEntity items decoded
 * from the "obj" array.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.model.QAListEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 答疑列表
 */

public class QAListResponse implements Serializable {

    public int code;
    public List<QAListEntity> qaListEntityList;
    public String msg;

    public QAListResponse(String resp) {
        qaListEntityList = new ArrayList<QAListEntity>();
        parseResp(resp);
    }

    public void parseResp(String response) {
        try {
            JSONObject listObject = new JSONObject(response);
            code = listObject.optInt("code");
            // Gives null rather than an empty string when "msg" is absent.
            msg = listObject.optString("msg",null);
            // A nonzero code returns early, leaving the list empty and "obj" unread.
            if (code != 0) {
                return;
            }
            JSONArray listArray = listObject.getJSONArray("obj");
            Gson gson = new Gson();
            for (int i = 0; i < listArray.length(); i++) {
                QAListEntity subInfo = gson.fromJson(listArray.get(i).toString(), QAListEntity.class);
                qaListEntityList.add(subInfo);
            }
        } catch (Exception e) {
            // Any failure, including a Gson decode error, sets code to -1; items added before the
            // failure stay in the list.
            e.printStackTrace();
            code = -1;
        }
    }
}
