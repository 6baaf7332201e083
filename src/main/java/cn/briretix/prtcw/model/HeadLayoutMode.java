/*
 * Holds a single layout-mode constant, TOP, set to 2.
 */
package cn.briretix.prtcw.model;

public interface HeadLayoutMode {
    int TOP = 2;
}
