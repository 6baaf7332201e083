package com.yalantis.ucrop.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.yalantis.ucrop.databinding.UcropViewBinding;

/**
 * The crop area: the picture (GestureCropImageView) under the crop frame (OverlayView).
 */
public class UCropView extends FrameLayout {

    private final GestureCropImageView cropImageView;
    private final OverlayView overlayView;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UcropViewBinding binding = UcropViewBinding.inflate(LayoutInflater.from(context), this);
        cropImageView = binding.imageViewCrop;
        overlayView = binding.viewOverlay;
        cropImageView.setOverlayView(overlayView);
        overlayView.setCropImageView(cropImageView);
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    /** Loads input again from scratch, with the frame around the whole picture. */
    public void resetCropImageView(Uri input, Uri output) {
        try {
            cropImageView.setImageUri(input, output != null ? output : cropImageView.getImageOutputUri());
        } catch (Exception e) {
            // the load failure went to the image listener
        }
    }
}
