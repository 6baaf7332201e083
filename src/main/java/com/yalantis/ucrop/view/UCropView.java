package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.yalantis.ucrop.callback.CropBoundsChangeListener;
import com.yalantis.ucrop.callback.OverlayViewChangeListener;
import com.yalantis.ucrop.databinding.UcropViewBinding;

/**
 * The crop image with its overlay: the overlay's crop frame bounds the image, and the image's
 * aspect ratio sizes the frame.
 */
public class UCropView extends FrameLayout {

    private GestureCropImageView mGestureCropImageView;
    private final OverlayView mViewOverlay;

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UcropViewBinding binding = UcropViewBinding.inflate(LayoutInflater.from(context), this);
        mGestureCropImageView = binding.imageViewCrop;
        mViewOverlay = binding.viewOverlay;
        setListenersToViews();
    }

    private void setListenersToViews() {
        mViewOverlay.setCropImageView(mGestureCropImageView);
        mGestureCropImageView.setCropBoundsChangeListener(new CropBoundsChangeListener() {
            @Override
            public void onCropAspectRatioChanged(float cropRatio) {
                mViewOverlay.setTargetAspectRatio(cropRatio);
            }
        });
        mViewOverlay.setOverlayViewChangeListener(new OverlayViewChangeListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                mGestureCropImageView.setCropRect(cropRect);
            }
        });
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    public GestureCropImageView getCropImageView() {
        return mGestureCropImageView;
    }

    public OverlayView getOverlayView() {
        return mViewOverlay;
    }

    /**
     * Replaces the crop image by a fresh one showing the input again, which drops every rotation,
     * zoom and move.
     */
    public void resetCropImageView(Uri inputUri, Uri outputUri) throws Exception {
        removeView(mGestureCropImageView);
        mGestureCropImageView = new GestureCropImageView(getContext());
        addView(mGestureCropImageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setListenersToViews();
        mGestureCropImageView.setImageUri(inputUri, outputUri);
    }
}
