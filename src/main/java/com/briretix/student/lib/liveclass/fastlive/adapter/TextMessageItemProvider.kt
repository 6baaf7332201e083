/*
 * Binds a plain text chat message in the live-class interaction list. convert shows a mute icon
 * and a sender label (the local "me" string or the name, passed through
 * FastLiveUtil.truncateString with a limit of 10). It also adds a role tag styled per Role, then
 * measures name plus tag so the message body can be laid out beside them. Tapping the sender
 * header opens a PopupActionView for muting or unmuting, and tapping the content opens one for
 * copying or recalling; both highlight the row and restore its background on dismiss. Actions go
 * to callbacks on InteractionMessageAdapter, so this provider must be registered in that adapter.
 */
package com.briretix.student.lib.liveclass.fastlive.adapter

import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.logger.YXTLog

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ItemTextMessageBinding
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.briretix.student.lib.liveclass.fastlive.util.FastLiveUtil
import com.briretix.student.lib.liveclass.fastlive.util.Role
import com.briretix.student.lib.liveclass.fastlive.view.PopupActionView

class TextMessageItemProvider : BaseItemProvider<InteractionMessageBean>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = parent.getItemView(layoutId)
        return ViewHolder(view)
    }

    override fun convert(helper: BaseViewHolder, item: InteractionMessageBean) {
        val holder = (helper as ViewHolder)
        // The header click handler later reads this icon's visibility to choose which action to
        // offer, so it must be set on every bind.
        if (item.isProhibition) {
            holder.binding.include.ivProhibition.visibility = View.VISIBLE
        } else {
            holder.binding.include.ivProhibition.visibility = View.GONE
        }
        // The current user's own messages show the localized "me" string instead of their name.
        val userName = if (FastLiveUtil.isMe(item.model.userId)) {
            context.getString(R.string.me)
        } else {
            item.model.userName
        }

        // A null name becomes an empty string, so the sender label is blank rather than failing.
        val truncateUserName = FastLiveUtil.truncateString(userName ?: "", 10)
        holder.binding.include.tvSender.text = truncateUserName
        when (item.role) {
            // Ordinary participants get no role tag and a normal-weight, tertiary-colour name. The
            // measured width is just the name plus the full-width colon.
            Role.Visitor, Role.Listener -> {
                holder.binding.include.tvRole.visibility = View.GONE
                holder.binding.include.tvSender.setTypeface(null, Typeface.NORMAL)
                holder.binding.include.tvSender.setTextColor(context.getColor(R.color.fl_neutral_colortext_tertiary))
                // Reads tvSender.text, which at this point equals truncateUserName set just above.
                val senderWidth = measureWidth(
                    holder.binding.include.tvSender,
                    "${holder.binding.include.tvSender.text}："
                )
                holder.binding.tvContent.text =
                    FastLiveUtil.getSpannableString(senderWidth, item.model.messageContent)
            }
            // Staff roles share one layout: a bold tag, a bold info-colour name, and a width that
            // adds the tag's measured text and padding.
            Role.Speaker -> {
                holder.binding.include.tvRole.text = context.getString(R.string.speaker)
                holder.binding.include.tvRole.visibility = View.VISIBLE
                holder.binding.include.tvRole.setTypeface(null, Typeface.BOLD)
                holder.binding.include.tvSender.setTypeface(null, Typeface.BOLD)
                holder.binding.include.tvSender.setTextColor(context.getColor(R.color.fl_functional_colorinfo_default))
                val senderWidth = measureWidth(
                    holder.binding.include.tvSender,
                    "${truncateUserName}：",
                    context.getString(R.string.speaker)
                )
                holder.binding.tvContent.text =
                    FastLiveUtil.getSpannableString(senderWidth, item.model.messageContent)
            }
            Role.Admin -> {
                holder.binding.include.tvRole.text = context.getString(R.string.admin)
                holder.binding.include.tvRole.visibility = View.VISIBLE
                holder.binding.include.tvRole.setTypeface(null, Typeface.BOLD)
                holder.binding.include.tvSender.setTypeface(null, Typeface.BOLD)
                holder.binding.include.tvSender.setTextColor(context.getColor(R.color.fl_functional_colorinfo_default))
                val senderWidth = measureWidth(
                    holder.binding.include.tvSender,
                    "${truncateUserName}：",
                    context.getString(R.string.admin)
                )
                holder.binding.tvContent.text =
                    FastLiveUtil.getSpannableString(senderWidth, item.model.messageContent)
            }
            Role.Assistant -> {
                holder.binding.include.tvRole.text = context.getString(R.string.assistant)
                holder.binding.include.tvRole.visibility = View.VISIBLE
                holder.binding.include.tvRole.setTypeface(null, Typeface.BOLD)
                holder.binding.include.tvSender.setTypeface(null, Typeface.BOLD)
                holder.binding.include.tvSender.setTextColor(context.getColor(R.color.fl_functional_colorinfo_default))
                val senderWidth = measureWidth(
                    holder.binding.include.tvSender,
                    "${truncateUserName}：",
                    context.getString(R.string.assistant)
                )
                holder.binding.tvContent.text =
                    FastLiveUtil.getSpannableString(senderWidth, item.model.messageContent)
            }
            // Monitor messages carry the same admin label as Admin ones, both in the visible tag
            // and in the measured width.
            Role.Monitor -> {
                holder.binding.include.tvRole.text = context.getString(R.string.admin)
                holder.binding.include.tvRole.visibility = View.VISIBLE
                holder.binding.include.tvRole.setTypeface(null, Typeface.BOLD)
                holder.binding.include.tvSender.setTypeface(null, Typeface.BOLD)
                holder.binding.include.tvSender.setTextColor(context.getColor(R.color.fl_functional_colorinfo_default))
                val senderWidth = measureWidth(
                    holder.binding.include.tvSender,
                    "${truncateUserName}：",
                    context.getString(R.string.admin)
                )
                holder.binding.tvContent.text =
                    FastLiveUtil.getSpannableString(senderWidth, item.model.messageContent)
            }
            else -> {

            }
        }

        holder.binding.include.rlRoot.setOnClickListener {
            // Students never get this menu, and messages whose sender is Assistant or Speaker are
            // ignored here; in those cases the tap does nothing.
            if (MainApplication.getApplication().isStudent || item.role == Role.Assistant || item.role == Role.Speaker) {
                return@setOnClickListener
            }
            // Highlights the row while the popup is open; the dismiss listener set below puts back
            // the normal background.
            holder.binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.bg_radius_4dp_color_neutral_colorfill_primary)
            val popupActionView = PopupActionView(context)
            // Relies on the icon state set in convert, so the menu offers only the action that
            // matches whether the sender is currently muted.
            if (holder.binding.include.ivProhibition.visibility == View.VISIBLE) {
                popupActionView.addActionView(4)
            } else {
                popupActionView.addActionView(3)
            }
            // The adapter callbacks are nullable, so if none is set the popup still dismisses and
            // nothing else happens.
            popupActionView.setOnItemClickListener {
                when (it.id) {
                    // prohibit the sender from speaking
                    3 -> {
                        (getAdapter() as InteractionMessageAdapter).onProhibition?.invoke(item)
                        popupActionView.dismiss()
                    }
                    // lift the prohibition
                    4 -> {
                        (getAdapter() as InteractionMessageAdapter).onCancelProhibition?.invoke(item)
                        popupActionView.dismiss()
                    }
                }
            }
            // Anchored to the header with an offset of 8f, whereas the content popup below uses
            // the default show.
            popupActionView.show(holder.binding.include.rlRoot, 8f)
            popupActionView.setOnDismissListener() {
                holder.binding.root.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_radius_6dp_color_fill_quaternary)
            }
        }

        // Unlike the header menu, this one opens for every viewer and every sender role.
        holder.binding.tvContent.setOnClickListener {
            holder.binding.root.background =
                ContextCompat.getDrawable(context, R.drawable.bg_radius_4dp_color_neutral_colorfill_primary)
            val popupActionView = PopupActionView(context)
            // Students get only action 0; other users get actions 0 and 2, which the copy and
            // recall branches below handle.
            if (MainApplication.getApplication().isStudent) {
                popupActionView.addActionView(0)
            } else {
                popupActionView.addActionView(0, 2)
            }
            popupActionView.setOnItemClickListener {
                when (it.id) {
                    // copy the message text
                    0 -> {
                        // The clipboard label is empty; only the message text is copied.
                        FastLiveUtil.copyToClipboard(context, "", item.model.messageContent)
                        popupActionView.dismiss()
                    }
                    1 -> {
                        popupActionView.dismiss()
                    }
                    // recall the message
                    2 -> {
                        (getAdapter() as InteractionMessageAdapter).onRecall?.invoke(item)
                        popupActionView.dismiss()
                    }
                }
            }
            popupActionView.show(holder.binding.root)
            popupActionView.setOnDismissListener() {
                holder.binding.root.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_radius_6dp_color_fill_quaternary)
            }
        }
    }

    /***测量出用户名宽度，当用户名超长后，内容和用户名不要重叠**/
    private fun measureWidth(textView: TextView, userName: String, role: String? = null): Int {
        YXTLog.i("---------", userName)
        // This is the TextView's own paint, so its text size is changed here and stays at 14sp on
        // return.
        val textPaint = textView.paint
        //字体大小
        var rolePaddingWidth = 0f
        // Example: at density 3, a tag measuring 60px at 12sp adds 36px of padding; with a name
        // measuring 150px at 14sp, the result is 60 + 36 + 150 = 246.
        if (role != null) {
            textPaint.textSize = ViewUnitConversionUtil.sp2px(context, 12f).toFloat()
            val roleWidth = textPaint.measureText(role)
            rolePaddingWidth = ViewUnitConversionUtil.dp2px(context, 12f) + roleWidth
        }
        textPaint.textSize = ViewUnitConversionUtil.sp2px(context, 14f).toFloat()
        val userNameWidth = textPaint.measureText(userName) + rolePaddingWidth
        // The conversion truncates toward zero, so fractional pixels are dropped.
        return userNameWidth.toInt()
    }

    /**
     * View type 0 routes plain text messages here, separate from the recall provider's type 2.
     */
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.item_text_message

    class ViewHolder(view: View) : BaseViewHolder(view) {
        var binding = ItemTextMessageBinding.bind(view)
    }

    companion object {
        const val PAYLOADS_ALLOW_SPEAK = 1
    }
}
