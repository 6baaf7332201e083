package cn.briretix.upime

import cn.briretix.upime.browserhome.BrowserHomeFavoriteCandidateItem
import cn.briretix.upime.browserhome.BrowserHomeFavoriteWireItem

/**
 * 浏览器首页收藏/删除回灌宿主接口。
 * UPime 通过本接口执行收藏列表拉取、新增、批量删除行为，
 * 结果通过 [BrowserHomeFavoritesMutationCallback] 或 [BrowserHomeFavoritesFetchCallback] 回灌。
 */
interface IBrowserHomeFavoritesHost {
    /**
     * 拉取当前收藏列表。
     */
    fun onFetchFavorites(callback: BrowserHomeFavoritesFetchCallback)

    /**
     * 新增一条收藏。
     */
    fun onAddFavorite(item: BrowserHomeFavoriteCandidateItem, callback: BrowserHomeFavoritesMutationCallback)

    /**
     * 删除一批收藏。
     */
    fun onRemovefavorite(items: List<BrowserHomeFavoriteWireItem>, callback: BrowserHomeFavoritesMutationCallback)
}
