/*
 * Binds a list of question-and-answer detail entries to rows of a list, building each row from a
 * pad or phone layout and reusing rows through a ViewHolder kept in the view's tag. setData
 * replaces the entries and refreshes the list. getView fills in each row's text, avatar and cover
 * image, then shows or hides the action buttons. That choice depends on whether the user is a
 * teacher or assistant, the entry's genFrom value, organization settings and the isValid flag.
 * Every action button carries its row's entity as tag and shares one click listener, so the
 * listener reads the tag to find the entry.
 */
package com.briretix.student.lib.clazz.qa.detail

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.briretix.yxt.commonui.util.TimeFormatUtil
import cn.briretix.yxt.util.SpUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.briretix.student.lib.MainApplication
import com.briretix.student.lib.R
import com.briretix.student.lib.clazz.qa.ImageAsyncTask
import com.briretix.student.lib.clazz.qa.QaListEntityUtil
import com.briretix.student.lib.global.ThemeManager
import cn.briretix.yxt.http.model.QADetailEntity
import cn.briretix.yxt.http.model.QAListEntity
import com.briretix.student.lib.util.orgsetting.OrgSettingUtil
import com.briretix.student.lib.util.picture.ImageUtil
import com.briretix.util.TimeUtil

/**
 * mQAListEntity is the whole question and is used only for the lock check, so that check gives the
 * same result for every row; isValid is fixed at construction.
 */
class QaDetailAdapter(private val context: Context, private val mQAListEntity: QAListEntity, private var isValid: Boolean = true) : BaseAdapter() {

    companion object {
        const val TEACHER_REPLIED = 1 // 教师已回复
        const val TEACHER_NOT_REPLIED = 2 // 教师未回复

        const val STUDENT_READ = 4 // 已阅
        const val STUDENT_NOT_READ = 8 // 未阅
    }

    private val data = mutableListOf<QADetailEntity>()
    private var onClickListener: View.OnClickListener? = null
    private var thread: QAListEntity.ThreadBean? = null

    /**
     * Entries are copied into the internal list, so later changes to the caller's list are not
     * shown until setData is called again.
     */
    fun setData(qaDetailList: List<QADetailEntity>, threadBean: QAListEntity.ThreadBean?) {
        data.clear()
        data.addAll(qaDetailList)
        thread = threadBean
        notifyDataSetChanged()
    }

