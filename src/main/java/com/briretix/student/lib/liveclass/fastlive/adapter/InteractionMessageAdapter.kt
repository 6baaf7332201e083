/*
 * Binds InteractionMessageBean items to the four item providers registered in init, choosing one
 * per item by the model's messageType. Screens set the resend, recall, prohibition and
 * cancel-prohibition actions and the title here, and the providers read them through the read-only
 * properties. New messages can be appended silently with onlyInsertData() and then shown together
 * by notifyChanged().
 */
package com.briretix.student.lib.liveclass.fastlive.adapter

import androidx.recyclerview.widget.DiffUtil
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * Chat list of a fast live: the message type of each item picks its provider (0 text, 1 image,
 * 2 recalled, 3 time divider). The item providers call back through the actions set here.
 */
class InteractionMessageAdapter : BaseProviderMultiAdapter<InteractionMessageBean>() {

    /**
     * Each action stays null until its setter is called, so a provider that reads it earlier gets
     * null.
     */
    private var mOnResend: ((InteractionMessageBean) -> Unit)? = null
    private var mOnRecall: ((InteractionMessageBean) -> Unit)? = null
    private var mOnProhibition: ((InteractionMessageBean) -> Unit)? = null
    private var mOnCancelProhibition: ((InteractionMessageBean) -> Unit)? = null
    private var mTitle: String? = null

    val onResend get() = mOnResend
    val onRecall get() = mOnRecall
    val onProhibition get() = mOnProhibition
    val onCancelProhibition get() = mOnCancelProhibition

    /** The live's title, shown by the image preview. */
    val title get() = mTitle

    init {
        addItemProvider(TextMessageItemProvider())
        addItemProvider(ImageMessageItemProvider())
        addItemProvider(RecallMessageItemProvider())
        addItemProvider(TimeMessageItemProvider())
        // An item counts as the same item only if both the server messageId and the localMessageId
        // match. If either one changes, DiffUtil treats it as a removal plus an insertion rather
        // than an update.
        setDiffCallback(object : DiffUtil.ItemCallback<InteractionMessageBean>() {
            override fun areItemsTheSame(oldItem: InteractionMessageBean, newItem: InteractionMessageBean) =
                oldItem.model.messageId == newItem.model.messageId &&
                        oldItem.localMessageId == newItem.localMessageId

            // Contents are compared with the bean's equals.
            override fun areContentsTheSame(oldItem: InteractionMessageBean, newItem: InteractionMessageBean) =
                oldItem == newItem
        })
    }

    /**
     * Returns the model's messageType unchanged, as the key for picking the item's provider.
     */
    override fun getItemType(data: List<InteractionMessageBean>, position: Int): Int =
        data[position].model.messageType

    fun setOnResend(listener: (InteractionMessageBean) -> Unit) {
        mOnResend = listener
    }

    fun setOnRecall(listener: (InteractionMessageBean) -> Unit) {
        mOnRecall = listener
    }

    fun setOnProhibition(listener: (InteractionMessageBean) -> Unit) {
        mOnProhibition = listener
    }

    fun setOnCancelProhibition(listener: (InteractionMessageBean) -> Unit) {
        mOnCancelProhibition = listener
    }

    fun setTitle(title: String?) {
        mTitle = title
    }

    /** Adds the messages without redrawing; notifyChanged() shows them later. */
    fun onlyInsertData(list: Collection<InteractionMessageBean>) {
        data.addAll(list)
    }

    /**
     * Redraws the whole list, including the rows added by onlyInsertData.
     */
    fun notifyChanged() {
        notifyDataSetChanged()
    }
}
