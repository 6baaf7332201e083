/*
 * Nests the argument key for SMyOrderActivity inside UserExtra as a constant.
 */
package cn.briretix.yxt.router.user

object UserExtra {
    object SMyOrderActivity{
        const val ARG_QR_CODE_PICKUP_POINT_RESULT = "arg_qr_code_pickup_point_result"
    }
}
