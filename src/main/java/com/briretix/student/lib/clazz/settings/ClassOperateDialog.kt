/*
 * Builds a pop-up action menu for one TeacherGroupEntity, anchored to targetView through
 * EasyDialog. The constructor inflates the layout, wires every row to onClick and configures the
 * dialog; the caller then picks canOpera or cannotOpera to set which rows are visible, may call
 * setListener, and finally calls show. mIsNotCan is the state shared between those mode methods
 * and show, which uses it to choose the view height, so the mode must be set before show. A tap
 * either opens another screen, asks to confirm deletion, or forwards pin and alias actions to the
 * Listener, and the dialog is dismissed afterwards.
 */
package com.briretix.student.lib.clazz.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import cn.briretix.yxt.commonui.dialog.DialogUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.DataService
import com.briretix.student.lib.clazz.info.AClassDetailActivity
import com.briretix.student.lib.global.fragmentContainer
import com.briretix.student.lib.model.TeacherGroupEntity
import com.briretix.student.lib.view.dialog.EasyDialog

class ClassOperateDialog(val context: Context, val entity: TeacherGroupEntity, val targetView: View) : View.OnClickListener {

    var layoutId = R.layout.dialog_group_function
    var mDialog: EasyDialog? = null
    /**
     * True means restricted mode; it starts true, so show sizes the menu as restricted unless
     * canOpera was called first.
     */
    var mIsNotCan = true
    lateinit var mHoldTop: TextView
    lateinit var mSettingAlias: TextView
    var mListener: Listener? = null
    lateinit var mView: View

    /**
     * Only pinning and alias setting are handed back to the caller; every other action is handled
     * inside this class.
     */
    interface Listener {
        public fun onTop(bean: TeacherGroupEntity)
        public fun onSettingAlias(bean: TeacherGroupEntity)
    }

