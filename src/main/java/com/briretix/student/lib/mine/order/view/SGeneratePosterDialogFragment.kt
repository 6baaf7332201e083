/*
 * A dialog that builds a shareable poster from the share info passed in its arguments, lets the
 * user pick one of five backgrounds from a horizontal list, and saves a picture of the poster area
 * to the gallery. newInstance stores the bean under "MyOrder", and getMData reads it back.
 * onViewCreated binds the views, wires list taps to the checked flags and the background, and then
 * fills in the texts, avatar and QR code. onResume sizes the window for pad or phone, and Save
 * draws mRlPoster into a bitmap before closing.
 */
package com.briretix.student.lib.mine.order.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.toast.ToastUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.OrgShareInfoBean
import com.briretix.student.lib.api.response.PosterBean
import com.briretix.student.lib.global.ThemeManager
import com.briretix.student.lib.util.picture.ImageUtil

import net.evtatec.image.picturelib.utils.Utils

/**
 * Description:生成海报的页面
 */
class SGeneratePosterDialogFragment : AppCompatDialogFragment(), View.OnClickListener {
    private lateinit var mIvPosterBg: ImageView
    private lateinit var mRlPoster: RelativeLayout
    private lateinit var mIvAtavar: ImageView
    private lateinit var mTvUserName: TextView
    private lateinit var mTvOrderName: TextView
    private lateinit var mTvOrderDesc: TextView
    private lateinit var mIvPosterQrcode: ImageView
    private lateinit var mTvFrom: TextView
    private lateinit var mRvPosterList: RecyclerView
    private lateinit var mTvSave: TextView
    /**
     * Only one of mIvBack and mTvCancel is assigned, chosen by isPad in onViewCreated, so touching
     * the other one throws UninitializedPropertyAccessException.
     */
    private lateinit var mIvBack: ImageView
    private lateinit var mTvCancel: TextView
    private var mAdapter: PosterListAdapter? = null
    private var mData: OrgShareInfoBean? = null
    /**
     * The same list instance is handed to the adapter, and the tap handler changes its checked
     * flags in place before it calls notifyDataSetChanged.
     */
    private val mPosterData = mutableListOf<PosterBean>()
    /**
     * Reads the arguments on every call and returns null when the key is absent or holds another
     * type, because of the safe cast.
     */
    private fun getMData(): OrgShareInfoBean? {
        return arguments?.getSerializable("MyOrder") as? OrgShareInfoBean
    }

