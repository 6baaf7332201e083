/*
 * Shows a title-less dialog pinned to the top of the screen that names requested permissions and
 * explains them. The constructor styles the window, inflates the layout and binds both text views.
 * show(permissions) maps each known permission to a fixed index in two parallel string arrays and
 * drops duplicates in first-seen order. It then joins names with "、" and explanations with
 * newlines. If no permission matches, the dialog is shown and then hidden at once.
 */
package net.evtatec.image.picturelib.permission

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import net.evtatec.image.picturelib.R
import java.util.LinkedHashSet

/**
 * 权限说明提示用户弹框
 */
class PermissionTipDialog(context: Context) : Dialog(context) {
    private lateinit var tvPermission: TextView
    private lateinit var tvContent: TextView

    init {
        val window = getWindow()
        if (window != null) {
            // Must run before setContentView, since Android rejects window feature requests once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Transparent window background, so only the layout's own background is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val attributes = window.attributes
            attributes.gravity = Gravity.TOP
            window.attributes = attributes
        }
        setContentView(R.layout.dialog_permission_tip)
        // Touches outside do not dismiss it; the back key still can.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        // !! throws if the layout lacks either id.
        tvPermission = findViewById<TextView>(R.id.tv_permission)!!
        tvContent = findViewById<TextView>(R.id.tv_content)!!
    }

    /**
     * 提示用户授权 弹框显示权限名称和权限说明
     */
    fun show(permissions: List<String>) {
        // The dialog is shown first and its texts are filled in afterwards.
        super.show()
        // Both arrays are read by the same index, so their entries must stay in matching order.
        // Each needs an entry at every index a matched permission reaches, up to 8.
        val permissionName = context.resources.getStringArray(R.array.permission_name)
        val permissionExplain = context.resources.getStringArray(R.array.permission_explain)
        // Sets drop repeated entries and keep insertion order.
        val tempName = LinkedHashSet<String>()
        val tempExplain = LinkedHashSet<String>()
        //筛选出需要显示提示的权限
        for (s in permissions) {
            // Permissions not listed here add nothing.
            when (s) {
                Manifest.permission.CAMERA -> {
                    tempName.add(permissionName[0])
                    tempExplain.add(permissionExplain[0])
                }
                Manifest.permission.RECORD_AUDIO -> {
                    tempName.add(permissionName[1])
                    tempExplain.add(permissionExplain[1])
                }
                // Fine and coarse location share index 2, so requesting both shows it once.
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    if (!tempName.contains(permissionName[2])) {
                        tempName.add(permissionName[2])
                    }
                    if (!tempExplain.contains(permissionExplain[2])) {
                        tempExplain.add(permissionExplain[2])
                    }
                }
                Manifest.permission.READ_MEDIA_IMAGES -> {
                    tempName.add(permissionName[3])
                    tempExplain.add(permissionExplain[3])
                }
                Manifest.permission.CALL_PHONE -> {
                    tempName.add(permissionName[4])
                    tempExplain.add(permissionExplain[4])
                }
                Manifest.permission.POST_NOTIFICATIONS -> {
                    tempName.add(permissionName[5])
                    tempExplain.add(permissionExplain[5])
                }
                Manifest.permission.READ_PHONE_STATE -> {
                    tempName.add(permissionName[6])
                    tempExplain.add(permissionExplain[6])
                }
                Manifest.permission.READ_MEDIA_VIDEO -> {
                    tempName.add(permissionName[7])
                    tempExplain.add(permissionExplain[7])
                }
                Manifest.permission.BLUETOOTH_CONNECT -> {
                    tempName.add(permissionName[8])
                    tempExplain.add(permissionExplain[8])
                }
            }
        }
        // No listed permission matched, so the dialog is hidden again.
        if (tempName.isEmpty()) {
            hide()
            return
        }
        val nameStringBuilder = StringBuilder()
        val explainStringBuilder = StringBuilder()
        // With CAMERA and RECORD_AUDIO, names become name[0]、name[1] and explanations become
        // explain[0], a newline, then explain[1].
        for (i in 0 until tempName.size) {
            if (i != tempName.size - 1) {
                nameStringBuilder.append(tempName.elementAt(i) + "、")
                explainStringBuilder.append(tempExplain.elementAt(i) + "\n")
            } else {
                nameStringBuilder.append(tempName.elementAt(i))
                explainStringBuilder.append(tempExplain.elementAt(i))
            }
        }
        // The instruction text follows the last name with no separator.
        nameStringBuilder.append(context.getString(R.string.permission_instruction))
        tvPermission.text = nameStringBuilder.toString()
        tvContent.text = explainStringBuilder.toString()
    }
}
