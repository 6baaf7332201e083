package com.briretix.student.lib.model;

/**
 * Kind of product shown on a detail page.
 */
public enum TProductType {
    CLASS
}
