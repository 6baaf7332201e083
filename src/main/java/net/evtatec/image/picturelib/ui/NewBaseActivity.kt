/*
 * Provides a base activity for picture selection screens. It installs the permission interceptor
 * whenever the activity is created, and it shows warning dialogs when a selection goes over the
 * count or size limit. maxPictureCount must be set before onOverLimit runs, or the message reports
 * 0.
 */
package net.evtatec.image.picturelib.ui

import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.XXPermissions
import net.evtatec.image.picturelib.R
import net.evtatec.image.picturelib.permission.XXPermissionInterceptor
import net.evtatec.image.picturelib.view.dialog.ToastDialog

open class NewBaseActivity : AppCompatActivity() {

  protected var TAG: String = this::class.java.simpleName

  /**
   *  max count of pictures that can be selected
   */
  protected var maxPictureCount: Int = 0

  /**
   * Open so that subclasses can replace it with a fixed value; 7 is only the default.
   */
  open var spanCount = 7

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    XXPermissions.setInterceptor(XXPermissionInterceptor())
  }

  override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
    super.onCreate(savedInstanceState, persistentState)
    // Android calls this overload instead of the one above for activities with persistent state,
    // so the interceptor is set here as well to cover both creation paths.
    XXPermissions.setInterceptor(XXPermissionInterceptor())
  }

  /**
   * 选择图片超出最大的数量
   */
  protected fun onOverLimit() {
    ToastDialog(this, ToastDialog.InfoType.Warning, getString(R.string.ps_select_up_count, maxPictureCount)).show()
  }

  /**
   * 选择图片大小超出最大限制
   */
  protected fun onOverSize() {
    ToastDialog(this, ToastDialog.InfoType.Close, getString(R.string.ps_max_size)).show()
  }


  companion object {
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    const val MAX_PICTURE_SIZE = 20 * 1024 * 1024

    const val PAYLOAD_SELECTED = 0x01
    const val PAYLOAD_UNSELECTED = 0x02

    const val PAYLOAD_OVER_MAX_COUNT = 0x04
    const val PAYLOAD_LESS_MAX_COUNT = 0x05
  }
}
