/*
 * Factory that Glide calls to obtain a LocationPathModelLoader for String models producing
 * InputStreams; each build returns a new loader, while the prefix map the loaders share is static.
 */
package com.briretix.student.lib.view.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class LocationPathModelLoaderFactory implements ModelLoaderFactory<String, InputStream> {
    @NonNull
    @Override
    public ModelLoader<String, InputStream> build(
            @NonNull MultiModelLoaderFactory multiFactory) {
        return new LocationPathModelLoader();
    }

    @Override
    public void teardown() {
        // 无需清理。
    }
}
