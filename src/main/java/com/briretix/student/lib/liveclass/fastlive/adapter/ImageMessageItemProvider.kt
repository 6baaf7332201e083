/*
 * Renders image chat messages in a live-class interaction list and wires up their touch actions.
 * For each bind, convert first calls getThumbPath, which sizes the image view and its overlay
 * layer and may add a resize query to network URLs. It then loads the result through
 * loadImageMessage and applies the prohibition icon, sender name, role label and send status.
 * Clicks, long presses and the failure icon are forwarded to the callbacks of the owning
 * InteractionMessageAdapter. boundImageUrls is shared between binds and pending retries so that a
 * retry stops once its view shows another URL.
 */
package com.briretix.student.lib.liveclass.fastlive.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import java.util.WeakHashMap
import androidx.core.content.ContextCompat
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.commonui.util.view.ViewUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.databinding.ItemImageMessageBinding
import com.briretix.student.lib.liveclass.fastlive.model.InteractionMessageBean
import com.briretix.student.lib.liveclass.fastlive.util.FastLiveUtil
import com.briretix.student.lib.liveclass.fastlive.util.Role
import com.briretix.student.lib.liveclass.fastlive.util.SendStatus
import com.briretix.student.lib.liveclass.fastlive.view.PopupActionView
import com.briretix.student.lib.msg.view.imagePreview.PicturePreviewDialog

/**
 * Item provider for view type 1; it relies on the adapter being an InteractionMessageAdapter,
 * since every action casts getAdapter() to that type.
 */
