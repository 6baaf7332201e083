package com.briretix.student.lib.record

import android.Manifest

const val MAX_PREVIEW_HIEGHT = 1000
const val RORATE_DURATION = 500L
/**
 * Recording video with sound needs both camera and microphone.
 */
val VIDEO_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO

)
