package com.evdeza.famousreader;

/**
 * Theme colours the theme page offers; DEFAULT is used while no "THEME_COLOR" is saved.
 */
public enum ThemeColor {
    /**
     * Colours are ARGB ints with alpha FF, so they are fully opaque. For example, 0xFF3A9FE8 is
     * red 3A, green 9F, blue E8.
     */
    DEFAULT("天空蓝", 0xFF3A9FE8),
    RED("中国红", 0xFFE53935),
    GREEN("薄荷绿", 0xFF26A65B),
    ORANGE("活力橙", 0xFFF57C00),
    PURPLE("优雅紫", 0xFF8E44AD),
    BLACK("酷炫黑", 0xFF333333);

    private final String label;
    private final int color;

    ThemeColor(String label, int color) {
        this.label = label;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }
}
