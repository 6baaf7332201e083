/*
 * Registers with Glide a loader that turns PdfModel requests into Bitmaps; prepend puts it ahead
 * of any loader already registered for that model.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class LibGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.prepend(PdfModel.class, Bitmap.class, new PdfGlideModuleFactory());
    }
}
