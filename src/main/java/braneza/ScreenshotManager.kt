/*
 * Contract for producing a screenshot and handling the activity result.
 */
package braneza

import android.content.Intent

interface ScreenshotManager {
    fun makeScreenshot(): ScreenshotResult

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
