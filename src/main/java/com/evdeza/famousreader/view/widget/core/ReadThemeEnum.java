/*
 * Reading themes, each pairing an opaque ARGB background colour with the text colour drawn on it;
 * ReadSettingManager returns NIGHT while night mode is on.
 */
package com.evdeza.famousreader.view.widget.core;

/**
 * 阅读主题：背景色与文字颜色
 */
public enum ReadThemeEnum {
    WHITE(0xFFFFFFFF, 0xFF333333),
    PAPER(0xFFF3E9C6, 0xFF4A3B26),
    GREEN(0xFFCCE8CF, 0xFF2F3F2F),
    BLUE(0xFFD3E3F0, 0xFF26323C),
    NIGHT(0xFF1C1C1E, 0xFF8C8C8C);

    private final int bgColor;
    private final int textColor;

    ReadThemeEnum(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
