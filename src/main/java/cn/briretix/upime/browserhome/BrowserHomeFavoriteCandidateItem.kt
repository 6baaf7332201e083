package cn.briretix.upime.browserhome

/** JS 请求中的 FavoriteItem */
data class BrowserHomeFavoriteCandidateItem(
    val name: String,
    val url: String,
    val id: Long?,
    val icon: String
)
