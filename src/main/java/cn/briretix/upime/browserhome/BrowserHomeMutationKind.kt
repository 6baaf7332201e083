/*
 * Integer outcome codes that BrowserHomeMutationPayload writes under its kind key.
 */
package cn.briretix.upime.browserhome

internal object BrowserHomeMutationKind {
    const val OK = 0
    const val FAIL = 1
}
