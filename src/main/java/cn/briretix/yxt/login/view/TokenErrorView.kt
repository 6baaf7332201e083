/*
 * Inflates an error notice into this layout, shows a message taken from the tipText XML attribute,
 * and hides itself when the confirm button is tapped. The init block reads the attributes before
 * it inflates the layout, so mContent is already set when initView copies it into the text view.
 * setContent replaces that text later, and it works only after construction because mContentView
 * is lateinit.
 */
package cn.briretix.yxt.login.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cn.briretix.yxt.login.R

open class TokenErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mIKnown: TextView? = null
    private var mContent: String? = null
    private lateinit var mContentView: TextView

    init {
        initAttrs(context, attrs)
        initView(context)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TokenErrorView)
        mContent = ta.getString(R.styleable.TokenErrorView_tipText)
        // The TypedArray must be recycled once it has been read; if the attribute is absent,
        // mContent stays null and the text stays empty.
        ta.recycle()
    }


    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_token_error, this, true)
        setBackgroundColor(
            resources.getColor(
                R.color.fl_neutral_colorbg_mask
            )
        )
        mContentView = findViewById(R.id.u_content)
        mIKnown = findViewById(R.id.u_ok)
        mIKnown?.setOnClickListener {
            // GONE only hides the view and does not remove it from its parent, so setting its
            // visibility again shows it again.
            visibility = View.GONE
        }
        mContentView.text = mContent
    }

    fun setContent(content: String?) {
        mContentView.text = content
    }
}
