/*
 * Base for server services that turn a received parameter list into events for a ServiceCallback.
 * handle reads the message id at index 0, asks getHandler for a handler, logs, and passes the
 * whole list to that handler. Handlers call back into the on* methods here, which forward each
 * event unchanged to the callback given at construction. The plain base class ignores the id and
 * only logs through BaseHandler; subclasses supply real handlers by overriding getHandler.
 */
package cn.briretix.server;

import cn.briretix.cmd.AVInfo;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.server.handler.BaseHandler;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StaticStateHandler;

import com.briretix.plogger.upime.UpimeLog;

import java.util.Arrays;
import java.util.List;

public class BaseService {
    /**
     * Uses the runtime subclass name, so log lines show which service handled the message.
     */
    protected String tag = getClass().getSimpleName();
    private ServiceCallback callback;

    public BaseService(ServiceCallback serviceCallback) {
        callback = serviceCallback;
    }

    /**
     * The base version ignores what and always returns a logging-only BaseHandler.
     */
    protected Handler getHandler(int what) {
        return new BaseHandler(this);
    }

    /**
     * params must be non-null and hold an Integer at index 0, because the cast unboxes it to int.
     */
    protected void handle(List<Object> params) {
        Handler handler = getHandler((int) params.get(0));
        UpimeLog.d(tag, "handle " + Arrays.toString(params.toArray()) + ", ");
        handler.handle(params);
    }

    public void onAVInfo(AVInfo info) {
        callback.onAVInfo(info);
    }

    /**
     * Returns whatever the callback returns; with ServiceManager as the callback this is always
     * true.
     */
    public boolean onEnableAudio(boolean enable) {
        return this.callback.onEnableAudio(enable);
    }

    public boolean onEnableVideo(boolean enable) {
        return this.callback.onEnableVideo(enable);
    }

    /**
     * Forwards to the callback method onEnableStatusChanged; only the names differ.
     */
    public void onEnableStateChanged(int enableStatesMask, boolean stateChanged) {
        this.callback.onEnableStatusChanged(enableStatesMask, stateChanged);
    }

    public void onTimer(TimerInfo timerInfo) {
        callback.onTimer(timerInfo);
    }

    public void onGroup(GroupSetting groupSetting) {
        callback.onGroup(groupSetting);
    }

    public void onReceiveMessage(MessageInfo msg) {
        callback.onReceiveMessage(msg);
    }

    public void onStaticState(List<StaticStateHandler.Status> statusList) {
        callback.onStaticState(statusList);
    }

    public void onDynamicStatus(List<DynamicStateHandler.Status> statusList) {
        callback.onDynamicStatus(statusList);
    }

    public void onServerState(ServerStateHandler.Status status) {
        callback.onServerState(status);
    }

    public void onConnectState(int connectState) {
        callback.onConnectState(connectState);
    }

    public void onSubmitAnswer(Quiz.SubmittedAnswer answer) {
        callback.onSubmitAnswer(answer);
    }

    public void onQuiz(Quiz.Question question) {
        callback.onQuiz(question);
    }

    public void onQuizResult(List<Quiz.QuizResult> results) {
        callback.onQuizResult(results);
    }

    public void onScoreInfo(ScoreInfo scoreInfo) {
        callback.onScoreInfo(scoreInfo);
    }

    public void onVideoMark(String marker, boolean hasMark) {
        callback.onVideoMark(marker, hasMark);
    }

    public void redPacketSet(List<Object> params) {
        callback.redPacketSet(params);
    }

    public void onLoginName(String name) {
        callback.onLoginName(name);
    }

    public void onSendBugReport(String reportArgs) {
        callback.onSendBugReport(reportArgs);
    }
}
