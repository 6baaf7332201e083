/*
 * Keeps one OkHttp WebSocket connection per type string in a shared map. Callers set the URL and
 * then connect. Listener callbacks record the status and publish it through a BehaviorSubject, and
 * incoming frames go to the handler service. Outgoing messages go to the server, loop back into
 * local handlers, or both. release closes the socket, completes the subject and drops the map
 * entry, so a later getInstance for that type builds a fresh manager.
 */
package com.briretix.student.lib.websocket

import cn.briretix.yxt.util.logger.YXTLog

import com.briretix.student.lib.websocket.cmd.AbsCmdSubscriber
import com.briretix.student.lib.websocket.cmd.SendType

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

class WebSocketManager private constructor(val type: String){

    val TAG = WebSocketManager::class.java.simpleName
    private val PING_INTERVAL = 30L
    /**
     * Holds no value until the first status event; each new subscriber then gets the latest status
     * followed by later ones.
     */
    val mSubject = BehaviorSubject.create<Int>()

    companion object {
        const val OPEN = 0
        const val CLOSE = 1
        const val FAIL = 2
        const val CONNECTING = 3
        // Sent by close; codes 4000–4999 are reserved for application use by the WebSocket
        // standard.
        const val CLOSE_CODE = 4888

        @Volatile private var mInstanceMap: HashMap<String, WebSocketManager> = HashMap()

        // The second lookup inside the lock stops two threads that both missed from each creating
        // a manager for the same type.
        fun getInstance(type: String): WebSocketManager {
            var webSocketManager: WebSocketManager? = mInstanceMap[type]
            if(webSocketManager == null){
                synchronized(this){
                    webSocketManager = mInstanceMap[type]
                    if(webSocketManager == null){
                        webSocketManager = WebSocketManager(type)
                        mInstanceMap[type] = webSocketManager!!
                    }
                }
            }
            return webSocketManager!!
        }

        // Only removes the map entry and leaves the socket as it is; the removed manager's fluent
        // methods then return null.
        fun removeInstance(type:String): WebSocketManager? {
           return mInstanceMap.remove(type)
        }
    }

    //websocket连接状态
    private var mConnectStatus = CLOSE
    //OkHttpClient
    private val mOkHttpClient: OkHttpClient
    //Request
    private var mRequest: Request? = null
    //WebSocket
    private var mWebSocket: WebSocket? = null
    //WebSocketListener
    private var mWebSocketListener: WebSocketListener


    private lateinit var mHandlerRepoService: HandlerRepoService
    init {
        mWebSocketListener = object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                YXTLog.i(TAG, "response:$response")
                // The socket is stored only once open, so sends made before this return null
                // without sending.
                mWebSocket = webSocket
                mConnectStatus = OPEN
                mSubject.onNext(OPEN)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                mHandlerRepoService.onMessage(text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                mHandlerRepoService.onMessage(bytes)
            }

            // Status turns CLOSE as soon as closing begins, and onClosed emits CLOSE again, so
            // observers may see it twice.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                YXTLog.i(TAG, "code:$code  reason:$reason")
                mConnectStatus = CLOSE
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
                YXTLog.i(TAG, "throwable:$t  response:$response")
                mConnectStatus = FAIL
                mSubject.onNext(FAIL)
            }
        }
        mOkHttpClient = OkHttpClient()
            .newBuilder()
            .build()
        mHandlerRepoService = HandlerRepo(type)
    }

    fun addHandler(subscriber: AbsCmdSubscriber) {
        mHandlerRepoService.subscribe(subscriber)
    }

    fun getHandler(clazz: Class<*>): AbsCmdSubscriber? {
        return mHandlerRepoService.getHandler(clazz)
    }

    //设置设备的webSocket链接地址
    fun setWebSocketUrl(webSocketUrl: String): WebSocketManager? {
        // Request.Builder.url accepts ws and wss schemes and throws IllegalArgumentException on a
        // malformed URL; the result is this manager while it is mapped, null after release.
        mRequest = Request.Builder()
            .url(webSocketUrl)
            .addHeader("User-Agent", Platform.getUserAgent())
            .build()
        return mInstanceMap[type]
    }

    //建立WebSocket链接
    fun connect(): WebSocketManager? {
        // The lock makes the status check and the switch to CONNECTING one step, so concurrent
        // calls start at most one socket; while OPEN or CONNECTING the call does nothing.
        synchronized(this) {
            // setWebSocketUrl must run first. With no request nothing connects and the state is
            // left as it was.
            if (mConnectStatus == OPEN || mConnectStatus == CONNECTING) return mInstanceMap[type]
            mRequest?.apply {
                mConnectStatus = CONNECTING
                // newWebSocket returns at once; OPEN or FAIL arrives later through the listener,
                // which also stores the socket.
                mOkHttpClient.newWebSocket(this, mWebSocketListener)
            }
        }
        return mInstanceMap[type]
    }

    /**
     * Handlers added to the previous service are not carried over to the new one.
     */
    fun setHandlerRepoService(service: HandlerRepoService): WebSocketManager? {
        this.mHandlerRepoService = service
        return mInstanceMap[type]
    }

    fun addWebSocketObserver(onNext : (value : Int) -> Unit,
                             onError : (e : Throwable) -> Unit = { YXTLog.e(TAG, it.printStackTrace()) },
                             onComplete : () -> Unit = { println("Completed!") }){
        // Each call attaches another observer; the Disposable from onSubscribe is dropped, so it
        // stays attached until release completes the subject.
        val observer = object : Observer<Int> {

            override fun onNext(t: Int) {
                onNext(t)
            }

            override fun onError(e: Throwable) {
                onError(e)
            }

            override fun onComplete() {
                onComplete.invoke()
            }

            override fun onSubscribe(d: Disposable) { }

        }
        mSubject.subscribe(observer)
    }


    //消息发送
    fun sendMessage(message: String, sendType: SendType = SendType.Send): Boolean? {
        // Send returns OkHttp's enqueue result: false once the socket is closing or its buffer is
        // full, and null with no open socket. Inner hands the text to the local handlers as if it
        // had arrived and returns true. Both does both and returns the send result.
        return when (sendType) {
            SendType.Send -> {
                mWebSocket?.send(message)
            }
            SendType.Inner -> {
                mHandlerRepoService.onMessage(message)
                true
            }
            SendType.Both -> {
               val result =  mWebSocket?.send(message)
                mHandlerRepoService.onMessage(message)
                result
            }
        }
    }
    //消息发送
    protected fun sendMessage(message: ByteString, sendType: SendType = SendType.Send): Boolean? {
        return when (sendType) {
            SendType.Send -> {
                mWebSocket?.send(message)
            }
            SendType.Inner -> {
                mHandlerRepoService.onMessage(message)
                true
            }
            SendType.Both -> {
                val result =  mWebSocket?.send(message)
                mHandlerRepoService.onMessage(message)
                result
            }
        }
    }

    //WebSocket连接关闭
    fun close() {
        // close returns false when closing already began or the socket was cancelled, and then
        // cancel tears it down at once; with no socket both calls are skipped. The status changes
        // only when the listener reports it.
        if (mWebSocket?.close(CLOSE_CODE, "Active close") != true) {
            mWebSocket?.cancel()
        }
        mWebSocket = null
    }

    fun release() {
        // Order matters: close the socket, complete the subject so observers get onComplete, then
        // drop the map entry.
        close()
        mSubject.onComplete()
        mWebSocket = null
        removeInstance(type)
    }


}
