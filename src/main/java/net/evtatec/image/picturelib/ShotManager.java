/*
 * Captures one still frame of the screen through a MediaProjection and reports it to an
 * OnShotListener. shot() mirrors the display into a VirtualDisplay backed by an ImageReader,
 * blocks briefly, takes the latest frame and converts it with imageToBitmap. It then releases the
 * display and the reader before calling onSuccess or onFailed. The VirtualDisplay field is shared
 * with the projection's stop callback, which also releases it and stops the projection.
 */
package net.evtatec.image.picturelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.SystemClock;

import com.briretix.plogger.upime.UpimeLog;

import java.nio.ByteBuffer;

import net.evtatec.image.picturelib.listener.OnShotListener;
import net.evtatec.image.picturelib.utils.UIUtil;

/**
 * Setting for shot the screen
 */

public class ShotManager {

    private String TAG = getClass().getSimpleName();

    private static final String VIRTUAL_DISPLAY = "screen_shot";

    /**
     * Milliseconds that shot() blocks the calling thread between creating the mirror and reading a
     * frame.
     */
    private static final int DELAY_SYSTEM_CLOCK = 300;

    private Context mContext;

    private MediaProjection mMediaProjection;

    private OnShotListener mListener;

    private VirtualDisplay mVirtualDisplay;

    public ShotManager(Context context, MediaProjection mediaProjection, OnShotListener listener) {
        this.mContext = context;
        this.mMediaProjection = mediaProjection;
        this.mListener = listener;
    }

    public void shot() {
        if (mMediaProjection == null) {
            if(mListener != null) {
                mListener.onFailed("Media projection is null.");
            }
            return;
        }
        // new Handler() binds the callback to the calling thread's Looper, so shot() must run on a
        // thread that has one.
        mMediaProjection.registerCallback(callback, new Handler());

        // 开始截屏代码
        int mScreenWidth = UIUtil.getScreenWidth(mContext);
        int mScreenHeight = UIUtil.getScreenHeight(mContext);

        // Screen-sized reader in RGBA_8888, the byte layout imageToBitmap assumes when it copies
        // the first plane into an ARGB_8888 bitmap.
        ImageReader mImageReader = ImageReader.newInstance(mScreenWidth, mScreenHeight,PixelFormat.RGBA_8888, 60);
        try {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay(VIRTUAL_DISPLAY, mScreenWidth, mScreenHeight, 1, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mImageReader.getSurface(), null, null);
        } catch (Exception ex) {
            // The reader is closed here because the cleanup after the capture will not run on this
            // path.
            mImageReader.close();
            if(mListener != null) {
                mListener.onFailed(ex.toString());
            }
            return;
        }
        SystemClock.sleep(DELAY_SYSTEM_CLOCK);
        // acquireLatestImage returns null if no frame has arrived yet; imageToBitmap passes that
        // null through, which ends in onFailed below.
        Bitmap bitmap = imageToBitmap(mImageReader.acquireLatestImage());
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        mImageReader.close();
        // Without a listener the bitmap is produced and then dropped.
        if(mListener != null) {
            if(bitmap == null) {
                mListener.onFailed("Bitmap is null.");
                return ;
            }
            mListener.onSuccess(bitmap);
        }
    }

    private Bitmap imageToBitmap(Image image) {
        if(image == null) {
            return null;
        }
        final Image.Plane[] planes = image.getPlanes();
        if(planes == null || planes.length <= 0) {
            return null;
        }
        int mWidth   = image.getWidth();
        int mHeight  = image.getHeight();
        final Image.Plane plane  = planes[0];
        final ByteBuffer buffer  = plane.getBuffer();
        final int pixelStride = plane.getPixelStride();
        final int rowStride   = plane.getRowStride();
        // Padding in pixels at the end of each row. For example, width 1080, pixelStride 4 and
        // rowStride 4352 give (4352 - 4320) / 4 = 8, so the temporary bitmap is 1088 wide.
        final int rowPadding  = (rowStride - pixelStride * mWidth) / pixelStride;
        Bitmap bitmap         = Bitmap.createBitmap((mWidth + rowPadding), mHeight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);

        // Crops the padded columns off, leaving exactly width by height.
        Bitmap copyBitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight);
        image.close();
        return copyBitmap;
    }

    /**
     * Runs when the projection stops; it releases any live display and stops the projection.
     */
    private MediaProjection.Callback callback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            super.onStop();
            UpimeLog.i(TAG, "mediaProjection is onStop, mVirtualDisplay: " + mVirtualDisplay);
            UpimeLog.i(TAG, "mediaProjection is onStop, mMediaProjection: " + mMediaProjection);
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }
            if (mMediaProjection != null) {
                mMediaProjection.unregisterCallback(callback);
                mMediaProjection.stop();
            }
        }
    };
}
