package com.briretix.student.lib.download

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import cn.briretix.yxt.util.file.FileUtils
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.download.util.LocalCacheUtil
import com.briretix.student.lib.localserver.LocalWebServer
import com.briretix.student.lib.model.event.PlayerListEvent
import com.briretix.student.lib.model.event.SyncEvent
import com.briretix.student.lib.p403.p403player_n
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Plays one downloaded course file: starts the local web server, hands the player a one-entry
 * list that reads the cached copy from it (the online file when the server cannot start), and
 * returns the caller's "position" when the player closes.
 */
class LocalPlayerActivity : AppCompatActivity() {

    companion object {
        private val TAG = LocalPlayerActivity::class.simpleName
    }

    private val mPlayerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setResult(Activity.RESULT_OK, Intent().putExtra("position", intent.getIntExtra("position", -1)))
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            return
        }
        LocalWebServer().startServer(this, object : LocalWebServer.onServerStartListener {
            override fun onStart() {
                runOnUiThread { play(true) }
            }

            override fun onFailed() {
                YXTLog.i(TAG, "Local server failed, playing online.")
                runOnUiThread { play(false) }
            }
        })
    }

    private fun play(local: Boolean) {
        val media = JSONObject()
        media.put("fileId", intent.getStringExtra("fileId"))
        media.put("dirId", intent.getStringExtra("dirId"))
        media.put("title", intent.getStringExtra("fileName"))
        media.put("originFileCommonId", intent.getStringExtra("origin_File_common_Id"))
        media.put("originLCFileCommonId", intent.getStringExtra("origin_File_common_Id"))
        if (local) {
            // type 7: the player reads rootDir + cacheFileDir from the local web server.
            media.put("type", 7)
            media.put("rootDir", LocalWebServer.getServerPath())
            // Same path LocalCacheUtil gives a finished download: the user folder plus the unzip
            // folder named after the downloaded file.
            val cachePath = LocalCacheUtil.getInstance().USER_DIR + "/" +
                    FileUtils.getBaseName(intent.getStringExtra("cacheFileDir"))
            media.put("cacheFileDir", LocalWebServer.getServerPath() + cachePath)
        } else {
            media.put("type", 1)
        }
        val list = JSONArray().put(media)
        EventBus.getDefault().postSticky(PlayerListEvent(URLEncoder.encode(list.toString(), "utf-8")))
        EventBus.getDefault().post(SyncEvent.CLOSE_PICTURE_IN_PICTURE_MODE)
        val playIntent = Intent(this, p403player_n::class.java)
        playIntent.putExtra(p403player_n.INDEX, 0)
        playIntent.putExtra(p403player_n.P403_LOCAL, true)
        mPlayerLauncher.launch(playIntent)
    }
}
