/*
 * Starts a picking flow for album pictures, camera shots or videos through startActivityForResult
 * on the given Fragment or Activity, and turns the result back into file paths for an
 * OnPicturePickListener. execute chooses the screen from pictureFrom and stores the listener.
 * onProcessResult, which the host must call with its own result, either delivers the paths or
 * first sends a single picture through the UCrop screen, whose result returns under REQUEST_CROP.
 * The camera and crop target files live in fields between those calls. Every success and error for
 * the listener is posted to the main thread and dropped if the listener was cleared meanwhile.
 */
package net.evtatec.image.picturelib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCrop;

import net.evtatec.image.picturelib.exception.CameraOpenException;
import net.evtatec.image.picturelib.listener.OnPicturePickListener;
import net.evtatec.image.picturelib.listener.OnShotListener;
import net.evtatec.image.picturelib.ui.PictureChooseActivity;
import net.evtatec.image.picturelib.ui.PictureChooseActivityL;
import net.evtatec.image.picturelib.ui.VideoChooseActivity;
import net.evtatec.image.picturelib.utils.Utils;
import net.evtatec.image.picturelib.view.ScreenShotFreeAreaLayout;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Picks pictures (album, camera) or videos, optionally crops them, and takes screenshots.
 * Configure it, call execute(listener), and pass the host's onActivityResult to onProcessResult.
 */
public class PictureProcess {

    /**
     * Request codes passed to startActivityForResult; onProcessResult ignores any other code, so a
     * host can pass all of its results here.
     */
    public static final int REQUEST_GALLERY = 0x7101;
    public static final int REQUEST_CAMERA = 0x7102;
    public static final int REQUEST_VIDEO = 0x7103;
    public static final int REQUEST_CROP = 0x7104;

    /**
     * Extra under which the choose screens return the selected paths as a string list.
     */
    private static final String EXTRA_RESULT = "picture_choose_list";

    private final Context context;
    private final Fragment fragment;
    /**
     * deliver and error post through this, so the listener runs on the main thread even when
     * called from the worker.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created on first use by worker(); shutdown stops it and clears the field, so a later ratio
     * crop makes a new one.
     */
    private ExecutorService worker;

    private int maxPictureCount = 1;
    private boolean clip;
    private PictureFrom pictureFrom = PictureFrom.GALLERY;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private int videoMaxMinutes = 5;
    private final List<String> filterImageTypes = new ArrayList<>();
    private OnPicturePickListener listener;
    /**
     * Set by openCamera as the file the camera writes to, and checked by onProcessResult when the
     * camera returns.
     */
    private File cameraFile;
    /**
     * Set by startCrop; used as the result path when the crop result carries no output Uri.
     */
    private File cropFile;

    public PictureProcess(Context context) {
        this.context = context;
        this.fragment = null;
    }

    public PictureProcess(Fragment fragment) {
        // requireContext throws if the fragment is not attached, so this constructor must run
        // after attachment.
        this.context = fragment.requireContext();
        this.fragment = fragment;
    }

    public void setMaxPictureCount(int maxPictureCount) {
        this.maxPictureCount = maxPictureCount;
    }

    /** Whether a single picked picture is cropped before it is returned. */
    public void setClip(boolean clip) {
        this.clip = clip;
    }

    public void setPictureFrom(PictureFrom pictureFrom) {
        this.pictureFrom = pictureFrom;
    }

    /** Screen orientation of the picking screens (ActivityInfo.SCREEN_ORIENTATION_*). */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setVideoMaxMinutes(int videoMaxMinutes) {
        this.videoMaxMinutes = videoMaxMinutes;
    }

    /** Only pictures whose names end with one of the added suffixes (e.g. ".png") are offered. */
    public void addFilterImageType(String type) {
        filterImageTypes.add(type);
    }

    public void clearFliterImageType() {
        filterImageTypes.clear();
    }

    public void clearPictureListener() {
        listener = null;
    }

    public void shutdown() {
        listener = null;
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
    }

