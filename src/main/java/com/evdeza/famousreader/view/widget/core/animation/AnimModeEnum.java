package com.evdeza.famousreader.view.widget.core.animation;

/**
 * 翻页模式
 */
public enum AnimModeEnum {
    // 无动画
    NONE,
    // 仿真
    SIMULATION,
    // 覆盖
    COVER,
    // 滑动
    SLIDE,
    // 滚动
    SCROLL
}
