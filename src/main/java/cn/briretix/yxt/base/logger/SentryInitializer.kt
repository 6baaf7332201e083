package cn.briretix.yxt.base.logger

import android.content.Context
import io.sentry.android.core.SentryAndroid

/**
 * Sentry 初始化封装
 *
 * 配置说明：
 * - dsn: 从 Sentry 项目的 Settings > Client Keys 获取
 * - environment: 区分不同环境
 * - tracesSampleRate: 性能监控抽样
 * - profilesSampleRate: 性能 profiling，可选
 */
object SentryInitializer {

    /**
     * 初始化 Sentry
     *
     * @param context ApplicationContext
     * @param isReleaseEnv 是否线上环境（Release 包）
     */
    fun init(context: Context, isReleaseEnv: Boolean) {
        // Profiles are drawn only from transactions already traced, so 0.2 × 0.1 means about 2% of
        // transactions carry a profile. Error events stay at 100% whatever the trace rate is.
        SentryAndroid.init(context) { options ->
            // DSN：从 Sentry 控制台获取
            options.dsn = SentryConstants.DSN

            // 环境标识：用于在 Sentry 控制台分类筛选
            options.environment = if (isReleaseEnv) SentryConstants.ENV_PRODUCTION else SentryConstants.ENV_DEV

            // 错误采样率：1.0 = 100%
            options.sampleRate = SentryConstants.SAMPLE_RATE

            // 性能监控采样率：0.2 = 20%
            options.tracesSampleRate = SentryConstants.TRACES_SAMPLE_RATE

            // 性能 profiling 采样率：基于 tracesSampleRate 再次抽样
            options.profilesSampleRate = SentryConstants.PROFILES_SAMPLE_RATE

            // 捕获截屏：崩溃时自动附带当前屏幕截图
            options.isAttachScreenshot = true

            // 捕获 View Hierarchy：崩溃时记录当前 UI 层级
            options.isAttachViewHierarchy = true

            // 不开启用户交互追踪
            options.isEnableUserInteractionTracing = false
        }
    }
}
