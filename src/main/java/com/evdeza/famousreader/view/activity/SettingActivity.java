package com.evdeza.famousreader.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdeza.famousreader.R;

/**
 * User centre screen, opened from the main screen's settings icon; it only hosts the /main/user
 * fragment.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The fragment is looked up by route path, so this class has no compile-time link to it.
        // The cast fails if /main/user is not a Fragment.
        Fragment userFragment = (Fragment) ARouter.getInstance().build("/main/user").navigation();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.setting_wrapper, userFragment)
                .commit();
    }
}
