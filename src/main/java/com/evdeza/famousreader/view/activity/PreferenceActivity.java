/*
 * Shows the preference screen, routed at /user/preference, from its data-bound layout, and reports
 * it to MobclickAgent as the page 偏好设置 from onResume to onPause.
 */
package com.evdeza.famousreader.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.databinding.ActivityPreferenceBinding;
import com.umeng.analytics.MobclickAgent;

@Route(path = "/user/preference")
public class PreferenceActivity extends AppCompatActivity {
    private ActivityPreferenceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preference);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is closed before the pause is reported, the reverse of the order used in
        // onResume.
        MobclickAgent.onPageEnd("偏好设置");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("偏好设置");
        MobclickAgent.onResume(this);
    }
}
