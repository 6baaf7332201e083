/*
 * Binds one FileCommon course-material row into a recycled list holder, with views fetched by id
 * and skipped when a layout lacks them. showData runs in a fixed order: layout sizing by view
 * type, then role-based visibility, then cover or icon, progress and index, then a type label and
 * a duration or child-count line. Later steps can override earlier ones; for example, the
 * directory and mini-book checks re-hide the collect icon that the role step showed. The helpers
 * map type codes to TypeUI labels and duration text, and decide whether a remote cover is loaded.
 */
package com.briretix.student.lib.course.list

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.commonui.util.view.ViewUnitConversionUtil
import cn.briretix.yxt.http.bean.filecommon.FileCommon
import cn.briretix.yxt.http.bean.filecommon.FileType

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.course.util.CourseUtil
import com.briretix.student.lib.doccenter.ConstDef
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.view.CircleProgressBar

class MaterialViewHolder(view: View) : BaseViewHolder(view) {


    /**
     * 展示数据
     */
    fun showData(fileCommon: FileCommon, type: Int?){
        // Any view type other than 2, including null, keeps the full-width preview. Type 2 shrinks
        // the preview to a fixed square: 62dp on pad and 52dp otherwise, inside an 82dp frame.
        if(type==null || type!=2) {
            var imgPreview = getViewOrNull<ImageView>(R.id.iv_preview)
            if (imgPreview != null) {

                imgPreview.scaleType = ImageView.ScaleType.FIT_XY
            }
            val textDuration = getViewOrNull<TextView>(R.id.tv_count_duration)
            if (textDuration != null) {
                textDuration.visibility = View.VISIBLE
            }

        }else{
            if(!MainApplication.getApplication().isPad) {
                val tvTitile = getViewOrNull<TextView>(R.id.tv_title)
                if (tvTitile != null) {
                    tvTitile.maxLines = 1
                }
            }

            val imgPreview = getViewOrNull<ImageView>(R.id.iv_preview)
            if (imgPreview != null) {
                val layoutParams = imgPreview.layoutParams
                if(MainApplication.getApplication().isPad){
                    layoutParams.width = ViewUnitConversionUtil.dp2px(itemView.context, 62f)
                    layoutParams.height = ViewUnitConversionUtil.dp2px(itemView.context, 62f)
                }else{
                    layoutParams.width = ViewUnitConversionUtil.dp2px(itemView.context, 52f)
                    layoutParams.height = ViewUnitConversionUtil.dp2px(itemView.context, 52f)
                }
                imgPreview.layoutParams = layoutParams
            }

            val framePreview = getViewOrNull<FrameLayout>(R.id.fl_preview)
            if (framePreview != null) {
                val layoutParams = framePreview.layoutParams
                layoutParams.width = ViewUnitConversionUtil.dp2px(itemView.context, 82f)
                layoutParams.height = ViewUnitConversionUtil.dp2px(itemView.context, 82f)
                framePreview.layoutParams = layoutParams
            }

            // In compact rows, teachers and assistants see the text in tv_count_duration_dir,
            // while tv_count_duration stays INVISIBLE so that it still keeps its space.
            if (MainApplication.getApplication().isTeacherOrAssistant || MainApplication.getApplication().isAssistant) {
                val textDuration = getViewOrNull<TextView>(R.id.tv_count_duration)
                if (textDuration != null) {
                    textDuration.visibility = View.INVISIBLE
                }
                val textDurationSec = getViewOrNull<TextView>(R.id.tv_count_duration_dir)
                if (textDurationSec != null) {
                    textDurationSec.visibility = View.VISIBLE
                }
            } else {
                val textDuration = getViewOrNull<TextView>(R.id.tv_count_duration)
                if (textDuration != null) {
                    textDuration.visibility = View.VISIBLE
                }
            }
        }

        // Teachers and assistants get the more menu in place of the collect icon, and students get
        // the reverse.
        if(MainApplication.getApplication().isAssistant|| MainApplication.getApplication().isTeacherOrAssistant){
            val rlMore = getViewOrNull<RelativeLayout>(R.id.rl_more)
            if (rlMore != null) {
                rlMore.visibility = View.VISIBLE
            }
            val collectImg = getViewOrNull<ImageView>(R.id.iv_collect)
            if(collectImg!=null) {
                collectImg.visibility=View.GONE
            }
        }else{
            val rlMore = getViewOrNull<RelativeLayout>(R.id.rl_more)
            if (rlMore != null) {
                rlMore.visibility = View.GONE
            }
            val collectImg = getViewOrNull<ImageView>(R.id.iv_collect)
            if(collectImg!=null) {
                collectImg.visibility=View.VISIBLE
            }
        }

        //目录不允许收藏
        if(FileType.isDir(fileCommon.type)){
            val collectImg = getViewOrNull<ImageView>(R.id.iv_collect)
            if(collectImg!=null) {
                collectImg.visibility=View.GONE
            }
        }

        if(fileCommon.isMiniBook){
            val textDuration = getViewOrNull<TextView>(R.id.tv_count_duration)
            if (textDuration != null) {
                textDuration.visibility = View.INVISIBLE
            }
            val collectImg = getViewOrNull<ImageView>(R.id.iv_collect)
            if(collectImg!=null) {
                collectImg.visibility=View.GONE
            }
        }


        //收藏
        val collectImg = getViewOrNull<ImageView>(R.id.iv_collect)
        collectImg?.isSelected = fileCommon.isCollect


        val imgThumb = getViewOrNull<ImageView>(R.id.iv_preview)
        //判断封面图片
        if (imgThumb != null) {

            // Glide.clear cancels any load still pending for a recycled row, so that an earlier
            // cover cannot land over the default icon set next.
            if(checkloadCover(fileCommon, type)) {
                //加载封面
                Glide.with(itemView.context).load(fileCommon.cover).into(imgThumb)
            }else{
                //加载默认图片
                Glide.with(itemView.context).clear(imgThumb)
                imgThumb.setImageResource(ConstDef.doctypeIconWithFileName(fileCommon.name))
            }
        }
        getView<TextView>(R.id.tv_title).setText(fileCommon.name)

        //给圆形的progressBar设置最大的进度
        getViewOrNull<CircleProgressBar>(R.id.circleProgressBar)?.setMax(100)
        //设置进度
        getViewOrNull<CircleProgressBar>(R.id.circleProgressBar)?.setProgress(fileCommon.watchProgress)

        //设置条形的progressBar的进度
        getViewOrNull<ProgressBar>(R.id.progressBar)?.setProgress(fileCommon.watchProgress)


        // The progress text counts as selected only at exactly 100, and the line only once
        // progress is above 0.
        getViewOrNull<TextView>(R.id.tv_progress)?.setSelected(fileCommon.watchProgress == 100)
        var sProgress = "" + fileCommon.watchProgress + "%"
        getViewOrNull<TextView>(R.id.tv_progress)?.setText(sProgress)

        getViewOrNull<View>(R.id.v_line)?.setSelected(fileCommon.watchProgress > 0)
        //设置下分割线的样式
        getViewOrNull<View>(R.id.divider)?.setLayerType(View.LAYER_TYPE_SOFTWARE,null)

        // The index is one-based and padded to two digits: position 4 shows "05·" and position 11
        // shows "12·".
        var sIndex = "" + (getPosition() + 1) + "·"
        if (getPosition() + 1 < 10) {
            sIndex = "0" + (getPosition() + 1) + "·"
        }
        getViewOrNull<TextView>(R.id.tv_index)?.setText(sIndex)
        // The type views and duration texts are reset on every bind, so that a recycled row never
        // keeps the labels of its previous item.
        getViewOrNull<ImageView>(R.id.iv_type)?.setVisibility(View.GONE)
        getViewOrNull<TextView>(R.id.tv_type)?.setVisibility(View.GONE)
        if (MainApplication.getApplication().isStudent) {
            getViewOrNull<ImageView>(R.id.iv_download)?.setVisibility(View.GONE)
        }

        getViewOrNull<TextView>(R.id.tv_count_duration)?.setText("")
        getViewOrNull<TextView>(R.id.tv_count_duration_dir)?.setText("")

        //视频和文档的分类
        if (FileType.isNotDir(fileCommon.type)) {

            //设置类型type和描述desc
            var resTypeUI: TypeUI? = getFileTypeResource(fileCommon.type, fileCommon.subType)

            //如果是AI文档
            if (fileCommon.aiStatus == 2) {
                // An aiStatus of 2 overrides whatever label the type code gave.
                resTypeUI = AI_WK
            }
            if (resTypeUI != null) {
                //textview设置让其显示出来
                getViewOrNull<TextView>(R.id.tv_type)?.setVisibility(View.VISIBLE)
                //设置类型的名字
                getViewOrNull<TextView>(R.id.tv_type)?.setText(resTypeUI.type)
                //设置textview的背景色
                getViewOrNull<TextView>(R.id.tv_type)?.setBackgroundResource(resTypeUI.textBg)
                //设置字体的颜色
                getViewOrNull<TextView>(R.id.tv_type)?.setTextColor(itemView.resources.getColor(resTypeUI.textColor))

                if (MainApplication.getApplication().isTeacherOrAssistant) {
                    if (resTypeUI == AI_WK) { //AI文档
                        getView<TextView>(R.id.tv_title).setText("" + fileCommon.name)
                    } else if (resTypeUI == WK_MINIBOOK) { //微课
                        getView<TextView>(R.id.tv_title).setText("" + fileCommon.name)
                    }
                }

                //老师和助教
                if (MainApplication.getApplication().isTeacherOrAssistant && resTypeUI != AI_WK && resTypeUI != WK_MINIBOOK) {
                    //类型都隐藏
                    getViewOrNull<TextView>(R.id.tv_type)?.setVisibility(View.GONE)

                }

                //学生
                if (MainApplication.getApplication().isStudent) {


                    // Students get a download icon only for items that map to the CLASS_FILE
                    // label, with the org setting on and the file not marked disable-download.
                    var showDownload = (resTypeUI == CLASS_FILE) && OrgSettingUtil.getInstance()
                        .enableStudentDownload() && !fileCommon.isDisableDownload//是否开启下载配置

                    if (showDownload) {

                        getViewOrNull<ImageView>(R.id.iv_download)?.setVisibility(View.VISIBLE)
                        var imgCollect =  getViewOrNull<ImageView>(R.id.iv_collect)
                        var imgDownload = getViewOrNull<ImageView>(R.id.iv_download)!!
                        // When the collect icon is not visible, the download icon moves to the
                        // parent's right edge.
                        imgCollect.setLocation(imgDownload)
                    } else {
                        getViewOrNull<ImageView>(R.id.iv_download)?.setVisibility(View.GONE)
                    }
                }

            }

            //文档的时长
            var format = getSingleFileDsc(fileCommon)
            // getSingleFileDsc returns null or "" for directories, mini-books and non-media types,
            // and the empty check then leaves the cleared text blank.
            if (!TextUtils.isEmpty(format)) {
                getViewOrNull<TextView>(R.id.tv_count_duration)?.setText(format)
                getViewOrNull<TextView>(R.id.tv_count_duration_dir)?.setText(format)
            }

        } else {//目录

            getViewOrNull<ImageView>(R.id.iv_type)?.setImageResource(R.drawable.ic_icon_folder)
            getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.ic_icon_folder)
            getViewOrNull<ImageView>(R.id.iv_type)?.setVisibility(View.VISIBLE)
            //目录下的内容数量
            var fileNum = (fileCommon.dirs?.size ?: 0)
            // The number passed on is files.size minus dirs.size, with a missing list counting as
            // 0. For example, 5 files and 2 dirs give 3.
            var totalNum = (fileCommon.files?.size ?: 0)
            var res = CourseUtil.getCourseTaskNumTip(itemView.context, totalNum - fileNum)

            if (!TextUtils.isEmpty(res)) {
                getViewOrNull<TextView>(R.id.tv_count_duration)?.setText(res)
                getViewOrNull<TextView>(R.id.tv_count_duration_dir)?.setText(res)
            }
        }
    }

    /**
     * Returns "" for 0. Otherwise it appends blank_str num + 1 times, so num = 2 gives three
     * copies.
     */
    private fun getBlank(num: Int): String {


        if (num == 0) {
            return "";
        }
        val sb = StringBuffer()
        var start = itemView.resources.getString(R.string.blank_str)

        for (index in 1..num) {
            sb.append(start)
        }
        sb.append(start)
        return sb.toString();
    }

    /**
     * Returns true for any view type other than 2, and for type 2 only when the item is a Wk type.
     */
    private fun isMatchParent(objBean: FileCommon, viewType: Int): Boolean {
        if (viewType != 2) {
            return true
        }
        if (FileType.isWk(objBean.type)) {
            return true
        }
        return false;
    }

    private fun setPPTOrVideoStatus(objBean: FileCommon) {

        // Only PPT status 1 or 2 replaces the preview image, and other statuses leave it
        // unchanged. Videos first get the generic video icon, which status 0 or 2 then replaces.
        if (objBean.isPPT()) {
            when (objBean.pptStatus) {
                1 -> getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.parse_ppt)

                2 -> getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.parse_ppt_failed)

            }
        } else if (objBean.isVideo()) {
            getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.file_type_video)
            when (objBean.status) {
                0 -> getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.check_video)

                2 -> getViewOrNull<ImageView>(R.id.iv_preview)?.setImageResource(R.drawable.check_video_failed)
            }
        }
    }

    //显示cover的时候，先判断非 video，doc类型的，木有cover的不加载。
    private fun checkloadCover(objBean: FileCommon, viewType: Int?): Boolean {
        // Directories never load a cover. Non-compact rows and Wk items always do. In compact
        // rows, a cover loads only for the IFRAM_VIDEO, POLYV and ALI_OSS types when it starts
        // with "http".
        if (FileType.isDir(objBean.type)) {
            return false
        }
        if (viewType == null || viewType != 2) {
            return true
        }
        if (FileType.isWk(objBean.type)) {
            return true
        }
        var cover = objBean.cover
        if ((objBean.type == FileType.IFRAM_VIDEO || objBean.type == FileType.POLYV || objBean.type == FileType.ALI_OSS) && cover != null && (cover.startsWith("http") || cover.startsWith("https"))) {
            return true;
        }
        return false;


    }


    /**
     * 对各个类型的资源设置不同的属性
     */
    fun getSingleFileDsc(fileCommon: FileCommon): String? {
        var res: String? = null
        // Media and live types are formatted from duration, DIR gives "", and any other type
        // leaves res null. A mini-book always yields "" whatever its type.
        when (fileCommon.type) {
            FileType.DIR -> res = ""
            FileType.ALI_OSS,
            FileType.POLYV, FileType.UPIME, FileType.RICH_UPIME, FileType.STATIC_UPIME, FileType.IFRAM_VIDEO,
            FileType.AUDIO -> res = computeDuration(
                fileCommon.duration.toLong(),
                null
            )

            FileType.LIVE_CLASS -> res = computeDuration(
                fileCommon.duration.toLong(),
                null
            )
        }

        return if (!fileCommon.isMiniBook) {
            res
        } else {

            ""


        }
    }

    private fun computeDuration(duration: Long, desc: String?): String? {
        // The desc argument does not affect the result, and the text comes only from
        // TimeFormatUtil.getDuration.
        return TimeFormatUtil.getDuration(duration)
    }

    /**
     * 获取类型描述
     */
    fun getFileTypeDesc(type: Int): String {
        // Codes 2 and 20 both map to video, and an unlisted code gives an empty string.
        when (type) {

            1 -> return "课件"
            2 -> return "视频"
            8 -> return "音频"
            20 -> return "视频"
            3 -> return "微课"
            7 -> return "直播"
            else ->return ""
        }
    }

    fun getFileTypeResource(type: Int, subType: Int): TypeUI? {
        // An unlisted code, for example 1, falls back to CLASS_FILE, while 0 gives null and so no
        // badge. Codes 3, 4 and 5 split on subType: type 4 with subType 2 gives WK_MINIBOOK, and
        // type 4 with subType 1 gives WK.
        var typeUI: TypeUI? = CLASS_FILE
        when (type) {

            0 -> typeUI = null

            2, 6 -> typeUI = VIDEO

            8   //音频
            -> typeUI = AUDIO

            7 -> typeUI = LIVE

            20 -> typeUI = VIDEO
            3, 4, 5 ->
            {

                typeUI = if (subType == 2) {
                    WK_MINIBOOK
                } else {
                    WK
                }
            }


        }
        return typeUI

    }
}
