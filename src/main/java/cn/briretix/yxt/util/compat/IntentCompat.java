package cn.briretix.yxt.util.compat;

import android.content.Intent;
import android.os.Build;

import java.io.Serializable;

/**
 * Intent API 兼容性工具类
 * <p>
 * 提供跨 Android 版本的 Intent 扩展数据获取方法，自动处理 Android 13+ 的 API 变化
 *
 */
public class IntentCompat {

    /**
     * 获取 Serializable 扩展数据
     * <p>
     * 自动适配不同 Android 版本的 API：
     * <ul>
     * <li>Android 13+ (API 33+): 使用类型安全的 getSerializableExtra(String, Class)</li>
     * <li>Android 12 及以下: 使用传统的 getSerializableExtra(String)</li>
     * </ul>
     *
     * @param intent     Intent 对象
     * @param key        扩展数据的键名
     * @param targetClass 目标类型的 Class 对象
     * @param <T>        泛型类型参数，必须是 Serializable 的子类
     * @return 如果成功获取则返回对应类型的对象，否则返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getSerializableExtra(Intent intent,
            String key, Class<T> targetClass) {
        // On API 33+, a value of another type yields null. Below that the cast is unchecked, so a
        // mismatch shows up as ClassCastException where the caller uses the result. The intent
        // must not be null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 使用新的类型安全 API
            return intent.getSerializableExtra(key, targetClass);
        } else {
            // Android 12 及以下使用传统 API
            return (T) intent.getSerializableExtra(key);
        }
    }
}
