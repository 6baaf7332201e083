/*
 * Shows coupons in a single-column list that switches between a valid set and an invalid set. On
 * view creation it builds the list with a footer view, then fetches both sets through the coupon
 * service on an IO thread and delivers them on the main thread into listValid and listNotValid.
 * currentTab decides which cached list the adapter gets: the footer's click shows the invalid list
 * and a back bar, and the back bar restores the valid list. Pull-to-refresh refetches only the
 * open tab's set, and every subscription is cleared when the view is destroyed.
 */
package com.briretix.student.lib.mine.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.dialog.DialogUtil

import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import com.briretix.student.lib.api.request.CouponsReq
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.databinding.FragmentPadMyCouponBinding
import com.briretix.student.lib.market.CouponAdapter
import com.briretix.student.lib.model.CouponsEntity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

class PadStudentMyCouponFragment : BaseFragment(), View.OnClickListener, CouponAdapter.Listener {

    /**
     * These values are sent as the request type and also tell onNext which cached list a response
     * replaces.
     */
    companion object{
        val VALID = 1//有效的优惠券
        val NOTVALID = 2//无效的优惠券
    }

    private lateinit var fragmentPadMyCouponBinding: FragmentPadMyCouponBinding

    val listValid = ArrayList<CouponsEntity>()//可用优惠券
    val listNotValid = ArrayList<CouponsEntity>()//失效优惠券
    var currentTab = 0//当前显示的列表：0（默认）为可用优惠券，非0为失效优惠券
    lateinit var couponAdapter: CouponAdapter
    lateinit var footerAdapter: EasyHeaderFooterAdapter

    lateinit var tvNotValid:TextView
    lateinit var viewInvalid: View

    /**
     * Each request's subscription is added in onSubscribe, so clear() in onDestroyView stops
     * callbacks after the view is gone.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = activity as Context
        fragmentPadMyCouponBinding =
            FragmentPadMyCouponBinding.inflate(inflater, container, false)
        return fragmentPadMyCouponBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Both requests run at once, and onNext routes by the type each call captured, so it does
        // not matter which answers first.
        requestData(VALID)
        requestData(NOTVALID)
    }

    override fun onDestroyView() {
        // Disposed before super so no pending response touches the binding during teardown.
        disposables.clear()
        super.onDestroyView()
    }

    fun initView(){
        // A span count of 1 makes the grid a plain vertical single-column list.
        val gridLayoutManager = GridLayoutManager(activity, 1)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        fragmentPadMyCouponBinding.recyclerView.layoutManager = gridLayoutManager
        couponAdapter = CouponAdapter(mContext, this)

        // Inflated with no parent, so the view appears only through footerAdapter.setFooter.
        viewInvalid =
            LayoutInflater.from(mContext).inflate(R.layout.fragment_pad_my_coupon_notvalid, null, false)
        tvNotValid = viewInvalid.findViewById(R.id.tvNotValid)
        // The RecyclerView shows footerAdapter, which is built around couponAdapter, so the footer
        // can follow the coupon rows.
        footerAdapter = EasyHeaderFooterAdapter(couponAdapter)
        fragmentPadMyCouponBinding.recyclerView.adapter = footerAdapter

        currentTab = 0
        footerAdapter.setFooter(viewInvalid)
        fragmentPadMyCouponBinding.ivCouponRule.setOnClickListener {
            showRuleDialog()
        }
        // Switching back uses the cached listValid without a new request, with the same empty-view
        // logic that onNext applies to VALID results.
        fragmentPadMyCouponBinding.rlBack.setOnClickListener {
            fragmentPadMyCouponBinding.rlBack.visibility = View.GONE
            currentTab = 0
            footerAdapter.setFooter(viewInvalid)
            tvNotValid.visibility = View.VISIBLE
            if (listValid.size == 0){
                setData(listValid)
                fragmentPadMyCouponBinding.llEmpty.visibility = View.VISIBLE
            }else{
                setData(listValid)
                fragmentPadMyCouponBinding.llEmpty.visibility = View.GONE
                setLocation(listValid.size)
            }
        }
        // Hides the footer link, removes the footer with setFooter(null) and shows the cached
        // invalid list, with no new request.
        tvNotValid.setOnClickListener {
            tvNotValid.visibility = View.GONE
            fragmentPadMyCouponBinding.rlBack.visibility = View.VISIBLE
            currentTab = 1
            footerAdapter.setFooter(null)
            setData(listNotValid)
            if (listNotValid.size != 0){
                fragmentPadMyCouponBinding.llEmpty.visibility = View.GONE
            }else{
                fragmentPadMyCouponBinding.llEmpty.visibility = View.VISIBLE
            }
        }
        // Refreshes only the open tab; with currentTab 1 this requests NOTVALID. onNext, onError
        // and onComplete all stop the spinner.
        fragmentPadMyCouponBinding.refreshLayout.setOnRefreshListener {
            requestData(if (currentTab == 0) VALID else NOTVALID)
        }
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * The adapter receives currentTab as it is at call time, so each click handler sets currentTab
     * before calling this.
     */
    fun setData(list:List<CouponsEntity>){
        couponAdapter.setData(list, currentTab)
    }

