/*
 * Reverse-geocoding answer nested as regeocode, which holds an address component and a mutable
 * list of points of interest. Only city, and each Poi's name and address, are nullable; the nested
 * types are Serializable.
 */
package cn.briretix.yxt.http.api.response

import java.io.Serializable

/**
 * 逆地理编码结果：行政区划和附近的兴趣点
 */
data class GetMyAddressResp(val regeocode: Regeocode) {

    data class Regeocode(
        val addressComponent: AddressComponent,
        val pois: MutableList<Poi>
    ) : Serializable {

        data class Poi(val name: String?, val address: String?) : Serializable
    }

    data class AddressComponent(
        val province: String,
        val city: String?,
        val district: String,
        val township: String
    ) : Serializable
}
