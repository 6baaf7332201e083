/*
 * Holds compile-time string constants for choosing a server environment: eight short login codes,
 * then base URLs for development, internal test, ftest, test, gray, release and USA, plus host
 * families suffixed AI, HXONLINE and YANGGUAN. Most environments have an OEM server, a thrift
 * server, a file server under nc/ and a page URL ending in ?token=. Several environments also have
 * a backup host. There is no logic here. Because every value is const val, callers inline it at
 * compile time, so a changed URL only takes effect once the code that uses it is rebuilt.
 */
package cn.briretix.yxt.http.constant

/**
 * 环境变量
 **/
object EnvConstant {
    // 登录环境
    const val BRIRETIX = "briretix"
    const val LOGIN_ENV = "login_switch_env"
    /**
     * All eight codes are distinct two-character strings ending in "!", so a new code must not
     * reuse any of them.
     */
    const val LOGIN_INTER = "i!"           //内测
    const val LOGIN_FTEST = "f!"
    const val LOGIN_TEST = "t!"            //测试
    const val LOGIN_GRAY = "b!"            //灰度
    const val LOGIN_RELEASE = "p!"         //线上
    const val LOGIN_DEV = "d!"             //开发
    const val LOGIN_USA = "u!"             //美国
    const val LOGIN_YANGGUAN = "y!"

    // 开发环境
    const val OEM_SERVER_DEBUG_BACKUP = "https://dev-t.vendor.example/"
    /**
     * File server URLs are the environment's base URL plus "nc/", for example THRIFT_SERVER_DEBUG
     * + "nc/". Base URLs end in "/", so paths appended to them need no leading slash.
     */
    const val FILE_SERVER_DEBUG = "https://dev.vendor.example/nc/"
    /**
     * Page URLs end in "?token=", so the token is appended straight after it and becomes the last
     * query value.
     */
    const val SS_PATH_DEBUG = "https://dev.vendor.example/smalltool/susuan/index.html?token="
    /**
     * In every environment that defines both, the thrift and OEM bases hold the same string but
     * stay separate constants, so one can change without the other.
     */
    const val THRIFT_SERVER_DEBUG = "https://dev.vendor.example/"
    const val OEM_SERVER_DEBUG = "https://dev.vendor.example/"

    // 内测环境
    const val OEM_SERVER_INTER = "https://itest.vendor.example/"
    const val OEM_SERVER_INTER_BACKUP = "https://itest-t.vendor.example/"
    const val OEM_SERVER_FTEST = "https://ftest.vendor.example/"
    const val OEM_SERVER_FTEST_BACKUP = "https://ftest-t.vendor.example/"
    const val OEM_SERVER_INTER_AI_BACKUP = "https://itest-t.partner-one.example/"
    const val OEM_SERVER_FTEST_AI_BACKUP = "https://ftest-t.partner-one.example/"
    const val OEM_SERVER_TEST_AI_BACKUP = "https://test-t.partner-one.example/"

    // 测试环境
    const val OEM_SERVER_TEST_BACKUP = "https://test-t.vendor.example/"
    const val FILE_SERVER_TEST = "https://test.vendor.example/nc/"
    const val SS_PATH_TEST = "https://test.vendor.example/smalltool/susuan/index.html?token="
    const val THRIFT_SERVER_TEST = "https://test.vendor.example/"
    const val OEM_SERVER_TEST = "https://test.vendor.example/"

    // 灰度环境
    const val OEM_SERVER_GRAY_BACKUP = "https://b-t.vendor.example/"
    const val OEM_SERVER_GRAY_AI_BACKUP = "https://b-t.partner-one.example/"
    const val FILE_SERVER_GRAY = "https://b.vendor.example/nc/"
    const val SS_PATH_GRAY = "https://b.vendor.example/smalltool/susuan/index.html?token="
    const val THRIFT_SERVER_GRAY = "https://b.vendor.example/"
    const val OEM_SERVER_GRAY = "https://b.vendor.example/"
    const val OEM_SERVER_GRAY_HXONLINE = "https://b.partner-two.example/"

