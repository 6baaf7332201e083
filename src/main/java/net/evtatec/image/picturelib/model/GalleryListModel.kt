package net.evtatec.image.picturelib.model

/**
 * One album: its folder, how many pictures it has, and the cover picture.
 */
data class GalleryListModel(
    var mGalleryPath: String,
    var mPictureCount: Int,
    var mFrontPath: String,
)
