/*
 * One reading-background option: a theme paired with a flag for whether it is the selected choice.
 */
package com.evdeza.famousreader.view.widget.core.model;

import com.evdeza.famousreader.view.widget.core.ReadThemeEnum;

/**
 * 阅读背景选项
 */
public class ReadBackground {
    private ReadThemeEnum readTheme;
    private boolean selected;

    public ReadThemeEnum getReadTheme() {
        return readTheme;
    }

    public void setReadTheme(ReadThemeEnum readTheme) {
        this.readTheme = readTheme;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
