/*
 * Keeps one WebSocket connection per type string and routes its traffic through a swappable
 * handler repository. Callers get the instance from getInstance, set the URL, then call connect.
 * The listener records each open, close or failure in mConnectStatus and pushes it to mSubject so
 * observers can follow the status. Text and binary frames go to mHandlerRepoService, which
 * outgoing messages can also be looped into. The setters return the map entry for this type, so
 * they return null once release has removed it.
 */
package cn.briretix.yxt.fastlive.websocket

import android.content.Context

import cn.briretix.yxt.fastlive.websocket.cmd.AbsCmdSubscriber
import cn.briretix.yxt.fastlive.websocket.cmd.SendType
import cn.briretix.yxt.util.logger.YXTLog

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

/**
 * 描述：webSocket 管理器
 */
class WebSocketManager private constructor(val type: String) {

    private val PING_INTERVAL = 30L

    /**
     * As a BehaviorSubject, it replays the latest status to each new observer and replays nothing
     * before the first event.
     */
    val mSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    private lateinit var mRequest: Request

    private var mWebSocket: WebSocket? = null

    /**
     * Starts as CLOSE, so the first connect call is allowed; FAIL and CLOSE both let connect try
     * again.
     */
    private var mConnectStatus: Int = CLOSE

    private val mWebSocketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            val traceId = response.header("x-trace-id")
            YXTLog.i(TAG, "[NET_LOG] response:$response traceId:$traceId")
            // The socket is stored only here, so sends made after connect but before the open
            // callback reach no server.
            mWebSocket = webSocket
            mConnectStatus = OPEN
            mSubject.onNext(OPEN)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            // The listener looks up the field on each message, so a service set later by
            // setHandlerRepoService takes over for frames that arrive afterward.
            mHandlerRepoService.onMessage(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            mHandlerRepoService.onMessage(bytes)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            YXTLog.i(TAG, "code:$code  reason:$reason")
            mConnectStatus = CLOSE
            // onClosing and onClosed both emit CLOSE, so one shutdown can reach observers as two
            // CLOSE events.
            mSubject.onNext(CLOSE)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            YXTLog.i(TAG, "code:$code  reason:$reason")
            mConnectStatus = CLOSE
            mSubject.onNext(CLOSE)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            val traceId = response?.header("x-trace-id")
            YXTLog.i(TAG, "[NET_LOG] throwable:$t  response:$response traceId:$traceId")
            mConnectStatus = FAIL
            mSubject.onNext(FAIL)
        }
    }

    private val mOkHttpClient: OkHttpClient =
        OkHttpClient().newBuilder()
            .build()

    private var mHandlerRepoService: HandlerRepoService = HandlerRepo(type)

    /**
     * 添加业务层 handler 处理器
     */
    fun addHandler(subscriber: AbsCmdSubscriber) {
        mHandlerRepoService.subscribe(subscriber)
    }

    /**
     * 获取业务层 handler 处理器
     */
    fun getHandler(clazz: Class<*>): AbsCmdSubscriber? {
        return mHandlerRepoService.getHandler(clazz)
    }

    /**
     * 设置 websocket url
     * @param context 上下文
     * @param webSocketUrl websocket url
     * @param isPad 是否 pad 设备
     */
    fun setWebSocketUrl(context: Context, webSocketUrl: String, isPad: Boolean): WebSocketManager? {
        // This must run before connect, because connect silently does nothing while mRequest is
        // uninitialized.
        this.mRequest = Request.Builder()
            .url(webSocketUrl)
            .addHeader("User-Agent", Platform.getUserAgent(context, isPad))
            .build()
        return mInstanceMap[type]
    }

    /**
     * 开始连接
     */
    fun connect(): WebSocketManager? {
        synchronized(this) {
            // Holding the lock makes a second call during CONNECTING or OPEN a no-op, so one
            // instance never opens two sockets at once.
            if (mConnectStatus == OPEN || mConnectStatus == CONNECTING) {
                // do nothing
            } else {
                if (::mRequest.isInitialized) {
                    mConnectStatus = CONNECTING
                    mOkHttpClient.newWebSocket(mRequest, mWebSocketListener)
                }
            }
        }
        return mInstanceMap[type]
    }

    /**
     * 设置 webSocket 回调处理
     */
    fun setHandlerRepoService(service: HandlerRepoService): WebSocketManager? {
        // Handlers already added through addHandler stay with the previous service; this code does
        // not copy them over.
        this.mHandlerRepoService = service
        return mInstanceMap[type]
    }

    /**
     * 注册 webSocket 连接状态观察者
     */
    fun addWebSocketObserver(
        onNext: (status: Int) -> Unit,
        onError: (t: Throwable) -> Unit = {
            YXTLog.e(TAG, it.printStackTrace())
        },
        onComplete: () -> Unit = {
            println("Completed!")
        },
    ) {
        // The Disposable is ignored, so the subscription lasts until the subject completes in
        // release.
        mSubject.subscribe(object : Observer<Int> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: Int) {
                onNext.invoke(t)
            }

            override fun onError(e: Throwable) {
                onError.invoke(e)
            }

            override fun onComplete() {
                onComplete.invoke()
            }
        })
    }

    /**
     * 发送string类型数据
     */
    fun sendMessage(message: String, sendType: SendType = SendType.Send) =
        when (sendType) {
            // Returns null when no socket is open, otherwise the result of OkHttp's send.
            SendType.Send -> mWebSocket?.send(message)
            // Local-only delivery always reports true because no network send is attempted.
            SendType.Inner -> mHandlerRepoService.onMessage(message).let { true }
            // apply runs even when the safe call yields null, so local dispatch happens whether or
            // not a socket exists, and the result is still the send result.
            SendType.Both -> mWebSocket?.send(message)
                .apply { mHandlerRepoService.onMessage(message) }
        }

    /**
     * 发送ByteString类型数据
     */
    protected fun sendMessage(message: ByteString, sendType: SendType = SendType.Send) =
        when (sendType) {
            SendType.Send -> mWebSocket?.send(message)
            SendType.Inner -> mHandlerRepoService.onMessage(message).let { true }
            SendType.Both -> mWebSocket?.send(message)
                .apply { mHandlerRepoService.onMessage(message) }
        }

    /**
     * 断开链接
     * 不再接收处理 socket 消息
     */
    fun close() {
        // If close returns false, or the socket is null, cancel is used; mConnectStatus is left
        // for the listener callbacks to update.
        if (mWebSocket?.close(CLOSE_CODE, "Active close") != true) {
            mWebSocket?.cancel()
        }
        mWebSocket = null
    }

    fun release() {
        close()
        // After this, observers that subscribe later receive only onComplete, and getInstance with
        // this type builds a fresh instance.
        mSubject.onComplete()
        mWebSocket = null
        removeInstance(type)
    }

    companion object {
        const val OPEN = 0
        const val CLOSE = 1
        const val FAIL = 2
        const val CONNECTING = 3
        const val CLOSE_CODE = 4888
        internal val TAG = WebSocketManager::class.java.simpleName

        private const val WEB_SOCKET_TYPE_FAST_LIVE = "fastLive"

        @Volatile
        private var mInstanceMap = hashMapOf<String, WebSocketManager>()

        @JvmOverloads
        fun getInstance(type: String = WEB_SOCKET_TYPE_FAST_LIVE): WebSocketManager {
            // Double-checked lookup: the second read inside the lock stops two threads from both
            // creating an instance for the same type.
            var mInstance = mInstanceMap[type]
            if (mInstance == null) {
                synchronized(this) {
                    mInstance = mInstanceMap[type]
                    if (mInstance == null) {
                        mInstance = WebSocketManager(type)
                        mInstanceMap[type] = mInstance!!
                    }
                }
            }
            return mInstance!!
        }

        fun removeInstance(type: String): WebSocketManager? {
            // Returns the removed instance, or null if none was stored.
            return mInstanceMap.remove(type)
        }
    }
}
