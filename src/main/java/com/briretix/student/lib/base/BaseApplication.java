package com.briretix.student.lib.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.briretix.yxt.router.ActivityManager;

/**
 * Application base: onCreate starts ARouter and the activity list, then hands the start-up work to initSystem() of the subclass.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // the module screens inject their @Autowired extras through ARouter (BaseActivity, BaseFragment)
        ARouter.init(this);
        // RouterManager.routeClearTo closes the activities this keeps
        registerActivityLifecycleCallbacks(ActivityManager.INSTANCE);
        initSystem();
    }

    /**
     * Runs once per process from onCreate.
     */
    protected abstract void initSystem();
}
