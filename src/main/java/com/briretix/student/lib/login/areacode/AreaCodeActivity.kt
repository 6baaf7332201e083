/*
 * Shows a selectable list of area codes, lets the user filter it by typing, and returns the tapped
 * entry to the caller as the activity result. Setup in onCreate registers three view model
 * streams: current language, full list and search results. Each onResume asks for the language,
 * and that answer triggers a list request for it. The full list is shown under a header adapter
 * built from the view model's common area codes. Search results replace that header, and clearing
 * the input shows the full list again. mHeaderAdapter is the shared state that tracks whether the
 * header is attached.
 */
package com.briretix.student.lib.login.areacode

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.util.ObjectUtils
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.system.SoftKeyboardUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.databinding.ActivityAreaCodeBinding
import com.briretix.student.lib.liveclass.fastlive.observe
import com.briretix.student.lib.model.AreaCodeBean
import java.io.Serializable
import me.yokeyword.indexablerv.SimpleHeaderAdapter

/**
 * 区号选择页面
 */
class AreaCodeActivity : BaseActivity() , View.OnClickListener{
    /**
     * Callers read the chosen item from the result intent under INTENT_AREA_CODE. RESULT_CODE_AREA
     * is the code passed to setResult.
     */
    companion object {
        private const val TAG = "AreaCodeActivity"
        const val INTENT_AREA_CODE = "intent_area_code"
        const val RESULT_CODE_AREA = 0
    }

