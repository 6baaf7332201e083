/*
 * Closes any Closeable quietly: null is ignored, and an IOException from close is printed, not
 * thrown.
 */
package com.briretix.util;

import java.io.Closeable;
import java.io.IOException;

public class IOStream {

    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
