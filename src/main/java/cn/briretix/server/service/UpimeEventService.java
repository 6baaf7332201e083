/*
 * Receives name/value events sent from Flutter. When the name is ready, it hands a board delegate
 * to whichever lesson listeners are registered in Globals.
 */
package cn.briretix.server.service;

import cn.briretix.Globals;
import cn.briretix.bridge.UpimeBoardDelegate;
import cn.briretix.server.BaseService;
import cn.briretix.server.ServiceCallback;

import com.briretix.plogger.upime.UpimeLog;

import java.util.List;

public class UpimeEventService extends BaseService {

    private final static String READY = "ready";
    private final static String DISCONNECTED = "disconnected";

    private String TAG = getClass().getSimpleName();

    public UpimeEventService(ServiceCallback callback) {
        super(callback);
    }

    @Override
    protected void handle(List<Object> params) {
        // Lists with fewer than two entries are ignored. A null entry becomes a null string rather
        // than causing a failure.
        if (params.size() >= 2) {
            String name = params.get(0) != null ? params.get(0).toString() : null;
            String value = params.get(1) != null ? params.get(1).toString() : null;
            UpimeLog.d(TAG, "handle name: " + name + " , value: " + value + "  from flutter.");
            // equals is called on the constant, so a null name falls through without an exception.
            if (READY.equals(name)) {
                if (Globals.INSTANCE.getLiveClassListener() != null) {
                    // Each registered listener gets its own new UpimeBoardDelegate, and one ready
                    // event may notify several listeners.
                    Globals.INSTANCE.getLiveClassListener().onLiveClassReady(new UpimeBoardDelegate());
                }
                if (Globals.INSTANCE.getMiniLessonListener() != null) {
                    Globals.INSTANCE.getMiniLessonListener().onMiniLessonReady(new UpimeBoardDelegate());
                }
                //准备授课也会走到这里
                if (Globals.INSTANCE.getPrepareLessonListener() != null) {
                    Globals.INSTANCE.getPrepareLessonListener().onPrepareLessonReady(new UpimeBoardDelegate());
                }
             } else if(DISCONNECTED.equals(name)) {
            }
        }
    }
}
