/*
 * Glide loader for PdfModels whose uri starts with "pdf", building a new PdfDataFetcher for each
 * request.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.net.URI;

public class PdfModelLoader implements ModelLoader<PdfModel, Bitmap> {

    @Nullable
    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull PdfModel pdfModel, int width, int height, @NonNull Options options) {
        URI uri = URI.create(pdfModel.uri);
        int index = Integer.parseInt(uri.getQuery());
        // The key is the path plus the page, as in "/docs/a.pdf/3". The requested width and height
        // are not used; the fetcher sizes the bitmap from the display.
        return new LoadData<>(new ObjectKey(pdfModel.pdfPath + "/" + index), new PdfDataFetcher(pdfModel));
    }

    @Override
    public boolean handles(@NonNull PdfModel pdfModel) {
        // A case-sensitive prefix check, so any uri starting with "pdf" is accepted, including
        // "pdfx".
        if (pdfModel.uri.startsWith("pdf")) {
            return true;
        }
        return false;
    }
}
