/*
 * Hosts a navigation graph whose start destination comes from the NAV_ID extra, and passes all
 * intent extras to that destination as arguments. Before inflating the graph, it registers
 * VisibleFragmentNavigator on the nav controller. On back press, it drops the last entry of the
 * cached folder path for the tab and folder read in onCreate, then saves the shorter path before
 * the normal back handling runs.
 */
package com.briretix.student.lib.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.contains
import androidx.navigation.fragment.NavHostFragment
import cn.briretix.yxt.util.SpUtil
import cn.briretix.yxt.util.logger.YXTLog
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseActivity
import com.briretix.student.lib.doccenter.pad.FileDataSpCache

class NavgationActivity : BaseActivity() {
    /**
     * 跳转时携带的key需从该处获取
     */
    companion object {
        private val TAG = NavgationActivity::class.java.canonicalName
        const val ID = "NAV_ID"
        const val TAB_ID = "tab_id"
        const val FOLDER_ID = "folderId"
        const val FOLDER_NAME = "folderName"
        const val TYPE = "type"
        /**
         * The bundle is merged after ID, so a bundle that also holds NAV_ID overrides the id
         * argument.
         */
        fun showActivity(context: Context, id: Int, bundle: Bundle? = null) {
            val intent = Intent(context, NavgationActivity::class.java)
            intent.putExtra(ID, id)
            bundle?.let {
                intent.putExtras(it)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Both values are filled only when a valid start id is present; if the activity finishes
     * early, they stay 0 and "".
     */
    private var mTabId: Int = 0
    private var folderName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navgaiton)
        val host: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController: NavController = host.navController
        // The navigator must be added before the graph is inflated, because inflation looks up a
        // registered navigator for each destination's type.
        val visibleNav: VisibleFragmentNavigator = VisibleFragmentNavigator(
            this, host.childFragmentManager,
            host.id
        )
        // 设置我们可解析的可见、隐藏的Fragment Navigator
        navController.navigatorProvider.addNavigator(visibleNav)
        val graph: NavGraph = navController.navInflater
            .inflate(R.navigation.navlist)

        //判断是否携带参数
        if (!intent.hasExtra(ID) ||
            !graph.contains(intent.getIntExtra(ID, 0))
        ) {
            //没有携带直接关闭
            YXTLog.i(TAG, "nav id is null")
            // finish only schedules the close; onCreate still runs to its end, with no graph set.
            finish()
        } else {
            //跳转进详细文档携带存储sp的key
            if (!intent.hasExtra(ID) ||
                !graph.contains(intent.getIntExtra(ID, 0))
            ) {
                throw RuntimeException("Need start nav id")
            }
            // The start destination receives intent.extras as its arguments, which is how extras
            // such as "url" reach the fragment.
            graph.setStartDestination(intent.getIntExtra(ID, 0))
            navController.setGraph(graph, intent.extras)
            mTabId = intent.getIntExtra(TAB_ID, 0)
            folderName = intent.getStringExtra(FOLDER_NAME) ?: ""
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
                YXTLog.i(TAG, "do fragment onBackPress: $mTabId, $folderName")
        // 从sp中获取集合，删除后，重新保存进sp
        val fileDataSpCacheList: MutableList<FileDataSpCache> = FileDataSpCache.getFileDataSpCacheList(mTabId , folderName)
        if (fileDataSpCacheList.isNotEmpty()) {
            YXTLog.i(TAG, "onBackPress, before remove: " + fileDataSpCacheList.size)
            // 移除集合尾部数据
            fileDataSpCacheList.removeAt(fileDataSpCacheList.size - 1)
            val savePath: String = FileDataSpCache.getPathList(fileDataSpCacheList)
            YXTLog.i(TAG, "onBackPress, savePath: $savePath")

            // The new path is stored under the tab id alone, without the folder name.
            SpUtil.setDocCenterPath(mTabId , savePath)
        }
        // Normal back handling runs every time, after any path update.
        super.onBackPressed()
    }
}