    // 线上环境
    const val OEM_SERVER_RELEASE_BACKUP = "https://www-t.vendor.example/"
    const val OEM_SERVER_RELEASE_AI_BACKUP = "https://www-t.partner-one.example/"
    const val SINGLE_PAGE_RELEASE_AI_BACKUP = "https://wwwr-t.partner-one.example/"

    const val FILE_SERVER_USA = "https://usa.vendor.example/nc/"               //美国文件服务器
    /**
     * This object defines OSS roots only for release and USA.
     */
    const val OSS_PATH_USA = "https://usa-vendor.oss-cn-hangzhou.aliyuncs.com/"      //美国oss服务器
    const val FILE_SERVER_RELEASE = "https://www.vendor.example/nc/"
    const val SS_PATH_RELEASE = "https://www.vendor.example/smalltool/susuan/index.html?token="
    const val SS_PATH_USA = "https://usa.vendor.example/smalltool/susuan/index.html?token="
    const val OSS_PATH = "https://file-vendor.oss-cn-hangzhou.aliyuncs.com/"
    const val THRIFT_SERVER_RELEASE = "https://www.vendor.example/"
    const val OEM_SERVER_RELEASE = "https://www.vendor.example/"
    const val THRIFT_SERVER_USA = "https://usa.vendor.example/"
    const val OEM_SERVER_USA = "https://usa.vendor.example/"
    /**
     * The USA AI server stays on the vendor domain, unlike the other AI servers, which use
     * partner-one.
     */
    const val OEM_SERVER_USA_AI = "https://usaai.vendor.example/"
    const val OEM_SERVER_RELEASE_AI = "https://www.partner-one.example/"
    const val SINGLE_PAGE_RELEASE = "https://wwwr.vendor.example/"
    const val SINGLE_PAGE_RELEASE_HXONLINE = "https://wwwr.partner-two.example/"
    const val SINGLE_PAGE_RELEASE_AI = "https://wwwr.partner-one.example/"
    /**
     * Holds the same string as OEM_SERVER_RELEASE_AI.
     */
    const val WEBSITE_DOMAIN_AI = "https://www.partner-one.example/"

    const val OEM_SERVER_DEBUG_AI = "https://dev.partner-one.example/"
    const val OEM_SERVER_INTER_AI = "https://itest.partner-one.example/"
    const val OEM_SERVER_FTEST_AI = "https://ftest.partner-one.example/"
    const val OEM_SERVER_TEST_AI = "https://test.partner-one.example/"
    const val OEM_SERVER_GRAY_AI = "https://b.partner-one.example/"

    const val OEM_SERVER_DEBUG_HXONLINE = "https://dev.partner-two.example/"
    const val OEM_SERVER_INTER_HXONLINE = "https://itest.partner-two.example/"
    const val OEM_SERVER_FTEST_HXONLINE = "https://ftest.partner-two.example/"
    const val OEM_SERVER_TEST_HXONLINE = "https://test.partner-two.example/"
    const val OEM_SERVER_RELEASE_HXONLINE = "https://www.partner-two.example/"
    const val OEM_SERVER_USA_HXONLINE = "https://usa.partner-two.example/"

    /**
     * YANGGUAN defines only debug and release sets, each on a single host and using the same nc/
     * and smalltool paths as the main environments.
     */
    const val YANGGUAN_THRIFT_SERVER_DEBUG = "https://zhibodevapp.partner-three.example/"
    const val YANGGUAN_FILE_SERVER_DEBUG = "https://zhibodevapp.partner-three.example/nc/"
    const val YANGGUAN_OEM_SERVER_DEBUG = "https://zhibodevapp.partner-three.example/"
    const val YANGGUAN_SS_PATH_DEBUG = "https://zhibodevapp.partner-three.example/smalltool/susuan/index.html?token="

    const val YANGGUAN_THRIFT_SERVER_RELEASE = "https://zhibohome.partner-three.example/"
    const val YANGGUAN_FILE_SERVER_RELEASE = "https://zhibohome.partner-three.example/nc/"
    const val YANGGUAN_OEM_SERVER_RELEASE = "https://zhibohome.partner-three.example/"
    const val YANGGUAN_SS_PATH_RELEASE = "https://zhibohome.partner-three.example/smalltool/susuan/index.html?token="
}
