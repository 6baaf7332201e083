/*
 * Shows the matched organizations passed in the intent as a two-column grid and returns the user's
 * choice. onCreate builds the adapter before reading the orgInfo extra, because dealOrgInfo hands
 * the list to that adapter. Confirming returns result code 1002 with the chosen org's myid under
 * SELECT_ROG. The back button finishes without setting a result.
 */
package com.briretix.student.lib.login.org

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briretix.student.lib.R
import com.briretix.student.lib.api.response.LoginResp
import com.briretix.student.lib.base.BaseActivity

class ChooseOrgActivity : BaseActivity() {
    var adapter: ChooseOrgAdapter? = null
    private var orgInfo: List<LoginResp.MatchedOrgsBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.choose_orgs_activity)
        initView()
        initSureButton()
        initBackButton()
        // The extra is cast to a list without a check. A missing extra gives null, and the grid
        // stays empty.
        orgInfo =
            intent.getSerializableExtra("orgInfo") as List<LoginResp.MatchedOrgsBean>?
        dealOrgInfo()
    }

    private fun initView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        adapter = ChooseOrgAdapter(this)
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
    }

    private fun initSureButton() {
        val sure = findViewById<View>(R.id.sure)
        sure.setOnClickListener {
            val intent = Intent()
            // select reads the adapter's selected position, which starts at 0. So confirming
            // without tapping any cell returns the first org's id.
            intent.putExtra(SELECT_ROG, adapter!!.select.myid)
            setResult(1002, intent)
            finish()
        }
    }

    private fun initBackButton() {
        val img = findViewById<View>(R.id.back)
        img.setOnClickListener { finish() }
    }

    private fun dealOrgInfo() {
        if (orgInfo == null) return
        adapter!!.setData(orgInfo)
    }

    companion object {
        /**
         * Key under which the chosen org id is returned to the caller.
         */
        const val SELECT_ROG: String = "select_org"
    }
}
