package cn.briretix.bridge;

import android.content.Context;
import android.text.TextUtils;

import cn.briretix.Globals;
import cn.briretix.cmd.AVInfo;
import cn.briretix.cmd.MessageInfo;
import cn.briretix.cmd.TimerInfo;
import cn.briretix.data.Group;
import cn.briretix.data.GroupSetting;
import cn.briretix.data.Quiz;
import cn.briretix.data.ScoreInfo;
import cn.briretix.data.User;
import cn.briretix.server.ServiceCallback;
import cn.briretix.server.handler.DynamicStateHandler;
import cn.briretix.server.handler.ServerStateHandler;
import cn.briretix.server.handler.StaticStateHandler;

import com.briretix.plogger.upime.UpimeLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The live class's members, messages, groups and quiz as the board reports them. Every change is
 * published through SubjectManager.
 */
public class DataManager implements ServiceCallback {
    private static final String TAG = "DataManager";
    private static volatile DataManager instance;

    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Hears the board's bug reports.
     */
    public interface BugReportListener {
        void onBugReport(String reason);
    }

    private Context context;
    private User me;
    private final List<User> users = new ArrayList<>();
    private final List<MessageInfo> messages = new ArrayList<>();
    private boolean forbiddenSendMessage;
    private boolean messageViewVisible;
    private GroupSetting groupSetting;
    private Quiz quiz = new Quiz();
    private BugReportListener bugReportListener;

    private DataManager() {
    }

