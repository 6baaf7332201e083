/*
 * Lists path strings for login-related screens as @JvmField values; fragment paths start with
 * /login, while the activity paths start with /app.
 */
package cn.briretix.yxt.router.login

object LoginPath {
    @JvmField
    val REGISTER_FRAGMENT = "/login/RegisterFragment"
    @JvmField
    val UNREGISTER_FRAGMENT = "/login/UnregisterFragment"
    @JvmField
    val FORGET_PWD_FRAGMENT = "/login/ForgetPwdFragment"
    @JvmField
    val FORGET_PASSWORD_FRAGMENT = "/login/ForgetPasswordFragment"
    @JvmField
    val LOGIN_ACTIVITY = "/app/LoginActivity"
    @JvmField
    val WEB_ACTIVITY =
        "/app/src/main/java/com/briretix/student/lib/login/qrcode/WebActivity"
    @JvmField
    val SLIDER_VALIDATION_ACTIVITY = "/app/SliderValidationActivity"
}
