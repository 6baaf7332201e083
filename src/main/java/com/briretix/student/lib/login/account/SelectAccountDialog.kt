/*
 * Shows the organisations matched by a login response in a dialog, so the user can pick one
 * account to continue with. The init block builds the list, makes the window background
 * transparent and stops touches outside the dialog from closing it. When a row is chosen, the
 * dialog dismisses itself and passes that row's entry to the GoonLogin callback. setData can later
 * replace the rows, and it relies on the adapter that init creates.
 */
package com.briretix.student.lib.login.account

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.LoginResp

class SelectAccountDialog(context: Context, resp: LoginResp, goonLogin: GoonLogin?) :
    Dialog(context) {
    private val goonLogin: GoonLogin?
    private lateinit var rlClose: RelativeLayout
    private lateinit var rlAccount: RecyclerView
    private var adapter: SelectedAccountAdapter? = null

    fun setData(resp: LoginResp) {
        // The adapter is always assigned during construction, so the non-null assertion holds once
        // the dialog exists.
        adapter!!.setData(resp.matchedOrgs)
    }

    init {
        this.goonLogin = goonLogin
        initView(resp.matchedOrgs, context)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }

    private fun initView(
        matchedOrgs: List<LoginResp.MatchedOrgsBean>,
        context: Context
    ) {
        // This call must come before setContentView, because the platform rejects window feature
        // requests after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_select_account_dialog)
        rlClose = findViewById<RelativeLayout>(R.id.rlClose)!!
        rlClose.setOnClickListener(View.OnClickListener { dismiss() })
        adapter = SelectedAccountAdapter(context)
        adapter!!.setData(matchedOrgs)
        adapter!!.setClickInterface(object : SelectedAccountAdapter.AccountItemClickInterface {
            // The position is the one bound to the tapped row, and it indexes the adapter's
            // current dataList.
            override fun selected(position: Int) {
                dismiss()
                // With a null callback, a tap only closes the dialog.
                goonLogin?.let {
                    val matchedOrgsBean: LoginResp.MatchedOrgsBean = adapter!!.dataList[position]
                    goonLogin.login(matchedOrgsBean)
                }

            }
        })

        val llm = LinearLayoutManager(context)
        llm.orientation = LinearLayoutManager.VERTICAL
        rlAccount = findViewById<View>(R.id.rlAccount) as RecyclerView
        rlAccount.layoutManager = llm
        // With 8dp spacing and three rows, the list gets 8dp above the first row and 8dp below
        // each row.
        rlAccount.addItemDecoration(
            SpacesItemDecoration(
                ViewUnitConversionUtil.dp2px(context, 8f)
            )
        )
        rlAccount.adapter = adapter
    }

    interface GoonLogin {
        fun login(bean: LoginResp.MatchedOrgsBean?)
    }


    /**
     * Adds a bottom gap to every row and a top gap only to the row at layout position 0, so every
     * gap between rows equals one space.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = space
            // Top margin only for the first item
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space
            }
        }
    }
}