    fun setLocation(size:Int){
    }

    /**
     * Every click sends a navigate_to_shop broadcast. params holds JSON with couponProType and
     * couponId only when applyProductType is 1; otherwise it is sent empty.
     */
    override fun couponAdapterItemClicked(entity:CouponsEntity) {
        var params = ""
        if(entity.applyProductType ==1){
            val obj = JSONObject()
            try {
                obj.put("couponProType", entity.applyProductType)
                obj.put("couponId", entity.couponId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            params = obj.toString()
        }
        mContext.sendBroadcast(Intent("navigate_to_shop").putExtra("params", params))
    }

    private fun showRuleDialog() {
        DialogUtil.showSimpleDialog(mContext, R.drawable.coupon_rule, R.string.rules, R.string.coupon_rule)
    }

    /**
     * Each call builds a new request for the given type; work runs on the IO scheduler and
     * callbacks run on the main thread, so they can update views.
     */
    fun requestData(type:Int) {
        val req = CouponsReq()
        req.type = type
        RetrofitHelper.getService().getMyCoupons(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<CouponsEntity>> {
                    override fun onSubscribe(d: Disposable) { disposables.add(d) }
                    // The response fully replaces the cached list for its type.
                    override fun onNext(t: List<CouponsEntity>) {
                        fragmentPadMyCouponBinding.refreshLayout.isRefreshing = false
                        if (type == VALID){
                            listValid.clear()
                            listValid.addAll(t)
                            // An empty result still calls setData, so old coupons are cleared before the empty view shows.
                            if (listValid.size == 0){
                                setData(listValid)
                                fragmentPadMyCouponBinding.llEmpty.visibility = View.VISIBLE
                            }else{
                                setData(listValid)
                                fragmentPadMyCouponBinding.llEmpty.visibility = View.GONE
                                setLocation(listValid.size)
                            }
                        }else{
                            listNotValid.clear()
                            listNotValid.addAll(t)
                            // With 3 invalid coupons, 3 is formatted into this string. The list
                            // itself shows only while the invalid tab is open.
                            tvNotValid.text = String.format(mContext.getString(R.string.coupon_notvalid_count), listNotValid.size)
                            // While the valid tab is open, an invalid response only refreshes the
                            // cache and the count label.
                            if (currentTab != 0){
                                setData(listNotValid)
                                fragmentPadMyCouponBinding.llEmpty.visibility = if (listNotValid.size != 0) View.GONE else View.VISIBLE
                            }
                        }

                    }

                    // On error the cached lists and visible views stay unchanged; only the refresh
                    // spinner stops.
                    override fun onError(e: Throwable) {
                        fragmentPadMyCouponBinding.refreshLayout.isRefreshing = false
                    }

                    override fun onComplete() {
                        fragmentPadMyCouponBinding.refreshLayout.isRefreshing = false
                    }
                })
    }

}
