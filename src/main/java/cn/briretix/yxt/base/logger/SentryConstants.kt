/*
 * Sentry settings read by SentryInitializer: the DSN, environment names and sampling rates from 0
 * to 1.
 */
package cn.briretix.yxt.base.logger

object SentryConstants {
    const val DSN = "https://YOUR_SENTRY_KEY@sentry.example/4"

    const val ENV_DEV = "dev"
    const val ENV_PRODUCTION = "production"

    const val SAMPLE_RATE = 1.0
    const val TRACES_SAMPLE_RATE = 0.2
    const val PROFILES_SAMPLE_RATE = 0.1
}
