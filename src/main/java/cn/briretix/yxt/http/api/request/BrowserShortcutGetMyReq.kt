/*
 * Request type with no fields, so its instances carry no data.
 */
package cn.briretix.yxt.http.api.request

class BrowserShortcutGetMyReq
