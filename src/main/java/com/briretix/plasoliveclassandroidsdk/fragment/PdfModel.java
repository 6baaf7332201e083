/*
 * Carries one PDF page request through Glide: uri holds the page index in its query, pdfPath and
 * that index form the cache key, and the context, renderer and callback serve the fetch.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;

public class PdfModel {
    public String uri;
    public String pdfPath;
    public Context mContext;
    public PdfRenderer mRenderer;
    public PdfCallback mCallback;

    public PdfModel(Context context, PdfRenderer renderer, String uri, String pdfPath, PdfCallback callback) {
        mContext = context;
        mRenderer = renderer;
        this.uri = uri;
        this.pdfPath = pdfPath;
        mCallback = callback;
    }
}
