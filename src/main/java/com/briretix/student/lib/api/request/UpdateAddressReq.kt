package com.briretix.student.lib.api.request

/**
 * 更改收货地址
 */
data class UpdateAddressReq (
        val orderSn: String, // 订单号
        val receiver: String?, // 收货人姓名
        val mobile: String?, // 收货人电话
        val districts: String?, // 修改的地址
        val address: String? // 修改的详细地址
): BasicReq()
