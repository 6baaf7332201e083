/*
 * Holds process-wide state for the live-class SDK in one singleton object. This state covers
 * server hosts, user identity, listeners and providers supplied by the host app, whiteboard
 * geometry and the current meeting's LiveClassConfig. Most members are getters and setters over
 * private or internal fields, and the derived checks read from them. Role tests compare
 * config.userType, feature tests mask bits of liveClassFeatures, and the open-file and cloud-disk
 * modes combine upimeConfig, config and resourceProvider. setQuery feeds the raw query string into
 * config, and resetMeetingConfig swaps in a fresh one. runOnUiThread dispatches work to the main
 * looper, and setWhiteBoard publishes a camera-zone change when the geometry moves.
 */
package cn.briretix

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import cn.briretix.bridge.EnvFactory
import cn.briretix.bridge.IEnvFactory
import cn.briretix.bridge.SubjectManager
import cn.briretix.data.LiveClassConfig
import cn.briretix.data.User
import cn.briretix.upime.ClassConfig
import cn.briretix.upime.ILessonProvider
import cn.briretix.upime.ILiveClassListener
import cn.briretix.upime.IMiniLessonListener
import cn.briretix.upime.IPrepareLessonListener
import cn.briretix.upime.IResourceProvider
import cn.briretix.upime.MiniLessonConfig
import cn.briretix.upime.ScanCodeFinishCallBack
import cn.briretix.upime.ScanCodeListener
import cn.briretix.upime.UpimeBoard
import cn.briretix.upime.UpimeConfig
import cn.briretix.upime.UpimeParameter

import com.google.gson.Gson
import com.briretix.plasoliveclassandroidsdk.util.CommUtil

import java.lang.ref.WeakReference

object Globals {
    const val TAG = "BriretixLCSDK"
    /**
     * A single shared Gson instance, also handed out by getGSON.
     */
    internal val GSON = Gson()
    /**
     * LOCAL and CLOUD are distinct bits, so supportCloudDiskType can OR them together into 1, 2 or
     * 3.
     */
    private const val LOCAL = 1
    private const val CLOUD = 2

    object SuffixInterface {
        val UPLOAD: String
            get() = "/api/upload"
    }

    const val DEBUG = false
    internal var host = "https://www.briretix.cn"
    internal var logHost = "https://log.briretix.cn"
    internal var query = ""
    private var context: Context? = null
    private var userName: String? = null
    internal var token: String? = null
    private var inviteCode: String? = null
    private var murl: String? = null

    /**
     * Defaults to a fresh EnvFactory and stays non-null, because setEnvFactory only accepts a
     * non-null factory.
     */
    private var envFactory: IEnvFactory = EnvFactory()
    private var liveClassListener: ILiveClassListener? = null
    private var miniLessonListener: IMiniLessonListener? = null
    private var prepareLessonListener: IPrepareLessonListener? = null
    internal var resourceProvider: IResourceProvider? = null
    /**
     * Held weakly so the board can be collected while it is still registered here; callers must
     * check get() for null.
     */
    private var currentUpimeBoard: WeakReference<UpimeBoard>? = null
    private var scanCode: ScanCodeListener? = null
    private var scanCodeFinish: ScanCodeFinishCallBack? = null
    private var lessonProvider: ILessonProvider? = null
    /**
     * Filled lazily by runOnUiThread with a main-looper Handler when null; a handler passed to
     * setHandler is used as is for posting.
     */
    private var handler: Handler? = null
    private var isPad: Boolean = false
    private var left = 0.0
    private var top = 0.0
    private var whiteBoardWidth = 0.0
    private var whiteBoardHeight = 0.0
    private var appId: String? = null
    private var supportCustomResourceCenter = false
    /**
     * Bit mask read by the support* methods; bit 0 is not tested by any of them.
     */
    private var liveClassFeatures: Int = 0
    private var isCameraVisible: Boolean = false
    private var users: List<User>? = null
    private var upimeConfig: UpimeConfig? = null
    internal var parameter: UpimeParameter? = null
    /**
     * Replaced wholesale by resetMeetingConfig and filled from the query string by setQuery; most
     * role, time and dimension getters below read through it.
     */
    internal var config: LiveClassConfig = LiveClassConfig()
    /**
     * Reads config on every access, so it returns whichever instance is current after a reset; a
     * reference taken earlier keeps pointing at the old config.
     */
    val liveClassConfig: LiveClassConfig
        get() = config

