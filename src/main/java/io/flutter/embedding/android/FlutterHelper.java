/*
 * Runs one Flutter engine in the background, caches it under a fixed name, and talks to its Dart
 * code over a single method channel. `init` tears down any earlier engine, then builds a new one
 * and registers the handler before starting Dart. When Dart asks for "ready", the handler replies
 * with the current user as a map plus environment details, then pushes the same user again as
 * "update_user". The `startUpime` and `startEvaluate` methods first send a method call to Dart and
 * then open a FlutterActivity on the cached engine, so `init` must run first. `objToMap` uses
 * reflection to flatten user objects into channel-ready maps.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.yxt.util.system.LanguageUtil;

import com.briretix.student.lib.MainApplication;
import com.briretix.student.lib.api.bak.UserUtil;
import com.briretix.student.lib.api.response.LoginResp;
import com.briretix.util.BriretixProp;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterHelper {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static FlutterHelper instance = new FlutterHelper();
    /**
     * Set by init and cleared by release; while it is null, channelMehtod and updateUser send
     * nothing to Dart.
     */
    private MethodChannel channel;
    private boolean inited = false;
    /**
     * Intent action broadcast when Dart calls "success"; receivers must register for this exact
     * string.
     */
    public static final String EVALUATE_SUCCESS = "evaluate_success";

    private FlutterHelper() {
    }

    public static FlutterHelper getInstance() {
        return instance;
    }

    /**
     * A null context is ignored. release runs first so a repeated init does not leave the previous
     * engine cached or running. The engine gets the application context, while the handler keeps
     * the given context for language lookup and broadcasts.
     */
    public void init(final Context context) {
        if (context == null) return;
        release();
        FlutterEngine flutterEngine = new FlutterEngine(context.getApplicationContext());
        channel = new MethodChannel(flutterEngine.getDartExecutor(), FlutterHelper.CHANNEL);
        channel.setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        // The reply map comes from objToMap over the converted user, with "env",
                        // "enLanguage" and "platform" added on top; updateUser then sends the same
                        // user as "update_user".
                        if (call.method.equals("ready")) {
                            // Only the host part of the server URL is sent; scheme, port and path
                            // are dropped.
                            String host = getParameter(BriretixProp.getRealoem_server());
                            Map<String, Object> map = objToMap(UserUtil.INSTANCE.toUser(MainApplication.getApplication().getUser_2()));
                            map.put("env", host);
                            // True unless the current language string contains "zh".
                            map.put("enLanguage", enLanguage(context));
                            map.put("platform", BriretixProp.getOem());
                            result.success(map);
                            updateUser();
                            Log.e("xxxxx", map.toString());
                        } else if (call.method.equals("success")) {
                            context.sendBroadcast(new Intent(EVALUATE_SUCCESS));
                        }
                    }

                }
        );
        System.out.println("flutterlog method channel created");
        // Dart starts only after the handler is registered, so a "ready" call made early in
        // startup still gets an answer.
        flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
        );
        // Cached under engName so startActivity and release can find this engine later.
        FlutterEngineCache.getInstance().put(engName, flutterEngine);
    }

    /**
     * The "recorder" call is sent before the activity opens; both use the same cached engine, so
     * Dart already has the type when the screen appears.
     */
    public void startUpime(Activity activity, String type) {
        channelMehtod("recorder", type);
        startActivity(activity);
    }

    /**
     * Does nothing when no engine is cached, for example before init or after release.
     * withCachedEngine reuses the running engine instead of starting a new one.
     */
    private void startActivity(Activity activity) {
        FlutterEngine engine = FlutterEngineCache.getInstance().get(engName);
        if (engine == null) return;
        activity.startActivity(
                FlutterActivity.withCachedEngine(engName).build(activity.getApplicationContext()));
    }

    public void startEvaluate(Activity activity, Object id) {
        channelMehtod("evaluate", id);
        startActivity(activity);
    }

    /**
     * Silently skips the call when there is no channel or the method name is empty.
     */
    private void channelMehtod(String method, Object args) {
        if (channel != null && !TextUtils.isEmpty(method)) {
            channel.invokeMethod(method, args);
        }
    }

    private String getParameter(String baseUrl) {
        Uri uri = Uri.parse(baseUrl);
        return uri.getHost();
    }

    /**
     * Reads only the fields declared on the object's own runtime class, not inherited ones.
     * Supported values, including null, are copied as they are, and lists go through objToList.
     * Any other value is turned into a nested map recursively. An exception stops the walk and
     * returns whatever was filled so far.
     */
    public static Map<String, Object> objToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        if (obj==null) return map;
        try {
            Class<?> aClass = Class.forName(obj.getClass().getName());
            Field[] fields = aClass.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String keyName = field.getName();
                Object value = field.get(obj);
                if(isFlutterSupportType(value) || value instanceof List){
                    if (value instanceof List){
                        map.put(keyName, objToList((List<Object>)value));
                    }else {
                        map.put(keyName, value);
                    }
                } else {
                    map.put(keyName, objToMap(value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Each element is converted with objToMap; a null list gives an empty list.
     */
    public static List<Object> objToList(List<Object> objList){
        List<Object> list = new ArrayList<>();
        if (objList==null) return list;
        for (int i = 0; i <objList.size() ; i++) {
            list.add(objToMap(objList.get(i)));
        }
        return list;
    }

    /**
     * True for null, the two Boolean constants, numbers, strings and byte, int, long or double
     * arrays. Any other value, including a Map, is recursed into by objToMap.
     */
    public static boolean isFlutterSupportType(Object target) {
        return target == null
                || target.equals(null)
                || target == Boolean.TRUE
                || target == Boolean.FALSE
                || target instanceof Number
                || target instanceof Integer
                || target instanceof Short
                || target instanceof Byte
                || target instanceof Long
                || target instanceof Float
                || target instanceof Double
                || target instanceof BigInteger
                || target instanceof String
                || target instanceof byte[]
                || target instanceof  int[]
                || target instanceof long[]
                || target instanceof double[];
    }

    private boolean enLanguage(Context context) {
        return !LanguageUtil.getCurrentLanguage(context).contains("zh");
    }

    /**
     * Cache key shared by init, startActivity and release.
     */
    final String engName = "evaluate_engine";

    /**
     * Removes the engine from the cache before destroying it and drops the channel. It also works
     * when nothing is cached.
     */
    public void release() {
        FlutterEngine engine = FlutterEngineCache.getInstance().get(engName);
        FlutterEngineCache.getInstance().remove(engName);
        channel = null;
        if (engine != null) engine.destroy();
    }

    /**
     * Does nothing without a logged-in user or a channel.
     */
    public void updateUser(){
        LoginResp currentUser = MainApplication.getApplication().getUser_2();
        if(currentUser==null || channel==null) return;
        Log.d("FlutterHelper", "updateUser: ");
        Map<String, Object> user = objToMap(UserUtil.INSTANCE.toUser(currentUser));
        channel.invokeMethod("update_user", user);
    }

    /**
     * Both sides of a method channel must use this same name.
     */
    private static final String CHANNEL = "briretix_inner_module";
}
