/*
 * Holds the shared TypeUI badge instances that MaterialViewHolder returns and compares with ==,
 * along with an ImageView extension that realigns the download icon.
 */
@file:JvmName("MaterialViewHolderKt")

package com.briretix.student.lib.course.list

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.briretix.student.lib.R

val WK = TypeUI(
    R.color.colorPrimary,
    R.drawable.bg_material_type_wk,
    R.string.file_wk
)

val WK_MINIBOOK = TypeUI(
    R.color.colorPrimary,
    R.drawable.bg_material_type_wk,
    R.string.file_wk_minibook
)

val LIVE = TypeUI(
    R.color.color_FF9900,
    R.drawable.bg_material_type_live,
    R.string.file_live
)

val CLASS_FILE = TypeUI(
    R.color.color_007AFF,
    R.drawable.bg_material_type_class_file,
    R.string.file_class_file
)
val VIDEO = TypeUI(
    R.color.color_939ffc,
    R.drawable.bg_material_type_video,
    R.string.file_video
)
val AUDIO = TypeUI(
    R.color.color_FE8A89,
    R.drawable.bg_material_type_audio,
    R.string.file_audio
)
val AI_WK = TypeUI(
    R.color.color_7262FD,
    R.drawable.bg_material_type_ai,
    R.string.ai_wk
)



/**
 * Acts only when the receiver is null or not VISIBLE and imgDownload is VISIBLE. It adds
 * ALIGN_PARENT_RIGHT to the download icon, which needs RelativeLayout params for the cast to
 * succeed.
 */
fun ImageView?.setLocation(imgDownload: ImageView?) {
    var layoutParams :RelativeLayout.LayoutParams
    if(
        !(this?.visibility==View.VISIBLE) && imgDownload?.visibility==View.VISIBLE
    ){
        layoutParams = imgDownload?.layoutParams as RelativeLayout.LayoutParams
        layoutParams?.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        imgDownload?.layoutParams  = layoutParams
    }
}