    fun getUpimeConfig(): UpimeConfig? {
        return upimeConfig
    }

    fun setUpimeConfig(upimeConfig: UpimeConfig?) {
        this.upimeConfig = upimeConfig
    }

    fun getParameter(): UpimeParameter? {
        return parameter
    }

    fun setParameter(parameter: UpimeParameter?) {
        this.parameter = parameter
    }

    fun getGSON(): Gson {
        return GSON
    }

    fun getHandler(): Handler? {
        return handler
    }

    fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun getUserName(): String? {
        return userName
    }

    fun setUserName(userName: String?) {
        this.userName = userName
    }

    fun getToken(): String? {
        return token
    }

    fun setToken(token: String?) {
        this.token = token
    }

    fun getHost(): String {
        return host
    }

    fun setHost(host: String) {
        this.host = host
    }

    fun getLogHost(): String {
        return logHost
    }

    fun setLogHost(logHost: String) {
        this.logHost = logHost
    }

    fun getQuery(): String {
        return query
    }

    fun setQuery(query: String) {
        // The query is parsed into config before it is stored, so config reflects the new query by
        // the time getQuery returns it.
        config.parseQuery(query)
        this.query = query
    }

    fun getInviteCode(): String? {
        return inviteCode
    }

    fun setInviteCode(inviteCode: String?) {
        this.inviteCode = inviteCode
    }

    fun getMurl(): String? {
        return murl
    }

    fun setMurl(murl: String?) {
        this.murl = murl
    }

    fun getEnvFactory(): IEnvFactory {
        return envFactory
    }

    fun setEnvFactory(envFactory: IEnvFactory) {
        this.envFactory = envFactory
    }

    fun getLiveClassListener(): ILiveClassListener? {
        return liveClassListener
    }

    fun setLiveClassListener(liveClassListener: ILiveClassListener?) {
        this.liveClassListener = liveClassListener
    }

    fun getMiniLessonListener(): IMiniLessonListener? {
        return miniLessonListener
    }

    fun setMiniLessonListener(miniLessonListener: IMiniLessonListener?) {
        this.miniLessonListener = miniLessonListener
    }

    fun getPrepareLessonListener(): IPrepareLessonListener? {
        return prepareLessonListener
    }

    fun setPrepareLessonListener(prepareLessonListener: IPrepareLessonListener?) {
        this.prepareLessonListener = prepareLessonListener
    }

    fun getResourceProvider(): IResourceProvider? {
        return resourceProvider
    }

    fun setResourceProvider(resourceProvider: IResourceProvider?) {
        this.resourceProvider = resourceProvider
    }

    fun getScanCode(): ScanCodeListener? {
        return scanCode
    }

    fun setScanCode(scanCode: ScanCodeListener?) {
        this.scanCode = scanCode
    }

    fun getScanCodeFinish(): ScanCodeFinishCallBack? {
        return scanCodeFinish
    }

    fun setScanCodeFinish(scanCodeFinish: ScanCodeFinishCallBack?) {
        this.scanCodeFinish = scanCodeFinish
    }

    fun getSupportCustomResourceCenter(): Boolean {
        return supportCustomResourceCenter
    }

    fun setSupportCustomResourceCenter(supportCustomResourceCenter: Boolean) {
        this.supportCustomResourceCenter = supportCustomResourceCenter
    }

    fun getCurrentUpimeBoard(): WeakReference<UpimeBoard>? {
        return currentUpimeBoard
    }

    fun setCurrentUpimeBoard(currentUpimeBoard: WeakReference<UpimeBoard>?) {
        this.currentUpimeBoard = currentUpimeBoard
    }

    fun getLessonProvider(): ILessonProvider? {
        return lessonProvider
    }

    fun setLessonProvider(lessonProvider: ILessonProvider?) {
        this.lessonProvider = lessonProvider
    }

    fun isPad(): Boolean {
        return isPad
    }

    fun setPad(pad: Boolean) {
        isPad = pad
    }

    fun getLeft(): Double {
        return left
    }

