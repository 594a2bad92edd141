package com.evdeza.famousreader.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;

/**
 * Launcher without a layout: the guide until GuideActivity has saved "beGuided", the home screen
 * after that.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean beGuided = SPUtils.getInstance().getBoolean("beGuided", false);
        // finish() right after starting the next screen removes the splash, so Back never returns
        // to it.
        ARouter.getInstance().build(beGuided ? "/main/main" : "/splash/guide").navigation(this);
        finish();
    }
}
