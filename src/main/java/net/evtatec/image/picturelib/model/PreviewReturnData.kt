/*
 * Serializable pair of lists: selected pictures and cropped pictures.
 */
package net.evtatec.image.picturelib.model

import java.io.Serializable

data class PreviewReturnData(
    val pictureSelectedList: List<PictureDataModel>,
    val cropList: List<PictureDataModel>,
) : Serializable
