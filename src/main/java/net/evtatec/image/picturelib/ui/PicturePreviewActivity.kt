/*
 * Shows a full-screen pager over pictures passed in through DataHolder, lets the user select
 * pictures up to a maximum count and crop the current one with UCrop, then writes the selection
 * and crop results back to DataHolder when it closes. onCreate reads the shared model first,
 * because the pad flag decides how the window handles the status bar and display cutout, and then
 * wires the views in initView. The pager callback updates currentPosition, and every select,
 * deselect and crop action works on picData at that index. pictureSelectedList feeds both the
 * bottom thumbnail adapter and the numbered badge, so the adapter is notified after each change to
 * the list.
 */
package net.evtatec.image.picturelib.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.yalantis.ucrop.UCrop
import java.io.File
import net.evtatec.image.picturelib.DataHolder
import net.evtatec.image.picturelib.R
import net.evtatec.image.picturelib.adapter.PicturePreviewListAdapter
import net.evtatec.image.picturelib.databinding.ActivityPicturePreviewNewBinding
import net.evtatec.image.picturelib.model.PictureDataModel
import net.evtatec.image.picturelib.model.PicturePreviewModel
import net.evtatec.image.picturelib.model.PreviewReturnData
import net.evtatec.image.picturelib.utils.Utils

class PicturePreviewActivity : NewBaseActivity() {

    companion object {
        /**
         * Incoming data
         */
        const val INTENT_FLAG_DATA = "data"
        const val INTENT_FLAG_IS_PAD = "isPad"
    }

    private lateinit var binding: ActivityPicturePreviewNewBinding

    private lateinit var picturePreviewAdapter: PicturePreviewListAdapter

    /**
     * List of photo data
     */
    private var picData: MutableList<PictureDataModel> = mutableListOf()

    private var isPad = false

    /**
     * Selected photo data
     */
    private var pictureSelectedList: MutableList<PictureDataModel> = mutableListOf()

    /**
     * Current position
     */
    private var currentPosition: Int = 0

    /**
     * One entry per original url that has been cropped, holding the newest crop path; it is
     * returned with the selection, so it can include pictures that are not selected.
     */
    var cropList: MutableList<PictureDataModel> = mutableListOf()


