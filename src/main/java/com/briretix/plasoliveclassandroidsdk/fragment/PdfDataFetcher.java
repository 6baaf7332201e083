/*
 * Renders one page of a PdfRenderer into a Bitmap as wide as the screen, for Glide. loadData
 * parses the page index from the model uri, opens the page, passes it to the callback, renders it
 * on white, closes it, gives the callback null, and then reports either the bitmap or the failure
 * to Glide.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.pdf.PdfRenderer;
import android.view.Display;
import android.view.WindowManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.net.URI;

public class PdfDataFetcher implements DataFetcher<Bitmap> {
    /**
     * Static lock shared by every fetcher, so only one page is open at a time across all of them,
     * as PdfRenderer requires.
     */
    public static final Object lock = new Object();
    PdfModel mPdfModel;
    PdfRenderer.Page mCurrentPage;


    public PdfDataFetcher(PdfModel pdfModel) {
        this.mPdfModel = pdfModel;
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @Override
    public DataSource getDataSource() {
        // LOCAL, because the page is rendered from a renderer already open on the device.
        return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Bitmap> dataCallback) {
        synchronized (lock) {

            // the page index is the query part of the uri
            URI uri = URI.create(mPdfModel.uri);
            int index = Integer.parseInt(uri.getQuery());
            mCurrentPage = mPdfModel.mRenderer.openPage(index);

            Bitmap bitmap = null;
            Exception failure = null;
            try {
                if (mPdfModel.mCallback != null) {
                    mPdfModel.mCallback.loadData(mCurrentPage);
                }

                // For a 595x842 page and a real display width of 1080, ratio ≈ 0.7067 and the
                // bitmap is 1080x1528; the width follows the current orientation.
                float ratio = (float) mCurrentPage.getWidth() / mCurrentPage.getHeight();
                int winWidth = getDispaly(mPdfModel.mContext).x;
                bitmap = Bitmap.createBitmap(winWidth, (int) (winWidth / ratio), Bitmap.Config.ARGB_8888);

                // A new ARGB_8888 bitmap is transparent, so it is filled with white first and
                // pages without a background still show as white.
                drawBackground(bitmap);
                mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            } catch (Exception e) {
                failure = e;
            } finally {
                // Closing in finally frees the renderer's single open page even when rendering
                // fails, so later loads can open theirs.
                mCurrentPage.close();
                mCurrentPage = null;
            }

            if (mPdfModel.mCallback != null) {
                // The null tells the callback that the page it was given is now closed.
                mPdfModel.mCallback.loadData(null);
            }

            if (failure != null) {
                dataCallback.onLoadFailed(failure);
                return;
            }

            dataCallback.onDataReady(bitmap);
        }
    }

    private void drawBackground(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    private Point getDispaly(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(point);
        return point;
    }
}
