/*
 * Copies an input stream into the file at a path, overwriting existing contents and closing both
 * streams.
 */
@file:JvmName("GlobalsKt")

package cn.briretix

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun InputStream.saveToFile(file: String) = use { input ->
    FileOutputStream(File(file)).use { input.copyTo(it) }
}
