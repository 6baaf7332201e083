/*
 * Starts and stops one AndServer web server on localhost, held in a static field so every
 * LocalWebServer instance controls the same server. startServer reuses a running server or builds
 * one on PORT. A startup exception bumps PORT and retries recursively until mMaxPort.
 * getServerPath reads PORT, so it reflects whichever port was tried last.
 */
package cn.briretix.yxt.base.localserver;

import android.content.Context;

import cn.briretix.yxt.util.logger.YXTLog;

import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.util.concurrent.TimeUnit;

/**
 * 启动本地web服务器
 */
public class LocalWebServer {

    private final static String TAG = "LocalWebServer";

    /**
     * Upper bound of the retry walk; ports 10000 through 10010 give at most eleven start attempts.
     */
    public static final int mMaxPort = 10010;//最大端口
    /**
     * Static and mutable: retries advance it and getServerPath reads it, so it holds the port of
     * the latest start attempt.
     */
    public static int PORT = 10000;//初始端口
    public static final String SERVER = "http://localhost";

    private static Server mServer;

    public interface onServerStartListener{
        void onStart();
        void onFailed();
    }

    public void startServer(Context context, onServerStartListener listener){
        if (mServer != null && mServer.isRunning()) {
            if (null != listener){
                listener.onStart();
            }
            return;
        }

        mServer = AndServer
                .webServer(context)
                .port(PORT)
                .timeout(10, TimeUnit.SECONDS)
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        YXTLog.i(TAG,"Server start");
                        if (null != listener){
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onStopped() {
                        YXTLog.i(TAG,"Server stop");
                    }

                    @Override
                    public void onException(Exception e) {
                        YXTLog.i(TAG, "Server start exception: " + e);
                        // Example: a failure on 10003 moves to 10004 and starts again; a failure
                        // on 10010 resets to 10000 and reports onFailed.
                        if (PORT != mMaxPort){
                            PORT++;
                            startServer(context,listener);
                        }else {
                            PORT = 10000;
                            if (null != listener){
                                listener.onFailed();
                            }
                        }
                    }
                }).build();
        mServer.startup();

    }

    //判断服务是否运行中
    public boolean isRunning(){
        YXTLog.i(TAG, "Server is running.");
        return mServer == null ? false :mServer.isRunning();
    }

    //停止服务
    public void stopServer(){
        YXTLog.i(TAG, "Stop the server.");
        if (mServer != null && mServer.isRunning()) {
            // The field is cleared only when the server was running, so the next startServer
            // builds a fresh one.
            mServer.shutdown();
            mServer = null;
        }
    }

    public static String getServerPath(){
        return SERVER+":"+PORT;
    }
}
