/*
 * Keeps a single process-wide object that starts the live-class, prepare-lesson, mini-lesson and
 * player screens and relays requests from the Flutter board to host callbacks. create stores the
 * application context, parameter and resource provider in Globals, initializes the Flutter module
 * and resubscribes three MessageCenter observers before setting the initialized flag. Each launch
 * method checks that flag, stores its config and listener in Globals and starts its activity with
 * FLAG_ACTIVITY_NEW_TASK. The observers answer the board through the channel result, either at
 * once or from a host callback. release clears the listeners, the provider and the three
 * subscriptions.
 */
package cn.briretix.upime;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.Globals;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageKey;
import cn.briretix.bridge.msg.MessageObserver;
import cn.briretix.sdknative.IWebviewCallback;
import cn.briretix.sdknative.SdkNative;
import cn.briretix.upime.browserhome.BrowserHomeChannelPayloadKt;
import cn.briretix.upime.shop.ShopOpenPagePayload;
import cn.briretix.upime.shop.ShopUrlChannelPayloadKt;
import cn.briretix.upime.shop.ShopUrlRequest;

import com.briretix.plasoliveclassandroidsdk.MiniLessonActivity;
import com.briretix.plasoliveclassandroidsdk.PlayerActivity;
import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.newupime.PrepareLessonActivity;
import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Control new upime interface:  Start an upime live class
 * , Start lesson or upload it.
 */
public final class StyleUpime {
    private String TAG = this.getClass().getSimpleName();

    private Context context;

    /**
     * Set only by create. The launch, upload and play methods return false while it is false.
     */
    private boolean initialized = false;

    private String appId;

    /**
     * One shared object that every create call reuses; each call rebinds its context and its
     * observers.
     */
    private static StyleUpime instance;

    /**
     * Private, so create is the only way to obtain an instance.
     */
    private StyleUpime() {
    }

    /**
     * Whether the board opens PDFs as one scrolling page; the board here has only the paged mode.
     */
    public static boolean isEnablePdfScrollPage() {
        return false;
    }

    /**
     * Wraps appID in a new UpimeParameter with every other field left at its default, then follows
     * the full create path.
     */
    public static StyleUpime create(Context context, String appID, IResourceProvider provider) {
        UpimeParameter parameter = new UpimeParameter();
        parameter.appId = appID;
        return create(context, parameter, provider);
    }

    /**
     * Repeated calls return the same object but overwrite the parameter and provider held in
     * Globals. provider must be non-null, because supportResourceCenter is called on it below.
     */
    public static StyleUpime create(Context context, UpimeParameter parameter, IResourceProvider provider) {
        if (instance == null) {
            instance = new StyleUpime();
        }

        // The application context outlives the caller's activity. Starting activities from it
        // needs FLAG_ACTIVITY_NEW_TASK, which each launch adds.
        instance.context = context.getApplicationContext();

        Globals.INSTANCE.setContext(context.getApplicationContext());
        Globals.INSTANCE.setParameter(parameter);

        //初始化Flutter模块
        FlutterModule.Companion.getMODULE().init(context, true);

        Globals.INSTANCE.setResourceProvider(provider);
        Globals.INSTANCE.setSupportCustomResourceCenter(provider.supportResourceCenter());

        //订阅Flutter请求素材消息
        MessageCenter.INSTANCE.unsubscribe(instance.cmdObserver);
        // Unsubscribing just before keeps a repeated create from adding the same observer a second
        // time; the same pairing is used for the other two observers.
        MessageCenter.INSTANCE.subscribe(instance.cmdObserver, new MessageKey("getExtFileName"));

        //订阅Flutter请求教材Url消息
        MessageCenter.INSTANCE.unsubscribe(instance.cmdUrlObserver);
        MessageCenter.INSTANCE.subscribe(instance.cmdUrlObserver, new MessageKey("getWebviewUrl"));

        // Requests the board sends to the hosts set by the add*/set* methods below.
        MessageCenter.INSTANCE.unsubscribe(instance.hostObserver);
        MessageCenter.INSTANCE.subscribe(instance.hostObserver, new MessageKey(METHOD_GET_CUSTOM_INFO),
                new MessageKey(METHOD_GET_SHOP_URL), new MessageKey(METHOD_OPEN_SHOP_URL),
                new MessageKey(METHOD_FETCH_FAVORITES), new MessageKey(METHOD_ADD_FAVORITE),
                new MessageKey(METHOD_REMOVE_FAVORITES), new MessageKey(METHOD_FETCH_CATEGORIES));

        // Set last, after the provider and the subscriptions are in place.
        instance.initialized = true;
        return instance;
    }

