/*
 * Action sheet for one item that shows a set of action rows and routes a tap on any of them to a
 * SingleOperation callback. Every constructor calls init, which inflates the layout, finds the
 * rows and registers this dialog as their click listener; some constructors then set texts, icons
 * and visibility. onClick picks the callback from the view id and from whether an entity is
 * attached, then dismisses. setLocationAndHeight sizes the window and shows it, so operation and
 * entity should be set before calling it.
 */
package cn.briretix.yxt.base.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.briretix.yxt.base.R
import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUtil
import cn.briretix.yxt.http.model.QAListEntity

class SingleOperationDialog : Dialog,View.OnClickListener {

    private var llOperation: LinearLayout? = null

    private var ll_quote: LinearLayout? = null
    private var ll_delete:LinearLayout? = null;

    private var tvOperation: TextView? = null
    private var ivOperation: ImageView? = null


    private var tvQuote: TextView? = null
    private var ivQuote: ImageView? = null

    private var mCancelImageView: ImageView? = null

    private var mShareRoot: LinearLayout? = null

    /**
     * Read inside init, so a constructor must assign it before calling init; when true the quote
     * and delete rows are made visible.
     */
    private var visible: Boolean = false

    private var rl_cancel: RelativeLayout? = null

    /**
     * Public field, so it can be assigned directly as well as through setOperation.
     */
    @JvmField
    var operation: SingleOperation? = null
    var mContext:Context? = null
    /**
     * Its presence switches the llOperation and ll_quote rows between the entity callbacks (reply,
     * quote) and the entity-free ones (operation, download).
     */
    private var entity: QAListEntity? = null

    private var mLlUpdateAskType: LinearLayout? = null

