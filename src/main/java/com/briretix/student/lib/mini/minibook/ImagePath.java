/*
 * Callback receiving a list of image paths and a finish signal.
 */
package com.briretix.student.lib.mini.minibook;

import java.util.List;

public interface ImagePath {

    void imagePath(List<String> imPathList);
    void finish();
}