    /**
     * Crop result
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Applies a finished crop in three places: the matching selected entry if there is
            // one, cropList, and picData at the current page.
            if (it.resultCode == RESULT_OK) {
                it.data?.run {
                    val imagePath = getParcelableExtra<Uri>("output").toString()
                        .replaceFirst("file://", "")
                    val model = picData[currentPosition]
                    val position = pictureSelectedList.indexOf(model)
                    if (position >= 0) {
                        pictureSelectedList[position].cropUrl = imagePath
                        picturePreviewAdapter.notifyItemChanged(position)
                    }
                    // Repeated crops of the same original url replace the earlier cropUrl, so each
                    // url has at most one entry in cropList.
                    val index = getCroppedIndex(model.url)
                    if (index >= 0) {
                        cropList[index].cropUrl = imagePath
                    } else {
                        cropList.add(PictureDataModel(model.url, imagePath))
                    }

                    // Stored on picData too, so the next crop (btnCrop) starts from the cropped
                    // file and the pager redraws this page.
                    picData[currentPosition].cropUrl = imagePath
                    binding.picturePreview.notifyItemChanged(currentPosition)
                }
            }
        }

    /**
     * Linear search by original url; returns the first match or -1 if none.
     */
    private fun getCroppedIndex(url: String): Int {
        for (index in cropList.withIndex()) {
            if (index.value.url == url) {
                return index.index
            }
        }
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPicturePreviewNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the window setup below, because that branch depends on isPad.
        initIntentData()
        // Pad mode lets content draw past the window limits and into the cutout; otherwise the
        // custom status bar spacer is hidden and content stays out of the cutout.
        if (isPad) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.attributes =
                    window.attributes.apply {
                        layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                    }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes =
                    window.attributes.apply {
                        this.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
            }
        } else {
            binding.llStatusBar.visibility = View.GONE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes =
                    window.attributes.apply {
                        this.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                    }
            }
        }

        initView()
    }

    private fun initIntentData() {
        // Precondition: the caller must put a PicturePreviewModel under INTENT_FLAG_DATA before
        // starting this activity, or the cast throws in onCreate. The lists are copied with
        // toMutableList, so adding or removing here leaves the model's lists unchanged.
        val model = DataHolder.getInstance()[INTENT_FLAG_DATA] as PicturePreviewModel
        isPad = intent?.getBooleanExtra(INTENT_FLAG_IS_PAD, false) ?: false
        picData = model.picData.toMutableList()
        pictureSelectedList = model.pictureSelectedList.toMutableList()
        currentPosition = model.currentPosition
        // maxPictureCount is inherited from NewBaseActivity and is the limit used by
        // handleSelectedStatus and select.
        maxPictureCount = model.maxSelectCount
    }

    private fun initView() {
        // Initial display of bottom selected status
        handleSelectedStatus()
        onPictureSelected(pictureSelectedList)
        binding.rvPictureList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        picturePreviewAdapter = PicturePreviewListAdapter(this)
        binding.rvPictureList.adapter = picturePreviewAdapter

        picturePreviewAdapter.updateData(pictureSelectedList)
        // A thumbnail position is an index into the selection, so it is mapped to its index in
        // picData before the pager jumps there.
        picturePreviewAdapter.onItemClick = { position ->
            val indexOf = picData.indexOf(pictureSelectedList[position])
            if (indexOf >= 0) {
                binding.picturePreview.changeCurrentPage(indexOf)
            }
        }

        if (pictureSelectedList.size > 0) {
            binding.rlPictureList.visibility = View.VISIBLE
        } else {
            binding.rlPictureList.visibility = View.GONE
        }
        binding.rlBack.setOnClickListener {
            returnResult(true)
        }
        // Toggles the current picture, then refreshes the thumbnail strip visibility and the
        // completed button from the new selection size.
        binding.rlSelectArea.setOnClickListener {
            if (pictureSelectedList.contains(picData[currentPosition])) {
                deselect()
            } else {
                select()
            }

            val size = pictureSelectedList.size
            if (size > 0) {
                binding.rlPictureList.visibility = View.VISIBLE
            } else {
                binding.rlPictureList.visibility = View.GONE
            }
            onPictureSelected(pictureSelectedList)
        }
        // Crops the latest crop if there is one, otherwise the original file, writing to the path
        // from Utils.getCropPath.
        binding.btnCrop.setOnClickListener {
            val fileUri = Uri.fromFile(Utils.getCropPath(this))
            val url = picData[currentPosition].cropUrl ?: picData[currentPosition].url
            val uCrop: UCrop = UCrop.of(Uri.fromFile(File(url)), fileUri)
            startForResult.launch(uCrop.getIntent(this))
        }
        binding.btnCompleted.setOnClickListener {
            returnResult()
        }

        // On each page change, currentPosition is updated first, because the badge and thumbnail
        // highlight both read it.
        binding.picturePreview.start(currentPosition, picData) { position ->
            currentPosition = position
            handleSelectedStatus()
            updateSelectedPosition(picData[position])
        }
        // The preview view's isSelected flag records immersive mode: when set, the title bar,
        // thumbnail strip and bottom area are hidden and the screen goes fullscreen.
        binding.picturePreview.onClick = {
            binding.picturePreview.isSelected = !binding.picturePreview.isSelected
            if (binding.picturePreview.isSelected) {
                binding.rlTitleBar.visibility = View.GONE
                binding.rlPictureList.visibility = View.GONE
                binding.rlBottomArea.visibility = View.GONE
                if (isPad) {
                    binding.llStatusBar.visibility = View.GONE
                }
            } else {
                binding.rlTitleBar.visibility = View.VISIBLE
                if (pictureSelectedList.size > 0) {
                    binding.rlPictureList.visibility = View.VISIBLE
                } else {
                    binding.rlPictureList.visibility = View.GONE
                }
                binding.rlBottomArea.visibility = View.VISIBLE
                if (isPad) {
                    binding.llStatusBar.visibility = View.VISIBLE
                }
            }
            toggleStatusBarVisibility(binding.picturePreview.isSelected)
        }

        // Must come after the adapter is created above, because updateSelectedPosition calls into
        // it.
        updateSelectedPosition(picData[currentPosition])
    }

    /**
     * true sets FLAG_FULLSCREEN and hides the status bar; false clears the flag and restores
     * normal system UI visibility.
     */
    private fun toggleStatusBarVisibility(isStatusBarVisible: Boolean) {
        if (isStatusBarVisible) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    private fun updateSelectedPosition(model: PictureDataModel) {
        // indexOf is -1 when the current picture is not selected, and that value goes straight to
        // the adapter.
        val indexOf = pictureSelectedList.indexOf(model)
        picturePreviewAdapter.updateSelectedPosition(indexOf)

        if (indexOf >= 0) {
            binding.rvPictureList.scrollToPosition(indexOf)
        }
        // Crop is hidden for GIFs and shown for every other picture.
        if (Utils.isGif(model.url)) {
            binding.btnCrop.visibility = View.GONE
        } else {
            binding.btnCrop.visibility = View.VISIBLE
        }
    }

    /**
     * Picks one of three badge states. If the current picture is already selected, its number is
     * shown; otherwise reaching the limit shows the unable icon. For example, with a limit of 9
     * and 9 already chosen, an unselected picture shows the unable icon.
     */
    private fun handleSelectedStatus() {
        if (pictureSelectedList.contains(picData[currentPosition])) {
            showSelectedStatus()
        } else {
            // When picked into the limit
            if (pictureSelectedList.size >= maxPictureCount) {
                showUnableSelectStatus()
            } else {
                showUnselectedStatus()
            }
        }
    }

    private fun showSelectedStatus() {
        binding.ivUnselected.visibility = View.GONE
        binding.rlSelected.visibility = View.VISIBLE
        binding.ivUnableSelect.visibility = View.GONE
        // The badge shows the 1-based order of selection, so the third picture selected shows "3".
        binding.tvCount.text =
            (pictureSelectedList.indexOf(picData[currentPosition]) + 1).toString()
    }

    private fun showUnselectedStatus() {
        binding.ivUnselected.visibility = View.VISIBLE
        binding.rlSelected.visibility = View.GONE
        binding.ivUnableSelect.visibility = View.GONE
    }

    private fun showUnableSelectStatus() {
        binding.ivUnableSelect.visibility = View.VISIBLE
        binding.ivUnselected.visibility = View.GONE
        binding.rlSelected.visibility = View.GONE
    }

    private fun select() {
        // The count limit is checked before the size limit of 20 MiB (20,971,520 bytes).
        // File.length() returns 0 for a missing file, so a missing file passes the size check.
        if (pictureSelectedList.size >= maxPictureCount) {
            onOverLimit()
        } else if (File(picData[currentPosition].url).length() > (20 * 1024 * 1024).toLong()) {
            onOverSize()
        } else {
            pictureSelectedList.add(picData[currentPosition])
            // The new picture goes at the end of the list, so that last index is inserted and
            // highlighted.
            picturePreviewAdapter.notifyItemInserted(pictureSelectedList.size - 1)
            picturePreviewAdapter.updateSelectedPosition(pictureSelectedList.size - 1)
            showSelectedStatus()
        }
    }

    private fun deselect() {
        // The index is read before removal, because indexOf would return -1 once the item is gone.
        val indexOf = pictureSelectedList.indexOf(picData[currentPosition])
        picturePreviewAdapter.notifyItemRemoved(indexOf)
        pictureSelectedList.remove(picData[currentPosition])
        picturePreviewAdapter.updateSelectedPosition(-1)
        // Rebinds from the removed index onward, because the items after it shift down by one.
        picturePreviewAdapter.notifyItemRangeChanged(indexOf, pictureSelectedList.size)
        showUnselectedStatus()
    }

    private fun onPictureSelected(imagesSelected: List<PictureDataModel>) {
        // The completed button is enabled only when something is selected, and its label then
        // includes the count.
        binding.btnCompleted.isEnabled = imagesSelected.isNotEmpty()
        if (imagesSelected.isNotEmpty()) {
            binding.btnCompleted.text =
                getString(
                    R.string.picchoose_finish_with_num,
                    imagesSelected.size
                )
        } else {
            binding.btnCompleted.text = getString(R.string.picchoose_finish)
        }
    }

    /**
     * Cancel and complete store the same PreviewReturnData; only the result code differs, so the
     * caller decides whether to apply it.
     */
    private fun returnResult(isCancel: Boolean = false) {
        DataHolder.getInstance()
            .put(INTENT_FLAG_DATA, PreviewReturnData(pictureSelectedList, cropList))
        setResult(if (isCancel) Activity.RESULT_CANCELED else Activity.RESULT_OK, Intent())
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        returnResult(true)
    }
}
