/*
 * Full-screen image crop screen. onCreate binds the crop views, loads the image named by the
 * intent's data URI into the gesture crop view with the "output" extra as its destination, then
 * covers everything with a clickable blocking view until onLoadComplete makes it pass touches
 * through. Three flags (rotated, scaled, moved) are set by the transform and overlay listeners,
 * and together they decide whether the revert button is enabled. Done blocks input again and crops
 * asynchronously. The callback then either returns RESULT_OK with the saved URI under "output", or
 * shows an error toast and finishes.
 */
package cn.briretix.com.yalantis.ucrop

import android.content.Intent
import android.graphics.Bitmap.CompressFormat
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.databinding.UcropActivityCropBinding
import com.yalantis.ucrop.util.CommonUtils
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView

class CropImageActivity : AppCompatActivity() {

    companion object {
        /**
         * Every crop uses JPEG at quality 90, because mCompressFormat and mCompressQuality are
         * vals taken from these constants.
         */
        val DEFAULT_COMPRESS_FORMAT = CompressFormat.JPEG
        const val DEFAULT_COMPRESS_QUALITY = 90
    }

    /**
     * Runs before onCreate, so vector drawables from resources are enabled before the layout is
     * inflated.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Holds the first scale reported to onScale, formatted to two decimals. Later scales count as
     * changed only if their formatted text differs from it.
     */
    private var defaultScale: String? = null
    private var isRotated = false
    private var isScaled = false
    private var isMovd = false

    private val mCompressFormat: CompressFormat = DEFAULT_COMPRESS_FORMAT
    private val mCompressQuality = DEFAULT_COMPRESS_QUALITY
    private var mBlockingView: View? = null
    private var mOverlayView: OverlayView? = null
    private var mGestureCropImageView: GestureCropImageView? = null

    private lateinit var binding: UcropActivityCropBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.navigationBarColor = Color.BLACK
        
