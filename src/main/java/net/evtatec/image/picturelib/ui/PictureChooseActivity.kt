/*
 * Lets the user pick pictures from the device's media, with a grid of pictures, a folder list and
 * a preview screen, and returns the chosen paths to the caller. onCreate reads the intent options,
 * wires both adapters, asks for image-read permission and observes the view model; permission
 * granted in full triggers the first load of recent pictures. The preview screen and this activity
 * hand data back and forth through the shared DataHolder entry "data", since the intent only
 * carries the isPad flag. Selection state lives in MediaFileSelectAdapter, and both the Done
 * button and an OK preview result end the activity through onCompleted.
 */
package net.evtatec.image.picturelib.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.briretix.plogger.upime.UpimeLog
import net.evtatec.image.picturelib.DataHolder
import net.evtatec.image.picturelib.R
import net.evtatec.image.picturelib.adapter.GalleryListAdapter
import net.evtatec.image.picturelib.adapter.MediaFileSelectAdapter
import net.evtatec.image.picturelib.databinding.ActivityPictureChooseNewBinding
import net.evtatec.image.picturelib.model.GalleryListModel
import net.evtatec.image.picturelib.model.PictureDataModel
import net.evtatec.image.picturelib.model.PicturePreviewModel
import net.evtatec.image.picturelib.model.PreviewReturnData
import net.evtatec.image.picturelib.utils.Utils
import net.evtatec.image.picturelib.viewmodel.MediaFileChooseViewModel
import org.json.JSONArray
import org.json.JSONException

open class PictureChooseActivity : NewBaseActivity() {

    /**
     * Set from the "orientation" extra and applied as the requested orientation when present.
     */
    private var orientation: Int? = null

    private lateinit var binding: ActivityPictureChooseNewBinding

