/*
 * Loads picture URLs through PictureTask and GalleryTask, drops those that fail the optional
 * suffix filter, wraps the rest as PictureDataModel and publishes them through LiveData fields. A
 * successful recent-pictures load starts the gallery list load only while no gallery list has been
 * published, so the gallery step can put a recent-pictures entry in front. Any failure publishes
 * LOAD_FAIL_ERROR to errorLiveData. Each subscription's dispose is kept and run when the ViewModel
 * is cleared.
 */
package net.evtatec.image.picturelib.viewmodel

import android.content.ContentResolver
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.briretix.plogger.upime.UpimeLog

import net.evtatec.image.picturelib.model.GalleryListModel
import net.evtatec.image.picturelib.model.PictureDataModel
import net.evtatec.image.picturelib.task.GalleryTask
import net.evtatec.image.picturelib.task.PictureTask

class MediaFileChooseViewModel : ViewModel() {
    private var _tag = javaClass.simpleName

    val recentPicturesLiveData = MutableLiveData<List<PictureDataModel>>()

    val galleryListLiveData = MutableLiveData<List<GalleryListModel>>()

    val errorLiveData = MutableLiveData<Int>()

    val galleryPicturesListLiveData = MutableLiveData<List<PictureDataModel>>()

    /**
     * Path given to the recent-pictures entry at the front of the gallery list; empty unless
     * assigned.
     */
    var currentGalleryPath: String = ""

    /**
     * Suffixes a URL must end with to be shown; null or empty lets every non-empty URL through.
     */
    var filterPictureList: List<String>? = null

    private val pendingDisposals = mutableListOf<() -> Unit>()

    fun getRecentlyPicture(contentResolver: ContentResolver) {
        PictureTask.getRecentlyPicture(contentResolver, Int.MAX_VALUE)
            .map(::filterPictures)
            .map(::initPictures)
            .subscribe({
                recentPicturesLiveData.value = it
                // The recent list is set just above, so getGalleryList can read it and add the
                // recent entry.
                if (galleryListLiveData.value == null) {
                    getGalleryList(contentResolver)
                }
            }, {
                errorLiveData.value = LOAD_FAIL_ERROR
            })
            .also { d -> pendingDisposals.add(d::dispose) }
    }

    private fun getGalleryList(contentResolver: ContentResolver) {
        GalleryTask.getGalleryList(contentResolver)
            .map {
                // Put an entry for the recent pictures in front of the gallery list
                recentPicturesLiveData.value?.let { list ->
                    if (list.isNotEmpty()) {
                        // The entry gets the recent list's size and its first URL, so 12 recent
                        // pictures give a count of 12.
                        it.add(
                            0,
                            GalleryListModel(
                                currentGalleryPath,
                                list.size,
                                list[0].url
                            )
                        )
                    }
                }
                it
            }
            .subscribe({
                UpimeLog.i(_tag, it)
                galleryListLiveData.value = it
            }, {
                errorLiveData.value = LOAD_FAIL_ERROR
            })
            .also { d -> pendingDisposals.add(d::dispose) }
    }

    fun getPictureForGallery(folderPath: String?) {
        // A null path starts no load and leaves every LiveData unchanged.
        folderPath?.let {
            PictureTask.getPictureForGallery(folderPath)
                .map {
                    // Reverses the list in place before filtering, so the published order is the
                    // opposite of the task's order.
                    it.reverse()
                    it
                }
                .map(::filterPictures)
                .map(::initPictures)
                .subscribe({
                    galleryPicturesListLiveData.value = it
                }, {
                    errorLiveData.value = LOAD_FAIL_ERROR
                })
                .also { d -> pendingDisposals.add(d::dispose) }
        }
    }

    /**
     * Each URL gets a null second field; empty input gives an empty list.
     */
    private fun initPictures(urls: List<String>): List<PictureDataModel> {
        val list = arrayListOf<PictureDataModel>()
        if (urls.isNotEmpty()) {
            urls.forEach {
                list.add(PictureDataModel(it, null))
            }
        }
        return list
    }

    private fun filterPictures(urls: List<String>): List<String> {
        val list = arrayListOf<String>()
        if (urls.isNotEmpty()) {
            urls.forEach {
                // Empty strings are dropped even when no filter is set.
                if (!TextUtils.isEmpty(it) && canShow(it)) {
                    list.add(it)
                }
            }
        }
        return list
    }

    private fun canShow(url: String): Boolean {
        if (filterPictureList.isNullOrEmpty()) return true
        if (url.isEmpty()) return false
        // One matching suffix is enough: with the filter [".png"], "a.png" passes and "a.jpg"
        // fails.
        filterPictureList?.forEachIndexed { index, s ->
            if (url.endsWith(s)) {
                return true
            }
        }
        return false
    }

    override fun onCleared() {
        // Runs the stored dispose of every load this ViewModel started, then empties the list.
        pendingDisposals.forEach { it() }
        pendingDisposals.clear()
        super.onCleared()
    }

    companion object {
        const val LOAD_FAIL_ERROR = 0x0
    }
}
