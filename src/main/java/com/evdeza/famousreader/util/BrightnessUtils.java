package com.evdeza.famousreader.util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.evdeza.famousreader.view.widget.core.ReadSettingManager;

/**
 * 阅读页亮度（0-255）
 */
public class BrightnessUtils {

    /**
     * Applies the brightness to the window of the screen being read and saves it.
     */
    public static void setBrightness(int brightness) {
        // There is null handling only when the top activity is null, and then this throws. Call it
        // only while a screen is showing.
        Activity activity = ActivityUtils.getTopActivity();
        com.blankj.utilcode.util.BrightnessUtils.setWindowBrightness(activity.getWindow(), brightness);
        ReadSettingManager.setBrightness(brightness);
    }

    /**
     * 系统屏幕亮度
     */
    public static int getBrightness() {
        // Returns the system value, not the brightness saved for reading.
        return com.blankj.utilcode.util.BrightnessUtils.getBrightness();
    }
}