    /**
     * Registered in a field initializer so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // OK means the user confirmed in preview, so the preview's selection is returned at
            // once and the activity finishes.
            if (it.resultCode == RESULT_OK) {
                if (it.data != null) {
                    // The cast expects the entry under "data" to be a PreviewReturnData by now;
                    // this activity last stored a PicturePreviewModel there before launching
                    // preview.
                    val previewReturnData: PreviewReturnData =
                        DataHolder.getInstance()["data"] as PreviewReturnData
                    onCompleted(previewReturnData.pictureSelectedList)
                }
            } else if (it.resultCode == RESULT_CANCELED) {
                if (it.data != null) {
                    val previewReturnData: PreviewReturnData =
                        DataHolder.getInstance()["data"] as PreviewReturnData
                    mediaFileSelectAdapter?.updateSelectedList(previewReturnData.pictureSelectedList)
                    onMediaSelected(previewReturnData.pictureSelectedList)
                    // Crop results are copied onto grid items by matching url, e.g. a cropList
                    // entry with url A gives the grid item with url A its cropUrl; items without a
                    // match keep theirs.
                    mediaFileSelectAdapter?.data?.forEach { source ->
                        previewReturnData.cropList.forEach {
                            if (source.url == it.url) {
                                source.cropUrl = it.cropUrl
                            }
                        }
                    }
                }
            }
        }

    private var mediaFileSelectAdapter: MediaFileSelectAdapter? = null
    private var galleryListAdapter: GalleryListAdapter? = null
    private lateinit var viewModel: MediaFileChooseViewModel

    /**
     * Forwarded to the preview screen as the "isPad" extra.
     */
    open var isPad: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPictureChooseNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is created before initIntentData, which writes filterPictureList into it.
        viewModel = ViewModelProvider(this)[MediaFileChooseViewModel::class.java]
        // The recent-pictures label doubles as the starting gallery path.
        viewModel.currentGalleryPath = getString(R.string.picchoose_recent_project)
        initIntentData()
        initView()
        requestPermission()
        observerLiveData()
    }

    private fun initIntentData() {
        intent?.let {
            // Defaults to 1 when the caller gives no limit.
            maxPictureCount = it.getIntExtra(
                "max_picture_count",
                1
            )
            orientation =
                it.extras?.getInt("orientation")
            if (orientation != null) {
                requestedOrientation = orientation!!
            }
            val pictureFilter = it.getStringExtra("picture_filter_type")
            // The filter is a JSON array of strings; a malformed value is logged and rethrown,
            // ending onCreate.
            if (!TextUtils.isEmpty(pictureFilter)) {
                val pictureFilterList = ArrayList<String>()
                try {
                    val jsonArray = JSONArray(pictureFilter)
                    for (i in 0 until jsonArray.length()) {
                        pictureFilterList.add(jsonArray.getString(i))
                    }
                    viewModel.filterPictureList = pictureFilterList
                } catch (e: JSONException) {
                    UpimeLog.e(TAG, "JSONException: $e")
                    throw RuntimeException(e)
                }
            }
        }
    }

    private fun initView() {
        binding.titleBar.rlBack.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.titleBar.llTitle.setOnClickListener {
            if (binding.llAlbumListArea.visibility == View.VISIBLE) {
                binding.llAlbumListArea.visibility = View.GONE
            } else {
                binding.llAlbumListArea.visibility = View.VISIBLE
            }
        }
        // Finishes with the adapter's current selection, which may lack crop results unless
        // preview has run.
        binding.btnCompleted.setOnClickListener {
            UpimeLog.i(TAG, "Click completed button.")
            mediaFileSelectAdapter?.let {
                onCompleted(it.mediaSelectedList)
            }
        }
        binding.llAlbumListArea.setOnClickListener {
            binding.llAlbumListArea.visibility = View.GONE
        }
        // Previews only the selected pictures, starting from the first.
        binding.btnPreview.setOnClickListener {
            mediaFileSelectAdapter?.let {
                gotoPreviewActivity(
                    it.mediaSelectedList,
                    it.mediaSelectedList,
                    0,
                    true
                )
            }
        }
        // spanCount is fixed at 4 below.
        binding.rvGridList.layoutManager = GridLayoutManager(this, spanCount)
        mediaFileSelectAdapter = MediaFileSelectAdapter(this, maxPictureCount)
        binding.rvGridList.adapter = mediaFileSelectAdapter
        // The adapter reports previews, selection changes and limit or size breaches back to this
        // activity through these callbacks.
        mediaFileSelectAdapter?.onPreview = ::onPreview
        mediaFileSelectAdapter?.onSelected = ::onMediaSelected
        mediaFileSelectAdapter?.onOverLimit = ::onOverLimit
        mediaFileSelectAdapter?.onOverSize = ::onOverSize

        binding.rvAlbumList.layoutManager = LinearLayoutManager(this)
        galleryListAdapter = GalleryListAdapter(this)
        binding.rvAlbumList.adapter = galleryListAdapter
        galleryListAdapter?.onSelected = ::onGallerySelected
    }

    /**
     * Previews the whole visible grid starting at the tapped item.
     */
    internal fun onPreview(position: Int) {
        mediaFileSelectAdapter?.let {
            gotoPreviewActivity(
                it.data,
                it.mediaSelectedList,
                position
            )
        }
    }

    /**
     * Builds the preview list, stores it with the selection under "data" and launches the preview
     * screen for a result.
     */
    private fun gotoPreviewActivity(
        data: List<PictureDataModel>,
        selectedList: List<PictureDataModel>,
        position: Int,
        isClickPreview: Boolean = false
    ) {
        val previewData: MutableList<PictureDataModel> = ArrayList()
        previewData.addAll(data)
        var prePosition = 0
        if (!isClickPreview) {
            // Selected pictures missing from the current list are put in front of it
            for (picData in selectedList.reversed()) {
                if (!isSamePicture(picData.url, previewData)) {
                    previewData.add(0, picData)
                    prePosition++
                }
            }
        }
        // Offsets the tapped index by the inserted items so it still points at the same picture;
        // in the example, tapping B at 1 opens at 3. A negative position opens at 0.
        val curPosition = if (position >= 0) position + prePosition else 0
        val picturePreviewDataModel =
            PicturePreviewModel(
                previewData,
                selectedList,
                curPosition,
                maxPictureCount
            )
        DataHolder.getInstance().put("data", picturePreviewDataModel)
        val intent = Intent(this, PicturePreviewActivity::class.java)
        intent.putExtra("isPad", isPad)
        startForResult.launch(intent)
    }

    private fun isSameGallery(galleryPath: String): Boolean {
        return galleryPath == viewModel.currentGalleryPath
    }

    /**
     * Compares by url only, so two entries with the same url count as one picture.
     */
    private fun isSamePicture(url: String, picData: MutableList<PictureDataModel>): Boolean {
        picData.forEach {
            if (url == it.url) {
                return true
            }
        }
        return false
    }

    /**
     * Enables Preview and Done only with a non-empty selection and shows the count on Done, e.g. 3
     * selected gives the numbered finish text with 3.
     */
    internal fun onMediaSelected(list: List<PictureDataModel>) {
        binding.btnPreview.isEnabled = list.isNotEmpty()
        binding.btnCompleted.isEnabled = list.isNotEmpty()
        if (list.isNotEmpty()) {
            binding.btnCompleted.text = getString(
                R.string.picchoose_finish_with_num,
                list.size
            )
        } else {
            binding.btnCompleted.text = getString(R.string.picchoose_finish)
        }
    }

    /**
     * Hides the folder list, titles the page with the folder's name and loads that folder's
     * pictures.
     */
    internal fun onGallerySelected(position: Int) {
        binding.llAlbumListArea.visibility = View.GONE
        galleryListAdapter?.let {
            binding.titleBar.tvTitle.text =
                Utils.folderName((it.data[position] as GalleryListModel).mGalleryPath)
            val galleryPath =
                (it.data[position] as GalleryListModel).mGalleryPath
            viewModel.currentGalleryPath = galleryPath
            // Index 0 is treated as the recent-pictures entry and reloads from the content
            // resolver; other entries load by their path.
            if (position == 0) {
                viewModel.getRecentlyPicture(contentResolver)
            } else {
                viewModel.getPictureForGallery((it.data[position] as GalleryListModel).mGalleryPath)
            }
        }
    }

    /**
     * 观察 ViewModel 中的数据变化
     */
    private fun observerLiveData() {
        // Recent and per-gallery results both replace the grid contents, so whichever load answers
        // last is shown.
        viewModel.recentPicturesLiveData.observe(this) {
            mediaFileSelectAdapter?.updateData(it)
        }

        viewModel.galleryListLiveData.observe(this) {
            galleryListAdapter?.updateData(it)
        }

        viewModel.galleryPicturesListLiveData.observe(this) {
            mediaFileSelectAdapter?.updateData(it)
        }

        // Each error event shows a toast; the error value itself is not used.
        viewModel.errorLiveData.observe(this) {
            Toast.makeText(this, R.string.ps_load_image_error, Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestPermission() {
        // Only READ_MEDIA_IMAGES is requested.
        XXPermissions.with(this)
            .permission(arrayOf("android.permission.READ_MEDIA_IMAGES"))
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant is handled like a denial, and nothing is loaded.
                    if (!all) {
                        Toast.makeText(
                            applicationContext,
                            R.string.permission_denied,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // The first load happens here, so without the permission the grid stays empty.
                    viewModel.getRecentlyPicture(contentResolver)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    Toast.makeText(
                        applicationContext,
                        R.string.permission_denied,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun onCompleted(selectedList: List<PictureDataModel>) {
        UpimeLog.i(TAG, "Select image completed. ${selectedList.size}")
        val intent = Intent()
        val list: ArrayList<String> = ArrayList()
        // A cropped image's path replaces its original url; otherwise the original url is
        // returned.
        for (picData in selectedList) {
            if (picData.cropUrl != null) {
                picData.cropUrl?.let { list.add(it) }
                UpimeLog.i(TAG, "Select image completed. cropUrl: ${picData.cropUrl}")
            } else {
                list.add(picData.url)
                UpimeLog.i(TAG, "Select image completed. url: ${picData.url}")
            }
        }
        // The caller reads the paths from the "picture_choose_list" extra, in selection order.
        intent.putStringArrayListExtra("picture_choose_list", list)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Marks the result as cancelled before the default back handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED)
        }
        return super.onKeyDown(keyCode, event)
    }

    // Fixed at 4 columns; assignments are ignored
    override var spanCount: Int
        get() = 4
        set(value) {}

}
