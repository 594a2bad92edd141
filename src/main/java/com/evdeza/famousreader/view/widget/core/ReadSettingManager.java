/*
 * Static getters and setters for the reader's settings, each read or written straight through the
 * SharedPreferences file read_setting, so values persist across launches and no instance is kept.
 * Enum settings are stored by constant name and read back with valueOf. The defaults are COVER
 * animation, WHITE theme, text size 42, and night mode and auto brightness both off.
 */
package com.evdeza.famousreader.view.widget.core;

import com.blankj.utilcode.util.SPUtils;
import com.evdeza.famousreader.util.BrightnessUtils;
import com.evdeza.famousreader.view.widget.core.animation.AnimModeEnum;

/**
 * 阅读设置，保存在独立的 SharedPreferences 文件中
 */
public class ReadSettingManager {
    private static final String SP_NAME = "read_setting";
    private static final String TEXT_SIZE = "text_size";
    private static final String ANIM_MODE = "anim_mode";
    private static final String NIGHT_MODE = "night_mode";
    private static final String READ_THEME = "read_theme";
    private static final String BRIGHTNESS_AUTO = "brightness_auto";
    private static final String BRIGHTNESS = "brightness";
    /**
     * Returned until a size is saved, and the value that isDefaultTextSize compares against.
     */
    public static final int DEFAULT_TEXT_SIZE = 42;

    private static SPUtils sp() {
        return SPUtils.getInstance(SP_NAME);
    }

    public static int getTextSize() {
        return sp().getInt(TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public static void setTextSize(int textSize) {
        sp().put(TEXT_SIZE, textSize);
    }

    public static boolean isDefaultTextSize() {
        return getTextSize() == DEFAULT_TEXT_SIZE;
    }

    public static AnimModeEnum getAnimMode() {
        // A stored name that no longer matches an AnimModeEnum constant makes valueOf throw, so
        // constant names must stay stable once values are saved.
        return AnimModeEnum.valueOf(sp().getString(ANIM_MODE, AnimModeEnum.COVER.name()));
    }

    public static void setAnimMode(AnimModeEnum animMode) {
        sp().put(ANIM_MODE, animMode.name());
    }

    public static boolean isNightMode() {
        return sp().getBoolean(NIGHT_MODE, false);
    }

    public static void setNightMode(boolean nightMode) {
        sp().put(NIGHT_MODE, nightMode);
    }

    /**
     * NIGHT while night mode is on, so a reopened reader shows it; otherwise the saved day theme.
     */
    public static ReadThemeEnum getReadTheme() {
        // Night mode is stored apart from READ_THEME, so turning it off brings back the saved day
        // theme: a saved PAPER stays saved through a night session.
        if (isNightMode()) {
            return ReadThemeEnum.NIGHT;
        }
        return ReadThemeEnum.valueOf(sp().getString(READ_THEME, ReadThemeEnum.WHITE.name()));
    }

    public static void setReadTheme(ReadThemeEnum readTheme) {
        sp().put(READ_THEME, readTheme.name());
    }

    public static boolean isBrightnessAuto() {
        return sp().getBoolean(BRIGHTNESS_AUTO, false);
    }

    public static void setAutoBrightness(boolean auto) {
        sp().put(BRIGHTNESS_AUTO, auto);
    }

    /**
     * The saved brightness (0-255), or the system's until one is saved.
     */
    public static int getBrightness() {
        // The system brightness is read at each call, so the result can change between calls until
        // a value is saved.
        return sp().getInt(BRIGHTNESS, BrightnessUtils.getBrightness());
    }

    public static void setBrightness(int brightness) {
        sp().put(BRIGHTNESS, brightness);
    }
}