    /** Opens the source set by setPictureFrom; the result goes to listener. */
    public void execute(OnPicturePickListener listener) {
        this.listener = listener;
        // The listener stays stored after this call; it is used when the result later comes back
        // through onProcessResult.
        switch (pictureFrom) {
            case CAMERA:
                openCamera();
                break;
            case VIDEO:
                Intent video = new Intent(context, VideoChooseActivity.class);
                video.putExtra("max_picture_count", maxPictureCount);
                video.putExtra("orientation", orientation);
                video.putExtra(VideoChooseActivity.EXTRA_VIDEO_MAX_MINUTES, videoMaxMinutes);
                start(video, REQUEST_VIDEO);
                break;
            case GALLERY:
            default:
                // Landscape orientations get a separate choose activity; the orientation value
                // itself is passed on too.
                Intent gallery = new Intent(context, isLandscape() ? PictureChooseActivityL.class : PictureChooseActivity.class);
                gallery.putExtra("max_picture_count", maxPictureCount);
                gallery.putExtra("orientation", orientation);
                if (!filterImageTypes.isEmpty()) {
                    // The suffixes go as one JSON array string, e.g. [".png",".jpg"].
                    gallery.putExtra("picture_filter_type", new JSONArray(filterImageTypes).toString());
                }
                start(gallery, REQUEST_GALLERY);
                break;
        }
    }

