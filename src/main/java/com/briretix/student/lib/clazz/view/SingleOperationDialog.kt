/*
 * Bottom-anchored action sheet whose share, operation, quote, delete and update-ask-type rows are
 * shown or hidden through constructor flags and the set* methods. Each row click goes to onClick.
 * There it is forwarded to the SingleOperation callback, and then the dialog dismisses itself.
 * When a QAListEntity is attached, the operation and quote rows call reply and quote with it;
 * otherwise they fall back to operation and download. Attach the callback and entity with
 * setOperation before the user can tap. setLocationAndHeight sizes and places the window, then
 * shows it. SingleOperationAdapter supplies empty defaults so callers override only what they
 * need.
 */
package com.briretix.student.lib.clazz.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.briretix.yxt.commonui.util.screen.ScreenUtils
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil

import com.briretix.student.lib.R
import cn.briretix.yxt.http.model.QAListEntity

class SingleOperationDialog : Dialog, View.OnClickListener {

    /**
     * No branch in onClick matches this row, so clicking it only reaches the final dismiss().
     */
    private var rlCancel: RelativeLayout? = null
    private var llOperation: LinearLayout? = null
    private var tvOperation: TextView? = null
    private var ivOperation: ImageView? = null
    /**
     * Receives every click; while null, any click just dismisses the dialog.
     */
    @JvmField
    var operation: SingleOperation? = null
    private var llQuote: LinearLayout? = null
    private var tvQuote: TextView? = null
    private var ivQuote: ImageView? = null
    private var llDelete:LinearLayout? = null
    private var mLlUpdateAskType:LinearLayout? = null
    /**
     * Read inside init to reveal the quote and delete rows, so it must be assigned before init
     * runs.
     */
    private var visible: Boolean = false
    /**
     * When non-null, the operation and quote rows call reply/quote with it instead of
     * operation/download.
     */
    private var entity:QAListEntity? = null
    /**
     * Assigned in init; setLocationAndHeight uses it for dp conversion and screen width.
     */
    lateinit var mContext:Context
    private var mCancelImageView:ImageView? = null
    private var mShareRoot:LinearLayout? = null

