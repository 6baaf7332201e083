package cn.briretix.yxt.commonui.guide.model;

/**
 * Options of one highlighted area of a guide.
 */
public class HighlightOptions {
}
