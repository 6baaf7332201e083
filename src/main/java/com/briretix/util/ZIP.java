/*
 * Writes a folder's children, or a single file, into a zip archive at zipFilePath, creating the
 * archive's parent folders first. ZipFolder opens one ZipOutputStream and passes it to the
 * recursive zipFile, which adds an entry per file and an empty "name/" entry per folder, so entry
 * names are paths relative to the source folder. On an IOException the stack trace is printed and
 * the archive file is deleted.
 */
package com.briretix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder (or a single file) into one zip file.
 */
public class ZIP {

    public static void ZipFolder(String srcFilePath, String zipFilePath) {
        ZipOutputStream out = null;
        try {
            File src = new File(srcFilePath);
            File zip = new File(zipFilePath);
            if (zip.getParentFile() != null) {
                zip.getParentFile().mkdirs();
            }
            out = new ZipOutputStream(new FileOutputStream(zip));
            if (src.isDirectory()) {
                File[] files = src.listFiles();
                if (files != null) {
                    for (File f : files) {
                        // The archive can sit inside the folder being zipped; skipping its own
                        // path keeps it from being read into itself.
                        if (!f.getAbsolutePath().equals(zip.getAbsolutePath())) {
                            zipFile(f, f.getName(), out);
                        }
                    }
                }
            } else {
                zipFile(src, src.getName(), out);
            }
            // finish writes the zip's central directory, without which the file is not a readable
            // archive.
            out.finish();
        } catch (IOException e) {
            e.printStackTrace();
            IOStream.closeStream(out);
            new File(zipFilePath).delete(); // no partial archive is left to be sent
        } finally {
            IOStream.closeStream(out);
        }
    }

    private static void zipFile(File file, String name, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    zipFile(f, name + "/" + f.getName(), out);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}
