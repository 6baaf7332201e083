/*
 * Shows the logged-in teacher's name, phone, email, school and circular avatar, and decides in
 * onViewCreated which rows can be edited based on org settings. Tapping a row opens another
 * screen: the name row opens ModifyUserInfoActivity, and the other rows open
 * FragmentContainerActivity with a content key. An avatar change goes from the picker dialog to
 * PictureProcess and then to picturePickListener. The listener copies the picked image, uploads it
 * through UpLoadHeadUtils, and falls back to a multipart upload when oldMethod fires; a successful
 * upload runs saveHeaderUrl and reloads the image. onResume rereads the cached user, so edits made
 * on the opened screens show on return.
 */
package com.briretix.student.lib.mine.settings

import android.content.pm.ActivityInfo
import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import cn.briretix.yxt.base.base.BaseActivity
import cn.briretix.yxt.base.base.BaseWebViewFragment
import cn.briretix.yxt.base.global.FragmentContainerActivity
import cn.briretix.yxt.base.util.UpLoadHeadUtils
import cn.briretix.yxt.commonui.theme.ThemeManager
import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.BitmapUtil
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.util.login.LoginRespUtil
import cn.briretix.yxt.http.util.orgsetting.OrgSettingUtil
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.string.StringUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.briretix.student.lib.R
import com.briretix.student.lib.mine.info.others.ModifyUserInfoActivity
import com.briretix.util.BriretixProp

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import net.evtatec.image.picturelib.PictureFrom
import net.evtatec.image.picturelib.PictureProcess
import net.evtatec.image.picturelib.exception.CameraOpenException
import net.evtatec.image.picturelib.listener.OnPicturePickListener

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 教师角色个人信息页。
 *
 * 行顺序：
 *   - 头像（受 OrgSettingUtil.enableTeacherEditAvatar 控制，可换头像，走 UpLoadHeadUtils / 兜底 RetrofitHelper.upLoadHeader）
 *   - 姓名（受 OrgSettingUtil.enableTeacherEditName 控制，跳 ModifyUserInfoActivity）
 *   - 手机号（受 OrgSettingUtil.showPhoneT 控制）
 *   - 邮箱（可点，跳 modify_email 片段）
 *   - 学校（可点，跳 modify_school 片段）
 */
class TeacherPersonalInfoFragment : BaseWebViewFragment(), View.OnClickListener {

    /**
     * View references are nullable and are set in onViewCreated; later Glide calls assert ivAvatar
     * with !!.
     */
    private var ivAvatar: ImageView? = null
    private var tvName: TextView? = null
    private var tvPhone: TextView? = null
    private var tvEmail: TextView? = null
    private var tvSchool: TextView? = null

    private var llAvatar: LinearLayout? = null
    private var llName: LinearLayout? = null
    private var llPhone: LinearLayout? = null

    private var ivArrowAvatar: ImageView? = null
    private var ivArrowName: ImageView? = null
    private var ivArrowPhone: ImageView? = null

    /**
     * Created in every onViewCreated even when avatar editing is off, and nulled in onDestroyView,
     * after which the safe calls in showAvatarPicker do nothing.
     */
    private var pictureProcess: PictureProcess? = null

