/*
 * A class with no fields or methods, so it carries no data.
 */
package cn.briretix.yxt.http.model;

public class DirProgressBean {
}
