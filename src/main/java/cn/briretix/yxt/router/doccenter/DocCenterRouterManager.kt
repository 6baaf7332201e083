/*
 * Static helpers that open resource center screens through ARouter. Each one builds a postcard,
 * attaches booleans and strings under DocCenterExtra keys and a few literal keys, optionally adds
 * Activity flags, and then calls navigation() without a Context. Readers of these extras must use
 * the same key strings, including the literal "data_center_show_ai" that every helper shares.
 */
package cn.briretix.yxt.router.doccenter

import cn.briretix.yxt.http.util.login.LoginRespUtil
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

object DocCenterRouterManager
{
    // 以下为不需要 Activity flags 参数的方法

    @JvmStatic
    fun routeToDataCenterActivity(title: String?, qaListEntity: Serializable?) {
        // Sends only the title, under the literal key "p403title", and the serializable Q&A list.
        // Multi-select, upload and scene are left unset.
        ARouter.getInstance().build(DocCenterPath.DATA_CENTER_ACTIVITY)
            .withString("p403title", title)
            .withSerializable(DocCenterExtra.KEY_QA_LIST_ENTITY, qaListEntity)
            .navigation()
    }

    // @JvmOverloads gives Java callers a three-argument form, in which scene becomes the empty
    // string.
    @JvmStatic
    @JvmOverloads
    fun routeToDataCenterActivity(
        showAi: Boolean,
        multiSelect: Boolean,
        uploadFile: Boolean,
        scene: String = ""
    ) {
        ARouter.getInstance().build(DocCenterPath.DATA_CENTER_ACTIVITY)
            .withBoolean(DocCenterExtra.KEY_MULTI_SELECT, multiSelect)
            .withBoolean(DocCenterExtra.KEY_UPLOAD_FILE, uploadFile)
            .withBoolean("data_center_show_ai", showAi)
            .withString(DocCenterExtra.KEY_SCENE, scene)
            .navigation()
    }

    // 以下为需要 Activity flags 参数的方法

    @JvmStatic
    fun routeToResourceCenterActivityWithFlags(
        showAi: Boolean,
        multiSelect: Boolean,
        uploadFile: Boolean,
        scene: String,
        flags: Int
    ) {
        // Targets RESOURCE_CENTER_ACTIVITY, not DATA_CENTER_ACTIVITY. withFlags sets the Intent
        // flags to exactly the value passed.
        ARouter.getInstance().build(DocCenterPath.RESOURCE_CENTER_ACTIVITY)
            .withBoolean(DocCenterExtra.KEY_MULTI_SELECT, multiSelect)
            .withBoolean(DocCenterExtra.KEY_UPLOAD_FILE, uploadFile)
            .withBoolean("data_center_show_ai", showAi)
            .withString(DocCenterExtra.KEY_SCENE, scene)
            .withFlags(flags)
            .navigation()
    }

    // Because of @JvmOverloads with a defaulted trailing scene, Java gets (Boolean, Boolean, Int),
    // which is distinct from the single-Boolean overload below.
    @JvmStatic
    @JvmOverloads
    fun routeToDataCenterWithFlags(
        showAi: Boolean,
        uploadFile: Boolean,
        flags: Int,
        scene: String = ""
    ) {
        ARouter.getInstance().build(DocCenterPath.DATA_CENTER_ACTIVITY)
            .withBoolean("data_center_show_ai", showAi)
            .withBoolean(DocCenterExtra.KEY_UPLOAD_FILE, uploadFile)
            .withString(DocCenterExtra.KEY_SCENE, scene)
            .withFlags(flags)
            .navigation()
    }

    @JvmStatic
    fun routeToDataCenterWithFlags(showAi: Boolean) {
        // Only the show-AI extra is attached. No flags, multi-select, upload or scene are sent.
        ARouter.getInstance().build(DocCenterPath.DATA_CENTER_ACTIVITY)
            .withBoolean("data_center_show_ai", showAi)
            .navigation()
    }

    // Opens the my-files fragment inside the generic navigation Activity. The titleBar argument is
    // inverted into "no_title_bar".
    @JvmStatic
    @JvmOverloads
    fun routeToMyFile(
        navId: Int,
        myFilePath: String,
        folderName: String,
        titleBar: Boolean,
        uploadFileTo: Boolean,
        multiSelect: Boolean,
        scene: String = ""
    ) {
        // Needs a logged-in user, because the !! on getUser() throws NullPointerException when it
        // returns null. KEY_MULTI_SELECT is written twice, and the later multiSelect value
        // replaces the earlier false in the bundle. Upload and show-AI are always true here.
        ARouter.getInstance()
            .build("/common/base/NavgationActivity")
            .withString("fragment_content", myFilePath)
            .withBoolean("no_title_bar", !titleBar)
            .withInt("NAV_ID", navId)
            .withString(
                "folderId",
                LoginRespUtil.getUser()!!.myFile
            )
            .withString("folderName", folderName)
            .withString("type", "0")
            .withBoolean(DocCenterExtra.KEY_MULTI_SELECT, false)
            .withBoolean(DocCenterExtra.KEY_UPLOAD_FILE, true)
            .withBoolean(DocCenterExtra.KEY_UPLOAD_FILE_TO, uploadFileTo)
            .withBoolean("data_center_show_ai", true)
            .withBoolean(DocCenterExtra.KEY_MULTI_SELECT, multiSelect)
            .withString(DocCenterExtra.KEY_SCENE, scene)
            .navigation()
    }
}
