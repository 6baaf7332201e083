package cn.briretix.yxt.util.compat

import android.content.Intent
import android.os.Build
import java.io.Serializable

/**
 * 版本兼容的 Intent 扩展函数
 *
 * 兼容API 33弃用的 Serializable 的方法
 *
 * 用 Android 13 新API，旧机型走旧API
 */
inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(name: String): T? {
    // Before API 33 only the untyped getter exists; as? turns a value of another type into null
    // instead of throwing.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(name, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(name) as? T
    }
}