    /**
     * Each constructor inflates through init, then clears the window's default background so only
     * the inflated layout is drawn.
     */
    constructor(context: Context) : super(context) {
        init(context)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        init(context)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        init(context)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The label and icon resource ids replace the operation row's text and image after inflation.
     */
    constructor(context: Context, contentId: Int, imageId: Int) : super(context) {
        init(context)
        tvOperation?.setText(contentId)
        ivOperation?.setImageResource(imageId)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    constructor(context: Context, contentId: Int, imageId: Int, visible: Boolean) : super(context) {
        // Set before init because init checks it while building the rows.
        this.visible = visible
        init(context)
        tvOperation?.setText(contentId)
        ivOperation?.setImageResource(imageId)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * isShowShare toggles the share row and the second pair fills the quote row. secondVisible can
     * only show that row, never hide it: with visible=true and secondVisible=false, init has
     * already made the quote row visible and it stays so.
     */
    constructor(context: Context, isShowShare: Boolean, contentId: Int, imageId: Int, visible: Boolean,
                secondContentId: Int, secondImageId: Int, secondVisible: Boolean) : super(context) {
        this.visible = visible
        init(context)
        mShareRoot?.visibility = if (isShowShare) View.VISIBLE else View.GONE
        tvOperation?.setText(contentId)
        ivOperation?.setImageResource(imageId)
        tvQuote?.setText(secondContentId)
        ivQuote?.setImageResource(secondImageId)
        if (secondVisible){
            llQuote?.visibility = View.VISIBLE
        }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * requestWindowFeature must come before setContentView, because Android rejects feature
     * requests once content is added; every clickable row registers this dialog as its listener.
     */
    private fun init(context: Context){
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mContext = context
        setContentView(R.layout.dialog_class_single_operation)
        rlCancel = findViewById(R.id.rl_cancel)
        rlCancel?.setOnClickListener(this)
        mShareRoot = findViewById(R.id.share_ll)
        llOperation = findViewById(R.id.llOperation)
        tvOperation = findViewById(R.id.tvOperation)
        ivOperation = findViewById(R.id.ivOperation)
        mCancelImageView = findViewById(R.id.cancel_imageview)
        mShareRoot?.setOnClickListener(this)
        llOperation?.setOnClickListener(this)
        llQuote = findViewById(R.id.ll_quote)
        tvQuote = findViewById(R.id.tvQuote)
        ivQuote = findViewById(R.id.ivQuote)
        llDelete = findViewById(R.id.ll_delete)
        llQuote?.setOnClickListener(this)
        llDelete?.setOnClickListener(this)
        if (visible) {
            llQuote?.visibility = View.VISIBLE
            llDelete?.visibility = View.VISIBLE
        }
        mLlUpdateAskType = findViewById(R.id.ll_update_ask_type)
        mLlUpdateAskType?.setOnClickListener(this)
        (mCancelImageView?.background as GradientDrawable).apply {
            mutate()
            setColor(context.getColor(R.color.color_default_bg))
        }
    }

    /**
     * Hides only the operation and quote rows; the share, delete and update rows keep their
     * current state.
     */
    fun hideOperationAndQuote(){
        setReply(false)
        setQuote(false)
    }

    /**
     * GONE removes the row from layout so the remaining rows close up; if the view was not found,
     * nothing happens.
     */
    open fun setReply(isShow:Boolean) {
        if (llOperation != null && llOperation === llOperation) {
            llOperation!!.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    open fun setQuote(isShow:Boolean) {
        if (llQuote != null && llQuote === llQuote) {
            llQuote!!.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    open fun setDelete(isShow:Boolean) {
        if (llDelete != null && llDelete === llDelete) {
            llDelete!!.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    open fun setUpdateAskType(isShow:Boolean){
        if (mLlUpdateAskType != null && mLlUpdateAskType === mLlUpdateAskType) {
            mLlUpdateAskType!!.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.share_ll ->
                operation?.share()
            // An attached entity selects reply(entity); without one, the entity-free operation()
            // runs.
            R.id.llOperation -> {
                if (operation != null) {
                    if (entity != null) {
                        operation!!.reply(entity!!)
                    } else {
                        operation!!.operation()
                    }
                }
            }
            // Same split as above: quote(entity) with an entity, download() without one.
            R.id.ll_quote -> {
                if (operation != null) {
                    if (entity != null) {
                        operation!!.quote(entity!!)
                    } else {
                        operation!!.download()
                    }
                }
            }
            R.id.ll_delete -> {
                if (operation != null) {
                    // Unlike reply/quote, delete and updateAskType receive the entity even when it
                    // is null.
                    operation!!.delete(entity)
                }
            }
            R.id.ll_update_ask_type -> {
                if (operation != null) {
                    operation!!.updateAskType(entity)
                }
            }
        }
        // Runs after every click, including the cancel row and clicks with no callback set.
        dismiss()
    }



    fun getEntity(): QAListEntity? {
        return entity
    }

    fun setEntity(entity: QAListEntity?) {
        this.entity = entity
    }

    /**
     * Sets both together, so later clicks take the entity-based branches.
     */
    fun setOperation(operation: SingleOperation?, entity: QAListEntity?) {
        this.operation = operation
        this.entity = entity
    }

    fun setOperation(operation: SingleOperation?) {
        this.operation = operation
    }

    /**
     * height is in dp and 0 keeps the layout's own height; for example, 200 requests a 200 dp
     * window.
     */
    fun setLocationAndHeight(height:Int) {
        val window: Window? = this@SingleOperationDialog.window
        // Clearing the decor padding lets the width set below reach the content itself.
        window?.decorView?.setPadding(0, 0, 0, 0)
        var lp: WindowManager.LayoutParams? = window?.attributes
        if (height != 0 && lp != null) {
            lp?.height = ViewUnitConversionUtil.dp2px(mContext, height)
        }
        if (lp != null) {
            // The width leaves a 30 dp total margin against the screen width.
            lp?.width = (ScreenUtils.getScreenWidthPixels(mContext)
                    - ViewUnitConversionUtil.dp2px(mContext, 30f))
        }
        if (lp != null) {
            // With BOTTOM gravity, y lifts the window 16 dp above the bottom edge.
            lp?.y = ViewUnitConversionUtil.dp2px(mContext, 16f)
        }

        // The attributes are reassigned so the window applies the edited values.
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM)
        // Calling this method both positions and displays the dialog.
        show()
    }

    

    /**
     * Click targets for the rows; the entity-taking methods pair with the entity-free ones chosen
     * when no entity is attached.
     */
    interface SingleOperation {
        fun operation()
        fun download()
        fun quote(qaListEntity: QAListEntity)
        fun reply(qaListEntity: QAListEntity)
        fun delete(qaListEntity:QAListEntity?)
        fun updateAskType(qaListEntity:QAListEntity?)
        fun share()
    }

    /**
     * Empty implementations of every callback, so subclasses override only the actions their
     * dialog shows.
     */
    open class SingleOperationAdapter : SingleOperation {

        override fun operation() {

        }

        override fun download() {

        }

        override fun delete(qaListEntity: QAListEntity?) {

        }

        override fun updateAskType(qaListEntity: QAListEntity?) {

        }

        override fun quote(qaListEntity: QAListEntity) {

        }

        override fun reply(qaListEntity: QAListEntity) {

        }

        override fun share() {

        }

    }
}
