/*
 * Builds a "dealTool" message that tells Dart to insert a PDF.
 */
package cn.briretix.bridge.msg

class InsertPdfMessage(info: Any, title: String, totalPages: Int) :
    Message("dealTool", mapOf("name" to "insertPdf", "info" to info, "title" to title, "pages" to totalPages))
