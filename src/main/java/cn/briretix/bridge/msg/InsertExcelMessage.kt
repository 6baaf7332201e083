/*
 * Builds a "dealTool" message that tells Dart to insert a spreadsheet.
 */
package cn.briretix.bridge.msg

class InsertExcelMessage(info: Any, title: String, totalPages: Int) :
    Message("dealTool", mapOf("name" to "insertExcel", "info" to info, "title" to title, "pages" to totalPages))
