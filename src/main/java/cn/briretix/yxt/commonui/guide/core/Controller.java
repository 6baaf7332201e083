package cn.briretix.yxt.commonui.guide.core;

/**
 * Handle of one shown guide, passed to the guide listeners.
 */
public class Controller {
}
