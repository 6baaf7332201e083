package com.briretix.plasoliveclassandroidsdk.util;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.briretix.bridge.AVManager;

import com.briretix.plasoliveclassandroidsdk.view.VoiceVolumeView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class FindUserUtil {

    /**
     * Shows the speaking volume of the user with that RTC uid, for as long as owner lives.
     */
    public static void showVolume(LifecycleOwner owner, VoiceVolumeView view, String uid) {
        if (uid == null) {
            return;
        }
        ScopeProvider scope = owner != null ? AndroidLifecycleScopeProvider.from(owner) : ScopeProvider.UNBOUND;
        AVManager.getInstance().subscribeVolumeStats(scope, volumes -> {
            Integer volume = volumes.get(uid);
            if (volume != null) {
                // Volumes run 0..255, the view shows 0..5 bars.
                int level = Math.min(5, volume * 6 / 256);
                AndroidSchedulers.mainThread().scheduleDirect(() -> view.setRect(level));
            }
        });
    }
}
