/*
 * Integer outcome codes that BrowserHomeFetchPayload writes under its kind key.
 */
package cn.briretix.upime.browserhome

internal object BrowserHomeFetchKind {
    const val SKIPPED = 0
    const val SUCCESS = 1
    const val FAILURE = 2
}