    private lateinit var mBinding: ActivityAreaCodeBinding
    private lateinit var mAreaCodeViewModel: AreaCodeViewModel
    private var mAdapter: AreaCodeListAdapter? = null
    /**
     * Non-null only while the header is attached to the full list. Search results and language
     * switches set it to null, so the next full-list update builds a new header from the view
     * model's common list as it is then.
     */
    private var mHeaderAdapter: SimpleHeaderAdapter<AreaCodeBean.AreaCodeInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YXTLog.i(TAG, "onCreate")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        mBinding = ActivityAreaCodeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        mBinding.headerRoot.cancelRoot.visibility = View.VISIBLE
        mBinding.headerRoot.cancel.visibility = View.GONE
        mBinding.headerRoot.confirmRoot.visibility = View.GONE
        mBinding.headerRoot.title.text = getString(R.string.select_area_code)
        mBinding.searchRoot.searchBg.background = getDrawable(R.drawable.bg_radius_6dp_primary)
        mBinding.searchRoot.searchIcon.setImageDrawable(getDrawable(R.drawable.class_search))
        // The cast assumes bg_radius_6dp_primary inflates to a GradientDrawable. mutate() gives
        // this view its own drawable state, so setColor does not recolor other views that use the
        // same resource.
        val bgDrawable = mBinding.searchRoot.searchBg.background as GradientDrawable
        bgDrawable.mutate()
        bgDrawable.setColor(getColor(R.color.history_bg_notValid))
        mBinding.areaCodeList.setLayoutManager(LinearLayoutManager(this))
        mBinding.areaCodeList.showAllLetter(false)
        mAdapter = AreaCodeListAdapter(this, mItemClickListener)
        mBinding.areaCodeList.setAdapter(mAdapter)
    }

    private fun initData() {
        // ViewModelProvider scopes the view model to this activity, so its lists survive
        // configuration changes.
        mAreaCodeViewModel = ViewModelProvider(this).get(AreaCodeViewModel::class.java)
        observe(mAreaCodeViewModel.mAreaCodeList, ::updateAreaCode)
        observe(mAreaCodeViewModel.mSearchAreaCodeList, ::updateSearchAreaCode)
        observe(mAreaCodeViewModel.mCurLanguage, ::updateAreaCodeBySwitchLanguage)
    }

    private fun initListener() {
        mBinding.headerRoot.cancelRoot.setOnClickListener(this)
        mBinding.searchRoot.searchBtn.setOnClickListener(this)
        mBinding.searchRoot.clear.setOnClickListener(this)
        mBinding.searchRoot.searchInput.addTextChangedListener(mTextWatcher)
    }

    /**
     * A null or empty list shows the generic empty image with a blank message. Otherwise the
     * header is attached only if it is absent, and the adapter data is then replaced and redrawn
     * in full.
     */
    private fun updateAreaCode(data: List<AreaCodeBean.AreaCodeInfo>?) {
        if (ObjectUtils.isEmpty(data)) {
            mBinding.areaCodeList.visibility = View.GONE
            mBinding.emptyView.visibility = View.VISIBLE
            mBinding.emptyView.setEmptyDrawable(getDrawable(R.drawable.bg_empty))
            mBinding.emptyView.showEmpty("")
        } else {
            mBinding.areaCodeList.visibility = View.VISIBLE
            mBinding.emptyView.visibility = View.GONE
            if (mHeaderAdapter == null) {
                // The header takes its label and options from mCommonAreaCodeList at this moment.
                // If that list is null, both arguments are null.
                mHeaderAdapter = SimpleHeaderAdapter<AreaCodeBean.AreaCodeInfo>(
                    mAdapter, "", mAreaCodeViewModel.mCommonAreaCodeList?.label,
                    mAreaCodeViewModel.mCommonAreaCodeList?.options
                )
                mBinding.areaCodeList.addHeaderAdapter(mHeaderAdapter)
            }
            mAdapter?.setDatas(data)
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * An empty search shows a 120dp by 120dp search-empty image and a no-result text. A non-empty
     * result detaches the header, so matches appear without the common section.
     */
    private fun updateSearchAreaCode(data: List<AreaCodeBean.AreaCodeInfo>?) {
        if (ObjectUtils.isEmpty(data)) {
            mBinding.areaCodeList.visibility = View.GONE
            mBinding.emptyView.visibility = View.VISIBLE
            mBinding.emptyView.setEmptyDrawable(getDrawable(R.drawable.search_empty))
            mBinding.emptyView.setEmptyImageSize(
                ViewUnitConversionUtil.dp2px(this, 120f),
                ViewUnitConversionUtil.dp2px(this, 120f)
            )
            mBinding.emptyView.showEmpty(R.string.search_no_result)
        } else {
            mBinding.areaCodeList.visibility = View.VISIBLE
            mBinding.emptyView.visibility = View.GONE
            mBinding.areaCodeList.removeHeaderAdapter(mHeaderAdapter)
            mHeaderAdapter = null
            mAdapter?.setDatas(data)
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Drops the header before requesting the list, so the header built after the new list arrives
     * uses the common codes for the new language.
     */
    private fun updateAreaCodeBySwitchLanguage(language: String) {
        YXTLog.i(TAG, "updateAreaCodeBySwitchLanguage $language")
        if (mHeaderAdapter != null) {
            mBinding.areaCodeList.removeHeaderAdapter(mHeaderAdapter)
            mHeaderAdapter = null
        }
        mAreaCodeViewModel.getAreaCodeList(language)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a language changed on another screen is picked up when the user
        // returns here.
        mAreaCodeViewModel.getCurLanguage(this)
    }

    override fun onDestroy() {
        YXTLog.i(TAG, "onDestroy")
        // Clears the view model before super.onDestroy().
        mAreaCodeViewModel.clear()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel_root -> {
                finish()
            }

            // Swaps the search button for the input field, focuses it and opens the keyboard.
            R.id.search_btn -> {
                mBinding.searchRoot.searchBtn.visibility = View.GONE
                mBinding.searchRoot.searchInput.visibility = View.VISIBLE
                mBinding.searchRoot.searchInput.requestFocus()
                SoftKeyboardUtil.openSoftKeyboard(mBinding.searchRoot.searchInput)
            }

            R.id.clear -> {
                // Emptying the text fires afterTextChanged, which hides this button and brings
                // back the full list.
                mBinding.searchRoot.searchInput.setText(null)
            }
        }
    }

    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Blank text redraws the last full list the view model holds, without a new request. Any
        // other text is sent as a search query.
        override fun afterTextChanged(s: Editable?) {
            if (mBinding.searchRoot.clear != null) {
                mBinding.searchRoot.clear.visibility =
                    if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            }
            if (TextUtils.isEmpty(s.toString())) {
                // The full list's last value may be null here, which shows the empty view.
                updateAreaCode(mAreaCodeViewModel.mAreaCodeList.getValue())
            } else {
                mAreaCodeViewModel.searchAreaCodeList(s.toString())
            }
        }
    }

    private val mItemClickListener = object : AreaCodeListAdapter.OnClickListener {
        override fun onClick(item: AreaCodeBean.AreaCodeInfo?) {
            val intent = Intent().apply {
                // The cast requires AreaCodeInfo to be Serializable. A null item is stored as a
                // null extra.
                putExtra(INTENT_AREA_CODE, item as Serializable?)
            }
            setResult(RESULT_CODE_AREA, intent)
            finish()
        }
    }
}