    /**
     * 设置UpimeParameter, can be set at any time before using upime.
     */
    public void setUpimeParameter(UpimeParameter parameter) {
        // Replaces the parameter that create stored; the value is read back from Globals by
        // getUpimeParameter.
        Globals.INSTANCE.setParameter(parameter);
    }

    /**
     * 获取UpimeParameter
     */
    public UpimeParameter getUpimeParameter() {
        return Globals.INSTANCE.getParameter();
    }

    /**
     * It's not necessary to call.
     * Only call this method when you want to use SDK scan code function.
     */
    public void addScanCodeListener(ScanCodeListener listener) {
        Globals.INSTANCE.setScanCode(listener);
    }

    /**
     * only for online
     *
     * @return ScanCodeFinishCallBack callback when finish the scanCode
     */
    public ScanCodeFinishCallBack getScanCodeFinishCallBack() {
        return Globals.INSTANCE.getScanCodeFinish();
    }

    /**
     * Release StyleUpime. Must call this method when app exist or not use upime.
     */
    public void release() {
        // initialized stays true, so launches still pass their check after release. The observers
        // are gone and the provider is null.
        Globals.INSTANCE.setLiveClassListener(null);
        Globals.INSTANCE.setPrepareLessonListener(null);
        Globals.INSTANCE.setMiniLessonListener(null);

        Globals.INSTANCE.setResourceProvider(null);

        MessageCenter.INSTANCE.unsubscribe(cmdObserver);
        MessageCenter.INSTANCE.unsubscribe(cmdUrlObserver);
        MessageCenter.INSTANCE.unsubscribe(hostObserver);

        UpimeLog.d(TAG, "Release StyleUpime");
    }