    /**
     * Only rows bound after this call get the new listener, because getView attaches whatever
     * listener is set at bind time.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        this.onClickListener = onClickListener
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data.get(position)
    }

    /**
     * The id is the position, so ids do not stay with an entry when setData reorders or replaces
     * the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val entity = data.get(position)
        var view: View
        var holder: ViewHolder
        // A new row's ViewHolder stores itself in the view's tag, which is what lets a recycled
        // row be cast back to its holder.
        if (convertView == null) {
            view = if (MainApplication.getApplication().isPad) {
                View.inflate(context, R.layout.item_qa_detail_pad, null)
            } else {
                View.inflate(context, R.layout.item_qa_detail_phone, null)
            }
            holder = ViewHolder(view)
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // A new image task starts on every bind, including binds of recycled rows.
        val task = ImageAsyncTask(entity, null, holder.coverImage, context)
        task.execute() //下载图片并且显示

        if (!isValid) {
            holder.reply.visibility = View.GONE
        }
        val userName = entity.userName
        holder.userName.text = entity.userName
        // The placeholder is a text image drawn from the user name, shown until Glide loads the
        // avatar.
        val defaultDrawable = BitmapDrawable(context.resources,
            ImageUtil.createTextImage(userName, ThemeManager.ct.circleAvatarBg))
        val options = RequestOptions()
        options.placeholder(defaultDrawable)
        val realImgUrl = ImageUtil.getRealImgUrl(entity.avatarUrl)
        Glide.with(context).setDefaultRequestOptions(options).load(realImgUrl).into(holder.userHeader)
        holder.time.text = TimeFormatUtil.dateToStrLong(entity.createTime, "HH:mm")
        holder.date.text = TimeUtil.getRelativeTime(context, entity.createTime)
        // The connecting lines are hidden at the list ends. With 3 rows, row 0 hides its header
        // line and row 2 hides its bottom line. With a single row, both lines are hidden.
        holder.headerLine.visibility = if (position <= 0) View.INVISIBLE else View.VISIBLE
        holder.bottomLine.visibility = if (position < getCount() - 1) View.VISIBLE else View.INVISIBLE

        //判断用户类型，设置对应权限内容是否显示
        if (MainApplication.getApplication().isTeacherOrAssistant) {
            //老师和助教回答内容栏
            holder.inquire.visibility = View.GONE
            if (OrgSettingUtil.getInstance().enableTeacherOrAssistantShareTutor()) {
                holder.share.visibility = View.VISIBLE
                holder.share.isSelected = entity.isHasShare()
            } else {
                holder.share.visibility = View.GONE
            }
            holder.collect.visibility = View.VISIBLE
            holder.loveHeart.visibility = if (entity.star > 0) View.VISIBLE else View.GONE
            // The collect state comes from SpUtil, keyed by the entry's _id, not from the entity
            // itself.
            holder.collect.isSelected = SpUtil.getBoolenBriretix(entity._id)
            // For teachers and assistants, a genFrom of 108 hides reply and quote.
            if (108 == entity.genFrom) {
                holder.reply.visibility = View.GONE
                holder.quote.visibility = View.GONE
            } else {
                holder.reply.visibility = View.VISIBLE
                holder.quote.visibility = View.VISIBLE
            }
        } else {
            // Teacher-only controls are hidden explicitly for students, so a recycled row never
            // keeps a previous visible state.
            holder.loveHeart.visibility = View.GONE
            holder.reply.visibility = View.GONE
            holder.quote.visibility = View.GONE
            holder.share.visibility = View.GONE
            holder.collect.visibility = View.GONE
            //学生回答内容栏
            if (107 == entity.genFrom) {
                holder.praise.visibility = View.GONE
            } else {
                holder.praise.visibility = View.VISIBLE
            }
            // Inquire shows only when the getShowZW setting is on and genFrom is 108.
            if (!OrgSettingUtil.getInstance().getShowZW()) {
                holder.inquire.visibility = View.GONE
            } else {
               if (108 == entity.genFrom) {
                    holder.inquire.visibility = View.VISIBLE
                } else {
                    holder.inquire.visibility = View.GONE
                }
            }
            holder.praise.isSelected = entity.star > 0
        }

        //如果是无效回答
        if (!isValid) {
            // This block runs after both role branches, so it overrides any reply, quote or
            // inquire the teacher branch made visible.
            holder.noValid.visibility = View.VISIBLE
            holder.reply.visibility = View.GONE
            holder.quote.visibility = View.GONE
            holder.inquire.visibility = View.GONE
        }
        //如果已被他人锁定，则操作按钮半透明
        if (QaListEntityUtil.isLockedByOthersForTeacherAndAssistant(mQAListEntity)) {
            holder.reply.alpha = 0.4f
            for (drawable in holder.reply.compoundDrawables) {
                drawable?.alpha = 102
            }
            holder.quote.alpha = 0.4f
            for (drawable in holder.quote.compoundDrawables) {
                drawable?.alpha = 102
            }
        } else {
            // Full opacity is restored here because a recycled row may still carry the dimmed
            // values.
            holder.reply.alpha = 1.0f
            for (drawable in holder.reply.compoundDrawables) {
                drawable?.alpha = 255
            }
            holder.quote.alpha = 1.0f
            for (drawable in holder.quote.compoundDrawables) {
                drawable?.alpha = 255
            }
        }
        // The shared click listener has no position argument and finds the tapped entry only
        // through these tags.
        holder.reply.tag = entity
        holder.praise.tag = entity
        holder.quote.tag = entity
        holder.inquire.tag = entity
        holder.share.tag = entity
        holder.collect.tag = entity
        holder.reply.setOnClickListener(onClickListener)
        holder.praise.setOnClickListener(onClickListener)
        holder.quote.setOnClickListener(onClickListener)
        holder.inquire.setOnClickListener(onClickListener)
        holder.share.setOnClickListener(onClickListener)
        holder.collect.setOnClickListener(onClickListener)

        return view
    }

    class ViewHolder(v: View) {
        var id: Long = 0

        var root: LinearLayout = v.findViewById(R.id.root)

        ///////////////////////////////左上角时间部分
        var time: TextView = v.findViewById(R.id.time) //小时分钟显示
        var date: TextView = v.findViewById(R.id.date) //年月日显示
        var headerLine: View = v.findViewById(R.id.vertical_line_header) //时间header
        var bottomLine: View = v.findViewById(R.id.vertical_line_bottom) //时间bottom

        ///////////////////////////////中间内容区域部分
        // 头像
        var userHeader: ImageView = v.findViewById(R.id.user_header) //用户头像
        var userName: TextView = v.findViewById(R.id.user_name) //用户姓名
        // 点赞标记
        var loveHeart: ImageView = v.findViewById(R.id.love_heart)
        // 点赞
        var praise: ImageView = v.findViewById(R.id.praise) //点赞按钮
        var coverImage:ImageView=v.findViewById(R.id.cover_image) //回答内容上的图片
        // 回复
        var reply: TextView = v.findViewById(R.id.reply) //回复按钮
        var quote: TextView = v.findViewById(R.id.quote) //引用按钮
        var inquire: TextView = v.findViewById(R.id.inquire) //追问按钮
        // 分享
        var share: ImageView = v.findViewById(R.id.share) //老师助教分享Tutor给学生
        // 收藏
        var collect: ImageView = v.findViewById(R.id.collect) //老师助教收藏按钮
        // 无效回答标签
        var noValid: TextView = v.findViewById(R.id.no_valid)

        /**
         * Setting the tag here means every holder is reachable from its root view as soon as it is
         * created.
         */
        init {
            v.tag = this
        }
    }

}
