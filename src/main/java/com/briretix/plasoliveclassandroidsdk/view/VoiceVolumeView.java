package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The speaking-volume bars of the class lists (same view as the board headers').
 */
public class VoiceVolumeView extends cn.briretix.prtcw.views.VoiceVolumeView {
    public VoiceVolumeView(Context context) {
        super(context);
    }

    public VoiceVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
