/*
 * Hosts a navigation graph whose start destination is the integer extra under ID.
 * VisibleFragmentNavigator is registered on the NavHostFragment's controller before the graph is
 * inflated and set. If the id is absent or not in the graph, the activity logs and finishes. On
 * back, the activity drops the newest cached folder entry for its tab and folder name and saves
 * the shortened path before normal back handling.
 */
package cn.briretix.yxt.base.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.contains
import androidx.navigation.fragment.NavHostFragment

import cn.briretix.yxt.base.R
import cn.briretix.yxt.base.base.BaseWebViewActivity
import cn.briretix.yxt.base.navigation.file.FileDataSpCache
import cn.briretix.yxt.util.logger.YXTLog
import cn.briretix.yxt.util.sp.SpUtil

/**
 * 加载导航页面
 */
class NavgationActivity : BaseWebViewActivity() {
    private val TAG = NavgationActivity::class.java.canonicalName
    companion object {
        const val ID = "NAV_ID"
        const val TAB_ID = "tab_id"
        //需要进入的文件夹id
        const val FOLDER_ID = "folderId"
        const val FOLDER_NAME = "folderName"
        const val TYPE = "type"
        /**
         * The bundle is merged after ID, so a bundle key equal to ID would replace the passed id.
         */
        fun showActivity(context: Context, id: Int, bundle: Bundle? = null) {
            var intent = Intent(context, NavgationActivity::class.java)
            intent.putExtra(ID, id)
            bundle?.run {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }
    private var mTabId = 0
    private var folderName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navgaiton)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        /*
        如果需要使用非replace方式加载页面
        参数传childFragmentManager
         */
        navController.navigatorProvider.addNavigator(
            VisibleFragmentNavigator(
                this,
                navHostFragment.childFragmentManager,
                navHostFragment.id
            )
        )
        // The custom navigator is added first so the inflater can resolve destinations that use
        // it.
        val graph = navController.navInflater.inflate(R.navigation.navlist)
        if (intent.hasExtra(ID) && graph.contains(intent.getIntExtra(ID, 0))) {
            if (intent.hasExtra(ID) && graph.contains(intent.getIntExtra(ID, 0))) {
                graph.startDestination = intent.getIntExtra(ID, 0)
            } else {
                throw RuntimeException("Need start nav id")
            }
                // All intent extras, including ID and TAB_ID, become the start destination's
                // arguments.
                navController.setGraph(graph, intent.extras)

            // These default to 0 and empty and select which cached folder list onBackPressed
            // trims.
            this.mTabId = intent.getIntExtra(TAB_ID, 0)
            folderName = intent.getStringExtra(FOLDER_NAME)?:""
            return
        }

        YXTLog.i(TAG,"nav id is null")
        finish()

    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        YXTLog.i(TAG, "do fragment onBackPress: $mTabId, $folderName")

        //从所有打开过的目录中，找到当前要显示的
        val fileSpCacheList = FileDataSpCache.getFileDataSpCacheList(mTabId, folderName)
        if (fileSpCacheList.isNotEmpty()) {
            YXTLog.i(TAG, "onBackPress, before remove: ${fileSpCacheList.size}")
            // Drops only the newest entry, e.g. three cached folders become two, and their joined
            // path is stored for this tab.
            fileSpCacheList.removeAt(fileSpCacheList.size - 1)
            val sb = FileDataSpCache.getPathList(fileSpCacheList)
            YXTLog.i(TAG, "onBackPress, savePath: $sb")
            SpUtil.setDocCenterPath(mTabId, sb)
        }
        super.onBackPressed()
    }
}
