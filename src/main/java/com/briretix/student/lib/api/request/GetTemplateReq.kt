/*
 * Request body naming the homework whose template is to be fetched.
 */
package com.briretix.student.lib.api.request

class GetTemplateReq(val homeworkId: String){
}
