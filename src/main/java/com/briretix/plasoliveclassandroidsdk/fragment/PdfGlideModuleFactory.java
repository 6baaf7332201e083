/*
 * Glide factory that builds a new PdfModelLoader each time; the loader needs no other loaders, and
 * teardown has nothing to release.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.graphics.Bitmap;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class PdfGlideModuleFactory implements ModelLoaderFactory<PdfModel, Bitmap> {

    @Override
    public ModelLoader<PdfModel, Bitmap> build(MultiModelLoaderFactory multiFactory) {
        return new PdfModelLoader();
    }

    @Override
    public void teardown() {

    }
}
