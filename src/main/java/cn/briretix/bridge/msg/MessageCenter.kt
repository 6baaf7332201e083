/*
 * Routes incoming method calls to observers registered by MessageKey, building a parsed Message
 * per matching key and stopping at the first observer that claims it. subscribe and unsubscribe
 * edit the shared observer-to-keys map that process walks, and lifecycle-bound subscriptions
 * remove themselves once their owner is destroyed. Messages come from buildMessage, which keeps
 * one constructed instance per interpreter class and hands out clones of it.
 */
package cn.briretix.bridge.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.State.DESTROYED
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.flutter.plugin.common.MethodChannel

object MessageCenter {

    fun simulateReceiveMessage(message: Message) {
        process(message.method, message.params)
    }

    /**
     * Observers are visited in map insertion order; an observer holding keys (m, null) and (m, 5)
     * is called twice for a type-5 call on m, once per key.
     */
    internal fun process(method: String, params: Any?, result: MethodChannel.Result? = null) {
        var processed = false

        messageSubscriptionsMap.forEach { (msgObserver, suMsgKeys) ->
            suMsgKeys.forEach { msgKey ->
                if (msgKey.method == method) {
                    // Messages are clones of an unparsed cached instance per interpreter class, so
                    // fields that parse() does not set keep their defaults.
                    val msg = buildMessage(msgKey, params)
                    // A key with a null type matches whatever type parseType produced.
                    if (msgKey.type == null || msg.type == msgKey.type) {
                        msg.parse()
                        processed = msgObserver.onMessage(msg, result)
                        if (processed) {
                            println("Observer $msgObserver processed the result for $msg, stop notifying next observers")
                            // Returning here skips the success(null) below, so replying on result
                            // is left to the observer that returned true.
                            return
                        }
                    }
                }
            }
        }
        if (!processed) {
            // Completes the caller's pending call when no observer took it; for simulated messages
            // result is null and nothing is sent.
            result?.success(null)
        }
    }


    fun subscribe(owner: LifecycleOwner, observer: MessageObserver, vararg keys: MessageKey) {
        // An already-destroyed owner would never emit the event that removes the subscription, so
        // nothing is registered.
        if (owner.lifecycle.currentState == DESTROYED) return
        // Each call makes a new wrapper, so one observer subscribed twice with an owner gets two
        // map entries.
        val lifecycleBoundObserver = LifecycleBoundMessageObserver(owner, observer)
        owner.lifecycle.addObserver(lifecycleBoundObserver)
        subscribe(lifecycleBoundObserver, *keys)
    }

    fun subscribe(observer: MessageObserver, vararg subscribedKeys: MessageKey) {
        val oldKeys = messageSubscriptionsMap[observer]
        if (oldKeys != null) {
            subscribedKeys.forEach {
                // Duplicates are judged by MessageKey.equals, so a key differing only in
                // interpreter is dropped in favour of the stored one.
                if (!oldKeys.contains(it)) {
                    oldKeys.add(it)
                }
            }
        } else {
            val msgKeys = arrayListOf<MessageKey>()

            msgKeys.addAll(subscribedKeys)

            messageSubscriptionsMap[observer] = msgKeys
        }
    }

    fun unsubscribe(observer: MessageObserver) {
        messageSubscriptionsMap.remove(observer)
    }

    private fun buildMessage(msgKey: MessageKey, params: Any?): Message {
        // A null interpreter falls back to plain Message.
        val interpreter = msgKey.interpreter ?: Message::class.java
        val msg = interpreterCache[interpreter]
        if (msg != null) {
            return msg.rebuild(msgKey.method, params).apply {
                parseType()
            }
        } else {
            // getConstructor requires a public (String, Any?) constructor and throws
            // NoSuchMethodException if there is none.
            val newMsg = interpreter.getConstructor(String::class.java, Any::class.java).newInstance(msgKey.method, params)
                    .apply {
                        parseType()
                    }
            // The cached instance itself is never returned; callers get a rebuild clone carrying
            // their own method and params, whose parseType derives type from them.
            interpreterCache[interpreter] = newMsg
            return newMsg.rebuild(msgKey.method, params).apply {
                parseType()
            }
        }
    }

    private class LifecycleBoundMessageObserver(private val owner: LifecycleOwner, private val observer: MessageObserver) : MessageObserver, LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (source.lifecycle.currentState == DESTROYED) {
                // Dropping both registrations stops the wrapped observer from receiving anything.
                owner.lifecycle.removeObserver(this)
                unsubscribe(this)
            }
        }

        override fun onMessage(message: Message, result: MethodChannel.Result?): Boolean {
            // Returning false after destruction lets process go on to later observers.
            if (owner.lifecycle.currentState != DESTROYED) {
                return observer.onMessage(message, result)
            }
            return false
        }
    }

    private val messageSubscriptionsMap: MutableMap<MessageObserver, MutableList<MessageKey>> = mutableMapOf()
    private val interpreterCache: MutableMap<Class<out Message>, Message> = mutableMapOf()
}
