/*
 * Plays a 400 ms fly-in effect. A tinted add icon, sized like sourceView, moves from sourceView to
 * a point on targetView while shrinking to 60% and fading to 20% opacity. The icon lives in a
 * temporary full-size layer added to the window's decor view. The layer is removed when the
 * animation ends.
 */
package cn.briretix.yxt.homework.wrongquestion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.briretix.yxt.commonui.R

object HomeworkWrongQuestionFlyInAnimator {

    fun play(activity: Activity, sourceView: View, targetView: View) {
        // Without a ViewGroup decor view, nothing is added or played.
        val decorView = activity.window?.decorView as? ViewGroup ?: return

        // 创建一个临时层用于承载飞行动画 View
        val flyContainer = FrameLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Lets the icon draw past the container's bounds during the flight.
            clipChildren = false
        }

        // 创建飞行小图标（使用 add icon 并着色）
        val flyImageView = ImageView(activity).apply {
            setImageResource(R.drawable.ic_add)
            imageTintList = ContextCompat.getColorStateList(activity, R.color.colorPrimary)
            layoutParams = FrameLayout.LayoutParams(sourceView.width, sourceView.height)
        }
        flyContainer.addView(flyImageView)
        // Added last, so the layer draws above the existing window content.
        decorView.addView(flyContainer)

        val sourceLocation = IntArray(2)
        val targetLocation = IntArray(2)
        sourceView.getLocationOnScreen(sourceLocation)
        targetView.getLocationOnScreen(targetLocation)

        // 动画的起点
        val startX = sourceLocation[0].toFloat()
        val startY = sourceLocation[1].toFloat()

        // 终点（目标 View 水平 3/4 处、垂直居中）
        val endX = targetLocation[0] + targetView.width * 0.75f - sourceView.width / 2f
        val endY = targetLocation[1] + targetView.height / 2f - sourceView.height / 2f

        flyImageView.x = startX
        flyImageView.y = startY

        val translateX = ObjectAnimator.ofFloat(flyImageView, View.X, startX, endX)
        val translateY = ObjectAnimator.ofFloat(flyImageView, View.Y, startY, endY)
        // Scaling pivots on the view centre by default, so the shrunken icon stays centred on the
        // end point.
        val scaleX = ObjectAnimator.ofFloat(flyImageView, View.SCALE_X, 1f, 0.6f)
        val scaleY = ObjectAnimator.ofFloat(flyImageView, View.SCALE_Y, 1f, 0.6f)
        val alpha = ObjectAnimator.ofFloat(flyImageView, View.ALPHA, 1f, 0.2f)

        AnimatorSet().apply {
            playTogether(translateX, translateY, scaleX, scaleY, alpha)
            duration = 400L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Detaches the temporary layer so it does not stay over the window after the
                    // animation.
                    decorView.removeView(flyContainer)
                }
            })
            start()
        }
    }
}
