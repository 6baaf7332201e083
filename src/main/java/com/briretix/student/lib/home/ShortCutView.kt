/*
 * A tile with an image and a label, inflated into itself from one of two layouts. Every
 * constructor calls initView, which picks the layout once, so isHorizontal must be set before
 * initView runs. updateNameAndImage then fills the inflated views.
 */
package com.briretix.student.lib.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.briretix.student.lib.R

class ShortCutView : FrameLayout {

    /**
     * Changing this after construction does not re-inflate the tile. The two XML constructors
     * always get the vertical layout.
     */
    var isHorizontal: Boolean = false;

    private lateinit var ivImage: ImageView
    private lateinit var tvName: TextView

    constructor(context: Context, isHorizontal: Boolean = false) : super(context) {
        // Assigned before initView because initView reads it to pick the layout.
        this.isHorizontal = isHorizontal
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
            context,
            attributeSet,
            defStyle
    ) {
        initView()
    }

    private fun initView() {
        inflate(
                context,
                if (this.isHorizontal) R.layout.layout_shortcut_horizontal else R.layout.layout_shortcut,
                this)

        ivImage = findViewById(R.id.ivImage)
        tvName = findViewById(R.id.tvName)
    }

    fun updateNameAndImage(@StringRes nameRes: Int, @DrawableRes imageRes: Int) {
        tvName.setText(nameRes)
        ivImage.setImageResource(imageRes)
    }

}
