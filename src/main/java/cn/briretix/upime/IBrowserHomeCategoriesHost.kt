/*
 * Host contract that fetches categories and answers through the supplied callback.
 */
package cn.briretix.upime

/**
 * 获取收藏类别列表。
 */
interface IBrowserHomeCategoriesHost {
    fun onFetchCategories(callback: BrowserHomeCategoriesFetchCallback)
}
