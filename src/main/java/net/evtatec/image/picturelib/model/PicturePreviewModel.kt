/*
 * Serializable bundle of all pictures, selected pictures, currentPosition and maxSelectCount.
 */
package net.evtatec.image.picturelib.model

import java.io.Serializable

data class PicturePreviewModel(
    val picData: List<PictureDataModel>,
    val pictureSelectedList: List<PictureDataModel>,
    val currentPosition: Int,
    val maxSelectCount: Int,
) : Serializable
