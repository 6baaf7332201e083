/*
 * Clamps a child's top-left corner so the child stays inside a container of the given size. The
 * three overloads apply the same rule to separate ints, an IntRect, or a point plus a size. Each
 * returns a new IntPoint and leaves its inputs unchanged.
 */
package cn.briretix.yxt.homework.util

import cn.briretix.yxt.homework.bean.IntPoint
import cn.briretix.yxt.homework.bean.IntRect
import cn.briretix.yxt.homework.bean.IntSize

import kotlin.jvm.JvmStatic

object RectUtil {
    /**
     * 当控件构成的区域要超过父容器范围时，修正控件的位置
     */
    @JvmStatic
    fun fixPosition(left:Int, top:Int, width:Int, height:Int, container: IntSize): IntPoint {
        val target = IntPoint(left, top)
        // Right and bottom edges are pulled in first, then negative values are raised to 0, so a
        // child larger than the container ends at 0. For example, left 90 with width 30 in a
        // container of 100 gives 70, while width 120 gives -20 and then 0.
        if (target.x +  width > container.width) {
            target.x = container.width - width
        }

        if (target.y + height > container.height) {
            target.y = container.height - height
        }
        if (target.x < 0) {
            target.x = 0
        }
        if (target.y < 0) {
            target.y = 0
        }
        return target
    }

    @JvmStatic
    fun fixPosition(rect:IntRect, container: IntSize): IntPoint {
        val target = IntPoint(rect.left, rect.top)
        if (target.x +  rect.width > container.width) {
            target.x = container.width - rect.width
        }

        if (target.y + rect.height > container.height) {
            target.y = container.height - rect.height
        }
        if (target.x < 0) {
            target.x = 0
        }
        if (target.y < 0) {
            target.y = 0
        }
        return target
    }

    @JvmStatic
    fun fixPosition(position:IntPoint, size: IntSize, container: IntSize): IntPoint {
        val target = IntPoint(position.x, position.y)
        if (target.x +  size.width > container.width) {
            target.x = container.width - size.width
        }

        if (target.y + size.height > container.height) {
            target.y = container.height - size.height
        }
        if (target.x < 0) {
            target.x = 0
        }
        if (target.y < 0) {
            target.y = 0
        }
        return target
    }
}
