/*
 * Holds the settings of one class session as public mutable fields and turns them into a
 * string-keyed map through addConfigToMap, which first lets the parent class add its own entries
 * and then writes this class's keys. Most boolean flags are written on every call. The counts and
 * limits go in only when positive, and object fields only when non-null, so a missing key means
 * the field kept its zero or null value. The webview list is flattened into JSON array text, while
 * the host list is put in as the list object itself.
 */
package cn.briretix.upime;

import cn.briretix.data.User;

import com.briretix.plogger.upime.UpimeLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassConfig extends UpimeConfig {
    /**
     * Log tag taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = getClass().getSimpleName();

    public String classURL;
    public String token;
    public String host;

    public boolean allowLocalPPT = true;
    public boolean isMultiClass = false;

    public boolean enableSendMessage = true;

    /**
     * Feature flags, each a single distinct bit, so they can be combined with bitwise OR and
     * tested with AND; for example VIDEO_MARK | CAST is 2 | 16 = 18, and 18 & CAST is non-zero.
     */
    public static final int VIDEO_MARK   = 1 << 1;
    public static final int SMALL_BOARD = 1 << 2;
    public static final int TOUZI = 1 << 6;
    public static final int RED_PACKET = 1 << 3;
    public static final int CAST = 1 << 4;

    public static final int QIANGDAQI = 1 << 5;

    /**
     * Starts at the parent's ALL value; addConfigToMap skips it unless it is above zero.
     */
    public int toolboxItems = UpimeConfig.ToolBoxItem.ALL.getValue();

    public ArrayList<User> classMember;

    public String userName;
    public boolean hideOtherClient = false;
    public int skinId;
    /**
     * The zero default of these three numbers leaves their keys out of the map entirely, and so
     * does any negative value.
     */
    public int endRemindTime = 0;
    public int redPacketLimit = 0;
    public int defaultPermission = 0;
    public boolean supportSelect = true;
    public boolean mobileTeaching = false;
    public String platform = "briretix";
    public boolean residentCamera = true;
    public boolean auxiliaryCamera = true;
    public boolean enableLiveSign = false;
    public boolean enableLiveOfflineSign = false;
    public boolean showTeacherMember = true;
    public boolean showAssistantMember = true;
    public boolean liveConnect = false;
    public boolean shouldOpenCamera = false;
    public boolean enableRearCamera = false;
    public boolean enableSaveDocIndex = false;
    public IsolatedGroup isolatedGroup;
    public int features;
    public boolean enableVote = false;
    public boolean enableAns = true;
    public boolean enableSaveBoard = false;
    public boolean canShareBoardToHistory = false;
    public boolean disableShareClass = false;

    public List<WebviewObject> webviewList;
    public String inviteCode;

    public boolean supportBlueToothConnect;

    /**
     * Hosts tried when the main API host fails.
     */
    public List<String> fallbackHosts;
    public boolean enableBrowser = false;
    public boolean enableStarShow = false;
    public boolean enableLiveCommerce = false;
    public boolean enableRecallMsg = false;
    public boolean enableFullRangeColorSpace = false;
    public boolean showStudentClassElapsedTime = false;
    /**
     * 聊天消息弹出方式
     */
    public int chatMsgPopup = 0;
    /**
     * 1 shows the AI assistant's attendance and expressions.
     */
    public int aiPoints = 0;
    public boolean enableLiveclassSignRollcall = false;
    /**
     * Host used in share links.
     */
    public String shareDomain;

    @Override
    public void addConfigToMap(Map<String, Object> configMap) {
        // The parent goes first, so any key it shares with the puts below is replaced by this
        // class's value.
        super.addConfigToMap(configMap);
        configMap.put("enableSendMessage", enableSendMessage);
        configMap.put("supportBlueToothConnect", supportBlueToothConnect);
        configMap.put("supportSelect", supportSelect);
        configMap.put("enableLiveSign", enableLiveSign);
        configMap.put("enableLiveOfflineSign", enableLiveOfflineSign);
        if (toolboxItems > 0) {
            configMap.put("toolboxItems", toolboxItems);
        }
        if ( endRemindTime > 0 ) {
            configMap.put("endRemindTime", endRemindTime);
        }
        if ( redPacketLimit > 0 ) {
            configMap.put("redPacketLimit", redPacketLimit);
        }
        if ( defaultPermission > 0) {
            configMap.put("defaultPermission", defaultPermission);
        }
        configMap.put("mobileTeaching", mobileTeaching);
        configMap.put("platform", platform);
        configMap.put("residentCamera", residentCamera);
        configMap.put("auxiliaryCamera", auxiliaryCamera);
        // The array is created even when webviewList is null, so teachingList is always written,
        // as "[]" for a null or empty list.
        JSONArray jsonArray = new JSONArray();
        if ( webviewList != null ) {
            for (WebviewObject obj : webviewList) {
                JSONObject jsonObject = new JSONObject();
                // A failed put is only logged, and the object, possibly partly filled, is still
                // appended, so the array keeps one entry per list item in list order.
                try {
                    jsonObject.put("type", obj.type);
                    jsonObject.put("url", obj.url);
                    jsonObject.put("message", obj.message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    UpimeLog.e(TAG, "json exception: " + e.toString());
                }
                jsonArray.put(jsonObject);
            }
        }
        // Stored as JSON text rather than as the JSONArray object.
        configMap.put("teachingList", jsonArray.toString());
        configMap.put("showTeacherMember", showTeacherMember);
        configMap.put("showAssistantMember", showAssistantMember);
        configMap.put("liveConnect", liveConnect);
        configMap.put("shouldOpenCamera", shouldOpenCamera);
        configMap.put("enableRearCamera", enableRearCamera);
        configMap.put("enableSaveDocIndex", enableSaveDocIndex);
        configMap.put("enableVote", enableVote);
        configMap.put("enableAns", enableAns);
        configMap.put("allowLocalPPT", allowLocalPPT);
        // The group is written in the form its toJson returns, and the key is absent when no group
        // is set.
        if (isolatedGroup != null) {
            configMap.put("isolatedGroup", isolatedGroup.toJson());
        }
        configMap.put("enableSaveBoard", enableSaveBoard);
        configMap.put("canShareBoardToHistory", canShareBoardToHistory);
        configMap.put("disableShareClass", disableShareClass);
        // Unlike teachingList, this puts the List object itself, not its JSON text.
        if (fallbackHosts != null) {
            configMap.put("fallbackHosts", fallbackHosts);
        }
        configMap.put("enableBrowser", enableBrowser);
        configMap.put("enableStarShow", enableStarShow);
        configMap.put("enableLiveCommerce", enableLiveCommerce);
        configMap.put("enableRecallMsg", enableRecallMsg);
        configMap.put("enableFullRangeColorSpace", enableFullRangeColorSpace);
        configMap.put("showStudentClassElapsedTime", showStudentClassElapsedTime);
        configMap.put("chatMsgPopup", chatMsgPopup);
        configMap.put("aiPoints", aiPoints);
        configMap.put("enableLiveclassSignRollcall", enableLiveclassSignRollcall);
        // The key is left out when no share host is set.
        if (shareDomain != null) {
            configMap.put("shareDomain", shareDomain);
        }
    }
}
