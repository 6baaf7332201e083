/*
 * Routes a product-detail request to a phone or pad shop fragment. It calls the fragment's
 * loadProductDetail at once when the fragment has a context. Otherwise it posts one attempt to the
 * main looper, which runs only if the fragment is added and has a context by then. Null fragments,
 * empty ids and fragments of any other class are ignored without a call.
 */
package com.briretix.student.lib.app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.briretix.student.lib.market.pad.SShopMarketFragmentPadWeb;
import com.briretix.student.lib.market.phone.SShopFragmentNewWeb;

/**
 * 跨 Fragment 加载商品详情。
 * 若 fragment 尚未 attach，则延后到主线程下一帧再尝试加载。
 */
public final class ShopProductDetailLoader {
    private ShopProductDetailLoader() {
    }

    public static void loadOnPhoneShop(Fragment shopFragment, String productId) {
        if (shopFragment == null || TextUtils.isEmpty(productId)) return;
        if (!(shopFragment instanceof SShopFragmentNewWeb)) return;
        final SShopFragmentNewWeb shop = (SShopFragmentNewWeb) shopFragment;
        if (shop.getContext() != null) {
            shop.loadProductDetail(productId);
        } else {
            // The posted task runs once: if the fragment is still detached at that point, the
            // request is dropped and not retried again.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (shop.isAdded() && shop.getContext() != null) {
                    shop.loadProductDetail(productId);
                }
            });
        }
    }

    /**
     * Same flow as loadOnPhoneShop, but it only accepts the pad shop fragment class.
     */
    public static void loadOnPadShop(Fragment shopFragment, String productId) {
        if (shopFragment == null || TextUtils.isEmpty(productId)) return;
        if (!(shopFragment instanceof SShopMarketFragmentPadWeb)) return;
        final SShopMarketFragmentPadWeb shop = (SShopMarketFragmentPadWeb) shopFragment;
        if (shop.getContext() != null) {
            shop.loadProductDetail(productId);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (shop.isAdded() && shop.getContext() != null) {
                    shop.loadProductDetail(productId);
                }
            });
        }
    }
}