    init {
        mIsNotCan = true
        // Inflated without a parent, so the view has no layout params until they are assigned
        // explicitly below.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_group_function,null)
        // Initial size 144dp wide, and 88dp tall for an overdue group or 176dp otherwise; show
        // replaces these params before the dialog appears.
        val lp = ViewGroup.LayoutParams(ViewUnitConversionUtil.dp2px(context,144f),
                ViewUnitConversionUtil.dp2px(context,if (isOverdue(entity)) 88f else 176f))
        initView(view)
        // On tablets the host window is switched to fullscreen, which requires context to be an
        // Activity, otherwise the cast throws.
        if (MainApplication.getApplication().isPad) {
            (context as Activity).window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Kept so the mode methods and show can find rows and resize the view later.
        mView = view
        view.layoutParams = lp
        mDialog = EasyDialog(context)
        mDialog!!.setLayout(view)
                .setLocationByAttachedView(targetView)
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .setTouchOutsideDismiss(true)
                .setMarginLeftAndRight(24, 24)
                .setMatchParent(false)
                .setBackgroundColor(context.resources.getColor(R.color.white))
    }

    private fun initView(view: View) {
        view.findViewById<View>(R.id.ll_detail).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_modify_name).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_modify_valid).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_ask_count).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_delete_class).setOnClickListener(this)
        mHoldTop = view.findViewById(R.id.hold_top)
        mSettingAlias = view.findViewById(R.id.setting_alias)
        mHoldTop.setOnClickListener(this)
        mSettingAlias.setOnClickListener(this)
    }

    /**
     * Turns on the edit rows and clears restricted mode; students also get the detail row and lose
     * the alias row, while other roles get the alias row and keep the layout's own detail
     * visibility. Returns this for chaining.
     */
    fun canOpera() : ClassOperateDialog {
        mIsNotCan = false
        when(MainApplication.getApplication().isStudent) {
            true -> {
                mView.findViewById<View>(R.id.ll_detail).visibility = View.VISIBLE
                mSettingAlias.visibility = View.GONE
            }
            else -> {
                mSettingAlias.visibility = View.VISIBLE
            }
        }
        mView.findViewById<View>(R.id.ll_modify_name).visibility = View.VISIBLE
        mView.findViewById<View>(R.id.ll_modify_valid).visibility = View.VISIBLE
        mView.findViewById<View>(R.id.ll_ask_count).visibility = View.VISIBLE
        mView.findViewById<View>(R.id.ll_delete_class).visibility = View.VISIBLE

        // An overdue group keeps only the validity and question-count rows, e.g. an end time one
        // hour in the past hides rename and delete.
        if (isOverdue(entity)) {
            mView.findViewById<View>(R.id.ll_modify_name).visibility = View.GONE
            mView.findViewById<View>(R.id.ll_delete_class).visibility = View.GONE
        }
        return this
    }

    /**
     * Restricted mode: the four edit rows are hidden, with the same role-based detail and alias
     * handling as canOpera.
     */
    fun cannotOpera() : ClassOperateDialog{
        mIsNotCan = true
        when(MainApplication.getApplication().isStudent) {
            true -> {
                mView.findViewById<View>(R.id.ll_detail).visibility = View.VISIBLE
                mSettingAlias.visibility = View.GONE
            }
            else -> {
                mSettingAlias.visibility = View.VISIBLE
            }
        }
        mView.findViewById<View>(R.id.ll_modify_name).visibility = View.GONE
        mView.findViewById<View>(R.id.ll_modify_valid).visibility = View.GONE
        mView.findViewById<View>(R.id.ll_ask_count).visibility = View.GONE
        mView.findViewById<View>(R.id.ll_delete_class).visibility = View.GONE
        return this
    }

    /**
     * The dialog is dismissed after every tap, including ids that match no branch.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ll_detail -> goToDetail(entity)
            R.id.ll_modify_name -> modifyGroupName(entity)
            R.id.ll_modify_valid -> modifyGroupDate(entity)
            R.id.ll_ask_count -> modifyGroupAskTimes(entity)
            R.id.ll_delete_class -> deleteGroup(entity)
            R.id.hold_top -> {
                mListener?.onTop(entity)
            }

            R.id.setting_alias -> {
                mListener?.onSettingAlias(entity)
            }
        }
        mDialog?.dismiss()
    }

    /**
     * The height depends on the mode: restricted mode gives 88dp for either role; full mode gives
     * 264dp, or 176dp when the group is overdue. For example, canOpera on an expired group is
     * shown at 144x176dp.
     */
    fun show() {
        var lp =  ViewGroup.LayoutParams(ViewUnitConversionUtil.dp2px(context,144f),
                ViewUnitConversionUtil.dp2px(context,264f))
        if (mIsNotCan) {
            when(MainApplication.getApplication().isStudent){
                true -> {
                    lp = ViewGroup.LayoutParams(ViewUnitConversionUtil.dp2px(context,144f),
                            ViewUnitConversionUtil.dp2px(context,88f))
                }
                else -> {
                    lp = ViewGroup.LayoutParams(ViewUnitConversionUtil.dp2px(context,144f),
                            ViewUnitConversionUtil.dp2px(context,88f))
                }
            }

        }else {
            if (isOverdue(entity)) {
                lp = ViewGroup.LayoutParams(ViewUnitConversionUtil.dp2px(context,144f),
                        ViewUnitConversionUtil.dp2px(context,176f))
            }
        }

        mView.layoutParams = lp
        // The pin label is recomputed from entity.isTop() on every show, overriding any text set
        // earlier through setHoldTop.
        mHoldTop.text = context.getString(if (entity.isTop()) R.string.class_cancel_top else R.string.class_hold_top)
        mDialog?.show()
    }

    private fun modifyGroupName(group: TeacherGroupEntity) {
        fragmentContainer.build(context)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", TsetGroupInfoFragment::class.java)
                .putExtra("group_id", group.id)
                .putExtra("group_name", group.groupName)
                .putExtra("group_remarks",group.groupRemarks)
                .start()
    }

    private fun modifyGroupDate(group: TeacherGroupEntity) {
        // A beginTime or endTime of 0 falls back to activeStartMs or activeEndMs, matching the
        // end-time rule in isOverdue.
        val begin = if (group.beginTime == 0L) group.activeStartMs else group.beginTime
        val end = if (group.endTime == 0L) group.activeEndMs else group.endTime
        fragmentContainer.build(context).putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", TsetGroupActiveFragment::class.java)
                .putExtra("group_id", group.id)
                .putExtra("group_active_begin", begin)
                .putExtra("group_active_end", end)
                .start()
    }

    private fun modifyGroupAskTimes(group: TeacherGroupEntity) {
        fragmentContainer.build(context)
                .putExtra("no_title_bar", true)
                .putExtra("fragment_content_class", TsetGroupQAFragment::class.java)
                .putExtra("group_id", group.id)
                .putExtra("group_question_per", group.questionPerDay)
                .putExtra("group_question_total", group.questionTotal)
                .putExtra("group_homework_total", group.submitTotal)

                .start()
    }

    /**
     * Nothing happens on cancel; delGroup is called with the app token and the group id only after
     * the user confirms.
     */
    private fun deleteGroup(group: TeacherGroupEntity) {
        DialogUtil.showSimpleDialog(context,
                R.string.tip,
                R.string.dialog_del_confirm,
                R.string.commonui_cancel, {}, R.string.commonui_ok, {
            DataService.getService().delGroup(MainApplication.getApplication().getToken(), group.id)
        })
    }

    /**
     * Opens the class detail screen in student-list mode and passes the whole entity as
     * class_message, along with its separate fields.
     */
    private fun goToDetail(group: TeacherGroupEntity) {
        val intent = Intent(context, AClassDetailActivity::class.java)
        intent.putExtra("fragment_content", "student_list")
        intent.putExtra("title", group.groupName)
        intent.putExtra("group_id", group.id)
        intent.putExtra("enablejoin",group.enableJoinNew)
        intent.putExtra("group_name",group.groupName)
        intent.putExtra("group_createrId", group.createrId)
        intent.putExtra("no_title_bar", true)
        intent.putExtra("class_message", group)
        context.startActivity(intent)
    }

    /**
     * The end time is endTime, or activeEndMs when endTime is 0; the group is overdue only if that
     * time is strictly before now, e.g. endTime 0 and activeEndMs equal to yesterday gives true.
     */
    fun isOverdue(entity: TeacherGroupEntity): Boolean {
        val ms = if (entity.endTime == 0L) entity.activeEndMs else entity.endTime
        return ms < System.currentTimeMillis()
    }

    /**
     * Only lasts until the next show, which resets the label from the entity's pin state.
     */
    fun setHoldTop(msg: String){
        mHoldTop.text = msg
    }

    /**
     * Returns this so the listener can be chained with the mode methods and show.
     */
    fun setListener(listener: Listener): ClassOperateDialog {
        mListener = listener
        return this
    }

}
