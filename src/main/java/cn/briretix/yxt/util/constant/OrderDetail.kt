/*
 * Order-detail constants: polling limits, type codes for signing, pickup and shipping, and Intent
 * extra keys and page routes.
 */
package cn.briretix.yxt.util.constant

/**
 * 订单详情页相关常量。
 */
object OrderDetail {

    /**
     * With the interval below, 5 checks 1000 ms apart span about 5 seconds.
     */
    const val CONTRACT_BIND_CHECK_MAX_POLLS: Int = 5
    const val CONTRACT_BIND_CHECK_POLL_INTERVAL_MS: Long = 1000L

    @JvmField
    val NON_PICKUP_ORDER_FLAG: Int = -1

    /**
     * 签约类型
     */
    const val NORMAL: Int = 0

    const val RETIRED_CLASS: Int = 4

    // 取货方式
    const val WRITEOFF_TYPE_NO: Int = 0
    const val WRITEOFF_TYPE_SELF: Int = 1
    const val WRITEOFF_TYPE_STAFF: Int = 2

    // 配送形式
    const val SHIPPING_TYPE_NO_NEED_DELIVERY: Int = 0
    const val SHIPPING_TYPE_LOGISTICS: Int = 1
    const val SHIPPING_TYPE_PICKUP: Int = 2

    /**
     * Intent extra keys
     */
    const val VIEW_LOGISTICS_ORDER_SN: String = "view_logistics_order_sn"
    const val PICKUP_ORDER_SN: String = "pickup_order_sn"

    // 自助取货页跳转
    const val PICKUP_ERR_NO_OEDER: String = "pickup_err_no_oeder"
    const val PICKUP_ERR_NO_PICKUP_POINT: String = "pickup_err_no_pickup_point"

    // 自助取货、查看物流入口
    const val TO_VIEW_LOGISTICS_PAGE: String = "to_view_logistics_page"
    const val TO_VERIFY_PICKUP_PAGE: String = "to_verify_pickup_page"
}
