/*
 * Receives the opened PDF page before rendering, and null once it closes.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.graphics.pdf.PdfRenderer;

interface PdfCallback {
    public void loadData(PdfRenderer.Page page);
}
