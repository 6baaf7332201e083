/*
 * Hosts a full-screen crop screen. It reads an input image Uri from the launching intent's data
 * and an output Uri from its "output" extra, loads them into a GestureCropImageView, and returns
 * RESULT_OK with the saved crop's Uri under "output". Listeners on the image view and the overlay
 * keep three flags (rotated, scaled, moved), and together these decide whether the Revert button
 * is enabled. A full-size view placed on top of the layout swallows taps while the image loads and
 * while a crop is being saved. Any load or crop failure shows a toast and finishes without setting
 * a result, so the caller receives the default RESULT_CANCELED.
 */
package com.yalantis.ucrop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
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
import com.yalantis.ucrop.view.OverlayView.OverlayViewListener
import com.yalantis.ucrop.view.TransformImageView.TransformImageListener

class CropImageActivity : AppCompatActivity() {

    // views
    private var mGestureCropImageView: GestureCropImageView? = null
    private var mOverlayView: OverlayView? = null
    private var mBlockingView: View? = null
    private lateinit var binding: UcropActivityCropBinding

    /**
     * Each flag records one kind of change since the last load or reset, and Revert stays enabled
     * while any of them is true.
     */
    private var isScaled = false
    private var isRotated = false
    private var isMovd = false

    /**
     * Two-decimal text of the first scale reported after loading, used as the baseline in onScale;
     * reset does not clear it.
     */
    private var defaultScale: String? = null
    private val mCompressFormat: Bitmap.CompressFormat = DEFAULT_COMPRESS_FORMAT
    private val mCompressQuality = DEFAULT_COMPRESS_QUALITY


    private val mImageListener: TransformImageListener = object : TransformImageListener {
        override fun onRotate(currentAngle: Float) {
            isRotated = currentAngle != 0f
            binding.doneCancelBar.tvRevert?.isEnabled = (isRotated || isScaled || isMovd)
        }

        override fun onScale(currentScale: Float) {
            // the first reported scale is taken as the unchanged one
            val scale =  String.format("%.2f", currentScale)
            if(defaultScale == null){
                defaultScale = scale
            }
            // Comparing rounded text ignores drift below the second decimal: with a baseline of
            // "1.00", a scale of 1.004 still formats as "1.00" and leaves isScaled false, while
            // 1.006 gives "1.01" and sets it.
            isScaled = scale != defaultScale
            binding.doneCancelBar.tvRevert?.isEnabled = (isRotated || isScaled || isMovd)

        }

        override fun onLoadComplete() {
            binding.cropImage.animate()
                .alpha(1f)
                .setDuration(300)
                .interpolator = AccelerateInterpolator()
            // Making the blocking view non-clickable lets touches reach the crop views again once
            // the image is shown.
            mBlockingView?.isClickable = false
            supportInvalidateOptionsMenu()
        }

        override fun onLoadFailure(e: Exception) {
            setResultError()
            finish()
        }

    }
    private val mOverlayViewListener = object : OverlayViewListener{
        override fun onMove(move: Boolean) {
            // The overlay reports whether the crop box has been moved, and that value replaces the
            // flag directly.
            isMovd = move
            binding.doneCancelBar.tvRevert?.isEnabled = (isRotated || isScaled || isMovd )
        }

    }

    init {
        // Runs at construction, so it takes effect before onCreate inflates any layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    companion object {
        val DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
        const val DEFAULT_COMPRESS_QUALITY = 90
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.navigationBarColor = Color.BLACK
        binding = UcropActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Listeners are attached before setImageData starts the load, so callbacks from that load
        // reach mImageListener.
        initiateRootViews()
        setImageData()
        // The blocking view is added last and starts clickable, so input stays blocked until
        // onLoadComplete releases it.
        addBlockingView()
    }

    /**
     * Binds the crop views and sets up their listeners and buttons.
     */
    private fun initiateRootViews() {
        // retrieve the GestureCropImageView
        mGestureCropImageView = binding.cropImage.cropImageView
        // retrieve from the XML layout the OverlayView
        mOverlayView = binding.cropImage.overlayView
        mGestureCropImageView?.setTransformImageListener(mImageListener)
        mOverlayView?.setOnOverlayViewListener(mOverlayViewListener)

        binding.doneCancelBar.tvRevert?.isEnabled = (isRotated || isScaled || isMovd)

        binding.doneCancelBar.ivRotate?.setOnClickListener {

            // Rotation taps are ignored while the overlay is still computing a scale.
            if(mOverlayView?.mCalculatingScale == true) return@setOnClickListener
            rotateByAngle()
            CommonUtils.disallowClick(it)
        }

        binding.doneCancelBar.tvRevert?.setOnClickListener {
            reset()

        }
        binding.doneCancelBar.ivCancel?.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.doneCancelBar.ivDone?.setOnClickListener { cropAndSaveImage() }
    }


    private fun setImageData() {
        val mInputUri = intent.data
        val extras = intent.extras
        // Both Uris are required; if either is missing or setImageUri throws, the user sees a
        // toast and the activity finishes with no result set.
        val mOutputUri = extras?.getParcelable("output") as Uri?
        if (mInputUri != null && mOutputUri != null) {
            try {
                mGestureCropImageView?.setImageUri(mInputUri, mOutputUri)
            } catch (e: Exception) {
                setResultError()
                finish()
            }
        } else {
            setResultError()
            finish()
        }
    }

    private fun addBlockingView() {
        if (mBlockingView == null) {
            mBlockingView = View(this)
            val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            mBlockingView?.layoutParams = lp
            mBlockingView?.isClickable = true
        }
        // Appending puts the view above every existing child of the root, so it receives touches
        // first.
        binding.root.addView(mBlockingView)
    }

    /**
     * Shows the crop error.
     */
    protected fun setResultError() {
        // Only shows a toast; each caller finishes afterwards, which leaves the default
        // RESULT_CANCELED as the result.
        Toast.makeText(this, getString(R.string.ucrop__pick_error), Toast.LENGTH_SHORT).show()
    }

    private fun reset() {
        val mInputUri = intent.data
        val extras = intent.extras
        val mOutputUri = extras?.getParcelable("output") as Uri?
        mInputUri?.let {
            // Reloads the original input with the same output Uri. If the intent has no data,
            // nothing is reloaded, but the flags are still cleared.
            binding.cropImage.resetCropImageView(it, mOutputUri)
        }
        isScaled = false
        isRotated = false
        isMovd = false
        // Re-running setup re-attaches the listeners and click handlers, and because all flags are
        // now false, it disables Revert.
        initiateRootViews()

    }

    private fun rotateByAngle() {
        mOverlayView?.rotateCropBox()
    }

    /**
     * Crops the image and sends the cropped image Uri back.
     */
    protected fun cropAndSaveImage() {
        // Blocks further taps, including a second Done, while the crop is saved; the activity
        // finishes on either outcome.
        mBlockingView?.isClickable = true
        supportInvalidateOptionsMenu()
        mGestureCropImageView?.cropAndSaveImage(
            mCompressFormat,
            mCompressQuality,
            object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    setResultUri(resultUri)
                    finish()
                }

                override fun onCropFailure(t: Throwable) {
                    setResultError()
                    finish()
                }
            })
    }

    private fun setResultUri(uri: Uri) {
        // The caller reads the cropped file's Uri from the same "output" key it used to pass the
        // destination.
        setResult(RESULT_OK, Intent().putExtra("output", uri))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a running crop once the activity is closed.
        mGestureCropImageView?.cancelAllAnimations()
    }
}