    /**
     * @param config ClassConfig. config to start live class
     */
    public boolean launchLiveClass(ClassConfig config, ILiveClassListener listener) {
        // Returns false only when create has not run. Otherwise the activity is started and true
        // is returned. config must be non-null, since its fields are read directly.
        UpimeLog.d(TAG, "Launch Live Class");
        if (!initialized) {
            UpimeLog.e(TAG, "Not initialized StyeUpime yet.");
            return false;
        }

        Globals.INSTANCE.setUpimeConfig(config);
        Globals.INSTANCE.setQuery(config.classURL);
        Intent intent = new Intent();
        // Exact double comparison. A ratio of exactly 16.0/9 picks FlutterUpimeActivity; any other
        // value, such as 4/3, picks upimefActivity.
        if(Globals.INSTANCE.flutterDimensionRatio() == 16.0/9) {
            intent.setClass(context, FlutterUpimeActivity.class);
        } else {
            intent.setClass(context, upimefActivity.class);
        }
        intent.putExtra("query", config.classURL);
        intent.putExtra("userName", config.userName);
        intent.putExtra("features", config.features);
        intent.putExtra("extra_skin_id", config.skinId);
        // Optional extras are added only when non-empty, so the activity sees an absent key rather
        // than an empty string.
        if (!TextUtils.isEmpty(config.inviteCode)) {
            intent.putExtra("inviteCode", config.inviteCode);
        }
        if (!TextUtils.isEmpty(config.host)) {
            intent.putExtra("host", config.host);
        }
        if (!TextUtils.isEmpty(config.token)) {
            intent.putExtra("token", config.token);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //保存班级成员数据
        Globals.INSTANCE.setUsers(config.classMember);

        context.startActivity(intent);

        // The listener is stored after the activity is started. A null listener leaves any
        // previously stored one in place.
        if (listener != null)
            Globals.INSTANCE.setLiveClassListener(listener);

        return true;
    }

    public boolean launchPrepareLesson(PrepareLessonConfig config, IPrepareLessonListener listener) {
        UpimeLog.d(TAG, "Launch Prepare Lesson");
        if (!initialized) {
            UpimeLog.e(TAG, "Not initialized StyeUpime yet.");
            return false;
        }

        // The draft folder must already exist or nothing is launched. A null draftPath makes the
        // File constructor throw NullPointerException.
        File file = new File(config.draftPath);
        if (!file.exists()) {
            UpimeLog.e(TAG, "Prepare lesson draftPath " + file.getAbsolutePath() + " is not existed.");
            return false;
        }

        Globals.INSTANCE.setUpimeConfig(config);


        Globals.INSTANCE.setUserName(config.userName);
        // Unlike the live class, no extras are passed; the prepare-lesson screen gets its data
        // from the config and user list stored in Globals.
        Intent intent = new Intent();
        // new upime
        intent.setClass(context, PrepareLessonActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //保存班级成员数据
        Globals.INSTANCE.setUsers(config.classMember);

        context.startActivity(intent);

        if (listener != null)
            Globals.INSTANCE.setPrepareLessonListener(listener);

        return true;
    }


    public boolean launchMiniLesson(MiniLessonConfig config, IMiniLessonListener listener) {
        UpimeLog.d(TAG, "Launch Mini Lesson");

        if (!initialized) {
            UpimeLog.e(TAG, "Not initialized StyeUpime yet.");
            return false;
        }
        // Same existence check as prepare lesson. A missing folder returns false before the config
        // is stored.
        File file = new File(config.draftPath);
        if (!file.exists()) {
            UpimeLog.e(TAG, "draftPath is not existed.");
            return false;
        }
        Globals.INSTANCE.setUpimeConfig(config);

        Intent intent = new Intent();
        intent.setClass(context, MiniLessonActivity.class);
        // The save path, topic, skin and record type travel as extras as well as through the
        // config in Globals.
        intent.putExtra("extra_save_path", config.draftPath);
        intent.putExtra("extra_topic", config.topic);
        intent.putExtra("extra_skin_id", config.skinId);
        intent.putExtra("extra_record_type", config.recordType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

        if (listener != null)
            Globals.INSTANCE.setMiniLessonListener(listener);

        return true;
    }

    /**
     * Call to upload mini lesson with params.
     */
    public boolean uploadMiniLesson(UploadMLParams params, IUploadListener listener) {
        // The params are logged before the initialized check, so a null value is reported even
        // when false is then returned.
        if (params != null) {
            UpimeLog.d(TAG, "upload Mini Lesson:" + params.recordId);
        } else {
            UpimeLog.w(TAG, "upload Mini Lesson params null");
        }

        if (!initialized) {
            UpimeLog.e(TAG, "Not initialized StyeUpime yet.");
            return false;
        }

        // Null or invalid params return false. Otherwise the result is whatever the new uploader's
        // startUploading returns.
        if (params != null && params.checkParamsValidation()) {
            return new MiniLessonUploader(context, params, listener).startUploading();
        }

        return false;
    }

    /**
     * path is not checked here. A null provider returns false, and the provider is stored in
     * Globals after the player is started.
     */
    public boolean playMiniLesson(String path, ILessonProvider provider) {
        UpimeLog.d(TAG, "Play Mini Lesson: " + path);
        if (!initialized) {
            UpimeLog.e(TAG, "Not initialized StyeUpime yet.");
            return false;
        }

        if (provider == null) {
            UpimeLog.e(TAG, "ILessonProvider is null");
            return false;
        }

        Intent intent = new Intent();
        intent.setClass(context, PlayerActivity.class);
        intent.putExtra("extra_path", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        Globals.INSTANCE.setLessonProvider(provider);
        return true;
    }


    /**
     * 给Upime添加草稿,主要用于在Flutter UI上显示需要.
     *
     * @param draftPath
     * @param draftInfo
     */
    public void addDraft(String draftPath, LessonInfo draftInfo) {
        FlutterModule.Companion.getMODULE().addDraft(draftPath, draftInfo);
    }

    /**
     * 从Upime删除草稿,主要用户在Flutter UI上显示需要.
     *
     * @param draftPath
     * @param draftName
     */
    public void deleteDraft(String draftPath, String draftName) {
        // Passes a null result, so the caller gets no answer from the Flutter side; the overload
        // below takes one.
        FlutterModule.Companion.getMODULE().deleteDraft(draftPath, draftName, null);
    }

    public void deleteDraft(String path, String name, MethodChannel.Result result) {
        FlutterModule.Companion.getMODULE().deleteDraft(path, name, result);
    }

    /**
     * 从Upime获取草稿列表
     */
    public void getDraftList(String path, DraftCallback draftCallback) {
        // The callback runs only when the Flutter side answers with a List. Each element is read
        // as a Map and turned into a LessonInfo, so an empty list yields an empty draft list. On
        // error or notImplemented nothing reaches draftCallback.
        FlutterModule.Companion.getMODULE().getDraftList(path, new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                Log.d(TAG, "success: " + o);
                if (o instanceof List) {
                    List<LessonInfo> draftList = new ArrayList<>();
                    for (Map item : (List<Map>) o) {
                        LessonInfo draftInfo = LessonInfo.parse(item);
                        draftList.add(draftInfo);
                    }
                    if (draftCallback != null)
                        draftCallback.onDraftList(draftList);
                }
            }

            @Override
            public void error(String s, String s1, Object o) {

            }

            @Override
            public void notImplemented() {
            }
        });
    }

    public void addWebviewCallback(IWebviewCallback callback) {
        UpimeLog.i(TAG, "addWebviewCallback: " + callback);
        SdkNative.getInstance().addWebviewCallback(callback);
    }

    /**
     * 更新敏感词
     *
     * @param words 字符串列表
     */
    public void updateProhibitedWords(List<String> words) {
        // A null list is dropped, while an empty list is still forwarded.
        if (words == null) {
            return;
        }
        FlutterModule.Companion.getMODULE().updateProhibitedWords(words);
    }

    /**
     * 保存上课素材资源路径请求，将Flutter请求转给Android
     */
    private MessageObserver cmdObserver = (msg, result) -> {
        // Serves getExtFileName. The board's params go unchanged to the resource provider, and the
        // answer is sent from the provider's callback: a non-empty path as success, an empty or
        // null one as an error.
        if (Globals.INSTANCE.getResourceProvider() != null) {
            Globals.INSTANCE.getResourceProvider().getExtFileName(msg.getParams(), filePath -> {
                UpimeLog.d(TAG, "ResourceProvider. waiting file path callback success: " + filePath);
                if (!TextUtils.isEmpty(filePath)) {
                    result.success(filePath);
                } else {
                    result.error("Failure", "Empty returned from APP", null);
                }
                UpimeLog.d(TAG, "ExtFile:" + filePath + " by ID:" + msg.getParams());
            });
            UpimeLog.d(TAG, "ResourceProvider. waiting file path callback : " + msg.getParams());
        } else {
            UpimeLog.d(TAG, "No ResourceProvider. Failed to get extFileName by " + msg.getParams());
            result.error("Failure", "No ResourceProvider", null);
        }
        return true;
    };

    /**
     * 获取Webview Url请求，将Flutter请求转给Android
     */
    private MessageObserver cmdUrlObserver = (msg, result) -> {
        if (Globals.INSTANCE.getResourceProvider() != null) {
            //解析params为数据
            int type = WebviewObject.TYPE_TEACH_MATERIAL;
            if (msg.getParams() != null) {
                UpimeLog.i(TAG, "getWebviewUrl type: " + msg.getParams().toString());
                try {
                    type = Integer.valueOf(msg.getParams().toString());
                } catch (NumberFormatException e) {
                    UpimeLog.e(TAG, "number format exception: " + e.toString());
                }
            }

            // The board waits on result until the provider calls back; an empty or null url is
            // answered with an error.
            Globals.INSTANCE.getResourceProvider().getWebviewUrl(type, url -> {
                UpimeLog.d(TAG, "ResourceProvider. waiting url callback success: " + url);
                if (!TextUtils.isEmpty(url)) {
                    UpimeLog.d(TAG, "getWebviewUrl success: " + url);
                    result.success(url);
                } else {
                    result.error("Failure", "Null Url", null);
                }
            });
            UpimeLog.d(TAG, "ResourceProvider. waiting url callback : " + msg.getParams());
        } else {
            UpimeLog.d(TAG, "No ResourceProvider. Failed to get teachingurl by " + msg.getParams());
            result.error("Failure", "No Url", null);
        }
        return true;
    };

    /**
     * These names must match both the keys subscribed in create and the cases in hostObserver; an
     * unmatched name gets no answer from it.
     */
    private static final String METHOD_GET_CUSTOM_INFO = "getCustomInfo";
    private static final String METHOD_GET_SHOP_URL = "getShopPageUrl";
    private static final String METHOD_OPEN_SHOP_URL = "openShopPageUrl";
    private static final String METHOD_FETCH_FAVORITES = "fetchBrowserHomeFavorites";
    private static final String METHOD_ADD_FAVORITE = "addBrowserHomeFavorite";
    private static final String METHOD_REMOVE_FAVORITES = "removeBrowserHomeFavorites";
    private static final String METHOD_FETCH_CATEGORIES = "fetchBrowserHomeCategories";

    /**
     * Supplies the custom info box of a meeting.
     */
    public interface CustomInfoProvider {
        void getCustomInfo(String meetingId, ICustomInfoCallback callback);
    }

    /**
     * Each host is null until its setter runs. A null host makes hostObserver answer that request
     * with an error.
     */
    private CustomInfoProvider customInfoProvider;
    private IShopUrlHost shopUrlHost;
    private IBrowserHomeFavoritesHost favoritesHost;
    private IBrowserHomeCategoriesHost categoriesHost;

    /**
     * Replaces any earlier provider; passing null makes getCustomInfo requests fail.
     */
    public void addCustomInfoProvider(CustomInfoProvider provider) {
        customInfoProvider = provider;
    }

    public void addShopUrlListener(IShopUrlHost host) {
        shopUrlHost = host;
    }

    public void setBrowserHomeFavoritesHost(IBrowserHomeFavoritesHost host) {
        favoritesHost = host;
    }

    public void setBrowserHomeCategoriesHost(IBrowserHomeCategoriesHost host) {
        categoriesHost = host;
    }

    /**
     * Hands the board's request to the matching host and answers with what the host returns. A
     * request without a host, or with unreadable params, gets an error at once.
     */
    private MessageObserver hostObserver = (msg, result) -> {
        Object params = msg.getParams();
        UpimeLog.d(TAG, "host request " + msg.getMethod() + ": " + params);
        // Every case that does not return falls through to the shared error below, as does any
        // method name without a case.
        switch (msg.getMethod()) {
            case METHOD_GET_CUSTOM_INFO:
                if (customInfoProvider == null) break;
                // With map params the meetingId entry is used, otherwise the params themselves.
                // For example {meetingId: 42} gives "42", and a missing entry gives "null" through
                // String.valueOf.
                String meetingId = params instanceof Map ? String.valueOf(((Map) params).get("meetingId")) : String.valueOf(params);
                // The answer is posted through Globals.runOnUiThread before result.success is
                // called, as for every host that answers through a callback.
                customInfoProvider.getCustomInfo(meetingId, info -> Globals.INSTANCE.runOnUiThread(() -> result.success(info.toMap())));
                return true;
            case METHOD_GET_SHOP_URL:
                ShopUrlRequest request = ShopUrlChannelPayloadKt.parseShopUrlRequestFromChannel(params);
                // The request is parsed before the host check. A null parse result, like a missing
                // host, leads to the shared error.
                if (shopUrlHost == null || request == null) break;
                shopUrlHost.getShopPageUrl(request, url -> Globals.INSTANCE.runOnUiThread(() -> result.success(url)));
                return true;
            case METHOD_OPEN_SHOP_URL:
                ShopOpenPagePayload payload = ShopUrlChannelPayloadKt.parseShopOpenPageFromChannel(params);
                if (shopUrlHost == null || payload == null) break;
                shopUrlHost.openShopPageUrl(payload);
                // Answered with true as soon as the host is called, without waiting on the host.
                result.success(true);
                return true;
            case METHOD_FETCH_FAVORITES:
                if (favoritesHost == null) break;
                favoritesHost.onFetchFavorites(p -> Globals.INSTANCE.runOnUiThread(() -> result.success(p.encode())));
                return true;
            case METHOD_ADD_FAVORITE:
                if (favoritesHost == null) break;
                favoritesHost.onAddFavorite(BrowserHomeChannelPayloadKt.parseFavoriteCandidate(params),
                        p -> Globals.INSTANCE.runOnUiThread(() -> result.success(p.encode())));
                return true;
            case METHOD_REMOVE_FAVORITES:
                if (favoritesHost == null) break;
                favoritesHost.onRemovefavorite(BrowserHomeChannelPayloadKt.parseFavoriteWireRemoveList(params),
                        p -> Globals.INSTANCE.runOnUiThread(() -> result.success(p.encode())));
                return true;
            case METHOD_FETCH_CATEGORIES:
                if (categoriesHost == null) break;
                categoriesHost.onFetchCategories(p -> Globals.INSTANCE.runOnUiThread(() -> result.success(p.encode())));
                return true;
        }
        // One error message covers a missing host, an unparsable request and an unknown method.
        result.error("Failure", "No host for " + msg.getMethod(), null);
        return true;
    };
}
