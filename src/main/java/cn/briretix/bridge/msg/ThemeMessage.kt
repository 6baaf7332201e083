/*
 * Holds background and border skin data parsed from params_2 and looks up a matching skin.
 */
package cn.briretix.bridge.msg

import com.briretix.plasoliveclassandroidsdk.skin.SkinHelper
import com.briretix.plasoliveclassandroidsdk.view.data.SkinBean

class ThemeMessage(method: String, params: Any?) : CTMessage(method, params) {


    var bgType: Int? = null
    var bgImage: String? = null
    var borderType: Int? = null
    var borderImage: String? = null
    var bgColor: String? = null

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun parse() {
        super.parse()
        if (params != null) {
            if (type != null) {
                // Only type 2000 fills the fields, from indices 1 to 5 in order; other types leave
                // them null, so isValid stays false.
                if (type == CMD_BK_PAPER_NOTICE) {
                    bgType = params_2[1] as Int?
                    bgImage = params_2[2] as String?

                    borderType = params_2[3] as Int?
                    borderImage = params_2[4] as String?

                    bgColor = params_2[5] as String?
                }
            }
        }
    }

    /**
     * Border data is optional; image and colour are both needed because getMatchedSkin passes them
     * as non-null.
     */
    fun isValid(): Boolean {
        return bgImage != null && bgColor != null
    }

    fun getMatchedSkin(): SkinBean? {
        return if (isValid()) {
            // Returns whatever SkinHelper.findSkin finds, or null when the message is invalid.
            SkinHelper.findSkin(bgImage!!, borderImage, bgColor!!)
        } else null
    }
}
