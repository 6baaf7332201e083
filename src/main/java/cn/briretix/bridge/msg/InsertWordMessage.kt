/*
 * Builds a "dealTool" message that tells Dart to insert a Word document.
 */
package cn.briretix.bridge.msg

class InsertWordMessage(info: Any, title: String, totalPages: Int) :
    Message("dealTool", mapOf("name" to "insertWord", "info" to info, "title" to title, "pages" to totalPages))
