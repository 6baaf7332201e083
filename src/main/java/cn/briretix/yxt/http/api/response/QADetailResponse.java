/*
 * Parses a JSON string at construction into a result code and a list of QADetailEntity items, with
 * Gson decoding each element of the "obj" array.
 */
package cn.briretix.yxt.http.api.response;

import cn.briretix.yxt.http.model.QADetailEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答疑详情
 */

public class QADetailResponse implements Serializable {
    public int resultCode;
    public List<QADetailEntity> qaDetailList;

    public QADetailResponse(String JsonStr){
        qaDetailList = new ArrayList<QADetailEntity>();
        parseResponse(JsonStr);
    }

    public void parseResponse(String JsonStr){
        try {
            JSONObject jsonObject=new JSONObject(JsonStr);
            resultCode=jsonObject.optInt("code");
            // The "obj" array is fetched before the code is checked, so a response without it
            // throws into the catch even when the code is nonzero.
            JSONArray infoList=jsonObject.getJSONArray("obj");
            if(resultCode==0){
                for(int i=0;i<infoList.length();i++){
                    // A new Gson instance is created for each element; the results are the same as
                    // with one shared instance.
                    Gson gson = new Gson();
                    QADetailEntity item= gson.fromJson(infoList.get(i).toString(), QADetailEntity.class);
                    qaDetailList.add(item);
                }
            }
        } catch (JSONException e) {
            // Only a zero code becomes -1, so a nonzero server code survives a parse failure,
            // while malformed JSON or a missing "obj" with code 0 reports -1.
            if(resultCode==0){
                resultCode=-1;
            }
            e.printStackTrace();
        }
    }
}
