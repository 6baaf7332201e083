package cn.briretix.yxt.base.record

import android.Manifest

/**
 * Recording starts only when both camera and microphone are granted.
 */
val VIDEO_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO,
)
const val ROTATE_DURATION = 500L
const val MAX_PREVIEW_HEIGHT = 1000
