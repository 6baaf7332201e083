/*
 * A frameless dialog that shows a screenshot thumbnail and closes itself after SHOW_MS. The
 * constructor sizes the picture view from the screenshot's proportions, setShot supplies the
 * bitmap, and show schedules the automatic dismiss.
 */
package net.evtatec.image.picturelib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import net.evtatec.image.picturelib.databinding.PicDialogShotBinding;

/**
 * Shows a just-taken screenshot as a thumbnail for a moment.
 */
public class ShotDialog extends Dialog {

    private static final long SHOW_MS = 1500;
    private final PicDialogShotBinding binding;

    /** width and height are the screenshot's size; the thumbnail keeps its proportions. */
    public ShotDialog(Context context, int width, int height) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PicDialogShotBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int thumbWidth = screenWidth / 3;
        // The thumbnail is a third of the screen width. On a 1080 px screen that is 360, and a
        // 1080x2400 screenshot gives a height of 360*2400/1080 = 800. A width of 0 or less gives a
        // square.
        int thumbHeight = width > 0 ? thumbWidth * height / width : thumbWidth;
        ViewGroup.LayoutParams lp = binding.picture.getLayoutParams();
        // Without layout params from the inflated layout, the picture keeps its layout size and
        // the computed size is not applied.
        if (lp != null) {
            lp.width = thumbWidth;
            lp.height = thumbHeight;
            binding.picture.setLayoutParams(lp);
        }
        if (getWindow() != null) {
            // A transparent window background leaves only the layout visible, with no dialog frame
            // behind it.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setShot(Bitmap bitmap) {
        binding.picture.setImageBitmap(bitmap);
    }

    @Override
    public void show() {
        super.show();
        // The check skips the dismiss when the dialog was already closed within the 1.5 seconds.
        binding.getRoot().postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, SHOW_MS);
    }
}
