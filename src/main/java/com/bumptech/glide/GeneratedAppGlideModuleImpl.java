package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.briretix.plasoliveclassandroidsdk.fragment.LibGlideModule;
import com.briretix.student.lib.view.glide.YxtAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's module: Glide looks this class up by name when it starts.
 * Written out here, since the processor would also regenerate GlideRequests, GlideRequest and GlideOptions.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final YxtAppGlideModule appGlideModule = new YxtAppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        new LibGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
