/*
 * Keeps the chosen theme colour in preferences and in one static LiveData; the first instance
 * created loads the stored colour or the default.
 */
package com.evdeza.famousreader.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.blankj.utilcode.util.SPUtils;
import com.evdeza.famousreader.ThemeColor;

/**
 * The theme colour, shared by every screen: all instances hold the same LiveData.
 */
public class MainViewModel extends ViewModel {
    private static final String THEME_COLOR = "THEME_COLOR";
    private static final MutableLiveData<Integer> THEME = new MutableLiveData<>();

    public LiveData<Integer> themeColor = THEME;

    public MainViewModel() {
        if (THEME.getValue() == null) {
            THEME.setValue(SPUtils.getInstance().getInt(THEME_COLOR, ThemeColor.DEFAULT.getColor()));
        }
    }

    public void setThemeColor(int color) {
        SPUtils.getInstance().put(THEME_COLOR, color);
        // postValue lets this run off the main thread; observers, and getValue, see the new colour
        // only after a later main-loop pass.
        THEME.postValue(color);
    }
}
