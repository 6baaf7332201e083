/*
 * Starts, queries and stops a single process-wide embedded HTTP server on localhost. The server is
 * held in static fields, so every instance controls the same server. Startup tries ports upward
 * from 10000: each failed start increments the static PORT and retries, and once 10010 also fails
 * the listener is told. getServerPath returns whichever port was tried last, so it gives the right
 * address only after onStart fires.
 */
package com.briretix.student.lib.localserver;

import android.content.Context;

import cn.briretix.yxt.util.logger.YXTLog;

import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.util.concurrent.TimeUnit;

public class LocalWebServer {
    private static final String TAG = "LocalWebServer";
    public static final String SERVER = "http://localhost";
    /**
     * onException increments this after each failed start and resets it to 10000 after the last
     * port fails; getServerPath reads it.
     */
    public static int PORT = 10000;
    public static final int mMaxPort = 10010;
    private static Server mServer;

    public void startServer(Context context, final onServerStartListener listener) {
        // A server that is already running is reported as started right away, without building a
        // new one.
        if (mServer != null && mServer.isRunning()) {
            if (null != listener) {
                listener.onStart();
            }
            return;
        }
        mServer = AndServer.webServer(context)
                .port(PORT)
                .timeout(10, TimeUnit.SECONDS)
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        YXTLog.i(TAG, "Server start");
                        if (null != listener) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onStopped() {
                        YXTLog.i(TAG, "Server stop");
                    }

                    @Override
                    public void onException(Exception e) {
                        // Example: if 10000 and 10001 are in use, the server comes up on 10002
                        // after two retries; if 10010 also fails, PORT goes back to 10000 and
                        // onFailed is called.
                        YXTLog.i(TAG, "Server start exception: " + e);
                        if (PORT != mMaxPort) {
                            PORT++;
                            startServer(context, listener);
                        } else {
                            PORT = 10000;
                            if (null != listener) {
                                listener.onFailed();
                            }
                        }
                    }
                })
                .build();
        mServer.startup();
    }

    /**
     * 查看服务是否已运行
     */
    public boolean isRunning() {
        YXTLog.i(TAG, "Server is running.");
        if (mServer == null) return false;
        else return mServer.isRunning();
    }

    /**
     * 停止服务
     */
    public void stopServer() {
        YXTLog.i(TAG, "Stop the server.");
        if (mServer != null && mServer.isRunning()) {
            mServer.shutdown();
            // Cleared so that isRunning reports false and the next startServer builds a new
            // server.
            mServer = null;
        }
    }


    public interface onServerStartListener {
        void onStart();

        void onFailed();
    }

    public static String getServerPath() {
        return SERVER + ":" + LocalWebServer.PORT;
    }
}
