/*
 * Glide finds this module through its annotation. It registers a loader factory that turns String
 * models into InputStreams, and prepends it so Glide asks it before its own String loaders.
 */
package com.briretix.student.lib.view.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/** The app's Glide module: "locationPath;<lpId>;<path>" strings load through LocationPathModelLoader. */
@GlideModule
public class YxtAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(String.class, InputStream.class, new LocationPathModelLoaderFactory());
    }
}
