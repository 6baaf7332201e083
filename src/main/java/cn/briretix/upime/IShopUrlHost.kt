package cn.briretix.upime

import cn.briretix.upime.shop.ShopOpenPagePayload
import cn.briretix.upime.shop.ShopUrlRequest

/**
 * 商城回灌宿主接口。
 * UPime 通过本接口请求“商城页 URL”和“打开商城页 URL”的原生处理。
 */
interface IShopUrlHost {
    /**
     * 获取商城页面 URL，结果通过 [ShopUrlCallback] 回灌。
     */
    fun getShopPageUrl(request: ShopUrlRequest, callback: ShopUrlCallback)

    /**
     * 打开商城页面 URL。
     */
    fun openShopPageUrl(payload: ShopOpenPagePayload)
}