    /**
     * Starts a class: the local user from the class config, plus the class members passed to
     * the launch (offline until the board reports them).
     */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        users.clear();
        messages.clear();
        forbiddenSendMessage = false;
        groupSetting = null;
        quiz = new Quiz();
        me = Globals.INSTANCE.toUser();
        users.add(me);
        List<User> members = Globals.INSTANCE.getUsers();
        if (members != null) {
            for (User member : members) {
                if (!users.contains(member)) {
                    users.add(member);
                }
            }
        }
        SubjectManager.getInstance().publishMe(me);
        usersChanged();
        SubjectManager.getInstance().publishMessages(new ArrayList<>(messages));
    }

    public synchronized void release() {
        users.clear();
        messages.clear();
        groupSetting = null;
        bugReportListener = null;
        me = null;
    }

    public void addBugReportListener(BugReportListener listener) {
        bugReportListener = listener;
    }

    public User getMe() {
        return me;
    }

    public boolean isVideoClass() {
        return Globals.INSTANCE.isVideo();
    }

    public synchronized User getUserByLoginName(String loginName) {
        for (User user : users) {
            if (TextUtils.equals(user.getLoginName(), loginName)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user of that login name, or everyone when it is empty.
     */
    public synchronized List<User> getTargets(String loginName) {
        if (TextUtils.isEmpty(loginName)) {
            return new ArrayList<>(users);
        }
        List<User> list = new ArrayList<>();
        User user = getUserByLoginName(loginName);
        if (user != null) {
            list.add(user);
        }
        return list;
    }

    public synchronized List<User> getListeners() {
        List<User> list = new ArrayList<>();
        for (User user : users) {
            if (user.isListener()) list.add(user);
        }
        return list;
    }

    public synchronized List<User> getSpeakers() {
        List<User> list = new ArrayList<>();
        for (User user : users) {
            if (user.isSpeaker()) list.add(user);
        }
        return list;
    }

    public synchronized List<User> getAssistants() {
        List<User> list = new ArrayList<>();
        for (User user : users) {
            if (user.isAssistant()) list.add(user);
        }
        return list;
    }

    public User getSpeaker() {
        List<User> speakers = getSpeakers();
        return speakers.isEmpty() ? null : speakers.get(0);
    }

    public int getOnlineListenerCount() {
        int count = 0;
        for (User user : getListeners()) {
            if (user.isOnline()) count++;
        }
        return count;
    }

    public int getOnlineAssistantCount() {
        int count = 0;
        for (User user : getAssistants()) {
            if (user.isOnline()) count++;
        }
        return count;
    }

    public GroupSetting getGroupSetting() {
        return groupSetting;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public boolean isForbiddenSendMessage() {
        return forbiddenSendMessage;
    }

    public void setForbiddenSendMessage(boolean forbidden) {
        forbiddenSendMessage = forbidden;
    }

    public void setMessageViewVisible(boolean visible) {
        messageViewVisible = visible;
    }

    public synchronized void setAllMessagesRead() {
        for (MessageInfo message : messages) {
            message.read = true;
        }
    }

    public synchronized List<MessageInfo> getMessages() {
        return new ArrayList<>(messages);
    }


    /**
     * A listener's header was shown or hidden on the board.
     */
    public void listenerAppearStateChanged() {
        usersChanged();
    }

    public void usersChanged() {
        SubjectManager.getInstance().publishUsers(getTargets(null));
        if (me != null) {
            SubjectManager.getInstance().publishMe(me);
        }
    }

    private synchronized User findOrAdd(String loginName) {
        User user = getUserByLoginName(loginName);
        if (user == null) {
            user = new User();
            user.setLoginName(loginName);
            users.add(user);
        }
        return user;
    }

    @Override
    public void onDynamicStatus(List<DynamicStateHandler.Status> status) {
        for (DynamicStateHandler.Status s : status) {
            User user = findOrAdd(s.loginName);
            user.setOnline(s.online);
            user.setStatus(s.status);
            user.setDevice(s.device);
            if (s.uid != null) user.setUid(s.uid);
            user.setApply_time(s.applyTime);
            user.handsUp = s.handsUp;
            if (groupSetting != null) {
                Group group = groupSetting.findGroupById(user.groupId);
                if (group != null) group.updateOnlineUser(user);
            }
        }
        usersChanged();
    }

    @Override
    public void onStaticState(List<StaticStateHandler.Status> status) {
        for (StaticStateHandler.Status s : status) {
            User user = findOrAdd(s.loginName);
            user.setName(s.fullname);
            user.setRole(s.userType);
            user.setUid(s.uid);
            user.updateStaticStatus(s);
        }
        usersChanged();
    }

    @Override
    public boolean onEnableVideo(boolean enable) {
        return true;
    }

    @Override
    public boolean onEnableAudio(boolean enable) {
        return true;
    }

    @Override
    public void onEnableStatusChanged(int mediaType, boolean allowed) {
        usersChanged();
    }

    /**
     * A message of the class, or one this user just sent. Others' messages give a tip while the
     * chat is hidden.
     */
    @Override
    public void onReceiveMessage(MessageInfo message) {
        boolean own = me != null && TextUtils.equals(message.id, me.getLoginName());
        synchronized (this) {
            // Sent messages are already listed; the board's copy of them is skipped.
            if (own && !message.read) {
                return;
            }
            message.read = message.read || own || messageViewVisible;
            messages.add(message);
        }
        SubjectManager.getInstance().publishMessages(getMessages());
        if (!own && !messageViewVisible && me != null) {
            SubjectManager.getInstance().publishTip(new SubjectManager.Tip(me.isListener(), message.name, message.content, 0));
        }
    }

    @Override
    public void onLoginName(String info) {
        if (me != null && me.getLoginName() == null) {
            me.setLoginName(info);
            usersChanged();
        }
    }

    @Override
    public void onScoreInfo(ScoreInfo info) {
        for (ScoreInfo.ScoreItem item : info.items) {
            User user = getUserByLoginName(item.loginName);
            if (user != null) {
                user.score += item.score;
            }
        }
        usersChanged();
    }

    @Override
    public void onTimer(TimerInfo info) {
        SubjectManager.getInstance().publishTimerInfo(info);
    }

    @Override
    public void onQuiz(Quiz.Question info) {
        quiz.question = info;
        if (info.state == Quiz.Question.END) {
            quiz.questionEndcalc();
            usersChanged();
        }
    }

    @Override
    public void onServerState(ServerStateHandler.Status status) {
        SubjectManager.getInstance().publishLiveStatus(status);
    }

    @Override
    public void onAVInfo(AVInfo info) {
    }

    @Override
    public void onQuizResult(List<Quiz.QuizResult> result) {
        for (Quiz.QuizResult r : result) {
            User user = getUserByLoginName(r.uid);
            if (user != null) user.quizResult = r;
        }
        usersChanged();
    }

    @Override
    public void onSubmitAnswer(Quiz.SubmittedAnswer answer) {
        User user = getUserByLoginName(answer.uid);
        if (user != null) {
            user.quizSubmittedAnswer = answer;
            usersChanged();
        }
    }

    @Override
    public void onVideoMark(String name, boolean mark) {
        User user = getUserByLoginName(name);
        if (user != null) {
            user.isMark = mark;
            usersChanged();
        }
    }

    @Override
    public void onConnectState(int status) {
        UpimeLog.i(TAG, "connect state " + status);
    }

    @Override
    public void onSendBugReport(String content) {
        if (bugReportListener != null) {
            bugReportListener.onBugReport(content);
        }
    }

    @Override
    public void redPacketSet(List<Object> set) {
        SubjectManager.getInstance().publishRedPacketMessage(set);
    }

    @Override
    public void onGroup(GroupSetting cmd) {
        groupSetting = cmd;
        SubjectManager.getInstance().publishGroupInfo(cmd);
        usersChanged();
    }
}