    /**
     * 拍照/相册选取回调：复制所选图片后上传头像，成功时保存 URL 并刷新头像。
     */
    private val picturePickListener: OnPicturePickListener = object : OnPicturePickListener {
        // Only the first path is used; a null or empty result is ignored.
        override fun onSuccess(pictures: MutableList<String>?) {
            if (pictures.isNullOrEmpty()) return
            try {
                // A detached fragment has no context, so the result is dropped without a toast.
                val act = context ?: return
                val headFileName = UpLoadHeadUtils.createHeadPath(act)
                // The picked file is copied to the path from createHeadPath, and that copy, not
                // the original, is what gets uploaded.
                UpLoadHeadUtils.copyFileUsingFileStreams(File(pictures[0]), File(headFileName))
                UpLoadHeadUtils.getUploadToken(headFileName, object : UpLoadHeadUtils.SendInterface {
                    override fun succeed(path: String, uploadToken: String) {
                        saveHeaderUrl(path)
                        // Loads the new image with a circle crop but without the name placeholder
                        // that bindAvatar uses.
                        Glide.with(act)
                            .load(StringUtil.getRealImgUrl(path, BriretixProp.getOem_server()))
                            .apply(RequestOptions().transform(CircleCrop()))
                            .into(ivAvatar!!)
                        ToastUtil.showShort(act, R.string.update_succ)
                    }

                    override fun fail() {
                        ToastUtil.showShort(act, getString(R.string.update_err))
                    }

                    // Called when the upload must use the older endpoint; the given path is sent
                    // through uploadHeaderLegacy.
                    override fun oldMethod(path: String) {
                        uploadHeaderLegacy(path)
                    }
                })
            } catch (e: Exception) {
                // Failures while copying or requesting the token are logged and reported with a
                // toast.
                YXTLog.d(TAG, e.toString())
                // The toast is posted to the UI thread and is skipped if the fragment has no
                // activity.
                val a = activity
                a?.runOnUiThread { ToastUtil.showShort(a, a.getString(R.string.update_err)) }
            }
        }

        // Only a CameraOpenException shows a dialog; any other error is only logged.
        override fun onError(e: Exception?) {
            YXTLog.d(TAG, e)
            if (e is CameraOpenException) {
                activity?.runOnUiThread {
                    ToastUtil.showToastDialog(activity, R.string.err_open_camera)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_teacher_personal_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvName = view.findViewById(R.id.tv_name)
        tvPhone = view.findViewById(R.id.tv_phone)
        tvEmail = view.findViewById(R.id.tv_email)
        tvSchool = view.findViewById(R.id.tv_school)
        llAvatar = view.findViewById(R.id.ll_avatar)
        llName = view.findViewById(R.id.ll_name)
        llPhone = view.findViewById(R.id.ll_phone)
        ivArrowAvatar = view.findViewById(R.id.iv_arrow_avatar)
        ivArrowName = view.findViewById(R.id.iv_arrow_name)
        ivArrowPhone = view.findViewById(R.id.iv_arrow_phone)

        view.findViewById<View>(R.id.ll_email).setOnClickListener(this)
        view.findViewById<View>(R.id.ll_school).setOnClickListener(this)

        // With showPhoneT off, the phone row is removed with GONE instead of only being made
        // unclickable.
        val showPhoneT = OrgSettingUtil.getInstance().getShowPhoneT()
        if (showPhoneT) {
            llPhone?.setOnClickListener(this)
        } else {
            llPhone?.visibility = View.GONE
        }

        // 姓名：受 OrgSettingUtil.enableTeacherEditName 控制；关闭时只读
        val enableTeacherEditName = OrgSettingUtil.getInstance().getEnableTeacherEditName()
        if (enableTeacherEditName) {
            llName?.setOnClickListener(this)
        } else {
            // No click listener is set in this branch either, so the name row does not respond to
            // taps.
            llName?.isClickable = false
        }

        // 头像：受 OrgSettingUtil.enableTeacherEditAvatar 控制，用 PictureProcess 选取
        val enableEditAvatar = OrgSettingUtil.getInstance().getEnableTeacherEditAvatar()
        val pp = PictureProcess(requireActivity())
        pp.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        pictureProcess = pp
        if (enableEditAvatar) {
            llAvatar?.setOnClickListener(this)
            // 让 Activity 把 onActivityResult 转发到 PictureProcess
            (requireActivity() as? BaseActivity)?.setListener { requestCode, resultCode, data ->
                pictureProcess?.onProcessResult(requestCode, resultCode, data)
            }
        } else {
            llAvatar?.isClickable = false
        }
        // INVISIBLE keeps the arrow's space, so the rows stay aligned whether or not they can be
        // edited.
        ivArrowAvatar?.visibility = if (enableEditAvatar) View.VISIBLE else View.INVISIBLE
        ivArrowName?.visibility = if (enableTeacherEditName) View.VISIBLE else View.INVISIBLE
        ivArrowPhone?.visibility = if (showPhoneT) View.VISIBLE else View.INVISIBLE

        bindAvatar()
    }

    override fun onResume() {
        super.onResume()
        // With no cached user, the fields keep whatever text they had before.
        val u = LoginRespUtil.getUser() ?: return
        tvName?.text = u.name
        // For example, mCode "852" with mobile "12345678" gives "+852 12345678"; an empty mCode
        // uses "+86".
        val code = when {
            u.getmCode().isNullOrEmpty() -> "+86"
            else -> "+" + u.getmCode()
        }
        var phone = ""
        // An empty mobile leaves the phone text blank whatever the code is; onClick relies on that
        // blank text.
        if (!u.mobile.isNullOrEmpty()) phone = "$code ${u.mobile}"
        tvPhone?.text = phone
        tvEmail?.text = u.email
        tvSchool?.text = u.school
        bindAvatar()
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.setListener(null)
        pictureProcess = null
        super.onDestroyView()
    }

    /**
     * 以姓名生成的文字图作为占位图，加载圆形头像。
     */
    private fun bindAvatar() {
        val ctx = context ?: return
        // The placeholder is a text image built from the user's name on the theme's avatar
        // background, shown while the URL loads.
        val placeholder: Drawable = BitmapDrawable(
            resources,
            BitmapUtil.createTextImage(LoginRespUtil.getName(), ThemeManager.ct.circleAvatarBg)
        )
        // These options are set as the request manager's defaults rather than on this single
        // request.
        Glide.with(ctx)
            .setDefaultRequestOptions(
                RequestOptions()
                    .placeholder(placeholder)
                    .transform(CircleCrop())
            )
            .load(StringUtil.getRealImgUrl(LoginRespUtil.getAvatarUrl(), BriretixProp.getOem_server()))
            .into(ivAvatar!!)
    }

    override fun onClick(v: View) {
        // Built on every click but used only by the phone, email and school branches.
        val intent = Intent(activity, FragmentContainerActivity::class.java)
        when (v.id) {
            R.id.ll_name -> startActivity(Intent(activity, ModifyUserInfoActivity::class.java))
            R.id.ll_phone -> {
                // The choice depends on the text that onResume displayed: an empty phone goes to
                // modify_phone, any number goes to verify_home.
                if (TextUtils.isEmpty(tvPhone?.text)) {
                    intent.putExtra("fragment_content", "modify_phone")
                } else {
                    intent.putExtra("fragment_content", "verify_home")
                }
                // Phone screens open without a title bar, while email and school pass a title
                // string instead.
                intent.putExtra("no_title_bar", true)
                startActivity(intent)
            }
            R.id.ll_email -> {
                intent.putExtra("fragment_content", "modify_email")
                intent.putExtra("title", getString(R.string.user_complete))
                startActivity(intent)
            }
            R.id.ll_school -> {
                intent.putExtra("fragment_content", "modify_school")
                intent.putExtra("title", getString(R.string.school_info))
                startActivity(intent)
            }
            // Reachable only when avatar editing is enabled, because the listener is set only in
            // that case.
            R.id.ll_avatar -> showAvatarPicker()
        }
    }

    /**
     * 弹相册 / 拍照 对话框。
     */
    private fun showAvatarPicker() {
        val dialog = AlertDialog.Builder(requireActivity())
        val items = resources.getStringArray(R.array.photo_menu)
        // Index 0 is the gallery and index 1 is the camera, following the order of photo_menu;
        // both crop and allow one picture.
        dialog.setItems(items) { d, which ->
            when (which) {
                0 -> {
                    pictureProcess?.setPictureFrom(PictureFrom.GALLERY)
                    pictureProcess?.setClip(true)
                    pictureProcess?.setMaxPictureCount(1)
                    pictureProcess?.execute(picturePickListener)
                }
                1 -> {
                    pictureProcess?.setPictureFrom(PictureFrom.CAMERA)
                    pictureProcess?.setClip(true)
                    pictureProcess?.setMaxPictureCount(1)
                    pictureProcess?.execute(picturePickListener)
                }
            }
            // The dialog is dismissed after any choice, including an index that matches neither
            // case.
            d.dismiss()
        }
        dialog.show()
    }

    /**
     * 持久化头像 URL；OEM 为 ai 时广播头像变更。
     */
    private fun saveHeaderUrl(url: String) {
        // With no cached user nothing is stored and no broadcast is sent, but callers still reload
        // the image and show success.
        val u = LoginRespUtil.getUser() ?: return
        u.avatarUrl = url
        LoginRespUtil.saveUserInfo()
        // The broadcast is sent only when the OEM is "ai", and carries the new URL under
        // "newHead".
        if (TextUtils.equals(BriretixProp.getOem(), "ai")) {
            val intent = Intent("change_head")
            intent.putExtra("newHead", url)
            requireActivity().sendBroadcast(intent)
        }
    }

    /**
     * 老服务端兜底：以 multipart 方式上传头像，返回字符串 URL。
     */
    private fun uploadHeaderLegacy(filePath: String) {
        val act = context ?: return
        val file = File(filePath)
        // Sent as a multipart part named "file", with filename "file" and media type image/jpg.
        val rb = file.asRequestBody("image/jpg".toMediaType())
        val body = MultipartBody.Part.createFormData("file", "file", rb)
        // The request runs on the io scheduler and results arrive on the main thread; AutoDispose
        // disposes it at the lifecycle event matching when it subscribed, for example onPause if
        // it subscribed while resumed.
        RetrofitHelper.getService().upLoadHeader(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(Consumer { url ->
                saveHeaderUrl(url)
                Glide.with(act)
                    .load(StringUtil.getRealImgUrl(url, BriretixProp.getOem_server()))
                    .apply(RequestOptions().transform(CircleCrop()))
                    .into(ivAvatar!!)
                ToastUtil.showShort(act, R.string.update_succ)
            }, Consumer { ToastUtil.showShort(act, getString(R.string.update_err)) })
    }

    companion object {
        /**
         * Tag passed to YXTLog for pick and upload failures.
         */
        private const val TAG = "TeacherPersonalInfoFragment"
    }
}
