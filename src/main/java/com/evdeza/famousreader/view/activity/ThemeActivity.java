package com.evdeza.famousreader.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.evdeza.famousreader.R;
import com.evdeza.famousreader.ThemeColor;
import com.evdeza.famousreader.viewmodel.MainViewModel;

/**
 * Lists the theme colours; a pick is saved and the main screen is started fresh with
 * changeTheme, so its tab labels take the new colour.
 */
@Route(path = "/user/theme", name = "主题")
public class ThemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        // The ViewModel is scoped to this activity, so it is discarded together with the cleared
        // task.
        MainViewModel mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        LinearLayout themeList = findViewById(R.id.theme_list);
        // 16dp is converted to pixels once and used on all four sides of every item.
        int padding = ConvertUtils.dp2px(16);

        // One row per ThemeColor, in declaration order. Each row shows its colour as the
        // background with white text.
        for (ThemeColor themeColor : ThemeColor.values()) {
            TextView item = new TextView(this);
            item.setText(themeColor.getLabel());
            item.setBackgroundColor(themeColor.getColor());
            item.setTextColor(0xFFFFFFFF);
            item.setPadding(padding, padding, padding, padding);
            // Each listener captures its own loop value, so every row saves its own colour.
            item.setOnClickListener((View view) -> {
                // Saves THEME_COLOR and posts it to every MainViewModel.
                mainViewModel.setThemeColor(themeColor.getColor());
                // Clearing the task drops the old main screen, which read its colour on creation.
                ARouter.getInstance().build("/main/main")
                        .withBoolean("changeTheme", true)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation(this);
            });
            themeList.addView(item);
        }
    }
}
