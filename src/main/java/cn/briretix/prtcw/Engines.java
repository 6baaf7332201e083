package cn.briretix.prtcw;

import android.content.Context;
import android.util.SparseArray;

import com.briretix.plogger.upime.UpimeLog;

/**
 * Registry of RTC engine creators by vendor type, and the one engine in use.
 */
public class Engines {
    private static final String TAG = "Engines";

    /**
     * Builds an engine of one vendor.
     */
    public interface EngineCreater {
        RtcEngine create(String appId, Context context) throws Exception;
    }

    /**
     * The engine in use, null until selectEngine succeeds and after releaseEngine.
     */
    public static RtcEngine engine;

    /**
     * Who created the engine: 1 the Flutter plugin, 2 AVManager.
     */
    public static int mCurrentMode = 0;

    private static final SparseArray<EngineCreater> creaters = new SparseArray<>();

    public static void register(int type, EngineCreater creater) {
        creaters.put(type, creater);
    }

    /**
     * Releases any engine in use and creates one of the given vendor type. An unregistered type
     * throws.
     */
    public static RtcEngine selectEngine(String appId, int type, Context context) throws Exception {
        EngineCreater creater = creaters.get(type);
        if (creater == null) {
            throw new IllegalArgumentException("No engine registered for type " + type);
        }
        releaseEngine();
        engine = creater.create(appId, context);
        UpimeLog.i(TAG, "selectEngine type " + type + ": " + engine);
        return engine;
    }

    public static void releaseEngine() {
        if (engine != null) {
            UpimeLog.i(TAG, "releaseEngine " + engine);
            engine.releaseEngine();
            engine = null;
        }
    }
}