    fun setLeft(left: Double) {
        this.left = left
    }

    fun getTop(): Double {
        return top
    }

    fun setTop(top: Double) {
        this.top = top
    }

    fun getWhiteBoardWidth(): Double {
        return whiteBoardWidth
    }

    fun setWhiteBoardWidth(whiteBoardWidth: Double) {
        this.whiteBoardWidth = whiteBoardWidth
    }

    fun getWhiteBoardHeight(): Double {
        return whiteBoardHeight
    }

    fun setWhiteBoardHeight(whiteBoardHeight: Double) {
        this.whiteBoardHeight = whiteBoardHeight
    }

    fun getAppId(): String? {
        return appId
    }

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    fun getLiveClassFeatures(): Int {
        return liveClassFeatures
    }

    fun setLiveClassFeatures(liveClassFeatures: Int) {
        this.liveClassFeatures = liveClassFeatures
    }

    fun isCameraVisible(): Boolean {
        return isCameraVisible
    }

    fun setCameraVisible(cameraVisible: Boolean) {
        isCameraVisible = cameraVisible
    }

    fun getUsers(): List<User>? {
        return users
    }

    fun setUsers(users: List<User>?) {
        this.users = users
    }

    /**
     * Each check tests one bit: a mask of 6 (binary 110) makes supportVideoMark and
     * supportSmallBoard true and the others false.
     */
    fun supportVideoMark(): Boolean {
        return liveClassFeatures and 0b10 != 0
    }

    fun supportCast(): Boolean {
        return liveClassFeatures and 0b10000 != 0
    }

    fun supportRedPacket(): Boolean {
        return liveClassFeatures and 0b1000 != 0
    }

    fun supportSmallBoard(): Boolean {
        return liveClassFeatures and 0b100 != 0
    }

    fun supportQiangDaQi(): Boolean {
        return liveClassFeatures and 0b100000 != 0
    }

    fun supportTouzi(): Boolean {
        return liveClassFeatures and 0b1000000 != 0
    }

    fun isAudio(): Boolean {
        return config.isAudio
    }

    fun isVideo(): Boolean {
        return config.isVideo
    }

    private val queryUrl
        get() = Uri.parse("https://www.briretix.cn?$query")

    fun isSpeaker(): Boolean {
        return config.userType == "speaker"
    }

    fun isAssistant(): Boolean {
        return config.userType == "assistant"
    }

    fun isWebAssistant(): Boolean {
        return config.userType == "webassistant"
    }

    /**
     * Visitors also count as listeners, so a "visitor" user type makes both isListener and
     * isVisitor true.
     */
    fun isListener(): Boolean {
        return config.userType == "listener" || isVisitor()
    }

    fun isVisitor(): Boolean {
        return config.userType == "visitor"
    }

    /**
     * A meeting is treated as a live class exactly when config carries a non-null meetingId.
     */
    fun isLiveClass(): Boolean {
        return config.meetingId != null
    }

    fun getEndTimeInMillis(): Long? {
        // Multiplies the stored endTime by 1000, so 60 becomes 60000; a null endTime gives null.
        return this.config.endTime?.times(1000)
    }

    fun getMeetingId(): String? {
        return this.config.meetingId
    }

