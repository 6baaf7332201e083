package cn.briretix.yxt.http.api.request;

/**
 * 优惠券列表
 */
public class CouponsReq {
    /**
     * （必传） 0-默认传0，返回所有优惠券
     * 1- 领取页面使用，返回优惠券是否领取标志
     * 2- 购买页面使用，如果有可用公共优惠券，返回默认选中公共优惠券
     * 3- 领取页面使用，返回可领优惠券
     */
    public int type;
}
