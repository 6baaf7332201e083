/*
 * Collects path strings for user-area screens as @JvmField fields, so Java code reads them as
 * plain static fields without getters. Because they are val rather than const, their values are
 * not inlined into callers at compile time. Most values follow the /user/<ScreenName> form.
 * MARKET_ORDER_DETAIL_ACTIVITY and SS_ACTIVITY use an /app prefix instead, and S_MY_ORDER_ACTIVITY
 * holds a longer source-style path. Each constant is an independent string, and nothing here
 * checks that two entries differ.
 */
package cn.briretix.yxt.router.user

object UserPath {
    @JvmField
    val PRIVACY_FRAGMENT = "/user/PrivacyFragment"
    @JvmField
    val USER_INFO_FRAGMENT = "/user/UserInfoFragment"
    @JvmField
    val MODIFY_USER_INFO_FRAGMENT = "/user/ModifyUserInfoFragment"
    @JvmField
    val MODIFY_PASSWORD_FRAGMENT = "/user/ModifyPasswordFragment"
    @JvmField
    val MODIFY_PHONE_FRAGMENT = "/user/ModifyPhoneFragment"
    @JvmField
    val MODIFY_EMAIL_FRAGMENT = "/user/ModifyEmailFragment"
    @JvmField
    val PRIVACY_LIST_FRAGMENT = "/user/PrivacyListFragment"
    @JvmField
    val MODIFY_SCHOOL_FRAGMENT = "/user/ModifySchoolFragment"
    @JvmField
    val PACKAGE_MGR_FRAGMENT = "/user/PackageMgrFragment"
    @JvmField
    val FOCUS_FRAGMENT = "/user/FocusFragment"
    /**
     * This one and SS_ACTIVITY use the /app prefix, unlike the /user fragment paths around them.
     */
    @JvmField
    val MARKET_ORDER_DETAIL_ACTIVITY = "/app/MarketOrderDetailActivity"
    @JvmField
    val RECENT_BROWSE_FRAGMENT = "/user/RecentBrowseFragment"
    @JvmField
    val MY_COLLECTION_FRAGMENT = "/user/MyCollectionFragment"
    @JvmField
    val COUPON_FRAGMENT = "/user/CouponFragment"
    @JvmField
    val MY_DOWNLOAD_FRAGMENT = "/user/MyDownloadFragment"
    @JvmField
    val MY_WRONG_QUESTION_FRAGMENT = "/user/MyWrongQuestionFragment"
    @JvmField
    val TEACHER_PERSONAL_INFO_FRAGMENT = "/user/TeacherPersonalInfoFragment"
    @JvmField
    val A_DEVICE_MANAGE_FRAGMENT = "/user/ADeviceManageFragment"
    @JvmField
    val A_PHONE_VERIFY_PHONE_NUMBER_FRAGMENT = "/user/APhoneVerifyPhoneNumberFragment"
    @JvmField
    val EYE_PROTECT_FRAGMENT = "/user/EyeProtectFragment"
    @JvmField
    val ABOUT_FRAGMENT = "/user/AboutFragment"
    @JvmField
    val REPORT_FRAGMENT = "/user/ReportFragment"
    @JvmField
    val SS_ACTIVITY = "/app/SSActivity"
    @JvmField
    val S_SCORE_RECORD_FRAGMENT = "/user/SScoreRecordFragment"
    @JvmField
    val S_TEACHER_SHARE_FRAGMENT = "/user/STeacherShareFragment"
    @JvmField
    val TEACHER_ACCOUNT_SECURITY_FRAGMENT = "/user/TeacherAccountSecurityFragment"
    @JvmField
    val S_SETTING_FRAGMENT = "/user/SSettingFragment"
    /**
     * Unlike the other entries, this value is a full source-style path under /app rather than a
     * short /user or /app name.
     */
    @JvmField
    val S_MY_ORDER_ACTIVITY = "/app/src/main/java/com/briretix/student/lib/mine/order/SMyOrderActivity"
    @JvmField
    val S_MY_ORDER_FRAGMENT = "/user/SMyOrderFragment"
    @JvmField
    val S_ORDER_DETAIL_FRAGMENT = "/user/SOrderDetailFragment"
    @JvmField
    val T_HOMEWORK_SET_FRAGMENT = "/user/THomeworkSetFragment"
    @JvmField
    val WEEK_PAPER_FRAGMENT = "/user/WeekPaperFragment"
}
