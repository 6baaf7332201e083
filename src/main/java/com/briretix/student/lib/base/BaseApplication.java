package com.briretix.student.lib.base;

import android.app.Application;

/**
 * Application base: onCreate hands the start-up work to initSystem() of the subclass.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initSystem();
    }

    /**
     * Runs once per process from onCreate.
     */
    protected abstract void initSystem();
}
