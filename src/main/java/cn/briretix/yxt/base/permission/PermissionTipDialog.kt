/*
 * Shows a full-width dialog pinned to the top of the screen that names the requested permissions
 * and explains why each is needed. The init block sets up the window, inflates the layout and
 * binds the two text views before show(permissions) fills them. show maps each known permission to
 * a fixed index in the permission_name and permission_explain string arrays and gathers titles and
 * explanations without repeats. It then joins them into one title line and a multi-line body, and
 * when no permission is recognised it hides the dialog again.
 */
package cn.briretix.yxt.base.permission

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import cn.briretix.yxt.base.R

/**
 * 同意/拒绝 权限弹窗
 */
class PermissionTipDialog(context: Context) : Dialog(context) {
    private lateinit var tvPermission: TextView   //弹窗标题
    private lateinit var tvContent: TextView   //弹窗内容

    init {
        window?.let {
            // The no-title feature has to be requested before setContentView, which is why the
            // window is configured before the layout is inflated.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawableResource(android.R.color.transparent)    //设置背景透明
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)    //设置宽高
            //设置窗体属性
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.TOP
            it.attributes = lp
        }

        setContentView(R.layout.base_dialog_permission_tip)
        // Tapping outside the dialog does not close it.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        tvPermission = findViewById(R.id.tv_permission)
        tvContent = findViewById(R.id.tv_content)
    }

    fun show(permissions: List<String>) {
        // The dialog is shown before its text is built, so the views are filled while it is
        // already visible.
        super.show()
        // Both arrays are read by the same indices 0 to 7, so each must hold at least eight
        // entries, in matching order.
        val permission_name: Array<out String> =
            context.resources.getStringArray(R.array.permission_name)
        val permission_explain: Array<out String> =
            context.resources.getStringArray(R.array.permission_explain)
        // mutableSetOf keeps insertion order, so elementAt(i) in the loop below reads entries in
        // the order the permissions were listed.
        val titleSet = mutableSetOf<String>()
        val explainSet = mutableSetOf<String>()
        permissions.forEach {
            when (it) {
                Manifest.permission.POST_NOTIFICATIONS -> {
                    titleSet.add(permission_name[5])
                    explainSet.add(permission_explain[5])
                }
                Manifest.permission.CAMERA -> {
                    titleSet.add(permission_name[0])
                    explainSet.add(permission_explain[0])
                }
                Manifest.permission.READ_MEDIA_IMAGES -> {
                    titleSet.add(permission_name[3])
                    explainSet.add(permission_explain[3])
                }
                Manifest.permission.READ_MEDIA_VIDEO -> {
                    titleSet.add(permission_name[7])
                    explainSet.add(permission_explain[7])
                }
                Manifest.permission.RECORD_AUDIO -> {
                    titleSet.add(permission_name[1])
                    explainSet.add(permission_explain[1])
                }
                // Both location permissions map to the same entry, so asking for both yields one
                // title and one explanation.
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    if (!titleSet.contains(permission_name[2])) {
                        titleSet.add(permission_name[2])
                    }
                    if (!explainSet.contains(permission_explain[2])) {
                        explainSet.add(permission_explain[2])
                    }
                }
                Manifest.permission.READ_PHONE_STATE -> {
                    titleSet.add(permission_name[6])
                    explainSet.add(permission_explain[6])
                }
                Manifest.permission.CALL_PHONE -> {
                    titleSet.add(permission_name[4])
                    explainSet.add(permission_explain[4])
                }
            }
        }
        // This branch is reached when none of the permissions matches a case above, including when
        // the list is empty.
        if (titleSet.isEmpty()) {
            this.hide()
        } else {
            val buildTitle = StringBuilder()
            val buildContent = StringBuilder()
            // For example, CAMERA then RECORD_AUDIO gives the title name[0]、name[1] followed by
            // the instruction text, and a body of explain[0] and explain[1] on separate lines.
            for (i in titleSet.indices) {
                if (i == titleSet.size - 1) {
                    buildTitle.append(titleSet.elementAt(i))
                    buildContent.append(explainSet.elementAt(i))
                } else {
                    buildTitle.append(titleSet.elementAt(i).toString() + "、")
                    buildContent.append(explainSet.elementAt(i).toString() + "\n")
                }
            }
            tvPermission.text = buildTitle.append(context.getString(R.string.permission_instruction)).toString()
            tvContent.text = buildContent.toString()
        }
    }
}
