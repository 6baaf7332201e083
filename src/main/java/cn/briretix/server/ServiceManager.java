/*
 * Routes server messages to services chosen by receiver name, and broadcasts every service event
 * to all registered ServiceCallbacks. handle looks up or lazily creates the service for a name,
 * caches it, and hands it the parameter list. Each service is built with this manager as its
 * callback, so its events come back here. Here each event is fanned out, in registration order, to
 * the callbacks added through addCallback. release empties both the callbacks and the service
 * cache.
 */
package cn.briretix.server;

import cn.briretix.cmd.AVInfo;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StaticStateHandler;
import cn.briretix.server.service.ControlService;
import cn.briretix.server.service.TestService;
import cn.briretix.server.service.UpimeEventService;

import com.briretix.plogger.upime.UpimeLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceManager implements ServiceCallback {
    private static final String TAG = ServiceManager.class.getSimpleName();
    private static final String TEST = "test";
    private static final String CONTROL = "control";
    private static final String UPIME_EVENT = "upimeEvent";

    /**
     * Cache of one service per receiver name, including the plain BaseService created for unknown
     * names.
     */
    private Map<String, BaseService> services = new HashMap<>();
    /**
     * Listeners receiving every event; order of addition is the order of dispatch.
     */
    private List<ServiceCallback> serviceCallbacks = new ArrayList<>();

    public void addCallback(ServiceCallback callback) {
        // Duplicates, judged by equals, are ignored, so a listener receives each event once.
        if (!this.serviceCallbacks.contains(callback)) {
            this.serviceCallbacks.add(callback);
        }
    }

    public void removeCallback(ServiceCallback callback) {
        this.serviceCallbacks.remove(callback);
    }

    /**
     * After release, a later handle call creates fresh services, but no listeners remain until
     * addCallback is called again.
     */
    public void release() {
        this.serviceCallbacks.clear();
        this.services.clear();
    }

    /**
     * receiverName must be non-null: a null key finds no cached service and createService would
     * then call equals on null.
     */
    private BaseService getService(String content) {
        BaseService service = services.get(content);
        if (service == null) {
            service = createService(content);
            services.put(content, service);
        }
        return service;
    }

    /**
     * Example: "control" gives a ControlService, while an unknown name such as "chat" gives a
     * BaseService whose handler only logs.
     */
    private BaseService createService(String content) {
        if (content.equals(TEST)) {
            return new TestService(this);
        } else if (content.equals(CONTROL)) {
            return new ControlService(this);
        } else if (content.equals(UPIME_EVENT)) {
            return new UpimeEventService(this);
        } else {
            return new BaseService(this);
        }
    }

    /**
     * A null params list is only skipped for logging; it is still passed to the service.
     */
    public void handle(String receiverName, List<Object> params) {
        if (params != null) {
            UpimeLog.i(TAG, Arrays.toString(params.toArray()));
        }
        BaseService service = getService(receiverName);
        service.handle(params);
    }

    @Override
    public void onAVInfo(AVInfo info) {
        // Listeners must not add or remove callbacks while an event is being dispatched, since
        // for-each over an ArrayList then throws ConcurrentModificationException.
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onAVInfo(info);
        }
    }

    /**
     * Each listener's return value is ignored and the result is always true, even with no
     * listeners.
     */
    @Override
    public boolean onEnableAudio(boolean enable) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onEnableAudio(enable);
        }
        return true;
    }

    @Override
    public boolean onEnableVideo(boolean enable) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onEnableVideo(enable);
        }
        return true;
    }

    /**
     * Receives what BaseService.onEnableStateChanged forwards and passes it to each listener
     * unchanged.
     */
    @Override
    public void onEnableStatusChanged(int enableStatesMask, boolean enableState) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onEnableStatusChanged(enableStatesMask, enableState);
        }

    }

    @Override
    public void onTimer(TimerInfo timer) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onTimer(timer);
        }
    }

    @Override
    public void onGroup(GroupSetting groupSetting) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onGroup(groupSetting);
        }
    }

    @Override
    public void onReceiveMessage(MessageInfo message) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onReceiveMessage(message);
        }
    }

    @Override
    public void onStaticState(List<StaticStateHandler.Status> status) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onStaticState(status);
        }
    }

    @Override
    public void onDynamicStatus(List<DynamicStateHandler.Status> status) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onDynamicStatus(status);
        }
    }

    @Override
    public void onSubmitAnswer(Quiz.SubmittedAnswer answer) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onSubmitAnswer(answer);
        }
    }

    @Override
    public void onQuiz(Quiz.Question question) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onQuiz(question);
        }
    }

    @Override
    public void onQuizResult(List<Quiz.QuizResult> results) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onQuizResult(results);
        }
    }

    @Override
    public void onConnectState(int connectState) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onConnectState(connectState);
        }
    }

    @Override
    public void onServerState(ServerStateHandler.Status status) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onServerState(status);
        }
    }

    @Override
    public void onScoreInfo(ScoreInfo scoreInfo) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onScoreInfo(scoreInfo);
        }
    }

    @Override
    public void onVideoMark(String marker, boolean hasMark) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onVideoMark(marker, hasMark);
        }
    }

    /**
     * The parameter list is passed by reference, so every listener sees the same list object.
     */
    @Override
    public void redPacketSet(List<Object> params) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.redPacketSet(params);
        }
    }

    @Override
    public void onLoginName(String loginName) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onLoginName(loginName);
        }
    }

    @Override
    public void onSendBugReport(String content) {
        for (ServiceCallback callback : this.serviceCallbacks) {
            callback.onSendBugReport(content);
        }
    }
}
