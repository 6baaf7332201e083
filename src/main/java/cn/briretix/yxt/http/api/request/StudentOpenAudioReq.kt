/*
 * Holds one liveclassId; as a plain class, equals compares identity, not value.
 */
package cn.briretix.yxt.http.api.request

class StudentOpenAudioReq(
    val liveclassId: Int
)
