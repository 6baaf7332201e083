/*
 * Builds the parameter map for inserting an audio or video item, choosing the command name from
 * isVideo.
 */
package cn.briretix.server.req.dealtool;

import cn.briretix.server.req.DealToolRequest;
import cn.briretix.upime.UpimeObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsertAVRequest extends DealToolRequest {
    public boolean isVideo;
    public String title = "";
    public Object avInfo;


    public List<UpimeObject.AiTeachingInfo> aiTeachingInfoList;

    @Override
    public Object getParameter() {
        Map<String, Object> map = new HashMap<>();
        if (isVideo) {
            map.put("name", "insertVideo");
            // ext is added only for video and only when the list is set. Each entry is converted
            // with toCmdList in list order, and an empty list still yields an empty ext.
            if (aiTeachingInfoList != null) {
                ArrayList ext = new ArrayList();
                for (int i = 0; i < aiTeachingInfoList.size(); i++) {
                    ext.add(aiTeachingInfoList.get(i).toCmdList());
                }
                map.put("ext", ext);
            }
        } else {
            map.put("name", "insertAudio");
        }
        // info and title are sent for both audio and video.
        map.put("info", avInfo);
        map.put("title", title);
        return map;
    }
}
