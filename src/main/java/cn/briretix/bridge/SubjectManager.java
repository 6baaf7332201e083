/*
 * Process-wide hub of RxJava subjects linking publishers such as DataManager to the views. Each
 * publish method pushes one value into its subject, and the matching subject method returns that
 * same subject typed as an Observable. Observers therefore run on the publishing thread unless
 * they apply observeOn themselves. Every subject is serialized, so values published from several
 * threads reach each observer one at a time.
 */
package cn.briretix.bridge;

import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.User;
import cn.briretix.server.handler.ServerStateHandler;

import com.briretix.plasoliveclassandroidsdk.redpacket.RankingBean;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.List;

/**
 * Streams of the live class's state for the views. States (users, me, messages, chat forbidden)
 * replay their last value to new subscribers; events (tips, timer, class status …) do not.
 */
public class SubjectManager {
    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SubjectManager instance;

    public static SubjectManager getInstance() {
        if (instance == null) {
            synchronized (SubjectManager.class) {
                if (instance == null) {
                    instance = new SubjectManager();
                }
            }
        }
        return instance;
    }

    /**
     * A short notice for the tip views: text or a string resource, from header.
     */
    public static class Tip {
        /**
         * DataManager sets this from the local user's listener role at the time of the message.
         */
        public boolean isListener;
        public String header;
        public String tip;
        /**
         * DataManager passes 0 here together with the tip text.
         */
        public int tipRes;

        public Tip(boolean isListener, String header, String tip, int tipRes) {
            this.isListener = isListener;
            this.header = header;
            this.tip = tip;
            this.tipRes = tipRes;
        }
    }

    /**
     * Observer that only needs onNext; errors are ignored.
     */
    public abstract static class HelperObserver<T> implements Observer<T> {
        /**
         * The Disposable is dropped here; a subclass that needs to unsubscribe must override
         * onSubscribe to keep it.
         */
        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        /**
         * This class only ever calls onNext on its subjects, so no error reaches these observers
         * from here.
         */
        @Override
        public void onError(@NonNull Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * toSerialized wraps each subject so onNext calls from different threads are delivered one
     * after another, as the Observable contract requires.
     */
    private final Subject<List<User>> users = BehaviorSubject.<List<User>>create().toSerialized();
    private final Subject<User> me = BehaviorSubject.<User>create().toSerialized();
    private final Subject<List<MessageInfo>> messages = BehaviorSubject.<List<MessageInfo>>create().toSerialized();
    private final Subject<Boolean> msgSendForbidden = BehaviorSubject.<Boolean>create().toSerialized();
    /**
     * Event stream: a tip published while nobody subscribes is dropped, not kept for later.
     */
    private final Subject<Tip> tip = PublishSubject.<Tip>create().toSerialized();
    private final Subject<TimerInfo> timerInfo = PublishSubject.<TimerInfo>create().toSerialized();
    private final Subject<ServerStateHandler.Status> liveStatus = PublishSubject.<ServerStateHandler.Status>create().toSerialized();
    private final Subject<List<Object>> redPacketMessage = PublishSubject.<List<Object>>create().toSerialized();
    private final Subject<Boolean> classStatus = PublishSubject.<Boolean>create().toSerialized();
    private final Subject<Integer> classDelay = PublishSubject.<Integer>create().toSerialized();
    private final Subject<GroupSetting> groupInfo = PublishSubject.<GroupSetting>create().toSerialized();
    private final Subject<Boolean> camZoneChange = PublishSubject.<Boolean>create().toSerialized();
    private final Subject<Integer> redpacketScore = PublishSubject.<Integer>create().toSerialized();
    private final Subject<List<RankingBean>> redpacketAllScore = PublishSubject.<List<RankingBean>>create().toSerialized();

    /**
     * Returns the subject typed as Observable, so callers can subscribe but cannot publish through
     * this type.
     */
    public Observable<List<User>> subjectUsers() {
        return users;
    }

    public Observable<User> subjectMe() {
        return me;
    }

    public Observable<List<MessageInfo>> subjectMessages() {
        return messages;
    }

    public Observable<Boolean> subjectMsgSendForbidden() {
        return msgSendForbidden;
    }

    public Observable<Tip> subjectTip() {
        return tip;
    }

    public Observable<TimerInfo> subjectTimerInfo() {
        return timerInfo;
    }

    public Observable<ServerStateHandler.Status> subjectLiveStatus() {
        return liveStatus;
    }

    public Observable<List<Object>> subjectRedPacketMessage() {
        return redPacketMessage;
    }

    public Observable<Boolean> subjectClassStatus() {
        return classStatus;
    }

    public Observable<Integer> subjectClassDelay() {
        return classDelay;
    }

    public Observable<GroupSetting> subjectGroupInfo() {
        return groupInfo;
    }

    public Observable<Boolean> subjectCamZoneChange() {
        return camZoneChange;
    }

    public Observable<Integer> subjectRedpacketScore() {
        return redpacketScore;
    }

    public Observable<List<RankingBean>> subjectRedpacketAllScore() {
        return redpacketAllScore;
    }

    public void publishUsers(List<User> list) {
        // Emits on the caller's thread, one value per call.
        users.onNext(list);
    }

    public void publishMe(User user) {
        me.onNext(user);
    }

    public void publishMessages(List<MessageInfo> list) {
        messages.onNext(list);
    }

    public void publishMsgSendForbidden(boolean forbidden) {
        msgSendForbidden.onNext(forbidden);
    }

    public void publishTip(Tip t) {
        tip.onNext(t);
    }

    public void publishTimerInfo(TimerInfo info) {
        timerInfo.onNext(info);
    }

    public void publishLiveStatus(ServerStateHandler.Status status) {
        liveStatus.onNext(status);
    }

    public void publishRedPacketMessage(List<Object> list) {
        redPacketMessage.onNext(list);
    }

    public void publishClassStatus(boolean pause) {
        classStatus.onNext(pause);
    }

    public void publishClassDelay(int minutes) {
        classDelay.onNext(minutes);
    }

    public void publishGroupInfo(GroupSetting setting) {
        groupInfo.onNext(setting);
    }

    public void publishCamZoneChange(boolean changed) {
        camZoneChange.onNext(changed);
    }

    public void publicRedpacketScore(int score) {
        redpacketScore.onNext(score);
    }

    public void publishRedpacketAllScore(List<RankingBean> list) {
        redpacketAllScore.onNext(list);
    }
}