    /**
     * A pair without "=" maps its key to "", and empty pairs are skipped. In
     * "a=b=c" only "b" is kept, a repeated key keeps its last value, and nothing is URL-decoded.
     */
    fun parse(query: String): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            query.split("&").filter { it.isNotEmpty() }.forEach {
                val s = it.split("=")
                put(s[0], s.getOrElse(1) { "" })
            }
        }
    }

    fun resetMeetingConfig() {
        // Drops every meeting field at once, including endTime and userType, so role checks fall
        // back to the defaults of a new LiveClassConfig.
        config = LiveClassConfig()
    }

    /**
     * Negative arguments are ignored, and a null endTime is left unchanged. Otherwise the argument
     * times 60 is added to endTime, so 5 extends it by 300.
     */
    fun delayMeetting(timeMillions: Int) {
        if (timeMillions < 0)
            return
        val endTimes = config.endTime
        if (endTimes != null) {
            config.endTime = endTimes + timeMillions * 60
        }
    }

    /**
     * Builds a User for the current session, marked online with 1 and carrying the role from
     * config.userType.
     */
    fun toUser(): User {
        return User().let {
            // Only the host part of the host URL is kept, without scheme, port or path.
            it.env = Uri.parse(host).host
            it.access_token = token
            // Prefers the name from the meeting config and falls back to the name set through
            // setUserName.
            it.name = config.userName ?: userName
            it.loginName = config.loginName
            it.online = 1
            it.role = config.userType
            it
        }
    }

    fun isPad(context: Context): Boolean {
        return CommUtil.isPad(context)
    }

    fun getUserType(): String? {
        return config.userType
    }

    fun getOnlineMode(): Int {
        return config.onlineMode
    }

    fun getVideoDimension(): String? {
        return config.videoDimension
    }

    /**
     * Returns false when upimeConfig is null or not a ClassConfig, and otherwise negates
     * isMultiClass.
     */
    fun isOneClass(): Boolean {
        val upimeConfig = this.upimeConfig
        return if (upimeConfig is ClassConfig)
            !upimeConfig.isMultiClass
        else
            false
    }

    fun getHideOtherClient(): Boolean {
        val upimeConfig = this.upimeConfig
        return if (upimeConfig is ClassConfig)
            upimeConfig.hideOtherClient
        else
            false
    }

    fun flutterDimensionRatio(): Double {
        return config.flutterDimensionRatio
    }

    fun dimension(): String? {
        return config.d_dimension
    }

    fun flutterWidth(): Double {
        return config.flutterWidth
    }

    fun flutterHeight(): Double {
        return config.flutterHeight
    }

    fun cameraHeight(): Double {
        return config.cameraHeight
    }

    /**
     * Runs the task inline when already on the main thread, and otherwise posts it and returns
     * before it runs. The first off-main call creates a main-looper handler, but a handler
     * supplied earlier through setHandler is used instead, whatever its looper.
     */
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            handler?.post(runnable)
        }
    }

    /**
     * A ClassConfig with mobileTeaching set always gets the window mode. Other configs resolve as
     * follows: a ClassConfig uses its own openFileMode, then the meeting's; a MiniLessonConfig
     * uses its own; anything else, including null, gets the image mode.
     */
    fun getOpenFileMode(): Int {
        val upimeConfig = this.upimeConfig
        return if (upimeConfig is ClassConfig && upimeConfig.mobileTeaching)
            UpimeConfig.OPEN_FILE_MODE_WINDOW
        else
            when (upimeConfig) {
                is ClassConfig -> {
                    // The meeting's openFileMode is a string, so "3" yields 3, while a non-numeric
                    // or null value falls through to the image mode.
                    upimeConfig.openFileMode
                        ?: config.openFileMode?.toIntOrNull()
                        ?: UpimeConfig.OPEN_FILE_MODE_IMAGE
                }

                is MiniLessonConfig -> {
                    upimeConfig.openFileMode
                        ?: UpimeConfig.OPEN_FILE_MODE_IMAGE
                }

                else -> UpimeConfig.OPEN_FILE_MODE_IMAGE
            }
    }

    /**
     * All four values are replaced together, and the change is published only when at least one
     * differs. Calling twice with the same rectangle therefore notifies subscribers once.
     */
    fun setWhiteBoard(l: Double, t: Double, w: Double, h: Double) {
        if (left != l || top != t || whiteBoardWidth != w || whiteBoardHeight != h) {
            left = l
            top = t
            whiteBoardWidth = w
            whiteBoardHeight = h
            SubjectManager.getInstance().publishCamZoneChange(true)
        }
    }

    // Bit flags: LOCAL for local files, CLOUD for the resource center
    fun supportCloudDiskType(): Int {
        // A provider that supports the resource center together with supportLocalFile gives 3. The
        // resource center alone gives 2, local files alone give 1, and neither gives 0; a null
        // resourceProvider or upimeConfig counts as unsupported.
        return if (resourceProvider?.supportResourceCenter() == true) {
            if (upimeConfig?.supportLocalFile == true) {
                LOCAL or CLOUD
            } else CLOUD
        } else
            if (upimeConfig?.supportLocalFile == true) {
                LOCAL
            } else 0
    }
}
