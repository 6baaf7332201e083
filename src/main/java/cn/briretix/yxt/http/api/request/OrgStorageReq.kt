/*
 * Declares an empty request type with no properties or constructor parameters.
 */
package cn.briretix.yxt.http.api.request

class OrgStorageReq
