package com.evdeza.famousreader;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

/**
 * Initialises what the screens read before any of them starts: utilcode's app context (SPUtils,
 * AppDataBase, ConvertUtils) and the router.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any activity starts, so the utilcode helpers the screens use already
        // have a context.
        Utils.init(this);
        ARouter.init(this);
    }
}
