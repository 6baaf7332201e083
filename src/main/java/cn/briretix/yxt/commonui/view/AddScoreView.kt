/*
 * Compound view that inflates its score layout into itself and lets callers set the shown score
 * and icon.
 */
package cn.briretix.yxt.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.briretix.yxt.commonui.R
import cn.briretix.yxt.commonui.databinding.AddScoreViewBinding

class AddScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated views to this LinearLayout.
     */
    private val binding = AddScoreViewBinding.inflate(LayoutInflater.from(context),this, true)

    fun setScore(score: Int){
        // The score is passed as the format argument of commonui_add_score, so 5 fills that
        // resource's placeholder with 5.
        binding.addScoreTvScore.text = context.getString(R.string.commonui_add_score, score)
    }

    fun setIcon(resId: Int){
        binding.scoreImage.setImageResource(resId)
    }
}
