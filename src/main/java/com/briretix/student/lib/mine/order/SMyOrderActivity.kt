/*
 * Shows the order list screen and hosts SMyOrderFragment in the fl_container layout. onCreate
 * registers a broadcast receiver, wires the QR-scan button and creates the fragment. Each onResume
 * passes the current pickupPointId to that fragment as an argument and swaps the fragment back
 * into the container. pickupPointId is shared state: the launching intent extra or a
 * "qrcode_to_my_order" broadcast sets it, and the back button clears it. While it holds an id, the
 * screen shows the wait-for-pick title and hides the scan button.
 */
package com.briretix.student.lib.mine.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.briretix.yxt.commonui.util.view.ViewUtil

import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.login.qrcode.QrCodeActivity

class SMyOrderActivity : BaseActivity() {
    private lateinit var rlTitleBar: View
    private lateinit var tvTitle: TextView
    /**
     * -1 means no pickup point; any other value puts the screen into pickup mode on the next
     * onResume.
     */
    private var pickupPointId = -1
    private lateinit var mQrCodeParent: RelativeLayout
    private lateinit var sMyOrderFragment: SMyOrderFragment
    /**
     * Set during onCreate and unregistered in onDestroy, so it stays non-null between the two.
     */
    var receiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        initBroadCast()
        rlTitleBar = findViewById(R.id.rlBack)
        tvTitle = findViewById(R.id.title)
        mQrCodeParent = findViewById<RelativeLayout>(R.id.qr_code_activity)
        mQrCodeParent.setOnClickListener {
            val intent = Intent(this, QrCodeActivity::class.java)
            intent.putExtra("scan_type", "sign")
            startActivity(intent)

            ViewUtil.disallowClick(mQrCodeParent)
        }
        sMyOrderFragment = SMyOrderFragment()
    }

    fun hideTitleBar() {
        rlTitleBar.visibility = View.GONE
    }

    fun showTitleBar() {
        rlTitleBar.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        var intent = intent

        // The intent extra is read only when no id is held, so an id from a broadcast wins; for
        // example, a broadcast id of 5 stays 5 even if the intent carries 3.
        if (pickupPointId == -1) {
            pickupPointId = intent.getIntExtra("arg_qr_code_pickup_point_result", -1)
        }

        if (pickupPointId != -1) {
            tvTitle.setText(R.string.pickup_detail_wait_for_pick)
            mQrCodeParent.visibility = View.GONE
        }

        // Arguments are rebuilt on every resume so the fragment receives the current id; the
        // hide-title flag is always true.
        var bundle = Bundle()
        bundle.putBoolean("extra_hide_title_bar", true)
        bundle.putInt("arg_qr_code_pickup_point_result", pickupPointId)
        sMyOrderFragment.arguments = bundle
        // The same fragment instance is replaced in each time; commitAllowingStateLoss avoids the
        // exception a plain commit throws after state has been saved.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, sMyOrderFragment)
            .commitAllowingStateLoss()
        findViewById<RelativeLayout>(R.id.back_rl).setOnClickListener {
            //pad端点返回直接finish掉
            if (!mainApplication.isPad && pickupPointId != -1) {
                tvTitle.setText(R.string.complete_order)
                mQrCodeParent.visibility = View.VISIBLE
                pickupPointId = -1
                // Without this removal, the next onResume would read the old extra again, because
                // the id is back to -1.
                intent.removeExtra("arg_qr_code_pickup_point_result")
                sMyOrderFragment.refreshToMyOrder()
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        receiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    private fun initBroadCast() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (action == "qrcode_to_my_order") {
                    pickupPointId = intent.getIntExtra("qrcode_to_my_order", -1)
                }
            }
        }

        val iFilter = IntentFilter()
        iFilter.addAction("qrcode_to_my_order")
        // Only broadcasts from senders that hold this permission reach the receiver.
        registerReceiver(receiver, iFilter, "com.briretix.P_yxt", null)
    }

}
