/*
 * Shows a full-width dialog pinned to the top of the screen that lists readable names and
 * explanations for a set of Android permission strings. The constructor sets up the window and the
 * layout. show(permissions) then maps each recognised permission to one index, shared by the
 * permission_name and permission_explain string arrays, and writes the joined entries into two
 * text views. When no permission is recognised, the dialog is hidden again straight after being
 * shown.
 */
package com.briretix.student.lib.common.permission

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.hjq.permissions.Permission
import com.briretix.student.lib.R

class PermissionTipDialog(context: Context) : Dialog(context) {

    private lateinit var  tvPermission: TextView
    private lateinit var  tvContent: TextView

    init {
        val window = window
        if (null != window) {
            // requestWindowFeature only takes effect before setContentView, so the window setup
            // comes first; with no window, only the layout is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val attributes = window.attributes
            // Gravity.TOP places the dialog at the top edge instead of the centre.
            attributes.gravity = Gravity.TOP
            window.attributes = attributes
        }
        setContentView(R.layout.dialog_permission_tip)
        setCanceledOnTouchOutside(false)
        // The views exist only after setContentView, so initView has to run after it.
        initView()
    }

    private fun initView(){
        tvPermission = findViewById(R.id.tv_permission)
        tvContent = findViewById(R.id.tv_content)
    }

    fun show(permissions : List<String>){
        super.show()
        val permissionNames = context.resources.getStringArray(R.array.permission_name)
        val permissionExplain = context.resources.getStringArray(R.array.permission_explain)
        // LinkedHashSet keeps the order in which permissions were listed and drops repeats, so the
        // two location permissions, which share index 2, yield a single entry.
        val permissionNameList = LinkedHashSet<String>()
        val permissionExplainList = LinkedHashSet<String>()
        // Each recognised permission adds the entry at the same index of both arrays; permissions
        // not listed in the when are skipped.
        permissions?.forEach {
            when(it){
                Permission.CALL_PHONE -> {
                    permissionNameList.add(permissionNames[4])
                    permissionExplainList.add(permissionExplain[4])
                }
                Permission.CAMERA -> {
                    permissionNameList.add(permissionNames[0])
                    permissionExplainList.add(permissionExplain[0])
                }
                Permission.RECORD_AUDIO -> {
                    permissionNameList.add(permissionNames[1])
                    permissionExplainList.add(permissionExplain[1])
                }
                Permission.READ_PHONE_STATE -> {
                    permissionNameList.add(permissionNames[6])
                    permissionExplainList.add(permissionExplain[6])
                }
                Permission.READ_MEDIA_IMAGES ->{
                    permissionNameList.add(permissionNames[3])
                    permissionExplainList.add(permissionExplain[3])
                }
                Permission.READ_MEDIA_VIDEO ->{
                    permissionNameList.add(permissionNames[7])
                    permissionExplainList.add(permissionExplain[7])
                }
                Permission.POST_NOTIFICATIONS ->{
                    permissionNameList.add(permissionNames[5])
                    permissionExplainList.add(permissionExplain[5])
                }
                Permission.ACCESS_COARSE_LOCATION,Permission.ACCESS_FINE_LOCATION -> {
                    if (!permissionNameList.contains(permissionNames[2])){
                        permissionNameList.add(permissionNames[2])
                    }
                    if (!permissionExplainList.contains(permissionExplain[2])){
                        permissionExplainList.add(permissionExplain[2])
                    }
                }
            }
        }

        // The dialog was already shown above, so with no recognised permission it is hidden before
        // returning.
        if (permissionNameList.isNullOrEmpty()) {
            hide()
            return
        }

        val sbName = StringBuilder()
        val sbExplain = StringBuilder()
        // Names are joined with "、" and explanations with newlines, with no separator after the
        // last one. For CAMERA then RECORD_AUDIO the name text is names[0]、names[1], followed by
        // permission_instruction. Position i of one set is read together with position i of the
        // other, since both were filled in the same order.
        for (i in 0 until permissionNameList.size) {
            if (i != permissionNameList.size - 1) {
                sbName.append(permissionNameList.elementAt(i) + "、")
                sbExplain.append(permissionExplainList.elementAt(i) + "\n")
            } else {
                sbName.append(permissionNameList.elementAt(i))
                sbExplain.append(permissionExplainList.elementAt(i))
            }
        }
        tvPermission.text = sbName.append(context.getString(R.string.permission_instruction)).toString()
        tvContent.text = sbExplain.toString()
    }
}
