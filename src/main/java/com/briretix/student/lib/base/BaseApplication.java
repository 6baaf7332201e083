package com.briretix.student.lib.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Application base: onCreate starts ARouter, then hands the start-up work to initSystem() of the subclass.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // the module screens inject their @Autowired extras through ARouter (BaseActivity, BaseFragment)
        ARouter.init(this);
        initSystem();
    }

    /**
     * Runs once per process from onCreate.
     */
    protected abstract void initSystem();
}
