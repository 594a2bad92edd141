/*
 * Reads one value from the private "share_data" preferences file.
 */
package com.evdeza.famousreader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读取应用配置，值的类型由默认值决定
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // An Integer default reads an int. Any other default is cast to String, so a Boolean
        // default throws a ClassCastException, while a null default reads a string.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