        binding = UcropActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters. setImageData reaches the crop view through mGestureCropImageView, which
        // is null until initiateRootViews assigns it. The blocking view is added last so it sits
        // above every other child.
        initiateRootViews()
        setImageData()
        addBlockingView()
    }

    /**
     * Binds the crop views, attaches their listeners and sets up the bottom bar buttons.
     */
    private fun initiateRootViews() {
        mGestureCropImageView = binding.cropImage.cropImageView
        mOverlayView = binding.cropImage.overlayView

        mGestureCropImageView?.setTransformImageListener(mImageListener)
        mOverlayView?.setOnOverlayViewListener(mOverlayViewListener)

        // All three flags start false, so revert is disabled at first. reset calls this again
        // after clearing the flags.
        binding.doneCancelBar.tvRevert.isEnabled = isRotated || isScaled || isMovd

        binding.doneCancelBar.ivRotate.setOnClickListener {
            // Rotate taps are ignored while the overlay is still recalculating its scale.
            if (mOverlayView?.mCalculatingScale == true) {
                return@setOnClickListener
            }
            rotateByAngle()
            CommonUtils.disallowClick(it)
        }

        binding.doneCancelBar.tvRevert.setOnClickListener {
            reset()
        }

        binding.doneCancelBar.ivCancel.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.doneCancelBar.ivDone.setOnClickListener {
            cropAndSaveImage()
        }
    }

    /**
     * Reads the input and output URIs from the intent and loads the image.
     * Shows an error and finishes if either is missing or loading fails.
     */
    private fun setImageData() {
        val inputUri = intent.data
        // The same "output" key carries the saved URI back to the caller in setResultUri.
        val outputUri = intent.extras?.getParcelable<Uri>("output")
        if (inputUri != null && outputUri != null) {
            try {
                mGestureCropImageView?.setImageUri(inputUri, outputUri)
            } catch (e: Exception) {
                setResultError()
                finish()
            }
        } else {
            setResultError()
            finish()
        }
    }

    /**
     * Adds a view that covers the whole layout.
     * When it's clickable - user won't be able to click/touch anything below it.
     * Need to block user input while loading and cropping an image.
     */
    private fun addBlockingView() {
        // The view is created only once; it is clickable from the start, so input is blocked until
        // loading finishes.
        if (mBlockingView == null) {
            mBlockingView = View(this)
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mBlockingView?.layoutParams = lp
            mBlockingView?.isClickable = true
        }
        binding.root.addView(mBlockingView)
    }

    protected fun setResultError() {
        Toast.makeText(this, getString(R.string.ucrop__pick_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Reloads the original image and clears the rotate, scale and move state.
     */
    private fun reset() {
        // Only the input URI is required here; outputUri is passed on even when it is null.
        val inputUri = intent.data
        val outputUri = intent.extras?.getParcelable<Uri>("output")
        if (inputUri != null) {
            binding.cropImage.resetCropImageView(inputUri, outputUri)
        }

        isScaled = false
        isRotated = false
        isMovd = false
        // Re-running setup disables revert, since all flags are now false, and reattaches the
        // listeners and click handlers.
        initiateRootViews()
    }

    private val mImageListener: TransformImageView.TransformImageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {
            // Any non-zero angle counts as rotated; only an angle of exactly 0 clears the flag.
            isRotated = currentAngle != 0f
            binding.doneCancelBar.tvRevert.isEnabled = isRotated || isScaled || isMovd
        }

        override fun onScale(currentScale: Float) {
            // For example, a first report of 1.0 stores "1.00". A later 1.004 also formats to
            // "1.00" and is not a change, while 1.25 gives "1.25" and marks the image as scaled.
            val scale = String.format("%.2f", currentScale)
            if (defaultScale == null) defaultScale = scale
            isScaled = scale != defaultScale
            binding.doneCancelBar.tvRevert.isEnabled = isRotated || isScaled || isMovd
        }

        override fun onLoadComplete() {
            // ViewPropertyAnimator starts on its own, so no start call is needed; the final
            // assignment only sets its interpolator.
            binding.cropImage.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .interpolator = AccelerateInterpolator()
            // Touches reach the crop views only from this point on, once the image has loaded.
            mBlockingView?.isClickable = false
            supportInvalidateOptionsMenu()
        }

        override fun onLoadFailure(e: Exception) {
            setResultError()
            finish()
        }

    }

    private val mOverlayViewListener = object : OverlayView.OverlayViewListener {
        override fun onMove(move: Boolean) {
            // The moved flag mirrors the overlay's latest report, so a report of false clears it
            // even if earlier moves happened.
            isMovd = move
            binding.doneCancelBar.tvRevert.isEnabled = isRotated || isScaled || isMovd
        }
    }

    /**
     * Rotates the crop box.
     */
    private fun rotateByAngle() {
        mOverlayView?.rotateCropBox()
    }

    /**
     * Crops and saves the image, then returns the saved file's URI as the result.
     */
    protected fun cropAndSaveImage() {
        // Input is blocked again while cropping. Both callbacks finish the activity, so it is
        // never unblocked here.
        mBlockingView?.isClickable = true
        supportInvalidateOptionsMenu()
        val bitmapCropCallback = object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int,
                                         imageWidth: Int, imageHeight: Int) {
                setResultUri(resultUri)
                finish()
            }

            override fun onCropFailure(t: Throwable) {
                setResultError()
                finish()
            }
        }
        mGestureCropImageView?.cropAndSaveImage(mCompressFormat, mCompressQuality, bitmapCropCallback)
    }

    private fun setResultUri(uri: Uri) {
        // The result extra uses the "output" key, the same key the caller used to pass the
        // destination URI.
        setResult(RESULT_OK, Intent().putExtra("output", uri))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A running crop is cancelled once the activity is closed.
        mGestureCropImageView?.cancelAllAnimations()
    }

}
