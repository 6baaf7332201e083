/*
 * Pairs a picture url with a nullable cropUrl; mutable, Serializable.
 */
package net.evtatec.image.picturelib.model

import java.io.Serializable

data class PictureDataModel(
    var url: String,
    var cropUrl: String?,
) : Serializable
