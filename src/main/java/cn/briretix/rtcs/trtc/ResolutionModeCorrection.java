/*
 * Builds a JSON request for the TRTC experimental API "setVideoEncodeParamEx" and sends it through
 * callExperimentalAPI. Before sending, it may swap in a device-specific resolution mode. Device
 * checks compare Build.MODEL, ignoring case, against fixed model lists. A resolution mode of 0
 * becomes 2 on listed devices, and getBestLocalMirrorType likewise forces mirror type 1 on its own
 * shorter list.
 */
package cn.briretix.rtcs.trtc;

import android.content.Context;
import android.os.Build;

import com.briretix.plogger.upime.UpimeLog;
import com.tencent.trtc.TRTCCloud;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为特殊的机型默认使用分辨率模式 2
 */
public class ResolutionModeCorrection {
    private static final String TAG = "ResolutionModeCorrection";

    public static void setVideoEncodeParamEx(Context context, TRTCCloud TRTCCloud,
                                             int videoWidth, int videoHeight, int videoFps, int streamType,
                                             int rcMethod, int resolutionMode) {

        // A non-zero mode from the caller is kept as is; only 0 can be replaced by the device
        // default.
        resolutionMode = getBestResolutionMode(resolutionMode);

        // Payload shape is
        // {"api":"setVideoEncodeParamEx","params":{videoWidth,...,resolutionMode}}.
        JSONObject extParamObject = new JSONObject();
        try {
            extParamObject.put("api", "setVideoEncodeParamEx");
            JSONObject paramsObject = new JSONObject();
            // paramsObject is attached before it is filled; this works because put stores the
            // object reference, so the later puts still appear in toString.
            extParamObject.put("params", paramsObject);
            paramsObject.put("videoWidth", videoWidth);
            paramsObject.put("videoHeight", videoHeight);
            paramsObject.put("videoFps", videoFps);
            paramsObject.put("streamType", streamType);
            paramsObject.put("rcMethod", rcMethod);
            paramsObject.put("resolutionMode", resolutionMode);

            TRTCCloud.callExperimentalAPI(extParamObject.toString());

        } catch (JSONException e) {
        }
    }

    private static int getBestResolutionMode(int resolutionMode){
        if (resolutionMode != 0){
            return resolutionMode;
        }

        // A null or empty model cannot match any list entry, so the mode 0 comes back unchanged.
        String mode = Build.MODEL;
        if (mode == null || mode.isEmpty()){
            return resolutionMode;
        }
        String models[] = new String[]{
                "X-01", "TC02A", "DT15PA",
                "21A900", "21A901", "21A909",
                "rk3399-nextclass", "u202",
        };
        // Example: a model reported as "tc02a" matches "TC02A" and yields 2, while an unlisted
        // model keeps 0.
        for (int i = 0; i< models.length; i++){
            if (mode.equalsIgnoreCase(models[i])){
                UpimeLog.i(TAG, "current model uses mode 2");
                return 2;
            }
        }
        return resolutionMode;
    }

    /**
     * Only 1 is returned without a model check; any other value, such as 0, becomes 1 on the two
     * listed models and stays as given elsewhere.
     */
    public static int getBestLocalMirrorType(int mirrorType) {
        if (mirrorType == 1) {
            return mirrorType;
        }
        String mode = Build.MODEL;
        if (mode == null || mode.isEmpty()) {
            return mirrorType;
        }
        String models[] = new String[]{
                "DT15PA", "TC02A",
        };
        for (int i = 0; i < models.length; i++) {
            if (mode.equalsIgnoreCase(models[i])) {
                UpimeLog.i(TAG, "current model local uses mirror type 1.");
                return 1;
            }
        }
        return mirrorType;
    }
}