class ImageMessageItemProvider : BaseItemProvider<InteractionMessageBean>() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_image_message

    /**
     * Returns the custom ViewHolder so that convert can cast its helper to ViewHolder and reach
     * the binding; a plain BaseViewHolder would make that cast throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return parent.getItemView(layoutId).let { ViewHolder(it) }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is created once per holder and reused on every later bind of that recycled
         * view.
         */
        var binding: ItemImageMessageBinding = ItemImageMessageBinding.bind(view)
    }

    /**
     * Holds the last URL requested for each ImageView, with weak keys so discarded views drop out.
     * A queued retry compares against this map and gives up once the view has been rebound to a
     * different URL.
     */
    private val boundImageUrls = WeakHashMap<ImageView, String>()

    /**
     * 加载图片消息
     * @param context：上下文
     * @param imageView：显示图片的ImageView控件
     * @param url：图片的网络地址
     */
    private fun loadImageMessage(context: Context, imageView: ImageView, url: String){
        // Failed loads are posted again on the main thread every 500 ms, with no limit on
        // attempts, while the view is still bound to this url and the activity is alive.
        boundImageUrls[imageView] = url
        // Uses a main-looper handler so that retries run on the main thread, where Glide's into()
        // is called.
        val handler = Handler(Looper.getMainLooper())
        val loadImageMessage = Runnable {
            // Drops the retry if a later bind has pointed this view at another URL, for example
            // after recycling.
            if (boundImageUrls[imageView] != url) return@Runnable
            val activity = context as? Activity
            // A context that is not an Activity yields null here, so the retry still goes ahead.
            if (activity != null && (activity.isFinishing || activity.isDestroyed)) return@Runnable
            // Restarts the whole load, which registers the URL again and attaches a fresh listener
            // and handler.
            loadImageMessage(context, imageView, url)
        }
        // The image is centre-cropped first and then given 6dp rounded corners, in that order.
        Glide.with(context)
            .load(url)
            .transform(CenterCrop(), RoundedCorners(ViewUnitConversionUtil.dp2px(context, 6f)))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    handler.postDelayed(loadImageMessage,500)
                    // Returning true marks the failure as handled, so Glide does not pass it to
                    // the target; the view keeps its current content while the retry waits.
                    return true
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Returning false lets Glide put the loaded drawable into the view as usual.
                    return false
                }
            })
            .into(imageView)
    }

    override fun convert(helper: BaseViewHolder, item: InteractionMessageBean) {
        val viewHolder = helper as ViewHolder

        val imageView = viewHolder.binding.ivContent
        val progress = viewHolder.binding.rlLayer
        // Null image dimensions become 0, which getThumbPath turns into a minimum-size square.
        val path = item.model.messageContent
        val width = item.model.imageWidth ?: 0
        val height = item.model.imageHeight ?: 0
        // Sizes the views before the load starts and returns the URL to load, which may carry a
        // resize query. The preview below still uses the unmodified messageContent.
        val thumbPath = getThumbPath(imageView, progress, path, width, height)

        loadImageMessage(context,viewHolder.binding.ivContent,thumbPath)

        // The visibility set here also decides which action the "more" popup offers.
        if (item.isProhibition) {
            viewHolder.binding.include.ivProhibition.visibility = View.VISIBLE
        } else {
            viewHolder.binding.include.ivProhibition.visibility = View.GONE
        }

        // Your own messages show the "me" string; a null user name becomes empty, and the result
        // is cut to at most 10 characters.
        var sender = if (FastLiveUtil.isMe(item.model.userId)) context.getString(R.string.me) else item.model.userName
        sender = FastLiveUtil.truncateString(sender?:"", 10)
        viewHolder.binding.include.tvSender.text = sender

        // Speaker, Assistant and Admin/Monitor show a bold role label and a bold, info-coloured
        // sender. Listener and Visitor hide the label and use normal weight and tertiary colour.
        when (item.role) {
            Role.Speaker -> {
                viewHolder.binding.include.tvRole.text = context.getString(R.string.speaker)
                viewHolder.binding.include.tvRole.visibility = View.VISIBLE
                viewHolder.binding.include.tvRole.setTypeface(null, Typeface.BOLD)
                viewHolder.binding.include.tvSender.setTypeface(null, Typeface.BOLD)
                viewHolder.binding.include.tvSender.setTextColor(context.getColor(R.color.fl_functional_colorinfo_default))
            }
            Role.Listener, Role.Visitor -> {
                viewHolder.binding.include.tvRole.visibility = View.GONE
                viewHolder.binding.include.tvSender.setTypeface(null, Typeface.NORMAL)
                viewHolder.binding.include.tvSender.setTextColor(context.getColor(R.color.fl_neutral_colortext_tertiary))
            }
            Role.Assistant -> {
                viewHolder.binding.include.tvRole.text = context.getString(R.string.assistant)
                viewHolder.binding.include.tvRole.visibility = View.VISIBLE
                viewHolder.binding.include.tvRole.setTypeface(null, Typeface.BOLD)
                viewHolder.binding.include.tvSender.setTypeface(null, Typeface.BOLD)
                viewHolder.binding.include.tvSender.setTextColor(context.getColor(R.color.fl_functional_colorinfo_default))
            }
            Role.Admin, Role.Monitor -> {
                viewHolder.binding.include.tvRole.text = context.getString(R.string.admin)
                viewHolder.binding.include.tvRole.visibility = View.VISIBLE
                viewHolder.binding.include.tvRole.setTypeface(null, Typeface.BOLD)
                viewHolder.binding.include.tvSender.setTypeface(null, Typeface.BOLD)
                viewHolder.binding.include.tvSender.setTextColor(context.getColor(R.color.fl_functional_colorinfo_default))
            }
            else -> Unit
        }

        // ivContent is enabled only on Success, and a disabled view does not fire click or
        // long-click listeners. Preview and recall are therefore available only for sent images.
        when (item.sendStatus) {
            SendStatus.Success -> {
                viewHolder.binding.ivFail.visibility = View.GONE
                viewHolder.binding.ivContent.isEnabled = true
                viewHolder.binding.rlLayer.visibility = View.GONE
            }
            SendStatus.Fail -> {
                viewHolder.binding.ivFail.visibility = View.VISIBLE
                viewHolder.binding.ivContent.isEnabled = false
                viewHolder.binding.rlLayer.visibility = View.GONE
            }
            SendStatus.Sending -> {
                viewHolder.binding.ivFail.visibility = View.GONE
                viewHolder.binding.ivContent.isEnabled = false
                viewHolder.binding.rlLayer.visibility = View.VISIBLE
            }
            else -> Unit
        }

        // Holders are reused, so the listener from the previous bind, kept in the tag, is removed
        // first. Otherwise listeners would pile up, each holding an older item.
        if (viewHolder.binding.ivUploading.tag is View.OnAttachStateChangeListener) {
            viewHolder.binding.ivUploading.removeOnAttachStateChangeListener(viewHolder.binding.ivUploading.tag as View.OnAttachStateChangeListener)
        }
        // This reacts only when ivUploading is attached to a window; the bind itself starts no
        // animation. It reads the send status captured at bind time and spins the indicator only
        // while that status is Sending.
        val onAttachStateChangeListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (item.sendStatus == SendStatus.Sending) {
                    val rotateAnim = AnimationUtils.loadAnimation(context, R.anim.anim_circle_rotate)
                    rotateAnim.interpolator = LinearInterpolator()
                    viewHolder.binding.ivUploading.startAnimation(rotateAnim)
                } else {
                    viewHolder.binding.ivUploading.clearAnimation()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        }
        viewHolder.binding.ivUploading.addOnAttachStateChangeListener(onAttachStateChangeListener)
        // Keeps the listener in the tag so that the next bind can find it and remove it.
        viewHolder.binding.ivUploading.tag = onAttachStateChangeListener

        // 点击更多
        viewHolder.binding.include.rlRoot.setOnClickListener {
            // Students get no menu from a tap on the header.
            if (MainApplication.getApplication().isStudent) {
                return@setOnClickListener
            }

            // The menu appears only for messages whose role is neither Assistant nor Speaker. The
            // row background is highlighted while the popup is open and restored when it is
            // dismissed.
            if (item.role != Role.Assistant && item.role != Role.Speaker) {
                viewHolder.binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_4dp_color_neutral_colorfill_primary)

                val popupActionView = PopupActionView(context)
                // Shows action 4 when the prohibition icon is visible and action 3 otherwise. Id 3
                // calls onProhibition and id 4 calls onCancelProhibition, and either closes the
                // popup.
                if (viewHolder.binding.include.ivProhibition.visibility == View.VISIBLE) {
                    popupActionView.addActionView(4)
                } else {
                    popupActionView.addActionView(3)
                }
                popupActionView.setOnItemClickListener { itemActionView ->
                    when (itemActionView.id) {
                        3 -> {
                            (getAdapter() as InteractionMessageAdapter).onProhibition?.invoke(item)
                            popupActionView.dismiss()
                        }
                        4 -> {
                            (getAdapter() as InteractionMessageAdapter).onCancelProhibition?.invoke(item)
                            popupActionView.dismiss()
                        }
                    }
                }
                popupActionView.show(viewHolder.binding.include.rlRoot, 8f)
                // Restores the normal row background however the popup is closed.
                popupActionView.setOnDismissListener {
                    viewHolder.binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_6dp_color_fill_quaternary)
                }
            }
        }

        // 消息点击 预览图片
        viewHolder.binding.ivContent.setOnClickListener {
            ViewUtil.disallowClick(it)

            // The context must be an Activity, because this cast throws otherwise.
            val mContext = context as Activity
            PicturePreviewDialog(mContext, R.style.MyDialogStyle).apply {
                enableDownload = true
                // Collects the URLs of every image message in adapter order, so the preview can
                // page through all of them. indexOf gives -1 when messageContent is null or absent
                // from the list.
                val urlList = getImageUrlList()
                val position = urlList.indexOf(item.model.messageContent)

                // A null adapter title is passed on as an empty string.
                show(position, urlList, (getAdapter() as InteractionMessageAdapter).title ?: "")
            }
        }

        // 消息长按
        viewHolder.binding.ivContent.setOnLongClickListener {
            // Returning false for students leaves the long press unconsumed.
            if (MainApplication.getApplication().isStudent) {
                return@setOnLongClickListener false
            }

            viewHolder.binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_4dp_color_neutral_colorfill_primary)

            val popupActionView = PopupActionView(context)
            // Only action 2 is offered; it calls onRecall and closes the popup.
            popupActionView.addActionView(2)
            popupActionView.setOnItemClickListener {
                when (it.id) {
                    2 -> {
                        (getAdapter() as InteractionMessageAdapter).onRecall?.invoke(item)
                        popupActionView.dismiss()
                    }
                }
            }
            popupActionView.show(viewHolder.binding.root)
            popupActionView.setOnDismissListener {
                viewHolder.binding.root.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_6dp_color_fill_quaternary)
            }

            // Consuming the long press stops the preview click from firing afterwards.
            true
        }

        // 消息发送失败，点击重新发送
        viewHolder.binding.ivFail.setOnClickListener {
            (getAdapter() as InteractionMessageAdapter).onResend?.invoke(item)
        }
    }

    /**
     * Returns the URL to load and applies a w×h size to both views. A side above maxImageSize
     * (148dp) is clamped to that value, the other side is scaled in proportion and then raised to
     * at least minImageSize (40dp). If neither side exceeds the maximum, each side is simply
     * raised to the minimum, so the aspect ratio is not kept. Example with 296 px and 80 px
     * limits: 1000×500 becomes 296×148, 100×1000 becomes 80×296 (29 raised to 80), and 0×0 becomes
     * 80×80.
     */
    private fun getThumbPath(SimpleDraweeView: ImageView, mProgressBarLayout: RelativeLayout, path: String, width: Int, height: Int): String {
        var w:Int
        var h:Int
        var width = width
        var height = height
        var thumbW: Int
        var thumbH: Int
        var thumbPath = path

        val maxImageSize =  ViewUnitConversionUtil.dp2px(context, 148f)
        val minImageSize = ViewUnitConversionUtil.dp2px(context, 40f)

        // A square image goes to the tall branch. Division only happens by a side already known to
        // be larger than the maximum, so it never divides by zero.
        if (width > height) { // 宽图
            if (width > maxImageSize) { // 宽度超过 最大宽度
                w = maxImageSize
                h = height * w / width
                if (h < minImageSize) {
                    h = minImageSize
                }

                // Only network images get the resize query, set to the computed size; local paths
                // are returned unchanged.
                if (FastLiveUtil.isNetworkImage(path)) {
                    // 求缩略图
                    thumbW = w
                    thumbH = h
                    thumbPath = "$path?x-oss-process=image/resize,m_fixed,h_$thumbH,w_$thumbW"
                }
            } else {
                if (height < minImageSize) {
                    height = minImageSize
                }
                if (width < minImageSize) {
                    width = minImageSize
                }

                w = width
                h = height
            }
        } else { // 高图/方形图
            if (height > maxImageSize) {
                h = maxImageSize
                w = width * h / height
                if (w < minImageSize) {
                    w = minImageSize
                }

                if (FastLiveUtil.isNetworkImage(path)) {
                    // 求缩略图
                    thumbW = w
                    thumbH = h
                    thumbPath = "$path?x-oss-process=image/resize,m_fixed,h_$thumbH,w_$thumbW"
                }

            } else {
                if (height < minImageSize) {
                    height = minImageSize
                }
                if (width < minImageSize) {
                    width = minImageSize
                }

                w = width
                h = height
            }
        }

        // 显示图
        val params: ViewGroup.LayoutParams = SimpleDraweeView.layoutParams
        params.width = w
        params.height = h
        SimpleDraweeView.layoutParams = params

        // ProgressBar布局
        val layoutParams = mProgressBarLayout.layoutParams
        layoutParams.width = w
        layoutParams.height = h
        mProgressBarLayout.layoutParams = layoutParams

        return thumbPath
    }

    /**
     * Keeps only messages whose messageType is 1, skips null contents, and returns an empty list
     * when no adapter is attached.
     */
    private fun getImageUrlList(): MutableList<String> {
        val imageUrlList = mutableListOf<String>()
        getAdapter()?.let { adapter ->
            adapter.data.filter { it.model.messageType == 1 }.forEach { it.model.messageContent?.run {
                imageUrlList.add(this)
            } }
        }
        return imageUrlList
    }
}
