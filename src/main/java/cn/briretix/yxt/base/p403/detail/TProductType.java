package cn.briretix.yxt.base.p403.detail;

/**
 * Kind of product a detail page shows; a class gets the lesson list page.
 */
public enum TProductType {
    CLASS
}
