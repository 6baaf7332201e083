/*
 * String identifiers for shop page types, kept as compile-time constants.
 */
package cn.briretix.upime.shop

object ShopPageUrlType {
    const val STUDENT_LIST = "sellGoodsStudentShop"
    const val TEACHER_LIST = "sellGoodsTeacherShop"
    const val EXPLAIN = "sellGoodsStudentExplaining"
}
