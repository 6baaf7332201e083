/*
 * Represents one participant as sent by the server, plus local classroom state. That state covers
 * role, online flag, a status bit field for voice, doodle, video and interaction, quiz results and
 * an observable pin flag. Equality and hashing use only the login name, so collections such as
 * Group's member list treat two objects with the same login name as one person. Quiz scoring
 * starts from quizSubmittedAnswer and goes through calcQuizResult or addQuizScore, both of which
 * create quizResult on first use. The transient pin LiveData is lost on Java deserialization and
 * must be rebuilt by assertUnSerializedData before the pin methods are used.
 */
package cn.briretix.data;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.briretix.server.handler.StaticStateHandler;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class User implements Serializable {
    /**
     * 用户角色常量
     */
    public static final String ROLE_WEB_ASSISTANT = "webassistant";
    public static final String ROLE_ASSISTANT = "assistant";
    public static final String ROLE_WEB_LISTENER = "weblistener";
    public static final String ROLE_LISTENER = "listener";
    public static final String ROLE_SPEAKER = "speaker";
    private static final String ROLE_VISITOR = "visitor";

    /**
     * 以下字段由后台服务返回，
     * 加上@FlutterData注解，禁止混淆
     */
    @FlutterData
    String access_token; //access_token
    @FlutterData
    String loginName;    //学号或loginName
    @FlutterData
    String name;         //姓名
    @FlutterData
    String role;         //角色，speaker/assistant/listener
    /**
     * isOnline compares this with 1; any other value reads as offline.
     */
    @FlutterData
    int online = 0;      //在线状态
    @FlutterData
    String env;

    /**
     * 用户的状态 在线/离线
     */
    public boolean isOnline() {
        return online == 1;
    }

    /**
     * 是否是听课学生（含游客）
     */
    public boolean isListener() {
        // Visitors count as listeners here even though they have a role string of their own.
        return TextUtils.equals(role, ROLE_LISTENER) || isVisitor();
    }

    /**
     * 判断是否是游客角色
     *
     * @return 是否是游客
     */
    public boolean isVisitor() {
        return TextUtils.equals(role, ROLE_VISITOR);
    }

    public boolean isSpeaker() {
        return TextUtils.equals(role, ROLE_SPEAKER);
    }

    /**
     * 是否为助教
     */
    public boolean isAssistant() {
        return TextUtils.equals(role, ROLE_ASSISTANT);
    }

    /**
     * 是否有互动权限
     */
    public boolean hasMessagePower() {
        // Same test as isMessageEnable, on the interaction bit 0x100.
        return (status & 0x100) != 0;
    }

    // 权限位：1 语音、2 涂鸦、4 视频、0x100 互动
    int status = 0;

    /**
     * 是否是标注/抹除标注模式
     */
    public boolean isMark;

    public int score;//当前分数

    public String groupId;//所在分组

    public List<Integer> groupIds;//所在的分组id


    public boolean isAppear;

    /**
     * 当前用户的头像
     */
    public String avatar;

    /**
     * 是否已开启涂鸦功能
     */
    public boolean isDrawOpened() {
        return (status & 2) == 2;
    }

    /**
     * Only the voice bit changes; isMicroOpened keeps its value until setStatus is called.
     */
    public void enableVoice(boolean b) {
        if (b) {
            status = status | 1;
        } else {
            status = status & (~1);
        }
    }

    /**
     * Only the video bit changes; isCameraOpened, which Group reads, is not updated here.
     */
    public void enableVideo(boolean b) {
        if (b) {
            status = status | 4;
        } else {
            status = status & (~4);
        }
    }

    public void enableMsg(boolean b) {
        if (b) {
            status = status | 0x100;
        } else {
            status = status & (~0x100);
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only method that derives the microphone and camera flags from the bits, e.g. status 5
     * turns both on and status 2 turns both off.
     */
    public void setStatus(int status) {
        this.isMicroOpened = (status & 1) == 1;
        this.isCameraOpened = (status & 4) == 4;
        this.status = status;
    }

    /**
     * 用于解析json
     */
    String device;
    public int voicevolume;

    boolean isMirror;

    /**
     * 语音开关
     */
    boolean isMicroOpened;
    /**
     * 视频开关
     */
    boolean isCameraOpened;


    /**
     * 是否已被固定位置（头部），true为固定位置，不再改变
     */
    private transient MutableLiveData<Boolean> isFix = new MutableLiveData<>();
    public boolean isMirror() {
        return isMirror;
    }
    public boolean isFix() {
        // A LiveData that has never held a value returns null, which is reported here as false.
        final Boolean value = this.isFix.getValue();
        return value != null ? value : false;
    }

    public void setFix(boolean isFix) {
        // postValue hands the change to the main thread, so isFix may still return the old value
        // right after this call.
        this.isFix.postValue(isFix);
    }

    public LiveData<Boolean> getFixLiveData() {
        return this.isFix;
    }

    public void setMirror(boolean mirror) {
        isMirror = mirror;
    }

    /***
     * 接入时间戳
     */
    long apply_time;

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public long getApply_time() {
        return apply_time;
    }

    public void setApply_time(long apply_time) {
        this.apply_time = apply_time;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public boolean isMicroOpened() {
        return isMicroOpened;
    }

    public void setMicroOpened(boolean microOpened) {
        isMicroOpened = microOpened;
    }

    public boolean isCameraOpened() {
        return isCameraOpened;
    }

    public void setCameraOpened(boolean cameraOpened) {
        isCameraOpened = cameraOpened;
    }

    /**
     * uid -- 服务分配的唯一id
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    String uid;//唯一id

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "User{" +
                "loginName='" + loginName + '\'' +
                ", name='" + name + '\'' +
                ", device='" + device + '\'' +
                ", voicevolume=" + voicevolume +
                ", isMicroOpened=" + isMicroOpened +
                ", isCameraOpened=" + isCameraOpened +
                ", role='" + role + '\'' +
                ", online=" + online +
                ", access_token='" + access_token + '\'' +
                ", status=" + status +
                ", apply_time=" + apply_time +
                ", env='" + env + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;
        User user = (User) o;
        // Only the login name decides equality, matching hashCode, so two users with null login
        // names are equal.
        return Objects.equals(loginName, user.loginName);
    }

    @Override
    public int hashCode() {

        return Objects.hash(loginName);
    }

    /**
     * Field-by-field check used alongside equals. Score, avatar, groupId, mirror, quiz and
     * hand-raise state are not compared, so a change to them alone still reports the same
     * contents.
     */
    public boolean areContentsTheSame(User newUser) {
        return
                this.voicevolume == newUser.voicevolume
                && this.isMicroOpened == newUser.isMicroOpened
                && this.isCameraOpened == newUser.isCameraOpened
                && this.online == newUser.online
                && this.status == newUser.status
                && this.apply_time == newUser.apply_time
                && Objects.equals(this.loginName, newUser.loginName)
                && Objects.equals(this.name, newUser.name)
                && Objects.equals(this.device, newUser.device)
                && Objects.equals(this.role, newUser.role)
                && Objects.equals(this.access_token, newUser.access_token)
                && Objects.equals(this.env, newUser.env)
                && Objects.equals(this.uid, newUser.uid);
    }

    public boolean isPlatformOn() {
        // Tests bits 1, 2 and 4, that is voice, doodle or video; the interaction bit on its own
        // does not count.
        int mask = 7;
        return (status & mask) != 0;
    }

    public Quiz.QuizResult quizResult;
    public boolean handsUp = false;
    public boolean hidden = false;
    public boolean permanentlyMuted =  false;

    public int getStarOfTest() {
        // Returns 0 until updateStaticStatus has supplied a status.
        return staticStatus != null ? staticStatus.starOfTest : 0;
    }

    public Quiz.SubmittedAnswer quizSubmittedAnswer;
    /**
     * Creates quizResult if needed, then adds the item's score and, when an answer was submitted,
     * that answer's speed.
     */
    public void addQuizScore(ScoreInfo.ScoreItem scoreItem) {
        assertQuizResult();
        this.quizResult.score = this.quizResult.score + scoreItem.score;
        if (quizSubmittedAnswer != null) {
            this.quizResult.answerSpeed = this.quizResult.answerSpeed + quizSubmittedAnswer.speed;
        }
    }

    public int getQuizScore() {
       return this.quizResult != null ? this.quizResult.score : 0;
    }

    public boolean quizIsNull() {
        return this.quizResult == null;
    }

    /**
     * 本地计算测验成绩
     *
     * @param question
     */
    public void calcQuizResult(Quiz.Question question) {
        if (question == null) {
            return;
        }
        // Users who never submitted are skipped entirely, so quizResult may stay null.
        if (this.quizSubmittedAnswer != null) {
            if (this.quizResult == null) {
                this.quizResult = new Quiz.QuizResult();
            }
            this.quizResult.uid = loginName;
            // Speed accumulates across calls, giving a running total of answer time in seconds.
            this.quizResult.answerSpeed = this.quizResult.answerSpeed + this.quizSubmittedAnswer.speed;

            int add = 0;
            if (isCorrect(question))
                add = 1;
            this.quizResult.score = this.quizResult.score + add;
        }
    }

    /**
     * Ensures quizResult exists and carries this user's login name before it is changed.
     */
    private void assertQuizResult() {
        if (this.quizResult == null) {
            this.quizResult = new Quiz.QuizResult();
        }
        this.quizResult.uid = loginName;
    }

    public boolean isSubmittedAnswer(Quiz.Question question) {
        // True only when the stored answer is for this question's number; question must not be
        // null.
        return quizSubmittedAnswer != null && quizSubmittedAnswer.questionNum == question.questionNum;
    }

    /**
     * 返回答对率
     */
    public int getAccuracy() {
        int rate = 0;
        if (quizSubmittedAnswer != null) {
            // Treats questions as numbered from 0, so 3 correct with the last answer on question 3
            // gives 3*100/4 = 75.
            int count = quizSubmittedAnswer.questionNum + 1;
            int score = quizResult != null ? quizResult.score : 0;
            rate = (score * 100) / count;
        }
        return rate;
    }

    public boolean isCorrect(Quiz.Question question) {
        if (!isSubmittedAnswer(question)) {
            return false;
        }

        // Answers must match in count and every expected answer must appear in the submission, so
        // order does not matter: [2,1] matches [1,2]. With duplicates, a submission [1,2] also
        // matches an expected [1,1].
        if (this.quizSubmittedAnswer.answers == null || question.answers == null
                || question.answers.size() != this.quizSubmittedAnswer.answers.size()) {
            return false;
        }


        return this.quizSubmittedAnswer.answers.containsAll(question.answers);
    }

    public boolean isMessageEnable() {
        return (status & 0x100) == 0x100;
    }

    /**
     * 这里对反序列化后无法重新生成的非@FlutterData修饰的字段赋初值
     */
    public void assertUnSerializedData() {
        // Transient fields come back null after deserialization; this rebuilds the pin flag as
        // false.
        if (this.isFix == null) {
            this.isFix = new MutableLiveData<>(false);
        }

    }
    public  StaticStateHandler.Status staticStatus;
    /**
     * 更新动态状态（激励）
     */
    public void updateStaticStatus(StaticStateHandler.Status status) {
        // Replaces the whole status object; passing null makes getStarOfTest return 0.
        this.staticStatus = status;
    }
}