    constructor(context: Context): super(context) {
        init(context)
        // Makes the window background transparent, so only the layout's own drawing is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    constructor(context: Context, themeResId: Int): super(context, themeResId) {
        init(context)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?): super(context, cancelable, cancelListener) {
        init(context)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    /**
     * Relabels the first action row with the given string and image resources; quote and delete
     * keep the layout's default visibility.
     */
    constructor(context: Context, contentId:Int, imageId:Int):super(context){
        init(context)
        tvOperation?.setText(contentId)
        ivOperation?.setImageResource(imageId)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    constructor(context: Context, contentId:Int, imageId:Int, visible: Boolean):super(context){
        this.visible = visible
        init(context)
        tvOperation?.setText(contentId)
        ivOperation?.setImageResource(imageId)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    /**
     * isShowShare shows or hides the share row, the second ids relabel the quote row, and visible
     * makes both quote and delete visible through init.
     */
    constructor(
        context: Context,
        isShowShare: Boolean,
        contentId: Int,
        imageId: Int,
        visible: Boolean,
        secondContentId: Int,
        secondImageId: Int,
        secondVisible: Boolean
    ) : super(context) {
        // Must precede init, which reads it.
        this.visible = visible
        init(context)
        mShareRoot?.visibility = if (isShowShare) View.VISIBLE else View.GONE
        tvOperation?.setText(contentId)
        ivOperation?.setImageResource(imageId)
        tvQuote?.setText(secondContentId)
        ivQuote?.setImageResource(secondImageId)
        // Can only switch the quote row on: false leaves it as init set it, so visible = true
        // still shows it.
        if (secondVisible) {
            ll_quote?.visibility = View.VISIBLE
        }
        window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }


    private fun init(context: Context){
        // Must run before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.mContext = context
        setContentView(R.layout.dialog_class_single_operation)
        rl_cancel = findViewById(R.id.rl_cancel)
        rl_cancel?.setOnClickListener(this)

        mShareRoot = findViewById(R.id.share_ll)

        llOperation = findViewById(R.id.llOperation)
        tvOperation = findViewById(R.id.tvOperation)
        ivOperation = findViewById(R.id.ivOperation)

        mCancelImageView = findViewById(R.id.cancel_imageview)


        mShareRoot?.setOnClickListener(this)
        llOperation?.setOnClickListener(this)

        ll_quote = findViewById(R.id.ll_quote)
        tvQuote = findViewById(R.id.tvQuote)
        ivQuote = findViewById(R.id.ivQuote)
        ll_delete = findViewById(R.id.ll_delete)

        ll_quote?.setOnClickListener(this)
        ll_delete?.setOnClickListener(this);

        // Unless visible is true, both rows keep the visibility set in the layout.
        if(visible){
            ll_quote?.visibility = View.VISIBLE;
            ll_delete?.visibility = View.VISIBLE
        }
        mLlUpdateAskType = findViewById(R.id.ll_update_ask_type)
        mLlUpdateAskType?.setOnClickListener(this)

        // The cast throws if the cancel image's background is not a GradientDrawable; mutate gives
        // this view its own drawable state, so recoloring it leaves other users of the same
        // resource unchanged.
        val background = mCancelImageView?.background as GradientDrawable
        background.mutate()
        background.setColor(context.getColor(R.color.color_default_bg))
    }

    /**
     * Hides both the reply/operation row and the quote row, leaving delete, share and ask-type
     * rows as they are.
     */
    fun hideOperationAndQuote() {
        setReply(false)
        setQuote(false)
    }

    fun setReply(isShow: Boolean) {
        llOperation?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setQuote(isShow: Boolean) {
        ll_quote?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setDelete(isShow:Boolean){
        ll_delete?.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    fun setUpdateAskType(isUpdateAskType: Boolean) {
        mLlUpdateAskType?.visibility = if (isUpdateAskType) View.VISIBLE else View.GONE
    }

    /**
     * Every click, including the cancel row and taps while operation is null, ends by dismissing
     * the dialog.
     */
    override fun onClick(view: View) {
        when(view.id){
            // For example, with an entity set this calls reply(entity); with none it calls
            // operation().
            R.id.llOperation -> if(operation!=null) {
                if (entity!=null) {
                    operation?.reply(entity)
                } else {
                    operation?.operation()
                }
            }
            // Same switch as above: quote(entity) with an entity, download() without one.
            R.id.ll_quote -> if(operation!=null) {
                if (entity!=null) {
                    operation?.quote(entity)
                }else{
                    operation?.download()
                }
            }
            // delete, share and updateAskType do not depend on the entity; delete and
            // updateAskType receive it even when it is null.
            R.id.ll_delete ->if(operation!=null) operation?.delete(entity)
            R.id.share_ll ->if (operation!=null) operation?.share()
            R.id.ll_update_ask_type -> if(operation!=null) operation?.updateAskType(entity)
        }
        dismiss()
    }

    interface SingleOperation {
        fun reply(entity: QAListEntity?)
        fun operation()
        fun quote(entity: QAListEntity?)
        fun download()
        fun delete(entity: QAListEntity?)
        fun updateAskType(entity: QAListEntity?)
        fun share()
    }

    /**
     * Every method is empty, so a subclass overrides only the callbacks it needs.
     */
    open class SingleOperationAdapter : SingleOperation {
        override fun operation() {
        }



        override fun reply(entity: QAListEntity?) {
        }

        override fun quote(entity: QAListEntity?) {
        }

        override fun download() {
        }

        override fun delete(entity: QAListEntity?) {
        }

        override fun updateAskType(entity: QAListEntity?) {}
        override fun share() {}
    }

    fun getEntity(): QAListEntity? {
        return entity
    }

    fun setEntity(entity: QAListEntity?) {
        this.entity = entity
    }

    /**
     * Replaces both values; the one-argument overload below leaves any earlier entity in place.
     */
    fun setOperation(operation: SingleOperation?, entity: QAListEntity?) {
        this.operation = operation
        this.entity = entity
    }

    fun setOperation(operation: SingleOperation?) {
        this.operation = operation
    }

    /**
     * height is in dp, and 0 keeps the height from the layout; for example 300 becomes dp2px(300)
     * pixels. Width is the screen width minus 30dp.
     */
    fun setLocationAndHeight(height: Int) {
        val window = window

        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        if (height != 0 && attributes != null) {
            attributes.height = ViewUtil.dp2px(mContext, height.toFloat())
        }
        attributes?.width = ScreenUtils.getScreenWidthPixels(mContext) - ViewUtil.dp2px(mContext, 30f)
        // With bottom gravity, y is the gap between the window and the bottom edge, here 16dp.
        attributes?.y = ViewUtil.dp2px(mContext, 16f)
        // The changed attributes only take effect once they are assigned back to the window.
        window?.attributes = attributes
        window?.setGravity(Gravity.BOTTOM)
        // Showing is part of this call, so the dialog appears as soon as it is sized.
        show()
    }

}
