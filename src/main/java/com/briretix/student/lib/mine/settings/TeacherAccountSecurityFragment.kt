/*
 * Builds the teacher account security screen with password change, device management and account
 * deactivation rows. Row visibility is decided once in onViewCreated from the organisation
 * settings, the third-party login flag and the remote login value; the divider is then set from
 * the final visibility. A background request fetches whether the user may deactivate the account.
 * A tap on the deactivate row reads that flag to choose between opening the deactivation page and
 * showing a notice, while each other row opens FragmentContainerActivity with extras that pick the
 * hosted page.
 */
package com.briretix.student.lib.mine.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import cn.briretix.yxt.base.base.BaseWebViewFragment
import cn.briretix.yxt.base.global.FragmentContainerActivity
import com.briretix.student.lib.view.dialog.SimplealertDialog
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.request.BasicReq
import cn.briretix.yxt.http.api.response.CancelAccountAuthResponse
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.sp.SpUtil
import cn.briretix.yxt.web.url.SingleUrlGetter
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 账号安全（教师端）：
 * - 分隔线：ll_modify_pwd + ll_devices 同时可见时显示。
 * - 有注销权限时直接进注销页，否则弹出提示。
 */
class TeacherAccountSecurityFragment : BaseWebViewFragment(), View.OnClickListener {

    private var llModifyPwd: LinearLayout? = null
    private var llDevices: LinearLayout? = null
    private var dividerPwdDevices: View? = null
    private var hasCancelAccountAuth = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_teacher_account_security, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        llModifyPwd = view.findViewById(R.id.ll_modify_pwd)
        dividerPwdDevices = view.findViewById(R.id.divider_between_pwd_and_devices)
        llDevices = view.findViewById(R.id.ll_devices)

        val orgSet = OrgSettingUtil.getInstance().getOrgSettingResp()
        // The devices row is made visible only here, when the organisation settings exist and
        // allow teacher device management.
        if (orgSet != null && orgSet.enableTeacherDeviceManage()) {
            llDevices?.visibility = View.VISIBLE
        }
        if (MainApplication.getApplication().mIsThirdLogin) {
            llModifyPwd?.visibility = View.GONE
        }
        // A non-empty remote login value shows the no-modify label instead of the arrow. It also
        // leaves the password row without a click listener, so tapping that row does nothing.
        val remoteLogin = SpUtil.getRemoteLogin()
        if (!TextUtils.isEmpty(remoteLogin)) {
            view.findViewById<View>(R.id.pwd_arrow).visibility = View.GONE
            view.findViewById<View>(R.id.pwd_no_modify).visibility = View.VISIBLE
        } else {
            llModifyPwd?.setOnClickListener(this)
        }
        llDevices?.setOnClickListener(this)
        view.findViewById<View>(R.id.ll_deactivate).setOnClickListener(this)
        // Must run after all the visibility changes above, or it would read visibilities that are
        // not yet final. For example, a third-party login hides the password row, so the divider
        // stays gone even when devices are shown.
        refreshDividerVisibility()
        getCancelAccountAuth()
    }

    /** 修改密码和设备管理同时可见时，中间显示分隔线 */
    private fun refreshDividerVisibility() {
        val modifyPwdVisible = llModifyPwd?.visibility == View.VISIBLE
        val devicesVisible = llDevices?.visibility == View.VISIBLE
        dividerPwdDevices?.visibility = if (modifyPwdVisible && devicesVisible) View.VISIBLE else View.GONE
    }

    private fun getCancelAccountAuth() {
        // The flag stays false until the response arrives. Errors are swallowed, so a failed
        // request leaves the user on the notice dialog. AutoDispose ties the subscription to this
        // fragment's lifecycle.
        RetrofitHelper.getService().getCancelAccountAuth(BasicReq())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer { response: CancelAccountAuthResponse? ->
                if (response != null) hasCancelAccountAuth = response.hasAuth
            }, Consumer { })
    }

    override fun onClick(v: View) {
        // One intent is built for every tap; the devices branch ignores it and builds its own.
        val intent = Intent(activity, FragmentContainerActivity::class.java)
        when (v.id) {
            R.id.ll_modify_pwd -> {
                intent.putExtra("fragment_content", "modify_pwd")
                intent.putExtra("title", getString(R.string.modify_pwd))
                intent.putExtra("no_title_bar", true)
                startActivity(intent)
            }
            R.id.ll_devices -> gotoDevices()
            // A tap before the auth response returns is treated as having no permission.
            R.id.ll_deactivate -> if (hasCancelAccountAuth) {
                intent.putExtra("title", getString(R.string.regist))
                intent.putExtra("fragment_content", "reg")
                intent.putExtra("register_url", SingleUrlGetter.unregisterPhoneAccountUrl())
                startActivity(intent)
            } else {
                showDeactivateDialog()
            }
        }
    }

    private fun gotoDevices() {
        val intent = Intent(activity, FragmentContainerActivity::class.java)
        intent.putExtra("fragment_content", "devices_manage")
        intent.putExtra("title", getString(R.string.device_manage))
        startActivity(intent)
    }

    private fun showDeactivateDialog() {
        val dialog = SimplealertDialog(
            requireActivity(), R.string.deactivate, R.string.deactivate_tips,
            R.string.commonui_iknown, true, R.style.MyDialogStyle
        )
        dialog.showIcon(true, R.drawable.ic__alert__yellow)
        dialog.ok.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        dialog.show()
    }
}