    companion object {
        /**
         * The "MyOrder" key must match the one getMData reads.
         */
        fun newInstance(data: OrgShareInfoBean): SGeneratePosterDialogFragment {
            val fragment = SGeneratePosterDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("MyOrder", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs for every new instance, so each one, including one recreated by the system, starts with
     * five entries. Only the first is checked, which matches the first background that
     * onViewCreated loads.
     */
    init {
        mPosterData.add(
            PosterBean(
                "https://cdn.example/default/poster/thumbnail1.png",
                "https://cdn.example/default/poster/poster1.png",
                true
            )
        )
        mPosterData.add(
            PosterBean(
                "https://cdn.example/default/poster/thumbnail2.png",
                "https://cdn.example/default/poster/poster2.png",
                false
            )
        )
        mPosterData.add(
            PosterBean(
                "https://cdn.example/default/poster/thumbnail3.png",
                "https://cdn.example/default/poster/poster3.png",
                false
            )
        )
        mPosterData.add(
            PosterBean(
                "https://cdn.example/default/poster/thumbnail4.png",
                "https://cdn.example/default/poster/poster4.png",
                false
            )
        )
        mPosterData.add(
            PosterBean(
                "https://cdn.example/default/poster/thumbnail5.png",
                "https://cdn.example/default/poster/poster5.png",
                false
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_s_generate_poster_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mIvPosterBg = view.findViewById(R.id.iv_poster_bg)
        mRlPoster = view.findViewById(R.id.rl_poster)
        mIvAtavar = view.findViewById(R.id.iv_avatar)
        mTvUserName = view.findViewById(R.id.tv_user_name)
        mTvOrderName = view.findViewById(R.id.tv_order_name)
        mTvOrderDesc = view.findViewById(R.id.tv_order_desc)
        mIvPosterQrcode = view.findViewById(R.id.iv_poster_qrcode)
        mTvFrom = view.findViewById(R.id.tv_from)
        mRvPosterList = view.findViewById(R.id.rv_poster_list)
        mTvSave = view.findViewById(R.id.tv_save)
        mTvSave.setOnClickListener(this)
        // Pad layouts close through tv_cancel and phone layouts close through iv_back.
        if (MainApplication.getApplication().isPad()) {
            mTvCancel = view.findViewById(R.id.tv_cancel)
            mTvCancel.setOnClickListener(this)
        } else {
            mIvBack = view.findViewById(R.id.iv_back)
            mIvBack.setOnClickListener(this)
        }
        mRvPosterList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = PosterListAdapter(mPosterData)
        mRvPosterList.adapter = mAdapter
        // Tapping the third item gives indexOf 2, so entry 2 becomes checked and its poster is
        // loaded, all the others are unchecked, and the whole list is redrawn.
        mAdapter?.mOnItemClickListener = {
            val indexOf = mPosterData.indexOf(it)
            mPosterData.forEachIndexed { index, posterBean ->
                if (index == indexOf) {
                    posterBean.checked = true
                    loadPosterBg(posterBean.posterUrl)
                } else {
                    posterBean.checked = false
                }
            }
            mAdapter?.notifyDataSetChanged()
        }

        // Without the argument the background, texts, avatar and QR code all stay empty.
        getMData()?.let {
            loadPosterBg(mPosterData[0].posterUrl)
            mTvUserName.text = MainApplication.getApplication().getName()
            loadAtavar()
            mTvOrderName.text = it.title
            mTvOrderDesc.text = it.desc
            mTvFrom.text = MainApplication.getApplication().user.myOrg.name
            // The suffix starts with "&", so it only forms a further query parameter when qrUrl
            // already has a query string.
            showQRCode(it.qrUrl + "&td_channelid=wechat")
        }
    }

    /**
     * The window is sized here because the dialog window exists by this point. Pads get a fixed
     * width of dp_636 at full height with a rounded background, and phones get full screen.
     */
    override fun onResume() {
        super.onResume()
        if (MainApplication.getApplication().isPad()) {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_radius_8dp)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog?.window?.setLayout(
                resources.getDimension(R.dimen.dp_636).toInt(),
                WindowManager.LayoutParams.MATCH_PARENT
            )
        } else {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_null)
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * The image is center-cropped first and then given 4dp rounded corners. Each call loads into
     * the same view, so the latest selection replaces the earlier one.
     */
    private fun loadPosterBg(url: String) {
        Glide.with(requireContext()).load(url)
            .transform(
                CenterCrop(),
                RoundedCorners(ViewUnitConversionUtil.dp2px(context, 4f))
            )
            .into(mIvPosterBg)
    }

    /**
     * The placeholder is a text image made from the user's name on the theme's avatar colour, and
     * it shows while the real avatar loads.
     */
    private fun loadAtavar() {
        val avatarUrl = MainApplication.getApplication().getAvatarUrl()
        val realImgUrl = ImageUtil.getRealImgUrl(avatarUrl)
        val drawable = BitmapDrawable(
            resources,
            ImageUtil.createTextImage(
                MainApplication.getApplication().name,
                ThemeManager.ct.circleAvatarBg
            )
        )

        Glide.with(requireContext()).load(realImgUrl)
            .placeholder(drawable).into(mIvAtavar)
    }

    /**
     * The listener runs after layout, so the view's width and height are known. It fires on every
     * global layout pass of the tree and builds a new code each time.
     */
    fun showQRCode(url: String) {
        mIvPosterQrcode.viewTreeObserver.addOnGlobalLayoutListener {
            // Each side is inset by 10.5dp. For example, a view 200px wide, with 10.5dp converting
            // to 21px, gives a code 179px wide.
            val bitmap = ImageUtil.createQRImage(
                url,
                mIvPosterQrcode.width - ViewUnitConversionUtil.dp2px(context, 10.5f),
                mIvPosterQrcode.height - ViewUnitConversionUtil.dp2px(context, 10.5f)
            )
            mIvPosterQrcode.setImageBitmap(bitmap)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> dismiss()
            R.id.tv_save -> {
                // The picture is taken before dismiss, while the poster view is still attached and
                // laid out.
                Utils.saveToGallery(requireContext(), getBitmapFromView(mRlPoster), "海报")
                dismiss()
                ToastUtil.showToastDialog(
                    requireContext(),
                    R.string.group_invite_save_succ
                )
            }
            R.id.tv_cancel -> dismiss()
        }
    }

    /**
     * 获取view的bitmap
     * @param view
     * @return { bitmap }
     */
    fun getBitmapFromView(view: View): Bitmap {
        // The bitmap takes the view's current size. A view not yet laid out has width 0, and
        // createBitmap then throws IllegalArgumentException. ARGB_8888 uses 4 bytes per pixel, so
        // 600×900 takes 2,160,000 bytes.
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        // Draws the view and all its children, including the background, texts and QR code,
        // starting at the bitmap's top-left corner.
        view.draw(canvas)
        return returnedBitmap
    }
}
