/*
 * Hosts a shop page in the WebView inherited from SinglePageFragment and handles the calls the
 * page makes back into native code. onCreateView installs a listener whose onCompleted attaches
 * the web view, turns on DOM storage and JavaScript, registers the bridge and only then loads the
 * page URL. The back key is forwarded to the page's nativeBack function, and the task moves to the
 * background when the page answers false. upimeBridge_player turns a JSON play request into an
 * intent for the P403 player, using the nested FileCommon and PlayInfo types and a custom
 * deserializer. While resumed, the fragment is MainActivity.myListener; pause and destroy clear
 * it.
 */
package com.briretix.student.lib.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.briretix.yxt.util.logger.YXTLog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.briretix.student.lib.R;
import com.briretix.student.lib.app.MainActivity;
import com.briretix.student.lib.p403.WebWrapper;
import com.briretix.student.lib.view.WebViewWrapper;
import com.briretix.student.lib.web.SinglePageFragment;
import com.briretix.student.lib.web.SingleUrlGetter;

import java.lang.reflect.Type;

/**
 * Hosts the g10 shop page. It exposes this fragment to page scripts as BriretixJSBridge.
 */
public class shopFragmentg10 extends SinglePageFragment implements MainActivity.MyListener {

    Context context;
    private static final String TAG = shopFragmentg10.class.getName();
    LinearLayout view;


    @Override
    public String getName() {
        return "作业";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity, kept for upimeBridge_player, which runs on the bridge thread.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = (LinearLayout) inflater.inflate(R.layout.fragment_zy, container, false);
        mRoot = (RelativeLayout) view.findViewById(R.id.root);
        // The listener is set before webView.init is called; onCompleted adds the web view to this
        // inflated layout, not to mRoot.
        webView.setListener(new WebViewWrapper.Listener() {

            @Override
            public void onPageFinished() {
                super.onPageFinished();
            }

            @Override
            public void onPageStart() {
                super.onPageStart();
            }

            @Override
            public void onCompleted() {
                view.addView(webView.getWebView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webView.setWebContentsDebuggingEnabled(true);
                webView.setDomStorageEnabled(true);
                webView.setJavaScriptEnabled(true);
                webView.addJavascriptInterface(shopFragmentg10.this, "BriretixJSBridge");
                // Loaded last so the bridge and settings are in place for the page's first script.
                webView.loadUrl(SingleUrlGetter.g10ShopUrl());
            }
        });
        webView.init(getActivity());
        return view;
    }

    @Override
    public boolean onBackPressed() {
        if (webView != null) {
            // isSystemCore selects the callback type matching the engine, the platform
            // android.webkit one or the Tencent smtt SDK one; both route to nativeBack.
            if (webView.isSystemCore) {
                webView.evaluateJavascript("window.nativeBack();", new android.webkit.ValueCallback() {

                    @Override
                    public void onReceiveValue(Object value) {
                        nativeBack(value);
                    }
                });
            } else {
                webView.evaluateJavascript("window.nativeBack();", new com.tencent.smtt.sdk.ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                        nativeBack(value);
                    }
                });
            }
            // The back press is always consumed when a web view exists; what follows depends on
            // the page's later answer.
            return true;
        }
        return false;
    }


    private void nativeBack(Object value) {
        // With the system WebView the result arrives JSON-serialized, so a literal false from
        // window.nativeBack matches. A returned string "false" arrives with quotes and does
        // nothing.
        if ("false".equals(value)) {
            getActivity().moveTaskToBack(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and cleared on pause and destroy, so the slot points here only
        // while resumed.
        MainActivity.myListener = this;
    }

    @Override
    public void onPause() {
        MainActivity.myListener = null;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        MainActivity.myListener = null;
        super.onDestroy();
    }

    @JavascriptInterface
    public void upimeBridge_player(int type, String params) {
        YXTLog.d(TAG, "upimeBridge_player:" + type + "," + params);
        // Only type 5 is handled; other types are only logged.
        if (type == 5) {
            GsonBuilder gb = new GsonBuilder();
            gb.registerTypeAdapter(PlayInfo.class, new PlayInfoJsonDeserializer());
            Gson gson = gb.create();

            // params is an array of entries, each itself an array [file object, name, type]. For
            // example [[{"myId":"f1","dirId":"d1"},"Lesson",5]] gives one PlayInfo with myId f1,
            // dirId d1 and name Lesson. Null or empty results return early, and only the first
            // entry is used.
            PlayInfo[] pi = gson.fromJson(params, PlayInfo[].class);
            if (pi == null || pi.length == 0) {
                return;
            }
            FileCommon fc = pi[0].getFc();
            Intent intent = new Intent();
            intent.putExtra("P403_COMMON_FILE_ID", fc.getMyId());
            // The directory extra is added only when dirId is non-empty; the file id and title are
            // always set.
            if(!TextUtils.isEmpty(fc.getDirId())) {
                intent.putExtra("P403_COMMON_FILE_DIRID", fc.getDirId());
            }
            intent.putExtra("p403title", pi[0].name);
            WebWrapper.startP403Player(context, intent);
        }
    }


    /**
     * Filled by Gson by field name from the first element of each entry: type, location, myId and
     * dirId.
     */
    public static class FileCommon {
        int type;
        String location;
        String myId;
        String dirId;

        public String getDirId() {
            return dirId;
        }

        public void setDirId(String dirId) {
            this.dirId = dirId;
        }

        public int getType() {
            return type;
        }

        public String getLocation() {
            return location;
        }

        public String getMyId() {
            return myId;
        }

    }

    /**
     * type comes from the third element of an entry; upimeBridge_player reads only fc and name.
     */
    public static class PlayInfo {
        public PlayInfo(FileCommon fc, String name, int type) {
            this.fc = fc;
            this.name = name;
            this.type = type;
        }

        FileCommon fc;
        String name;

        public FileCommon getFc() {
            return fc;
        }

        public void setFc(FileCommon fc) {
            this.fc = fc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        int type;
    }


    /**
     * Registered for PlayInfo and reads elements 0, 1 and 2 of each entry. Inside deserialize,
     * context names the unused Gson parameter, not the fragment's field; FileCommon is parsed with
     * a fresh Gson instead.
     */
    class PlayInfoJsonDeserializer implements JsonDeserializer<PlayInfo> {


        @Override
        public PlayInfo deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
            Gson gson = new Gson();
            JsonArray jsarray = json.getAsJsonArray();
            FileCommon pu = gson.fromJson(jsarray.get(0).getAsJsonObject(), FileCommon.class);
            // Element 0 must be an object; element 1 becomes the name and element 2 the type.
            return new PlayInfo(pu, jsarray.get(1).getAsString(), jsarray.get(2).getAsInt());
        }

    }


}
