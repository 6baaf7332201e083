/*
 * Request class with no fields, sent as an empty request.
 */
package com.briretix.student.lib.api.request

class OrgStorageReq
