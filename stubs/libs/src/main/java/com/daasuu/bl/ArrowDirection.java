// Stand-in for BubbleLayout (com.daasuu:BubbleLayout): the side the bubble's arrow points to.
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