    /** Hands the host's activity result over; results of other requests are ignored. */
    public void onProcessResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA
                && requestCode != REQUEST_VIDEO && requestCode != REQUEST_CROP) {
            return;
        }
        // A cancelled or failed result gives no callback at all, not even onError.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_GALLERY:
            case REQUEST_VIDEO:
                ArrayList<String> list = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT);
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Only a single album picture is cropped; with clip set and two or more picked,
                // all are delivered uncropped, and videos are never cropped.
                if (requestCode == REQUEST_GALLERY && clip && list.size() == 1) {
                    startCrop(list.get(0));
                } else {
                    deliver(list);
                }
                break;
            case REQUEST_CAMERA:
                // A missing or empty file is reported as an error even though the camera returned
                // OK.
                if (cameraFile == null || !cameraFile.exists() || cameraFile.length() == 0) {
                    error(new CameraOpenException("No picture was taken"));
                    return;
                }
                if (clip) {
                    startCrop(cameraFile.getAbsolutePath());
                } else {
                    deliver(Collections.singletonList(cameraFile.getAbsolutePath()));
                }
                break;
            case REQUEST_CROP:
                // Prefers an "output" Uri from the crop result and falls back to the file given to
                // UCrop; getPath turns the file Uri into a file system path.
                Uri out = data == null ? null : (Uri) data.getParcelableExtra("output");
                if (out == null && cropFile != null) {
                    out = Uri.fromFile(cropFile);
                }
                if (out != null) {
                    deliver(Collections.singletonList(out.getPath()));
                }
                break;
            default:
                break;
        }
    }

    /** Opens the crop screen for file. */
    public void cropImageFile(File file, OnPicturePickListener listener) {
        this.listener = listener;
        startCrop(file.getAbsolutePath());
    }

    /** Crops file to the part given by ratios of its width and height (0..1), without a screen. */
    public void cropImageFile(final File file, final float leftRatio, final float topRatio, final float rightRatio,
                              final float bottomRatio, OnPicturePickListener listener) {
        this.listener = listener;
        // Decoding and saving run on the worker thread; the result still reaches the listener on
        // the main thread through deliver or error.
        worker().execute(() -> {
            Bitmap src = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (src == null) {
                error(new IOException("Cannot read " + file));
                return;
            }
            // Ratios become pixels, clamped so left and top stay inside the bitmap and right and
            // bottom stay at most its size: a 1000x800 picture with 0.1, 0.25, 0.6, 1.2 gives 100,
            // 200, 600 and 960 clamped to 800, a 500x600 part.
            int left = clamp((int) (src.getWidth() * leftRatio), src.getWidth() - 1);
            int top = clamp((int) (src.getHeight() * topRatio), src.getHeight() - 1);
            int right = clamp((int) (src.getWidth() * rightRatio), src.getWidth());
            int bottom = clamp((int) (src.getHeight() * bottomRatio), src.getHeight());
            // Width and height are at least 1 because createBitmap rejects zero sizes, so a right
            // edge left of the left edge still gives a 1 pixel strip.
            Bitmap part = Bitmap.createBitmap(src, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
            try {
                File out = Utils.getCropPath(context);
                save(part, out);
                deliver(Collections.singletonList(out.getAbsolutePath()));
            } catch (IOException e) {
                error(e);
            }
        });
    }

    /** Screenshot of root drawn from its views; saved to the album when toAlbum. */
    public void screenShot(final View root, Activity activity, final boolean toAlbum, final OnShotListener shotListener) {
        // A view that is not laid out has width 0; this failure goes straight to shotListener, not
        // through the main handler.
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            shotListener.onFailed("View is not laid out.");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view tree into the bitmap on the calling thread, so this must be called on a
        // thread allowed to touch the views.
        root.draw(new Canvas(bitmap));
        if (toAlbum) {
            Utils.saveToGallery(context, bitmap, "screenshot_" + System.currentTimeMillis() + ".jpg");
        }
        shotListener.onSuccess(bitmap);
    }

    /** Screenshot of the whole screen through a media projection; saved to the album when toAlbum. */
    public void screenShot(View root, MediaProjection mediaProjection, final boolean toAlbum,
                           final OnShotListener shotListener) {
        // ShotManager reports through this wrapper, which saves to the album first when asked and
        // then passes the bitmap on.
        new ShotManager(context, mediaProjection, new OnShotListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (toAlbum) {
                    Utils.saveToGallery(context, bitmap, "screenshot_" + System.currentTimeMillis() + ".jpg");
                }
                shotListener.onSuccess(bitmap);
            }

            @Override
            public void onFailed(String message) {
                shotListener.onFailed(message);
            }
        }).shot();
    }

    /**
     * Lets the user frame an area over rootView; the framed part of the screen is saved and its
     * path returned.
     */
    public void screenShotFreeArea(final FrameLayout rootView, OnPicturePickListener listener) {
        this.listener = listener;
        // The layout gets null when the context is not an Activity.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        final ScreenShotFreeAreaLayout layout = new ScreenShotFreeAreaLayout(context, activity);
        layout.setOnClickListener(new ScreenShotFreeAreaLayout.onClickListener() {
            @Override
            public void onClickWrong() {
                rootView.removeView(layout);
            }

            @Override
            public void onClickRight(RectF rect) {
                // The overlay is removed before drawing so its frame does not appear in the
                // captured picture.
                rootView.removeView(layout);
                Bitmap full = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
                rootView.draw(new Canvas(full));
                // The framed rect is clamped to the drawn bitmap as in the ratio crop, with at
                // least 1 pixel each way.
                int left = clamp((int) rect.left, full.getWidth() - 1);
                int top = clamp((int) rect.top, full.getHeight() - 1);
                int width = Math.max(1, clamp((int) rect.right, full.getWidth()) - left);
                int height = Math.max(1, clamp((int) rect.bottom, full.getHeight()) - top);
                try {
                    File out = Utils.getCropPath(context);
                    save(Bitmap.createBitmap(full, left, top, width, height), out);
                    deliver(Collections.singletonList(out.getAbsolutePath()));
                } catch (IOException e) {
                    error(e);
                }
            }
        });
        rootView.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void openCamera() {
        try {
            // Prefers the external cache and falls back to the internal one when it is not
            // available; the camera folder is created if missing.
            File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "camera");
            dir.mkdirs();
            cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            // Needs a FileProvider declared with authority packageName + ".fileprovider" covering
            // this folder; otherwise getUriForFile throws IllegalArgumentException, caught below.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The grant flags let the camera app write to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            start(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            error(new CameraOpenException("Cannot open the camera", e));
        }
    }

    private void startCrop(String path) {
        // A fresh target file for every crop; onProcessResult falls back to it when the crop
        // result gives no output.
        cropFile = Utils.getCropPath(context);
        Intent intent = new UCrop(Uri.fromFile(new File(path))).output(Uri.fromFile(cropFile)).getIntent(context);
        start(intent, REQUEST_CROP);
    }

    private void start(Intent intent, int requestCode) {
        // A Fragment takes priority so the result comes to its onActivityResult; a plain Context
        // that is no Activity cannot start for result and is reported as an error.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            error(new IllegalStateException("PictureProcess needs an Activity or a Fragment"));
        }
    }

    /**
     * Any value other than these four landscape constants counts as portrait for the choice of
     * choose screen.
     */
    private boolean isLandscape() {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
    }

    private void deliver(final List<String> paths) {
        mainHandler.post(() -> {
            if (listener != null) {
                // A new list each time, so the listener can change what it gets, including copies
                // of the singleton lists passed in.
                listener.onSuccess(new ArrayList<>(paths));
            }
        });
    }

    private void error(final Exception e) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onError(e);
            }
        });
    }

    private ExecutorService worker() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        return worker;
    }

    private static void save(Bitmap bitmap, File out) throws IOException {
        FileOutputStream fos = new FileOutputStream(out);
        try {
            // JPEG at quality 95; the stream is closed even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
        } finally {
            fos.close();
        }
    }

    private static int clamp(int v, int max) {
        // Limits v to 0..max, e.g. clamp(-5, 99) is 0 and clamp(120, 99) is 99.
        return Math.max(0, Math.min(v, max));
    }
}
